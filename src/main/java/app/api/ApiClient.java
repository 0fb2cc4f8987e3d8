/*
 * Wraps the app's server calls in a single AsyncHttpClient-based client. Each request method
 * builds a TReqParam object, sets its fields, and calls fillRequestBase to add the shared sign,
 * timestamp, device number and push token. It then sends the URL produced by getWholeURL through a
 * transport helper, with the caller's RequestCallback. Most calls go through getWithLog, which
 * logs the URL before a GET, and four login and account calls use getWithoutLog instead. Calls
 * with free-text values add them as query parameters through the shared params field and
 * getWithParams. Results reach the caller only through the callback, and when no login record is
 * saved the sign and timestamp are left unset.
 */
package app.api;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.reqParamObject.TReqParamAddPing;
import com.peldario.lrjc.client.reqParamObject.TReqParamAliPayService;
import com.peldario.lrjc.client.reqParamObject.TReqParamBase;
import com.peldario.lrjc.client.reqParamObject.TReqParamBuyListOfPrize;
import com.peldario.lrjc.client.reqParamObject.TReqParamChangeUserMessage;
import com.peldario.lrjc.client.reqParamObject.TReqParamCheckVersion;
import com.peldario.lrjc.client.reqParamObject.TReqParamClientClick;
import com.peldario.lrjc.client.reqParamObject.TReqParamControl;
import com.peldario.lrjc.client.reqParamObject.TReqParamDeleteHuanxinUser;
import com.peldario.lrjc.client.reqParamObject.TReqParamDelete_comment;
import com.peldario.lrjc.client.reqParamObject.TReqParamDetailsOfPeriod;
import com.peldario.lrjc.client.reqParamObject.TReqParamDetailsOfPrize;
import com.peldario.lrjc.client.reqParamObject.TReqParamDoUserSign;
import com.peldario.lrjc.client.reqParamObject.TReqParamFileUpload;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetBigPrize;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetChargeList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetChatHis;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetCodes;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetDynamicList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetGoodsList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetGoodsTrade;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetInfoList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetMoneyList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetOrderList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetPrizeList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetRMGDetail;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetTradeList;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetTurnRecords;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetUserMessage;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetUserSignMsg;
import com.peldario.lrjc.client.reqParamObject.TReqParamGetWinId;
import com.peldario.lrjc.client.reqParamObject.TReqParamGet_task_prize;
import com.peldario.lrjc.client.reqParamObject.TReqParamGoldExchange;
import com.peldario.lrjc.client.reqParamObject.TReqParamHistoryWin;
import com.peldario.lrjc.client.reqParamObject.TReqParamHotMatchDetail;
import com.peldario.lrjc.client.reqParamObject.TReqParamInsertDynamic;
import com.peldario.lrjc.client.reqParamObject.TReqParamJoinToGroup;
import com.peldario.lrjc.client.reqParamObject.TReqParamLoginByGuest;
import com.peldario.lrjc.client.reqParamObject.TReqParamLoginByMobile;
import com.peldario.lrjc.client.reqParamObject.TReqParamLoginByWeChat;
import com.peldario.lrjc.client.reqParamObject.TReqParamLoginbyqq;
import com.peldario.lrjc.client.reqParamObject.TReqParamLunbo_query;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchBuy;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchCount;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchDetail;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchFighting;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchFightingDetail;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchFightingHis;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchFightingNear;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchList;
import com.peldario.lrjc.client.reqParamObject.TReqParamMatchexDetail;
import com.peldario.lrjc.client.reqParamObject.TReqParamNewWin;
import com.peldario.lrjc.client.reqParamObject.TReqParamNowPayOrder;
import com.peldario.lrjc.client.reqParamObject.TReqParamNowPaySign;
import com.peldario.lrjc.client.reqParamObject.TReqParamOwnerDyanmic;
import com.peldario.lrjc.client.reqParamObject.TReqParamPeriodBuy;
import com.peldario.lrjc.client.reqParamObject.TReqParamPeriodDetail;
import com.peldario.lrjc.client.reqParamObject.TReqParamPeriodList;
import com.peldario.lrjc.client.reqParamObject.TReqParamPeriodListByType;
import com.peldario.lrjc.client.reqParamObject.TReqParamPingList;
import com.peldario.lrjc.client.reqParamObject.TReqParamPostZan;
import com.peldario.lrjc.client.reqParamObject.TReqParamQueryTopic;
import com.peldario.lrjc.client.reqParamObject.TReqParamQueryUserDayDzp;
import com.peldario.lrjc.client.reqParamObject.TReqParamRanking_list;
import com.peldario.lrjc.client.reqParamObject.TReqParamRecordsForshishi;
import com.peldario.lrjc.client.reqParamObject.TReqParamRetUserPass;
import com.peldario.lrjc.client.reqParamObject.TReqParamSupportTeam;
import com.peldario.lrjc.client.reqParamObject.TReqParamTaskApply;
import com.peldario.lrjc.client.reqParamObject.TReqParamTaskQuery;
import com.peldario.lrjc.client.reqParamObject.TReqParamTaskQueryByid;
import com.peldario.lrjc.client.reqParamObject.TReqParamTaskShare;
import com.peldario.lrjc.client.reqParamObject.TReqParamTeamArea;
import com.peldario.lrjc.client.reqParamObject.TReqParamTeamList;
import com.peldario.lrjc.client.reqParamObject.TReqParamTeam_descrip;
import com.peldario.lrjc.client.reqParamObject.TReqParamTeam_recent_competition;
import com.peldario.lrjc.client.reqParamObject.TReqParamTimeBuy;
import com.peldario.lrjc.client.reqParamObject.TReqParamTime_goods_list;
import com.peldario.lrjc.client.reqParamObject.TReqParamUpdateUserMobile;
import com.peldario.lrjc.client.reqParamObject.TReqParamUpdate_collect;
import com.peldario.lrjc.client.reqParamObject.TReqParamUserBuyHistory;
import com.peldario.lrjc.client.reqParamObject.TReqParamUserInfo;
import com.peldario.lrjc.client.reqParamObject.TReqParamUserSuggest;
import com.peldario.lrjc.client.reqParamObject.TReqParamUser_collect_list;
import com.peldario.lrjc.client.reqParamObject.TReqParamUser_order_detail;
import com.peldario.lrjc.client.reqParamObject.TReqParamVipLevel;
import com.peldario.lrjc.client.reqParamObject.TReqParamWeiPayService;
import com.peldario.lrjc.client.reqParamObject.TReqParamWinAdamHistory;
import com.peldario.lrjc.client.reqParamObject.TReqParamYinPayService;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * Holds no per-user state of its own beyond the scratch params field; login data is read fresh
 * from AppHelper on every request inside fillRequestBase, so a new login is picked up by the next
 * call without recreating this client.
 */
