/*
 * Turns a request object into JSON or a URL query string by reflection. collectFields walks from
 * the runtime class up to, but not including, TReqParam and gathers every non-null field under its
 * Java name. getJSON, getReqParam and getWholeURL all build on that map, so a subclass adds a
 * parameter just by declaring a field.
 */
package com.peldario.lrjc.client.reqParamObject;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
  * @Description: TReqParamBase 客户端请求参数实体的基础类，其字段用于生成json和请求参数。<br>
 */
public class TReqParamBase extends TReqParam {

	protected String device_no;
	//等号左侧的成员变量名称必须与json格式一致，这就导致要违反驼峰命名规则了。
	protected String device = "android";
	
	protected String sign;
	
	protected String timestamp;
	
	protected String token = "token";
	
	/**
	 * Being an int, version is never null, so it is always sent; it starts at 6 unless setVersion
	 * changes it.
	 */
	protected int version = 6;
	
	public void setVersion( int reqVersion )
	{
		this.version = reqVersion;
	}
	
	public String getJSON()
	{
		Gson g = new Gson();
		return g.toJson( this.collectFields() );
	}
	
	/**
	 * Subclass fields are visited first; if two classes declare the same name, the one nearer
	 * TReqParam is put last and its value is kept. Any reflective failure returns null instead of
	 * a map.
	 */
	private HashMap<String, Object> collectFields()
	{
		HashMap<String, Object> tFields;
		try 
		{
			tFields = new HashMap<String, Object>();
			Class clazzdef = this.getClass(); //定义此成员变量的类。
			Field[] fields;
			while( !clazzdef.getSimpleName().equals("TReqParam") )
			{
				 //到TReqParam为止，不收集TReqParam中定义的成员变量。
				fields = clazzdef.getDeclaredFields(); //取得直接在本类中定义的成员变量。
				String fName;
		        Object fValue;
				for( Field fd: fields )
				{
			        fName = fd.getName();
			        fValue = fd.get( this );
			        if( fValue == null ) //值为null的参数表示这个参数没有赋值给它，因此排除掉
				        continue;
			        else
			        	tFields.put( fName, fValue );
				}
				clazzdef = clazzdef.getSuperclass();
			}
			return tFields;
		}
		catch( Exception e )
		{
			return null;
		}
	}
	
	public String getReqParam()
	{
		StringBuffer t = new StringBuffer(); 
		HashMap<String, Object> tFields = this.collectFields();
		Set<Map.Entry<String, Object>> entrySet = tFields.entrySet();
		String fName;
		Object fValue;
		int i = 0;
		// HashMap order decides the parameter order, so it is not fixed; only values are
		// URL-encoded, while names are used as declared.
		for( Map.Entry e: entrySet )
		{
			fName = (String) e.getKey();
			fValue = e.getValue();
			try
			{
				// String.valueOf turns numbers into text, and UTF-8 form encoding turns a space
				// into +, so a desc of "a b" becomes desc=a+b.
				t.append( fName + "=" + URLEncoder.encode( String.valueOf( fValue ), "UTF-8" ) );
			}
			catch( UnsupportedEncodingException ex )
			{
				// Java always supports UTF-8, so this branch is not expected to run.
				throw new IllegalStateException( ex );
			}
			i ++;
			// The separator goes only between entries, so two entries give something like
			// version=6&device=android with no trailing &.
			if( i < entrySet.size() )
				t.append( "&" );
		}
		return t.toString();
	}
	
	public String getWholeURL()
	{
		return this.getReqURL() + "?" + this.getReqParam();
	}
	
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getDevice_no() {
		return device_no;
	}
	public void setDevice_no(String deviceNo) {
		this.device_no = deviceNo;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String deviceName) {
		this.device = deviceName;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String signSTR) {
		this.sign = signSTR;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timeStamp) {
		this.timestamp = timeStamp;
	}
	public String getVersion() {
		return String.valueOf(this.version);
	}
	
	
}
