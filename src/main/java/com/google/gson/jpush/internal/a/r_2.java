/*
 * Binds one reflected field under one name for q_2. The constructor settles which adapter handles
 * the field's values. The reading a method stores what that adapter reads into the target object.
 * The writing a method fetches the field's current value and writes it out through y_2.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al_2;
import com.google.gson.jpush.k_2;
import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.annotations.b_2;
import com.google.gson.jpush.b.d_2;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 绑定有gson实例的Field类。在构造器中把成员字段c对应的Annotation转成相关的TypeAdapter。
 * 还记录了此类所对应类的成员字段字节码（即c）,成员类型的类型变量实现(d),
 * 以及该类型是否是primitive(e)。没有持有此Field相关的值。
 */
final class r_2 extends t_2 {

	final q_2 f;
    final k_2 b;
	final Field c;
	final a_2 d;
	final boolean e;
	final al_2<?> a;
	
	r_2(q_2 reflectiveFactory, String name, boolean serialized, boolean deserialized,
			k_2 gson, Field field, a_2 fieldType, boolean  isPrimitive) {
		super(name, serialized, deserialized);
		this.f = reflectiveFactory;
		this.b = gson;
		this.c = field;
		this.d = fieldType;
		this.e = isPrimitive;
		
		// A g_2 result built from the field's b_2 annotation takes precedence; the adapter k_2 b
		// gives for the field type is used when there is no annotation or g_2 returns null.
		b_2 annotation = field.getAnnotation(b_2.class);
	    al_2<?> mapped = null;
	    if (annotation != null) {
	      mapped = g_2.a(reflectiveFactory.a, gson, fieldType, annotation);
	    }
	    
	    if (mapped == null){ 
	    	mapped = gson.a(fieldType);
	    }
		
		this.a = mapped;
	}
	
	@SuppressWarnings("unchecked") // the type adapter and field type always agree
	@Override
	final void a(com.google.gson.jpush.b.a_2 reader, Object value) throws IllegalAccessException {
	    Object fieldValue = a.a(reader);
	    // When e is true a null result leaves the field untouched; otherwise whatever was read,
	    // null included, is stored.
	    if (fieldValue != null || !e) {
	      c.set(value, fieldValue);
	    }
	}

	@SuppressWarnings("unchecked") // the type adapter and field type always agree
	@Override
	final void a(d_2 writer, Object value) throws IOException, IllegalAccessException {
	    Object fieldValue = c.get(value);
	    // Each write wraps this.a in a new y_2 built from k_2 b and the field's generic type
	    // d.b(), rather than using the adapter directly.
	    y_2 t = new y_2(b, 
	        this.a, d.b());
	    t.a(writer, fieldValue);
	}

	@Override
	public final boolean a(Object value) throws IllegalAccessException {
	    // True only when h is set and the field does not hold the object itself.
	    return h && c.get(value) != value;
	}

}
