/*
 * Base for result objects that fill themselves from JSON by reflection. parseElement turns the
 * text into nested HashMaps and ArrayLists whose leaves are strings, with JSON null kept as the
 * string "null". populate then walks the object's class chain and copies each map value into the
 * field of the same name, or into the key named by @JsonName. Strings are parsed into primitive
 * fields, nested maps become new objects that are filled recursively, and lists of maps become
 * typed lists through toObjectList.
 */
package com.peldario.lrjc.client.type;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 请求结果基类<br>
 * File: TResResultBase.java<br>
 */
public class TResResultBase implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 填充对象属性值
	 * @param obj 要填的对象
	 * @param values 数据源
	 */
	@SuppressWarnings("unchecked")
	protected <N> void populate(N obj,Map<?,?> values){

		Class<?> classTemp = obj.getClass();
		try {

			// The walk starts at the runtime class and climbs superclasses, stopping before
			// TResResultBase or Object. Fields declared in TResResultBase itself are therefore
			// never filled.
			while(classTemp != TResResultBase.class && classTemp != Object.class){

				for (Field field : classTemp.getDeclaredFields()) {

					JsonName jn = field.getAnnotation(JsonName.class);
					// Every value comes from parseElement, so it is a String, a List or a Map,
					// never a number or boolean.
					Object value = values.get(jn != null? jn.key() : field.getName());
					// A missing key or an empty string leaves the field at its default or previous
					// value.
					if(value != null && !"".equals(value)){

						Class<?> type = field.getType();
						//基本数据类型
						if(type.isPrimitive()){
							// Each value is converted from its string form. For example, "42"
							// becomes 42 through Integer.parseInt for an int field. A parse error
							// is printed and only this field is skipped.
							try {
								if(type == Integer.TYPE){
									field.setInt(obj, Integer.parseInt(String.valueOf(value)));
								}else if(type == Long.TYPE){
									field.setLong(obj, Long.parseLong(String.valueOf(value)));
								}else if(type == Float.TYPE){
									field.setFloat(obj, Float.parseFloat(String.valueOf(value)));
								}else if(type == Double.TYPE){
									field.setDouble(obj, Double.parseDouble(String.valueOf(value)));
								}else if(type == Short.TYPE){
									field.setShort(obj, Short.parseShort(String.valueOf(value)));
								}else if(type == Byte.TYPE){
									field.setByte(obj, Byte.parseByte(String.valueOf(value)));
								}else if(type == Boolean.TYPE){
									// Boolean.parseBoolean yields true only for "true" in any
									// case; any other text, such as "1", gives false.
									field.setBoolean(obj, Boolean.parseBoolean(String.valueOf(value)));
								}else if(type == Character.TYPE){
									field.setChar(obj, (Character) value);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else if(type.isEnum()){

							// Enum fields need a public static from(String) method, which is
							// invoked with the raw string.
							Method m = type.getMethod("from", new Class[]{String.class});
							String key = (String)value;
							if(!key.isEmpty() || key != null){
								field.set(obj,m.invoke(type, key));
							}
						}else{

							Type genType = field.getGenericType();
							Type[] gen;
							if(genType instanceof Class){

								try {
									// Array fields expect a list value, as toList produces. For an
									// int[] field, ["1","2"] becomes {1, 2}. A String[] field gets
									// a typed array, and any other component type receives the
									// Object[] from toArray.
									if(((Class<?>) genType).isArray()){

										Class<?> componentType = ((Class<?>) genType).getComponentType();

										List<String> tempValues = (List<String>)value;
										if(componentType == Integer.TYPE){

											int[] intTemp = new int[tempValues.size()];
											for (int i = 0; i < tempValues.size(); i++) {
												intTemp[i] = Integer.valueOf(tempValues.get(i));
											}
											field.set(obj, intTemp);
										}else if(componentType == String.class){

											field.set(obj, tempValues.toArray(new String[tempValues.size()]));
										}else{

											field.set(obj, tempValues.toArray());
										}
									}else{

										// A String field takes the value as is. Any other concrete
										// class is created through its no-argument constructor and
										// filled recursively from a nested map.
										if(genType == String.class){

											field.set(obj, (String)value);
										}else{

											Object newobj = ((Class<?>) genType).newInstance();
											populate(newobj, (Map<?, ?>)value);
											field.set(obj, newobj);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else if(genType instanceof ParameterizedType){

								ParameterizedType pType = (ParameterizedType) genType;
								gen = pType.getActualTypeArguments();
								try {
									// Only the first type argument is used. For example,
									// List<TResResultBannerDataItem> yields
									// TResResultBannerDataItem, and the value must be a list of
									// maps.
									Class<?> collectionType = (Class<?>) gen[0];
									field.set(obj,toObjectList((List<Map<?,?>>)value,collectionType));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else if((genType instanceof Object) && (value instanceof String)){

								// This branch is reached for other generic types, such as a field
								// declared with a type variable, and only a string value is set
								// here.
								field.set(obj, (String)value);
							}
						}
					}
				}

				classTemp = classTemp.getSuperclass();
			}
		}catch (Exception e) {
			// Fields are written without setAccessible, so Java access rules apply from
			// TResResultBase. An error in the enum or plain-string branches lands here and stops
			// the rest of the walk, including superclasses.
			e.printStackTrace();
		}
	}

	/**
	 * Builds one instance per map, keeping the list order. Each element class needs an accessible
	 * no-argument constructor, and each instance is filled with populate.
	 */
	protected <T> List<T> toObjectList(List<? extends Map<?, ?>> values,Class<T> type) {

		List<T> rt = new ArrayList<T>();
		for (Map<?, ?> map : values) {

			try {

				T t = type.newInstance();
				populate(t, map);
				rt.add(t);
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
				rt = null;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				rt = null;
			}
		}
		return rt;
	}

	@SuppressWarnings("unchecked")
	protected Map<String, Object> parseMap(String json){

		// This cast fails with ClassCastException when the JSON is a top-level array or a bare
		// primitive. JSON null gives null.
		Map<String,Object> data = (Map<String,Object>) parseElement(json);
		return data;
	}

	protected List<?> parseList(String json){

		List<?> data = (List<?>) parseElement(json);
		return data;
	}
	
	/**
	 * Unlike parseElement, this uses Gson's own deserialization, so values keep Gson's types
	 * instead of all being turned into strings.
	 */
	protected List<Map<?, ?>> parseMapList(String json){

		
		  Type listType = new TypeToken<List<Map<?, ?>>>() {
	        }.getType(); 
		  return new Gson().fromJson(json, listType);
	}

	/**
	 * Entry point for subclasses: it parses the text into a map and then fills this object's own
	 * fields from that map.
	 */
	public void populateFromJson(String json){

		Map<String,Object> map = parseMap(json);
		populate(this, map);
	}

	protected Object parseElement(String json){

		JsonParser parser = new JsonParser();
		Object rt = null;

		// JsonParser.parse throws JsonSyntaxException for malformed text, and nothing here catches
		// it.
		JsonElement je = parser.parse(json);
		if(je.isJsonArray()){
			rt = toList(je.getAsJsonArray());
		}else{
			if(!je.isJsonNull()){
				if(je.isJsonObject()){
					rt = toMap(je.getAsJsonObject());
				}else if(je.isJsonPrimitive()){
					// A top-level primitive comes back as its string form. For example, 5 gives
					// "5".
					rt = je.getAsString();
				}
			}
		}
		return rt;
	}

	private List<Object> toList(JsonArray ja){

		List<Object> rt = new ArrayList<Object>();

		for (int i = 0;i<ja.size();i++) {
			JsonElement je = ja.get(i);

			if(je.isJsonNull()){
				// JSON null becomes the text "null". populate does not skip it, so a String field
				// receives "null" and an int field gets a parse error that is printed.
				rt.add("null");
			}else{
				if(je.isJsonArray()){
					rt.add(toList(je.getAsJsonArray()));
				}else if(je.isJsonObject()){
					rt.add(toMap(je.getAsJsonObject()));
				}else if(je.isJsonPrimitive()){
					rt.add(je.getAsString());
				}
			}
		}

		return rt;
	}

	private Map<String,Object> toMap(JsonObject jo){

		Map<String,Object> rt = new HashMap<String, Object>();

		Set<Map.Entry<String, JsonElement>> set = jo.entrySet();
		for (Map.Entry<String, JsonElement> me : set) {

			if(me.getValue().isJsonPrimitive()){
				// Numbers and booleans are kept as strings, for example 42 becomes "42". populate
				// later parses them back according to the field type.
				rt.put(me.getKey(), me.getValue().getAsString());
			}else if(me.getValue().isJsonNull()){
				rt.put(me.getKey(), "null");
			}else if(me.getValue().isJsonArray()){
				rt.put(me.getKey(), toList(me.getValue().getAsJsonArray()));
			}else if(me.getValue().isJsonObject()){
				rt.put(me.getKey(), toMap(me.getValue().getAsJsonObject()));
			}
		}

		return rt;
	}

	public static <T> String toJson(Map<String,T> map) {

		Gson gson = new Gson();
		String jsonStr = gson.toJson(map);

		return jsonStr;
	}
}
