/*
 * Turns a raw server response string into a typed result object, with the numeric action code
 * deciding the result type. parse rejects bodies that look empty and sends three action codes
 * straight to parseSpecial. For every other code, a JSON object body with a "status" field is
 * checked first, and any status other than success becomes an exception. Successful bodies go to
 * parseSimple for a fixed group of codes that share one generic result type, or to parseByType,
 * which maps each remaining code to its own class. Each result object fills itself from the raw
 * string through populateFromJson, and codes with no mapping yield null.
 */
package app.api;

import app.codes.ResponseDecoder;

import com.peldario.lrjc.client.error.LoginException;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.MarketInstall;
import com.peldario.lrjc.client.type.TResResultApayOrder;
import com.peldario.lrjc.client.type.TResResultBanner;
import com.peldario.lrjc.client.type.TResResultBase;
import com.peldario.lrjc.client.type.TResResultBigPrize;
import com.peldario.lrjc.client.type.TResResultBuildHistory;
import com.peldario.lrjc.client.type.TResResultChargeList;
import com.peldario.lrjc.client.type.TResResultCheckGClient;
import com.peldario.lrjc.client.type.TResResultCommentList;
import com.peldario.lrjc.client.type.TResResultCommunityTopic;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriod;
import com.peldario.lrjc.client.type.TResResultDynamicList;
import com.peldario.lrjc.client.type.TResResultDzpDayList;
import com.peldario.lrjc.client.type.TResResultGambleDetail;
import com.peldario.lrjc.client.type.TResResultGambleRecordList;
import com.peldario.lrjc.client.type.TResResultGoodsList;
import com.peldario.lrjc.client.type.TResResultHomeControl;
import com.peldario.lrjc.client.type.TResResultHotMatch;
import com.peldario.lrjc.client.type.TResResultInformation;
import com.peldario.lrjc.client.type.TResResultJoinToGroup;
import com.peldario.lrjc.client.type.TResResultLiveHisList;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultLuckyPanPrize;
import com.peldario.lrjc.client.type.TResResultLuckyRanking;
import com.peldario.lrjc.client.type.TResResultLuckyRecord;
import com.peldario.lrjc.client.type.TResResultMatchCountList;
import com.peldario.lrjc.client.type.TResResultMatchDetail;
import com.peldario.lrjc.client.type.TResResultMatchFightingList;
import com.peldario.lrjc.client.type.TResResultMatchList;
import com.peldario.lrjc.client.type.TResResultMatchRound;
import com.peldario.lrjc.client.type.TResResultMissionList;
import com.peldario.lrjc.client.type.TResResultMissionRecordList;
import com.peldario.lrjc.client.type.TResResultMyCollection;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetail;
import com.peldario.lrjc.client.type.TResResultNewWin;
import com.peldario.lrjc.client.type.TResResultPayOrder;
import com.peldario.lrjc.client.type.TResResultPayOrderSign;
import com.peldario.lrjc.client.type.TResResultPeriodDetail;
import com.peldario.lrjc.client.type.TResResultPeriodList;
import com.peldario.lrjc.client.type.TResResultPhotoLoad;
import com.peldario.lrjc.client.type.TResResultRMGDetail;
import com.peldario.lrjc.client.type.TResResultRankList;
import com.peldario.lrjc.client.type.TResResultRecordForTimeBetDetailList;
import com.peldario.lrjc.client.type.TResResultSign;
import com.peldario.lrjc.client.type.TResResultSimple;
import com.peldario.lrjc.client.type.TResResultSituationDetailList;
import com.peldario.lrjc.client.type.TResResultSupportTeam;
import com.peldario.lrjc.client.type.TResResultTaskProgress;
import com.peldario.lrjc.client.type.TResResultTeamArea;
import com.peldario.lrjc.client.type.TResResultTeamDetail;
import com.peldario.lrjc.client.type.TResResultTeamList;
import com.peldario.lrjc.client.type.TResResultTeamRecentCompetition;
import com.peldario.lrjc.client.type.TResResultTimeBetDetail;
import com.peldario.lrjc.client.type.TResResultTimeBetHistoryList;
import com.peldario.lrjc.client.type.TResResultTimeBetList;
import com.peldario.lrjc.client.type.TResResultTimeBetMyRecordList;
import com.peldario.lrjc.client.type.TResResultTimeBuy;
import com.peldario.lrjc.client.type.TResResultTradeDetail;
import com.peldario.lrjc.client.type.TResResultUserInfo;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultVipLevel;
import com.peldario.lrjc.client.type.TResResultWeixinPay;
import com.peldario.lrjc.client.type.TResResultWinid;
import com.peldario.lrjc.client.type.TResResultYLPay;
import com.peldario.lrjc.client.type.TResResultgetSign;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ResponseParser implements ResponseDecoder {

    /**
     * Returns the populated result for actionWord, or null when parseByType has no mapping for the
     * code. Errors come out as exceptions, not as return values. Empty-looking input throws a
     * plain Exception, a non-success status throws one of the typed exceptions below, and
     * malformed JSON fails at the tokenizer. The caller must pass the action code of the request
     * that produced data, because the code alone chooses the result class.
     */
    public Object parse(int actionWord, String data) throws Exception {
        Object object = null;
        // Logging happens before any validation, so empty bodies and error bodies are also written
        // to the log.
        LogUtil.log("解析数据", data);
        // Four textual forms count as no data: an empty value and the literal bodies null, an
        // empty array and an empty object. For example, a body of "[]" throws the no-data
        // Exception instead of producing a result with an empty list.
        if (StringUtils2.isEmpty(data) || data.equals("null") || data.equals("[]") || data.equals("{}")) {
            throw new Exception("暂无数据！");
        }

        // This branch comes after the emptiness check, so these three codes still reject empty
        // bodies. It comes before the status check, so their bodies are never tokenized or
        // inspected for a "status" field here.
        if (actionWord==100055||actionWord==100062||actionWord==100063)
        {
            return parseSpecial(actionWord,data);
        }
        // nextValue reads only the first JSON value to find the body's shape. Array or scalar
        // bodies skip the status check and go straight to dispatch, and a syntax error surfaces
        // here as a JSONException.
        Object json = new JSONTokener(data).nextValue();
        if (json instanceof JSONObject) {
            // The object is parsed a second time from the original string, not cast from the
            // tokenizer result, and is used only for the status check. Each result class later
            // parses data again on its own.
            JSONObject jsonObj = new JSONObject(data);
            // An object without a "status" key counts as a success and falls through to dispatch.
            if (jsonObj.has("status")) {
                String status = jsonObj.getString("status");
                // "_0000" is the only success value. For example, a body with status "_9998" and
                // message "x" throws NoDataException("x") and never reaches the switch.
                if (!"_0000".equals(status)) {
                    if ("_9996".equals(status)) {
                        // The server's message is ignored here, and callers get a fixed
                        // login-timeout text instead.
                        throw new LoginException("登录超时，请重新登录");
                    } else if ("_9998".equals(status)) {
                        // org.json's getString throws a JSONException when "message" is absent. An
                        // error body without a message therefore surfaces as that JSONException,
                        // not as the typed exception, and the same holds for the two branches
                        // below.
                        throw new NoDataException(jsonObj.getString("message"));
                    } else if ("_0002".equals(status)) {//余额不足
                        throw new NoMoneyException(jsonObj.getString("message"));
                    } else {
                        // Any unrecognised failure status is raised as a JSONException. By type
                        // alone, callers cannot tell it apart from a genuine parse failure.
                        throw new JSONException(jsonObj.getString("message"));
                    }
                }
            }
        }

        // This point is reached only for success, for bodies without a status, or for bodies that
        // are not JSON objects.
        switch (actionWord) {
            /**
             * 通用的类型
             */
            case 100009:
            case 100016:
            case 100031:
            case 100033:
            case 100023:
            case 100026:
            case 100027:
            case 100028:
            case 100037:
            case 100039:
            case 100042:
            case 100046:
            case 100070:
            case 100072:
            case 100073:
            case 100078:
            case 100064:
            case 100085:
            case 100093:
            case 100094:
            case 100097:
                // Every code in this group gets the generic TResResultSimple. A code listed here
                // is taken before parseByType, so adding a code to this list overrides any
                // dedicated case it has there.
                object=parseSimple(actionWord,data);
                break;
            default:
                // Any code not listed above goes here, including codes with no mapping at all.
                // parseByType then returns null and parse passes that null on without throwing.
                object=parseByType(actionWord,data);
                break;
        }
        return object;
    }

    /**
     * 简单的类型解析
     */
    private Object parseSimple(int actionWord,String data){
        // A new instance is built on each call, so no two responses share a result object.
        TResResultSimple tResResultSimple=new TResResultSimple();
        tResResultSimple.populateFromJson(data);
        return tResResultSimple;
    }

    /**
     * 特殊格式的返回数据，解析方式不同于上
     */
    private Object parseSpecial(int actionWord,String data){
        // The variable has the base type so that both TResResultTimeBuy and MarketInstall can be
        // returned through it. parse routes only 100055, 100062 and 100063 here, so in that path
        // the null default is never returned.
        TResResultBase tResResultBase=null;
        switch (actionWord){
            case 100055:
                TResResultTimeBuy resultTimeBuy=new TResResultTimeBuy();
                tResResultBase=resultTimeBuy;
                resultTimeBuy.populateFromJson(data);
                break;
            case 100062:
            // Both codes fall through to the same MarketInstall parsing.
            case 100063:
                MarketInstall marketInstall=new MarketInstall();
                tResResultBase=marketInstall;
                marketInstall.populateFromJson(data);
                break;
            default:
                break;
        }
        return tResResultBase;
    }

    /**
     * 按照一般个数据类型解析
     */
    private Object parseByType(int actionWord,String data){
        // The variable has type TResResultSimple, so every class created in this switch must be
        // that type or one of its subclasses. A new result class that does not extend it will not
        // compile here.
        TResResultSimple tResResult=null;
        switch (actionWord){
            case 100001:
                tResResult = new TResResultCheckGClient();
                tResResult.populateFromJson(data);
                break;
            case 100002:
            // 100002 and 100011 share the match-count list result type.
            case 100011:
                tResResult = new TResResultMatchCountList();
                tResResult.populateFromJson(data);
                break;
            case 100004:
                tResResult = new TResResultApayOrder();
                tResResult.populateFromJson(data);
                break;
            case 100005:
                tResResult = new TResResultNewWin();
                tResResult.populateFromJson(data);
                break;
            case 100006:
                tResResult = new TResResultPeriodList();
                tResResult.populateFromJson(data);
                break;
            case 100007:
                tResResult = new TResResultPeriodDetail();
                tResResult.populateFromJson(data);
                break;
            case 100008:
                tResResult = new TResResultBuildHistory();
                tResResult.populateFromJson(data);
                break;
            case 100010:
                tResResult = new TResResultUserMessage();
                tResResult.populateFromJson(data);
                break;
            case 100012:
                tResResult = new TResResultLogin();
                tResResult.populateFromJson(data);
                break;
            case 100013:
                tResResult = new TResResultgetSign();
                tResResult.populateFromJson(data);
                break;
            case 100014:
                tResResult = new TResResultSign();
                tResResult.populateFromJson(data);
                break;
            case 100015:
                tResResult = new TResResultMatchList();
                tResResult.populateFromJson(data);
                break;
            case 100018:
                tResResult = new TResResultMatchDetail();
                tResResult.populateFromJson(data);
                break;
            case 100019:
                tResResult = new TResResultJoinToGroup();
                tResResult.populateFromJson(data);
                break;
            case 100020:
                tResResult = new TResResultLiveHisList();
                tResResult.populateFromJson(data);
                break;
            case 100021:
                tResResult = new TResResultDynamicList();
                tResResult.populateFromJson(data);
                break;
            case 100022:
                tResResult = new TResResultPhotoLoad();
                tResResult.populateFromJson(data);
                break;
            case 100024:
                tResResult = new TResResultGambleRecordList();
                tResResult.populateFromJson(data);
                break;
            case 100025:
                tResResult = new TResResultBigPrize();
                tResResult.populateFromJson(data);
                break;
            case 100029:
                tResResult = new TResResultMissionList();
                tResResult.populateFromJson(data);
                break;
            case 100030:
                tResResult = new TResResultTaskProgress();
                tResResult.populateFromJson(data);
                break;
            case 100032:
                tResResult = new TResResultChargeList();
                tResResult.populateFromJson(data);
                break;
            case 100034:
                tResResult = new TResResultWeixinPay();
                tResResult.populateFromJson(data);
                break;
            case 100035:
                tResResult = new TResResultBanner();
                tResResult.populateFromJson(data);
                break;
            case 100036:
                tResResult = new TResResultGoodsList();
                tResResult.populateFromJson(data);
                break;
            case 100038:
                tResResult = new TResResultYLPay();
                tResResult.populateFromJson(data);
                break;
            case 100040:
                tResResult = new TResResultInformation();
                tResResult.populateFromJson(data);
                break;
            case 100041:
                tResResult = new TResResultHomeControl();
                tResResult.populateFromJson(data);
                break;
            case 100043:
                tResResult = new TResResultLuckyPanPrize();
                tResResult.populateFromJson(data);
                break;
            case 100044:
                tResResult = new TResResultWinid();
                tResResult.populateFromJson(data);
                break;
            case 100045:
                tResResult = new TResResultLuckyRecord();
                tResResult.populateFromJson(data);
                break;
            case 100047:
                tResResult = new TResResultTradeDetail();
                tResResult.populateFromJson(data);
                break;
            case 100050:
                tResResult = new TResResultTimeBetList();
                tResResult.populateFromJson(data);
                break;
            case 100051:
                tResResult = new TResResultTimeBetDetail();
                tResResult.populateFromJson(data);
                break;
            case 100052:
                tResResult = new TResResultMyRecordForTimeBetDetail();
                tResResult.populateFromJson(data);
                break;
            case 100053:
                tResResult = new TResResultRecordForTimeBetDetailList();
                tResResult.populateFromJson(data);
                break;
            case 100054:
                tResResult = new TResResultDetailOfPeriod();
                tResResult.populateFromJson(data);
                break;
            case 100056:
                tResResult = new TResResultTimeBetMyRecordList();
                tResResult.populateFromJson(data);
                break;
            case 100057:
                tResResult = new TResResultTimeBetHistoryList();
                tResResult.populateFromJson(data);
                break;
            case 100060:
                tResResult = new TResResultPayOrder();
                tResResult.populateFromJson(data);
                break;
            case 100061:
                tResResult = new TResResultPayOrderSign();
                tResResult.populateFromJson(data);
                break;
            case 100071:
                tResResult = new TResResultCommentList();
                tResResult.populateFromJson(data);
                break;
            case 100074:
                tResResult = new TResResultMatchFightingList();
                tResResult.populateFromJson(data);
                break;
            case 100075:
                // 100075 builds the same class as 100074 in a separate but identical case.
                tResResult = new TResResultMatchFightingList();
                tResResult.populateFromJson(data);
                break;
            case 100076:
                tResResult = new TResResultSituationDetailList();
                tResResult.populateFromJson(data);
                break;
            case 100077:
                tResResult = new TResResultCommunityTopic();
                tResResult.populateFromJson(data);
                break;
            case 100079:
                tResResult = new TResResultDzpDayList();
                tResResult.populateFromJson(data);
                break;
            case 100080:
                tResResult = new TResResultMissionRecordList();
                tResResult.populateFromJson(data);
                break;
            case 100081:
                tResResult = new TResResultGambleDetail();
                tResResult.populateFromJson(data);
                break;
            case 100082:
                tResResult = new TResResultSupportTeam();
                tResResult.populateFromJson(data);
                break;
            case 100083:
                tResResult = new TResResultUserInfo();
                tResResult.populateFromJson(data);
                break;
            case 100084:
                tResResult = new TResResultVipLevel();
                tResResult.populateFromJson(data);
                break;
            case 100086:
                tResResult = new TResResultRankList();
                tResResult.populateFromJson(data);
                break;
            case 100087:
                tResResult = new TResResultTeamDetail();
                tResResult.populateFromJson(data);
                break;
            case 100088:
                tResResult = new TResResultTeamRecentCompetition();
                tResResult.populateFromJson(data);
                break;
            case 100089:
                tResResult = new TResResultRMGDetail();
                tResResult.populateFromJson(data);
                break;
            case 100090:
                tResResult = new TResResultMyCollection();
                tResResult.populateFromJson(data);
                break;
            case 100091:
                tResResult = new TResResultTeamArea();
                tResResult.populateFromJson(data);
                break;
            case 100092:
                tResResult = new TResResultTeamList();
                tResResult.populateFromJson(data);
                break;
            case 100095:
                tResResult = new TResResultMatchRound();
                tResResult.populateFromJson(data);
                break;
            case 100096:
                tResResult = new TResResultLuckyRanking();
                tResResult.populateFromJson(data);
                break;
            case 100098:
                tResResult = new TResResultHotMatch();
                tResResult.populateFromJson(data);
                break;
            // Codes without a case, such as 100003 or 100017, leave tResResult null.
            default:
                break;
        }
        // The value is null only when the code matched no case. Otherwise it is the instance
        // populated above.
        return tResResult;
    }
}
