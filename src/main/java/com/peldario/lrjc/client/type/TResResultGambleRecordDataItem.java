/*
 * One bet record with fifteen String fields, each read through a getter, and no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultGambleRecordDataItem extends TResResultBase {

	protected String id;
	
	/**
	 * cyx, csf and cbf carry no Javadoc; each one is returned unchanged by its getter.
	 */
	protected String cyx;
	
	protected String csf;
	
	protected String cbf;
	
	/**
	 * 该竞猜对应的期号id
	 */
	protected String prizeid;
	
	/**
	 * 状态
	 */
	protected String state;
	
	/**
	 * settle_status has no Javadoc and is read through getSettleStatus.
	 */
	protected String settle_status;
	
	/**
	 * 冻结竞猜币
	 */
	protected String iomoney;
	
	/**
	 * 奖金
	 */
	protected String prize;
	
	/**
	 * 来源
	 */
	protected String source;
	
	/**
	 * 付款状态
	 */
	protected String p_state;
	
	/**
	 * 竞猜下注时间
	 */
	protected String create_time;
	
	/**
	 * 该竞猜的分类id
	 */
	protected String game_id;
	
	/**
	 * user_id and period_no have no Javadoc and are read through getUserId and getPeriodNo.
	 */
	protected String user_id;
	
	protected String period_no;
	
	public TResResultGambleRecordDataItem() {
	}

	public String getId() {
		return id;
	}

	public String getCyx() {
		return cyx;
	}

	public String getCsf() {
		return csf;
	}
	
	public String getCbf() {
		return cbf;
	}

	public String getPrizeid() {
		return prizeid;
	}

	public String getState() {
		return state;
	}

	public String getSettleStatus() {
		return settle_status;
	}

	/**
	 * iomoney and prize are Strings here, so amounts need parsing before any arithmetic.
	 */
	public String getIomoney() {
		return iomoney;
	}

	public String getPrize() {
		return prize;
	}

	public String getSource() {
		return source;
	}

	public String getPState() {
		return p_state;
	}

	public String getCreateTime() {
		return create_time;
	}

	public String getGameId() {
		return game_id;
	}

	public String getUserId() {
		return user_id;
	}

	public String getPeriodNo() {
		return period_no;
	}
}
