/*
 * Stores a Java-serializable object in SharedPreferences and reads it back. saveObject serializes
 * the object with ObjectOutputStream, Base64-encodes the bytes and commits them as a string under
 * the key, and loadObject reverses the same steps. Both sides must use the same key and the
 * Base64.DEFAULT flag. Neither method throws: failures are printed and reported as false or null.
 */
package com.peldario.lrjc.client.util;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectPreferences {

	/**
	 * 保存对象
	 * @param sharedPreferences
	 * @param key
	 * @param obj
	 * @return true 保存成功调；但一个对象只实现了序列化，绝对不一定就能保存到sp哟
	 */
	public static boolean saveObject(SharedPreferences sharedPreferences,String key, Object obj) {
		boolean isSucess = false;
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos= null;
		try {
			// 先将对象序列化为byte数组,再转换为sp里面可以存储的String类型,这里使用的是base64编码
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// An object graph with a member that is not serializable throws
			// NotSerializableException, which is an IOException, so the method returns false and
			// nothing is stored.
			oos.writeObject(obj);
			byte[] bytes = baos.toByteArray();
			String objectStr = new String(Base64.encode(bytes,Base64.DEFAULT));
			// 保存该Str到sharedPreferences中
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, objectStr);
			editor.commit();
			isSucess = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(null!=oos){
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isSucess;
	}

	/**
	 * 读取对象
	 * @param sharedPreferences
	 * @param key
	 * @return
	 */
	public static Object loadObject(SharedPreferences sharedPreferences,String key) {
		ByteArrayInputStream bais =  null;
		ObjectInputStream ois  =  null;
		Object obj = null;
		try {
			// 将new String(Base64.encode(bytes,Base64.DEFAULT))保存 到sp中的对象
			// 读取byte数组
			byte[] buff = Base64.decode(sharedPreferences.getString(key, null).getBytes(),Base64.DEFAULT);
			bais = new ByteArrayInputStream(buff);
			ois = new ObjectInputStream(bais);
			obj = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(null!=ois){
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}
}
