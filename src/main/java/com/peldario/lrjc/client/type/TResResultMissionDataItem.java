package com.peldario.lrjc.client.type;

/**
 * One daily mission: its kind, reward, target count and progress. num is "1" once the reward
 * has been claimed.
 */
public class TResResultMissionDataItem extends TResResultBase {

	protected String id;

	protected String name;

	/**
	 * 任务类型；"0" 为完成其余全部任务才算完成的任务。
	 */
	protected String type;

	protected String coin;

	protected String exp;

	/**
	 * 需完成的次数
	 */
	protected int count;

	/**
	 * 已完成的次数
	 */
	protected int complete_count;

	/**
	 * 是否已领取奖励："1" 已领取，"0" 未领取
	 */
	protected String num;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getCoin() {
		return coin;
	}

	public String getExp() {
		return exp;
	}

	/**
	 * The mission is done when complete_count reaches count. Both are ints, so they are 0 when
	 * absent from the data.
	 */
	public int getCount() {
		return count;
	}

	public int getComplete_count() {
		return complete_count;
	}

	/**
	 * Only complete_count and num can be changed after loading. The other fields are read-only
	 * here.
	 */
	public void setComplete_count(int complete_count) {
		this.complete_count = complete_count;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
