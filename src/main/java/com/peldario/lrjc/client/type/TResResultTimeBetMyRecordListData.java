/*
 * Holds one of the user's own time-bet records: goods, period, lucky number, buyer and trade
 * fields, all kept as strings. It extends TResResultBase and offers getters only. The fields are
 * protected and have no setters, so values reach them directly, from the same package or a
 * subclass.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBetMyRecordListData extends TResResultBase {
    protected String goods_name;
    protected String period;
    protected String period_state;
    protected String goods_image;
    protected String user_id;
    protected String period_lucky_number;
    protected String lucky_time;
    /**
     * buy_sum is a String like every other field here, so callers must parse it before doing any
     * arithmetic.
     */
    protected String buy_sum;
    protected String lucky_user;
    protected String trade_state;
    protected String period_id;
    protected String id;
    protected String type;
    protected String trade_id;


    public String getGoodsName() {
        return goods_name;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriodState() {
        return period_state;
    }

    public String getGoodsImage() {
        return goods_image;
    }

    public String getUserId() {
        return user_id;
    }

    public String getPeriodLuckyNumber() {
        return period_lucky_number;
    }

    public String getLuckyTime() {
        return lucky_time;
    }

    public String getBuySum() {
        return buy_sum;
    }

    public String getLuckyUser() {
        return lucky_user;
    }

    public String getTradeState() {
        return trade_state;
    }

    public String getPeriodId() {
        return period_id;
    }

    public String getId() {
        return id;
    }

    /**
     * The getter for type is named getType11, and callers must use that name.
     */
    public String getType11() {
        return type;
    }

    public String getTradeId() {
        return trade_id;
    }
}
