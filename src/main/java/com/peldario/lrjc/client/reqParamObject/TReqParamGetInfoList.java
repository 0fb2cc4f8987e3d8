package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetInfoList
 * @Description: TReqParamGetInfoList 资讯频道获取界面上要显示的单元项目，即一个listView中的全部项。<br>
 * 
 */
public class TReqParamGetInfoList extends TReqParamPagerBase {

	/**
	 * Sent as channel. Without setChannel the parameter is left out.
	 */
	protected String channel;
	
	/**
	 * 设置资讯项所属的频道号。
	 * @param channelID 频道号。
	 */
	public void setChannel(String channelID)
	{
		channel = channelID;
	}

}