public class ApiClient {
    /**
     * Scratch holder for extra query parameters. Each method that uses it assigns a fresh
     * RequestParams before putting values, so nothing from an earlier call carries into the next.
     * It is shared by all methods, so its contents only matter between that assignment and the
     * getWithParams call that follows.
     */
    private RequestParams params = null;
    /**
     * One client instance serves every request from this ApiClient, so the URL-encoding setting
     * made in the initializer below applies to all of them.
     */
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    {
        // getWholeURL encodes each value itself; the client would decode the URL and split on '&' again
        httpClient.setURLEncodingEnabled(false);
    }

    /**
     * Sends the URL with AsyncHttpClient.post, without logging, and returns the RequestHandle so
     * the caller can cancel the request.
     */
    public RequestHandle get(String Url, RequestCallback callback) {
        RequestHandle handle = httpClient.post(Url,callback);
        return handle;
    }
    /**
     * Logs the full URL, query string included, under the tag 网络请求URL, then issues a GET. Most API
     * methods below send through here, so every value they put into the URL shows up in the log.
     */
    public RequestHandle getWithLog(String Url, RequestCallback callback) {
        LogUtil.log("网络请求URL", Url);
        RequestHandle handle = httpClient.get(Url,callback);
        return handle;
    }
    /**
     * Same GET as getWithLog but with nothing logged. loginByWeChat, loginByMobile,
     * updateUserMobile and retrievePassword use it, and their URLs carry an access token, a
     * password or a validation code.
     */
    private RequestHandle getWithoutLog(String Url, RequestCallback callback) {
        return httpClient.get(Url,callback);
    }
    /**
     * Issues a GET in which AsyncHttpClient appends params after the query string that getWholeURL
     * already built, so the request carries both the object's fields and the extras.
     */
    public RequestHandle getWithParams(String Url,RequestParams params, RequestCallback callback) {
        // params.toString() is only for this log line; the actual request is assembled by
        // AsyncHttpClient from the params object itself.
        LogUtil.log("网络请求URL", Url+"&"+params.toString());
        RequestHandle handle = httpClient.get(Url,params,callback);
        return handle;
    }
    /**
     * Posts entity as the request body with content type application/json. The Context lets
     * AsyncHttpClient group this request with others from the same context for cancellation.
     */
    public void postJson(Context context,String Url,HttpEntity entity, RequestCallback callback){
        httpClient.post(context,Url,entity,"application/json",callback);
    }
    /**
     * 版本更新
     * @param version
     * @param versionCode
     */
    public void checkVersion(String version, String versionCode, RequestCallback callback) {
        TReqParamCheckVersion params = new TReqParamCheckVersion();
        // Every request method calls fillRequestBase before getWholeURL, so the base fields are
        // already on the object when its URL is produced.
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取用户信息
     * @param userid
     */
    public void getUserMessage(String userid, RequestCallback callback) {
        TReqParamGetUserMessage params = new TReqParamGetUserMessage();
        params.setUserid(userid);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 游客登录
     * @param name
     */
    public void loginByGuest(String name, RequestCallback callback) {
        // Before any login is saved, fillRequestBase adds only the device number and push token
        // here, since there is no stored sign or timestamp yet.
        TReqParamLoginByGuest params = new TReqParamLoginByGuest();
        params.setName(name);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 控制接口状态
     */
    public void queryControl(RequestCallback callback) {
        TReqParamControl params = new TReqParamControl();
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 查询轮播图
     * @param appid
     */
    public void queryCarousel(String appid, RequestCallback callback) {
        TReqParamLunbo_query params = new TReqParamLunbo_query();
        // The appid argument is stored through setName, so it travels in the request object's name
        // field.
        params.setName(appid);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 支付宝支付请求
     * @param total_fee
     * @param id
     * @param name
     */
    public void payByAlipay(int total_fee, String id, String name, RequestCallback callback) {
        TReqParamAliPayService params = new TReqParamAliPayService();
        // total_fee passes through as the int given; name fills body and id fills userid.
        params.setTotal_fee(total_fee);
        params.setBody(name);
        params.setUserid(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 微信支付请求
     * @param userid
     * @param total_fee
     * @param body
     * @param spbill_create_ip
     */
    public void payByWeChat(String userid, int total_fee, String body,String spbill_create_ip, RequestCallback callback) {
        TReqParamWeiPayService params = new TReqParamWeiPayService();
        params.setUserid(userid);
        params.setTotal_fee(total_fee);
        params.setBody(body);
        params.setSpbill_create_ip(spbill_create_ip);
        // trade_type is fixed to APP for every WeChat payment request from this client;
        // spbill_create_ip is passed through as given.
        params.setTrade_type("APP");
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 银联支付请求
     * @param total_fee
     * @param id
     * @param body
     */
    public void payByUnionPay(String  id, int total_fee, String body, RequestCallback callback) {
        // Argument order differs from payByAlipay: the user id comes first, then total_fee and
        // body.
        TReqParamYinPayService params = new TReqParamYinPayService();
        params.setUserid(id);
        params.setTotal_fee(total_fee);
        params.setBody(body);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 订单号生成请求
     * @param money
     * @param userid
     */
    public void createNowPayOrder(String userid,String money, RequestCallback callback) {
        TReqParamNowPayOrder params = new TReqParamNowPayOrder();
        params.setUserid(userid);
        // money is sent as the string given, with no formatting or checking here.
        params.setMoney(money);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 支付签名请求
     * @param orderId
     * @param sign
     */
    public void signNowPay(String orderId,String sign, RequestCallback callback) {
        TReqParamNowPaySign params = new TReqParamNowPaySign();
        // The order id is stored through setUserid. The sign value goes in a separate note query
        // parameter rather than on the request object.
        params.setUserid(orderId);
        this.params = new RequestParams();
        this.params.put("note",sign);
        fillRequestBase(params);
        getWithParams(params.getWholeURL(),this.params,callback);
    }
    /**
     * 微信登录
     * @param access_token
     * @param open_id
     * @param unionid
     * @param channel
     * @param id
     */
    public void loginByWeChat(String access_token,String open_id,String unionid,String channel,String id,RequestCallback callback) {
        // access_token, open_id, unionid, channel and id map one-to-one onto setters. The request
        // goes through getWithoutLog, so the token never reaches LogUtil.
        TReqParamLoginByWeChat params = new TReqParamLoginByWeChat();
        params.setAccess_token(access_token);
        params.setOpen_id(open_id);
        params.setUnionid(unionid);
        params.setChannel(channel);
        params.setId(id);
        fillRequestBase(params);
        getWithoutLog(params.getWholeURL(),callback);
    }
    /**
     * QQ登录
     * @param channel
     * @param id
     */
    public void loginByQq(String name,String open_id,String img_url,String channel,String id, RequestCallback callback) {
        // open_id, channel and id go on the request object, while name and img_url are sent as
        // extra query parameters. This call uses getWithParams, so its URL and those extras are
        // logged.
        TReqParamLoginbyqq params = new TReqParamLoginbyqq();
        params.setOpen_id(open_id);
        params.setChannel(channel);
        params.setId(id);
        this.params = new RequestParams();
        this.params.put("name",name);
        this.params.put("img_url",img_url);
        fillRequestBase(params);
        getWithParams(params.getWholeURL(),this.params,callback);
    }
    /**
     * 手机登录
     * @param password
     * @param mobile
     */
    public void loginByMobile(String mobile,String password, RequestCallback callback){
        TReqParamLoginByMobile params = new TReqParamLoginByMobile();
        // mobile fills mobile_no and password fills pass; the URL is sent without logging.
        params.setMobile_no(mobile);
        params.setPass(password);
        fillRequestBase(params);
        getWithoutLog(params.getWholeURL(),callback);
    }
        /**
         * 用户签到信息
         * @param userid
         * @return void
         */
    public void getUserSignMessage(String userid,RequestCallback callback){
        TReqParamGetUserSignMsg params = new TReqParamGetUserSignMsg();
        params.setUserid(userid);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 用户签到
     * @param userid
     * @return void
     */
    public void doUserSign(String userid, RequestCallback callback){
        TReqParamDoUserSign params = new TReqParamDoUserSign();
        params.setUserid(userid);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 热门赛事详情
     * @return void
     */
    public void getHotMatchDetail(RequestCallback callback){
        TReqParamHotMatchDetail params = new TReqParamHotMatchDetail();
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }

    /**
     * 获取分类期数列表
     * @param status
     * @return void
     */
    public void getPeriodListByType(String status,int page, RequestCallback callback){
        TReqParamPeriodListByType params = new TReqParamPeriodListByType();
        params.setStatus(status);
        params.setPage(page);
        // Page size is fixed at 30 while page comes from the caller. getPrizeBuyList,
        // getWinAdamHistory, getUserDayDzp and getTaskPrize use the same fixed 30.
        params.setPageSize(30);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取奖品详情
     * @param id
     * @return void
     */
    public void getPrizeDetails(String id, RequestCallback callback){
        TReqParamDetailsOfPrize params = new TReqParamDetailsOfPrize();
        // The id argument is stored through setDesc.
        params.setDesc(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取购买记录
     * @param period_code
     * @param userid
     * @return void
     */
    public void getShishiRecords(String period_code,String userid ,RequestCallback callback){
        TReqParamRecordsForshishi params = new TReqParamRecordsForshishi();
        params.setPeriod_code(period_code);
        params.setUserid(userid);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取第page页购买人列表
     * @param page
     * @param id
     * @return void
     */
    public void getPrizeBuyList(String id, int page, RequestCallback callback){
        TReqParamBuyListOfPrize params = new TReqParamBuyListOfPrize();
        // The id argument is stored as period_code.
        params.setPeriod_code(id);
        params.setPage(page);
        params.setPageSize(30);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取全部期数详情
     * @param id
     * @return void
     */
    public void getPeriodDetails(String id, RequestCallback callback){
        TReqParamDetailsOfPeriod params = new TReqParamDetailsOfPeriod();
        // id goes into the desc field, as in getPrizeDetails.
        params.setDesc(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取第page页历史中奖
     * @param page
     * @return void
     */
    public void getWinAdamHistory(String page, int i, RequestCallback callback){
        TReqParamWinAdamHistory params = new TReqParamWinAdamHistory();
        // The String named page is stored as desc. The int i is the page number sent, paired with
        // the fixed page size of 30.
        params.setDesc(page);
        params.setPage(i);
        params.setPageSize(30);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 限时购买
     * @param userid
     * @param weight
     * @param desc
     * @param period
     * @return void
     */
    public void buyByTime(String userid, String weight, String desc, String period, String money, RequestCallback callback){
        TReqParamTimeBuy params = new TReqParamTimeBuy();
        // userid fills user_id, desc fills id and period fills game_id; weight and money pass
        // through as strings.
        params.setUser_id(userid);
        params.setWeight(weight);
        params.setId(desc);
        params.setGame_id(period);
        params.setMoney(money);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
        /**
         * 获取投注历史
         * @param user_id
         * @param status
         * @param page
         * @param pageSize
         * @return void
         */
        public void getUserBuyHistory(String user_id, String status, int page
                , int pageSize, RequestCallback callback){
            TReqParamUserBuyHistory params = new TReqParamUserBuyHistory();
            params.setUser_id(user_id);
            params.setStatus(status);
            params.setPage(page);
            // Unlike the paged methods with a fixed 30, the caller chooses pageSize here.
            params.setPageSize(pageSize);
            fillRequestBase(params);
            getWithLog(params.getWholeURL(),callback);
        }
    /**
     * 获取最新中奖记录
     * @return void
     */
    public void getNewWin(RequestCallback callback){
        TReqParamNewWin params = new TReqParamNewWin();
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取期数列表
     * @param page
     * @param pageSize
     * @return void
     */
    public void getPeriodList(int page,int pageSize, RequestCallback callback){
        TReqParamPeriodList params = new TReqParamPeriodList();
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 根据期数ID获取期数详情
     * @param id
     * @return void
     */
    public void getPeriodDetail(String id, RequestCallback callback){
        TReqParamPeriodDetail params = new TReqParamPeriodDetail();
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 期数购买
     * @param userid
     * @param weight
     * @param desc
     * @param period_code
     * @param firstResult
     * @param id
     * @return void
     */
    public void buyPeriod(String userid,String weight,String desc,String period_code,
       String firstResult,String id, RequestCallback callback){
        TReqParamPeriodBuy params = new TReqParamPeriodBuy();
        params.setUserid(userid);
        params.setWeight(weight);
        params.setDesc(desc);
        params.setPeriod_code(period_code);
        // firstResult and the other five strings each map to the setter of the same name, passed
        // as given.
        params.setFirstResult(firstResult);
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 历史开奖列表
     * @param page
     * @param pageSize
     * @return void
     */
    public void getHistoryWin(int page,int pageSize, RequestCallback callback){
        TReqParamHistoryWin params = new TReqParamHistoryWin();
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取可购比赛场次
     * @param status
     * @return void
     */
    public void getMatchCount(String status,String game_id, RequestCallback callback){
        TReqParamMatchCount params = new TReqParamMatchCount();
        // status is stored as desc; game_id passes through.
        params.setDesc(status);
        params.setGame_id(game_id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取比赛列表
     * @param status
     * @param field1
     * @param page
     * @param pageSize
     * @return void
     */
    public void getMatchList(String status, String field1, int page, int pageSize, RequestCallback callback){
        TReqParamMatchList params = new TReqParamMatchList();
        params.setStatus(status);
        params.setField1(field1);
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 比赛购买
     * @param userid
     * @param money
     * @param period
     * @param game_id
     * @param field3
     * @param id
     * @return void
     */
    public void buyMatch(String userid, int money, String period, String game_id, String field3, String id, RequestCallback callback){
        TReqParamMatchBuy params = new TReqParamMatchBuy();
        params.setUserid(userid);
        // The int money is stored through setWeight, period as desc and game_id as type.
        params.setWeight(money);
        params.setDesc(period);
        params.setType(game_id);
        params.setField3(field3);
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }

    /**
     * 获取赛事对阵信息
     * @param round
     * @return void
     */
    public void getMatchFighting(String round, RequestCallback callback){
        TReqParamMatchFighting params = new TReqParamMatchFighting();
        // The round value is not set on the request object; it is sent as an extra query parameter
        // named name.
        this.params = new RequestParams();
        this.params.put("name",round);
        fillRequestBase(params);
        getWithParams(params.getWholeURL(),this.params,callback);
    }
    /**
     * 获取赛事历史对战比分
     * @param house_team
     * @param guest_team
     * @return void
     */
    public void getMatchFightingHistory(String house_team,String guest_team, RequestCallback callback){
        TReqParamMatchFightingHis params = new TReqParamMatchFightingHis();
        // house_team is stored in the balance field and guest_team in the money field, so swapping
        // the arguments swaps the two teams in the request.
        params.setBalance(house_team);
        params.setMoney(guest_team);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取赛事附近赛程比分
     * @param id1
     * @param id2
     * @return void
     */
    public void getMatchFightingNearby(String id1,String id2, RequestCallback callback){
        TReqParamMatchFightingNear params = new TReqParamMatchFightingNear();
        // Same field layout as getMatchFightingHistory: id1 goes in balance and id2 in money.
        params.setBalance(id1);
        params.setMoney(id2);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取赛事详情
     * @param period_code
     * @return void
     */
    public void getMatchFightingDetail(String period_code, RequestCallback callback){
        TReqParamMatchFightingDetail params = new TReqParamMatchFightingDetail();
        // period_code is stored as id.
        params.setId(period_code);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 比赛详情
     * @param userid
     * @return void
     */
    public void getMatchDetail(String userid, RequestCallback callback){
        TReqParamMatchDetail params = new TReqParamMatchDetail();
        // The argument named userid is stored as the request's id.
        params.setId(userid);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 加入群组
     * @param desc
     * @param unionId
     * @return void
     */
    public void joinGroup(String desc, String unionId, RequestCallback callback){
        TReqParamJoinToGroup params = new TReqParamJoinToGroup();
        // desc is stored as mobile_no and unionId as name.
        params.setMobile_no(desc);
        params.setName(unionId);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取聊天历史列表
     * @param desc
     * @param unionId
     * @param page
     * @return void
     */
    public void getChatHistory(String desc,String unionId,String page, RequestCallback callback){
        TReqParamGetChatHis params = new TReqParamGetChatHis();
        // desc fills user_id, unionId fills mobile_no, and the String page fills pageSize; no page
        // number is set on this request.
        params.setUser_id(desc);
        params.setMobile_no(unionId);
        params.setPageSize(page);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 删除环信用户
     * @param mobile_no
     * @return void
     */
    public void deleteHuanxinUser(String mobile_no, RequestCallback callback){
        TReqParamDeleteHuanxinUser params = new TReqParamDeleteHuanxinUser();
        params.setMobile_no(mobile_no);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取动态信息
     * @param desc
     * @param user_id
     * @param num
     * @param pageSize
     * @return void
     */
    public void getDynamicList(String desc,String user_id,String num,String pageSize,int id , int page, RequestCallback callback){
        TReqParamGetDynamicList params = new TReqParamGetDynamicList();
        // Arguments land by position, not by name: desc goes to user_id, user_id to id, num to
        // num, pageSize to type, the int id to page and the int page to pageSize. For example, the
        // call (uid, targetId, "5", "1", 2, 20, cb) requests page 2 with 20 per page and type "1".
        params.setUser_id(desc);
        params.setId(user_id);
        params.setNum(num);
        params.setType(pageSize);
        params.setPage(id);
        params.setPageSize(page);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
       /**
        * 个人动态
        * @param user_id
        * @param id
        * @param pageSize
        * @return void
        */
       public void getOwnerDynamic(String user_id,String id,int page,int pageSize, RequestCallback callback){
           TReqParamOwnerDyanmic params = new TReqParamOwnerDyanmic();
           params.setUser_id(user_id);
           params.setId(id);
           // Both page and pageSize come from the caller; user_id and id are set as named.
           params.setPage(page);
           params.setPageSize(pageSize);
           fillRequestBase(params);
           getWithLog(params.getWholeURL(),callback);
    }
        /**
         * 点赞与反馈点赞信息
         * @param type
         * @param card_no
         * @param appid
         * @param game_id
         * @param desc
         * @return void
         */
        public void postLike(String type,String card_no,String appid,String game_id,String desc, RequestCallback callback){
            TReqParamPostZan params = new TReqParamPostZan();
            // The type argument fills userid; card_no, appid, game_id and desc map to the setters
            // of the same name.
            params.setUserid(type);
            params.setCard_no(card_no);
            params.setAppid(appid);
            params.setGame_id(game_id);
            params.setDesc(desc);
            fillRequestBase(params);
            getWithLog(params.getWholeURL(),callback);
        }
        /**
         * 用户上传图片
         * @param photo
         * @return void
         */
        public void uploadFile(String photo, RequestCallback callback){
            TReqParamFileUpload params = new TReqParamFileUpload();
            this.params = new RequestParams();
            // The photo string is sent as a query parameter of the GET, so it ends up in the
            // request URL and in the line getWithParams logs.
            this.params.put("photo",photo);
            fillRequestBase(params);
            getWithParams(params.getWholeURL(),this.params,callback);
        }
        /**
         * 用户添加动态
         * @param user_id
         * @param id
         * @param desc
         * @param img_url
         * @param num
         * @param name
         * @return void
         */
        public void insertDynamic(String user_id,String id,String desc,String img_url,String num,String name, RequestCallback callback){
              TReqParamInsertDynamic params = new TReqParamInsertDynamic();
              // user_id, id, img_url and num are set on the request object; desc and name go as
              // extra query parameters.
              params.setUser_id(user_id);
              params.setId(id);
              params.setImg_url(img_url);
              params.setNum(num);
              this.params = new RequestParams();
              this.params.put("desc",desc);
              this.params.put("name",name);
              fillRequestBase(params);
            getWithParams(params.getWholeURL(),this.params,callback);
        }
        /**
         * 添加评论
         * @param userid
         * @param card_no
         * @param appid
         * @param game_id
         * @param user
         * @param img_url
         * @param message
         * @return void
         */
        public void addPing(String userid,String card_no,String appid,String game_id,String user,String img_url, String message, RequestCallback callback){
            TReqParamAddPing params = new TReqParamAddPing();
            // userid, game_id, card_no and appid are set on the request object, while img_url,
            // message and user are sent as extra query parameters through getWithParams.
            params.setUserid(userid);
            params.setGame_id(game_id);
            params.setCard_no(card_no);
            params.setAppid(appid);
            this.params = new RequestParams();
            this.params.put("img_url",img_url);
            this.params.put("message",message);
            this.params.put("user",user);
            fillRequestBase(params);
            getWithParams(params.getWholeURL(),this.params,callback);
        }
        /**
         * 根据ID号获取评论列表
         * @param user_id
         * @param card_no
         * @param page
         * @param pageSize
         * @return void
         */
        public void getPingList(String user_id, String card_no,int page,int pageSize, RequestCallback callback){
            TReqParamPingList params = new TReqParamPingList();
            params.setUser_id(user_id);
            params.setCard_no(card_no);
            params.setPage(page);
            params.setPageSize(pageSize);
            fillRequestBase(params);
            getWithLog(params.getWholeURL(),callback);
        }
    /**
     * 获取用户购买订单列表
     * @param userid
     * @param page
     * @param pageSize
     * @return void
     */
    public void getOrderList(String userid, int page, int pageSize, RequestCallback callback){
        TReqParamGetOrderList params = new TReqParamGetOrderList();
        params.setUserid(userid);
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
        /**
         * 中奖查询
         * @param desc
         * @param page
         * @return void
         */
        public void getUserDayDzp(String desc, int page, RequestCallback callback){
            TReqParamQueryUserDayDzp params = new TReqParamQueryUserDayDzp();
            // desc is stored as user_id, and the page size is fixed at 30.
            params.setUser_id(desc);
            params.setPage(page);
            params.setPageSize(30);
            fillRequestBase(params);
            getWithLog(params.getWholeURL(),callback);
        }
        /**
         * 订单详情
         * @param id
         * @param userid
         * @return void
         */
        public void getOrderDetail(String id,String userid, RequestCallback callback){
            TReqParamUser_order_detail params = new TReqParamUser_order_detail();
            params.setId(id);
            params.setUserid(userid);
            fillRequestBase(params);
            getWithLog(params.getWholeURL(),callback);
        }
    /**
     * 中奖查询
     * @param user_id
     * @param page
     * @return void
     */
    public void getTaskPrize(String user_id, int page, RequestCallback callback){
        TReqParamGet_task_prize params = new TReqParamGet_task_prize();
        params.setUser_id(user_id);
        params.setPage(page);
        params.setPageSize(30);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取大礼盒开奖信息
     * @param desc
     * @return void
     */
    public void getBigPrize(String desc, RequestCallback callback){
        TReqParamGetBigPrize params = new TReqParamGetBigPrize();
        // desc is stored as user_id.
        params.setUser_id(desc);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取验证码
     * @param mobile
     * @param note
     * @return void
     */
    public void getVerificationCodes(String mobile, String note, RequestCallback callback){
        TReqParamGetCodes params = new TReqParamGetCodes();
        params.setMobile_no(mobile);
        // note passes through unchanged alongside mobile_no.
        params.setNote(note);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 修改用户手机号
     * @param user_id
     * @param password
     * @param mobile
     * @param validateCode
     * @return void
     */
    public void updateUserMobile(String user_id, String password, String mobile, String validateCode, RequestCallback callback){
        TReqParamUpdateUserMobile params = new TReqParamUpdateUserMobile();

        // All four values go on the request object, and the URL is sent through getWithoutLog, so
        // the password and validation code stay out of the log.
        params.setUser_id(user_id);
        params.setMobile_no(mobile);
        params.setPass(password);
        params.setValidateCode(validateCode);
        fillRequestBase(params);
        getWithoutLog(params.getWholeURL(),callback);
    }
    /**
     * 找回密码
     * @param mobile
     * @param validateCode
     * @param password
     * @return void
     */
    public void retrievePassword(String mobile, String validateCode, String password, RequestCallback callback){
        TReqParamRetUserPass params = new TReqParamRetUserPass();
        // Uses the same unlogged path as updateUserMobile; mobile, validation code and new
        // password go on the request object.
        params.setMobile_no(mobile);
        params.setValidateCode(validateCode);
        params.setPass(password);
        fillRequestBase(params);
        getWithoutLog(params.getWholeURL(),callback);
    }
    /**
     * 任务列表
     * @param user_id
     * @return void
     */
    public void getTaskList(String user_id, RequestCallback callback){
        TReqParamTaskQuery params = new TReqParamTaskQuery();
        params.setUser_id(user_id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 根据ID查询任务
     * @param user_id
     * @param type
     * @param id
     * @return void
     */
    public void getTaskById(String user_id, String type, String id, RequestCallback callback){
        TReqParamTaskQueryByid params = new TReqParamTaskQueryByid();
        params.setUser_id(user_id);
        params.setType(type);
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 任务申请
     * @param user_id
     * @param id
     * @return void
     */
    public void applyTask(String user_id, String id, RequestCallback callback){
        TReqParamTaskApply params = new TReqParamTaskApply();
        params.setUser_id(user_id);
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 建议反馈
     * @param useId
     * @param message
     * @return void
     */
    public void postSuggestion(String useId, String message, RequestCallback callback){
        TReqParamUserSuggest params = new TReqParamUserSuggest();
        params.setUserid(useId);
        fillRequestBase(params);
        // Here fillRequestBase runs before the RequestParams is built. The order between the two
        // does not matter, because fillRequestBase only touches the request object, not
        // this.params.
        this.params = new RequestParams();
        this.params.put("message",message);
        getWithParams(params.getWholeURL(),this.params,callback);
    }
    /**
     * 充值记录
     * @param id
     * @param page
     * @param pageSize
     * @return void
     */
    public void getChargeList(String id,int page,int pageSize, RequestCallback callback){
        TReqParamGetChargeList params = new TReqParamGetChargeList();
        // id fills userid; page and pageSize come from the caller, the same shape getMoneyList
        // uses.
        params.setUserid(id);
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 流水记录
     * @param id
     * @param page
     * @param pageSize
     * @return void
     */
    public void getMoneyList(String id,int page,int pageSize, RequestCallback callback){
        TReqParamGetMoneyList params = new TReqParamGetMoneyList();
        params.setUserid(id);
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 兑换金币
     * @param id
     * @param num
     * @return void
     */
    public void exchangeGold(String id,int num, RequestCallback callback){
        TReqParamGoldExchange params = new TReqParamGoldExchange();
        params.setUserid(id);
        // num is an int count passed through as given.
        params.setNum(num);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 商品列表
     * @return void
     */
    public void getGoodsList(int page,int pageSize, RequestCallback callback){
        TReqParamGetGoodsList params = new TReqParamGetGoodsList();
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取资讯列表
     * @return void
     */
    public void getInfoList(int page,int pageSize,String channel, RequestCallback callback){
        TReqParamGetInfoList params = new TReqParamGetInfoList();
        params.setPage(page);
        params.setPageSize(pageSize);
        // channel is sent alongside the caller's page and pageSize.
        params.setChannel(channel);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 奖券信息
     * @param id
     * @return void
     */
    public void getPrizeList(String id, RequestCallback callback){
        TReqParamGetPrizeList params = new TReqParamGetPrizeList();
        params.setUserid(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 中奖人轮播
     * @param id
     * @return void
     */
    public void getWinId(String id,RequestCallback callback){
        TReqParamGetWinId params = new TReqParamGetWinId();
        params.setUserid(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 通知服务器用户点击了客服
     * @param id
     * @param unionid
     * @param card_no
     * @param validateCode
     * @param appid
     * @param desc
     * @param mobile_no
     * @param type
     * @param source_desc
     * @param note
     * @return void
     */
    public void postClientClick(String id,String unionid,String card_no,String validateCode,String appid,
                                String desc,String mobile_no,String type,String source_desc,
                                String note,RequestCallback callback){
        TReqParamClientClick params = new TReqParamClientClick();
        // Nine of the ten strings are set on the request object; unionid alone is sent as an extra
        // query parameter through getWithParams.
        params.setId(id);
        params.setCard_no(card_no);
        params.setValidateCode(validateCode);
        params.setAppid(appid);
        params.setDesc(desc);
        params.setMobile_no(mobile_no);
        params.setType(type);
        params.setSource_desc(source_desc);
        params.setNote(note);
        this.params = new RequestParams();
        this.params.put("unionid",unionid);
        fillRequestBase(params);
        getWithParams(params.getWholeURL(),this.params,callback);
    }
    /**
     * 转盘记录
     * @param id
     * @param note
     * @param create_time
     * @param page
     * @param pageSize
     * @return void
     */
    public void getTurnRecords(String id,String note,String create_time,int page,int pageSize, RequestCallback callback){
        TReqParamGetTurnRecords params = new TReqParamGetTurnRecords();
        params.setUserid(id);
        params.setNote(note);
        params.setCreate_time(create_time);
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }

    /**
     * 商品兑换
     * @param type
     * @param id
     * @param orderno
     * @param weight
     * @param user
     * @param desc
     * @param ip
     * @return void
     */
    public void getGoodsTrade(String type, String id, String orderno, String weight, String user, String desc, String ip, RequestCallback callback){
        TReqParamGetGoodsTrade params = new TReqParamGetGoodsTrade();
        // Arguments do not match field names: type fills userid, orderno fills user, weight fills
        // mobile_no, user fills ip_addr and ip fills login_time. id and desc go to their
        // namesakes.
        params.setUserid(type);
        params.setId(id);
        params.setUser(orderno);
        params.setMobile_no(weight);
        params.setIp_addr(user);
        params.setDesc(desc);
        params.setLogin_time(ip);
        // unionid is always the fixed string 9999 for this call; no argument feeds it.
        params.setUnionid("9999");
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 交易记录
     * @param userid
     * @param id
     * @param type
     * @param page
     * @param pageSize
     * @return void
     */
    public void getTradeList(String userid,String id,String type,int page,int pageSize,RequestCallback callback){
        TReqParamGetTradeList params = new TReqParamGetTradeList();
        params.setUserid(userid);
        params.setId(id);
        params.setType(type);
        params.setPage(page);
        params.setPageSize(pageSize);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }

    /** 查询近期话题
     * @return void
     */
    public void getTopics(RequestCallback callback){
        TReqParamQueryTopic params = new TReqParamQueryTopic();
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 任务分享
     * @return void
     */
    public void shareTask(String user_id,String id,RequestCallback callback){
        TReqParamTaskShare params = new TReqParamTaskShare();
        // user_id is stored through setUserid, not a user_id field.
        params.setUserid(user_id);
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 支持球队
     * @return void
     */
    public void supportTeam(String id,RequestCallback callback){
        TReqParamSupportTeam params = new TReqParamSupportTeam();
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询用户信息
     * @return void
     */
    public void getUserInfo(String id,RequestCallback callback){
        TReqParamUserInfo params = new TReqParamUserInfo();
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询VIP等级
     * @return void
     */
    public void getVipLevel(String id,RequestCallback callback){
        TReqParamVipLevel params = new TReqParamVipLevel();
        params.setId(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 修改用户信息
     * @return void
     */
    public void changeUserMessage(String id,String user,String type,RequestCallback callback){
        TReqParamChangeUserMessage params = new TReqParamChangeUserMessage();
        // id fills userid and type is set on the object, while the user value goes as an extra
        // query parameter.
        params.setUserid(id);
        params.setType(type);
        this.params = new RequestParams();
        this.params.put("user",user);
        fillRequestBase(params);
        getWithParams(params.getWholeURL(),this.params,callback);
    }
    /** 查询排行榜
     * @return void
     */
    public void getRankingList(String type,RequestCallback callback){
        TReqParamRanking_list params = new TReqParamRanking_list();
        params.setType(type);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询用户收藏列表
     * @return void
     */
    public void getUserCollectList(String id,RequestCallback callback){
        TReqParamUser_collect_list params = new TReqParamUser_collect_list();
        params.setUserid(id);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询球队地区
     * @return void
     */
    public void getTeamArea(RequestCallback callback){
        TReqParamTeamArea params = new TReqParamTeamArea();
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询球队描述
     * @return void
     */
    public void getTeamDescription(String id,String type,RequestCallback callback){
        TReqParamTeam_descrip params = new TReqParamTeam_descrip();
        // id fills userid, and the argument named type fills id.
        params.setUserid(id);
        params.setId(type);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询球队近期赛事
     * @return void
     */
    public void getTeamRecentCompetition(String type,RequestCallback callback){
        TReqParamTeam_recent_competition params = new TReqParamTeam_recent_competition();
        // type is stored as id.
        params.setId(type);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询球队列表
     * @return void
     */
    public void getTeamList(String id,String game_id,String field1,RequestCallback callback){
        TReqParamTeamList params = new TReqParamTeamList();
        params.setUserid(id);
        params.setGame_id(game_id);
        params.setField1(field1);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 更新用户收藏列表
     * @return void
     */
    public void updateCollect(String id,String source_id,boolean isCollect,RequestCallback callback){
        TReqParamUpdate_collect params = new TReqParamUpdate_collect();
        params.setUserid(id);
        params.setSource_id(source_id);
        // The boolean becomes the type field: true sends "1", false sends "0".
        if(isCollect){
            params.setType("1");
        }else{
            params.setType("0");
        }
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /** 查询比赛详情
     * @return 请求句柄
     */
    public RequestHandle getMatchExDetail(String user_id,int page,RequestCallback callback){
        TReqParamMatchexDetail params = new TReqParamMatchexDetail();
        // The int page is used twice: it is set as field1 on the request object and sent again as
        // the round query parameter.
        params.setId(user_id);
        params.setField1(page);
        fillRequestBase(params);
        // A local RequestParams is used instead of the shared params field, so this call leaves
        // that field as it was.
        RequestParams params1 = new RequestParams("round",page);
        // The only request method here that returns its RequestHandle, so the caller can cancel a
        // pending detail query.
        return getWithParams(params.getWholeURL(),params1,callback);
    }

    /**
     * 免费赠送金币消息
     * @param userid
     */
    public void getRmgDetail(String userid,String sign,RequestCallback callback) {
        TReqParamGetRMGDetail params = new TReqParamGetRMGDetail();
        params.setUserid(userid);
        // The sign argument is stored as create_time.
        params.setCreate_time(sign);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 获取限时特惠列表数据
     */
    public void getTimeGoodsList(RequestCallback callback) {
        TReqParamTime_goods_list params = new TReqParamTime_goods_list();
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }
    /**
     * 删除评论
     * @param id
     * @param type
     * @param callback
     */
    public void deleteComment(String id,String type,RequestCallback callback) {
        TReqParamDelete_comment params = new TReqParamDelete_comment();
        // id fills userid and type fills id.
        params.setUserid(id);
        params.setId(type);
        fillRequestBase(params);
        getWithLog(params.getWholeURL(),callback);
    }

    /**
     * Adds the fields every request shares: sign and timestamp from the saved login, the device
     * number, and the push registration id as token. It changes only the object passed in and
     * sends nothing itself.
     */
    public void fillRequestBase(TReqParamBase params) {
        // Uses the application context, so callers never have to pass a Context for these base
        // fields.
        Context context = LRJCApplication.getAppContext();
        com.peldario.lrjc.client.type.SaveData saveData = (SaveData) AppHelper.get(context).getObject("login");
        // Without a saved login record, sign and timestamp stay unset, as for guest login or any
        // call before a login is stored. With a record, the stored object must wrap a
        // TResResultLogin whose getData() is non-null, or the cast or call below throws.
        if(saveData !=null){
            TResResultLogin res = (TResResultLogin) saveData.getObj();
            // sign and timestamp are copied as stored at login; nothing here refreshes them, so
            // every request reuses the pair from the last saved login.
            params.setSign(res.getData().getSign());
            params.setTimestamp(res.getData().getTimestamp());
        }
        // The device number is set on every request, whether or not a login is saved.
        params.setDevice_no(StatusBarUtil.getDeviceNo(context));
        String registrationID = JPushInterface.getRegistrationID(context);
        // 极光推送尚未注册时先初始化再重新获取
        if(StringUtils2.isEmpty(registrationID)){
            JPushInterface.init(context);
            registrationID = JPushInterface.getRegistrationID(context);
        }
        // allNotEmpty over a one-element array is a plain non-empty check. When the id is still
        // empty after init, the token field is left as the request object already had it.
        if(StringUtils2.allNotEmpty(new String[]{registrationID})){
            params.setToken(registrationID);
        }
    }
}
