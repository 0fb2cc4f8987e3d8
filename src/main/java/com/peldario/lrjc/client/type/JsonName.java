/*
 * Runtime annotation that names the JSON key for a field. TResResultBase.populate reads it by
 * reflection and looks up this key instead of the field name.
 */
package com.peldario.lrjc.client.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * json属性名称注解<br>
 * File: JsonName.java<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD,ElementType.METHOD})
public @interface JsonName {
	// This is the map key to look up. populate reads the annotation only from fields, even though
	// methods are also allowed as targets.
	String key();
}
