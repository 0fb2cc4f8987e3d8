/*
 * Builds reflection-based adapters. For a requested type token it takes an ae_2 from f_2 a, then
 * walks the raw class and each superclass up to Object. Along the way it binds every field that c
 * allows in at least one direction. Each field becomes one r_2 per name, its a(Field) names, all
 * kept in one insertion-ordered map that goes into s_2 together with the ae_2. Any name bound
 * twice, whether across the hierarchy or within one field's names, ends binding with an
 * IllegalArgumentException.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al_2;
import com.google.gson.jpush.am_2;
import com.google.gson.jpush.j_2;
import com.google.gson.jpush.k_2;
import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.annotations.c_2;
import com.google.gson.jpush.internal.ae_2;
import com.google.gson.jpush.internal.af_2;
import com.google.gson.jpush.internal.b_2;
import com.google.gson.jpush.internal.f_2;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 提供反射实现的转换工厂类。
 */
public final class q_2 implements am_2 {
  /**
   * Package-visible because r_2 passes reflectiveFactory.a to g_2.a when a field carries a b_2
   * annotation.
   */
  final f_2 a;
  private final j_2 b;
  private final com.google.gson.jpush.internal.s_2 c;

  /**
   * Assigned once in the static block below and used only as the middle part of the duplicate-name
   * error message.
   */
  private static final String z;

  public q_2(f_2 constructorConstructor,
      j_2 fieldNamingPolicy, com.google.gson.jpush.internal.s_2 excluder) {
    this.a = constructorConstructor;
    this.b = fieldNamingPolicy;
    this.c = excluder;
  }

  /**
   * 获取某字段对应的名字(字段名, 和所有别名)
   */
  private List<String> a(Field f) {
	  j_2 policy = b;
	  c_2 annotations = f.getAnnotation(c_2.class);
	  List<String> nameList = new LinkedList<String>();
      // The first entry is the name the rest of the class treats as primary. Without a c_2
      // annotation the list holds just the name j_2 b derives from the field. With one, it holds
      // the annotation's a() value followed by each b() entry in order.
      if (annotations == null) {
        nameList.add(policy.a(f));
      } else {
    	  nameList.add(annotations.a());
		  for (String alternate : annotations.b()) {
			  nameList.add(alternate);
		  }
      }
      
	  return nameList;
  }

  /**
   * Maps each bound name to its r_2 in discovery order: the requested class's fields first, then
   * each superclass's, stopping before Object.
   */
  private Map<String, t_2> a(k_2 context, a_2<?> type, Class<?> raw) {
	Map<String, t_2> result = 
			new LinkedHashMap<String, t_2>();
    // An interface yields an empty map without its declared fields being examined.
    if (raw.isInterface()) {
      return result;
    }

    // Kept from the requested token so the error message names the type the caller asked for, not
    // the superclass where the clash was found.
    Type declaredType = type.b();
    while (raw != Object.class) {
      Field[] fields = raw.getDeclaredFields();
      for (Field field : fields) {
        //e.g. transient 处，取决于 excluders serialization， deserialization 的策略
        boolean serialize = a(field, true);
        boolean deserialize = a(field, false);
        // A field excluded in both directions gets no binding at all; one excluded only for
        // serialization is still bound for reading.
        if (!serialize && !deserialize) {
          continue;
        }
        
        // Lets r_2 later read and write private fields through Field.get and Field.set.
        field.setAccessible(true);
        Type fieldType = b_2.a(type.b(), raw, field.getGenericType());
        List<String> fieldNames = a(field);
        t_2 previous = null;

        for (int i = 0, size = fieldNames.size(); i < size; ++i) {
          String name = fieldNames.get(i);
          // Only index 0 keeps the serialize flag; every later name is bound for deserialization
          // only.
          if (i != 0) {
        	  // 别名不参与序列化
        	  serialize = false;
          }

          a_2 fieldToken = a_2.a(fieldType);
          boolean isPrimitive = af_2.a((Type) fieldToken.a());
          // Map.put returns the binding already stored under that name, which is how clashes are
          // detected.
          t_2 replaced = result.put(name, new r_2(this, name, serialize, deserialize, context, field,
        		  fieldToken, isPrimitive));

          // Remembers only the first clash among this field's names; later ones do not change the
          // message.
          if (previous == null) {
        	  previous = replaced;
          }
        }
        // Example: if B extends A and B.x and A.y both carry a c_2 annotation whose a() is "id",
        // A.y replaces B.x's binding here and this throws. The same happens when a field's a()
        // value also appears in its own b() list.
        if (previous != null) {
          throw new IllegalArgumentException(declaredType
              + z + previous.g);
        }
      }
      // Moves up one level by building the next token from b_2.a over the current type and the raw
      // class's generic superclass, so the loop ends once raw reaches Object.
      type = a_2.a(b_2.a(type.b(), raw, raw.getGenericSuperclass()));
      raw = type.a();
    }
    return result;
  }

  /**
   * True when c excludes neither the field's declared class nor the field itself for the given
   * direction, true meaning serialization and false deserialization.
   */
  private boolean a(Field field, boolean serialize) {
    com.google.gson.jpush.internal.s_2 excluder = this.c;
    return !excluder.a(field.getType(), serialize)
        && !excluder.a(field, serialize);
  }

  /**
   * 收集 type 的原始类型的所有绑定字段，并用 s_2 包装后返回。
   */ 
  @Override 
  public final <T> al_2<T> a(k_2 gson, final a_2<T> type) {
    Class<? super T> raw = type.a();

    // isAssignableFrom is false only for primitive classes such as int.class, so those get null
    // from this factory.
    if (!Object.class.isAssignableFrom(raw)) {
      return null; // it's a primitive!
    }

    // The ae_2 for this token and the bound-field map go together into the returned s_2.
    ae_2 constructor = a.a(type);
    return new s_2<T>(constructor, a(gson, type, raw), (byte) 0);
  }
  
  // 类加载时解码字符串常量 z
  static {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if (length <= 1 || length > index) {
      do {
        int position = index;
        char[] buffer = chars;
        while (true) {
          char ch = buffer[index];
          int key;
          switch (position % 5) {
            case 0:
              key = 23;
              break;
            case 1:
              key = 10;
              break;
            case 2:
              key = 127;
              break;
            case 3:
              key = 40;
              break;
            default:
              key = 86;
              break;
          }
          buffer[index] = (char) (key ^ ch);
          index = position + 1;
          if (length != 0) {
            break;
          }
          buffer = chars;
          position = index;
          index = length;
        }
      } while (length > index);
    }
    z = new String(chars).intern();
  }
  
}
