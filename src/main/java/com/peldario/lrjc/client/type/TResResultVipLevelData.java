/*
 * Holds two level values, viplevel and jclevel, as read-only strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultVipLevelData extends TResResultBase
{
	protected String viplevel;
	protected String jclevel;
	

	public String getViplevel() {
		return viplevel;
	}

	public String getJclevel() {
		return jclevel;
	}
}
