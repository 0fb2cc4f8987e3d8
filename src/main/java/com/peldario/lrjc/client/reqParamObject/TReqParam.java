/*
 * Builds the request URL from the runtime class name: an action name is taken from the class name
 * and joined to the server address, which a system property can replace.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParam 请求参数实体的基础类，用于生成请求的 URL。<br>
 */
public class TReqParam {
	
	
	//正式服务器服务地址（系统属性 lrjc.server 可指向别的服务器，如本机的替身服务器）：
	public static final String server = System.getProperty("lrjc.server", "http://server.example/mob/");

	//短连接（系统属性 lrjc.server_short）：
	public static final String server_short = System.getProperty("lrjc.server_short", "http://server.example/");
	
	/**
	 * 由类名去掉前缀"TReqParam"并将首字母小写得到请求的动作名称。
	 */
	protected String getActionName()
	{
		// Skips the nine-character TReqParam prefix, so TReqParamAddPing gives addPing and the URL
		// server + addPing.php; a class named exactly TReqParam gives an empty name and a null
		// URL.
		String tAction = this.getClass().getSimpleName().substring( 9 );
		if( tAction.length() >= 1 )
		{
			tAction = Character.toLowerCase(tAction.charAt(0)) + tAction.substring(1);
			return tAction;
		}
		else return null;
	}
	
	public String getReqURL()
	{
		String tAction = this.getActionName();
		return (tAction != null) ? server + tAction + ".php" : null;
	}

}
