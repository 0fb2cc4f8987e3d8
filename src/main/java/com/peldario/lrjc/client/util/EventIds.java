/*
 * Holds string constants, each the text of one event id, grouped loosely by the feature their
 * prefix names, such as banner, community, timeBet, turntable, dailyTask, myshare, select and
 * matchBet. Every field is public static final with a literal value, so the Java compiler copies
 * the value into each class that reads it. After a value changes, every class using it must be
 * recompiled to see the new text. The class keeps no other state and has no methods.
 */
package com.peldario.lrjc.client.util;

/**
 * Only static constants are declared, so callers read the fields directly and never need an
 * instance.
 */
public class EventIds {
	/**
	 * Each value is compared as an exact, case-sensitive string, so code should use the field
	 * rather than retype the literal. Several values differ from their field names in wording or
	 * casing.
	 */
	public final static String bannerInformation = "banner_information";// 轮播图-资讯
	public final static String bannerActivity = "banner_activity";// 轮播图-活动
	public final static String communityWrite = "community_wirte";// 社区发帖
	public final static String communityWriteSend = "community_wirte_send";// 社区发送帖子
	public final static String myTap = "my_tap";// 我的选项卡
	public final static String myGoldRecord = "myGold_record";// 我的金币记录
	public final static String goldRecordRecharge = "goldRecord_recharge";// 金币记录-充值
	public final static String goldRecordChangeGold = "goldRecord_changeGold";// 金币记录-兑换金币
	public final static String changeGoldComplete = "changeGold_complete";// 兑换金币-完成
	public final static String mallExchangeRecord = "mall_exchange_record";// 商城兑换记录
	public final static String mallCommodity = "mall_commodity";
	public final static String myTask = "my_task";// 我的任务选项卡
	public final static String myTaskMission = "my_task_misssion";
	public final static String myTaskMobile = "myTask_mobile";// 任务-验证手机号
	public final static String myTaskMobileComplete = "myTask_mobile_complete";// 我的任务-验证手机-完成
	public final static String myBetRecord = "myBet_record";// 我的投注记录
	public final static String contactCompany = "contact_company";// 联系客服
	public final static String contactPhone = "contact_phone";
	public final static String userCharge = "user_charge";//用户充值
	/**
	 * Unlike most values, this one starts in uppercase, and String.equals treats VIP_level_explain
	 * and vip_level_explain as two different ids.
	 */
	public final static String vipLevelExplain = "VIP_level_explain";// VIP-等级说明
	public final static String myIncome = "my_income";// 我的收益
	/**
	 * The values of listTap and vipListTap differ only by the VIP_ prefix, and both keep the
	 * uppercase LIST.
	 */
	public final static String listTap = "LIST_tap";
	public final static String vipListTap = "VIP_LIST_tap";
	public final static String tagTop = "tag_top";// Tag-热门
	public final static String tagLol = "tag_lol";// Tag-LOL
	public final static String tagDota2 = "tag_dota2";// Tag-DOTA2
	public final static String selectLol = "select_lol";// 赛区-lol选项卡
	public final static String dailyTask6Gey = "daily_task6_gey";
	/**
	 * The value starts with an uppercase H, so it does not equal a lowercase hunting_gold_tap.
	 */
	public final static String huntingGoldTap = "Hunting_gold_tap";
	public final static String prizeMallEnter = "prize_mall_enter";
	/**
	 * time_bet_enter separates every word with an underscore, while the timeBet values below use
	 * the camel-case prefix timeBet_, so a prefix test on timeBet_ matches those but not this one.
	 */
	public final static String timeBetEnter = "time_bet_enter";
	public final static String turntableEnter = "turntable_enter";
	public final static String timeBetRecord = "timeBet_record";// 计时投注-投注记录
	public final static String timeBetRecharge = "timeBet_recharge";// 计时投注-充值
	public final static String timeBetChangeGold = "timeBet_changeGold";// 计时投注-兑换金币
	public final static String timeBetHelp = "timeBet_help";// 计时投注-帮助
	/**
	 * timeBet_bet is also a prefix of the next two values, so a startsWith test on it matches all
	 * three.
	 */
	public final static String timeBetBet = "timeBet_bet";// 计时投注-投注
	public final static String timeBetBetEnter = "timeBet_bet_enter";// 计时投注-进入投注
	public final static String timeBetBetCalculation = "timeBet_bet_calculation";// 计时投注-投注-投注计算
	public final static String timeBetHistory = "timeBet_history";// 计时投注-投注历史
	public final static String timeBetSuccessContinue = "timeBet_success_continue";// 计时投注-投注成功-继续投注
	public final static String timeBetSuccessRecord = "timeBet_success_record";// 计时投注-投注成功-投注记录
	public final static String turntableRule = "turntable_rule";// 大转盘-规则
	public final static String turntableBet = "turntable_bet";// 大转盘-投注
	public final static String turntableRecord = "turntable_record";// 大转盘-记录
	public final static String tagHs = "tag_hs";
	public final static String tagGirl = "tag_girl";
	public final static String tagComprehensive = "tag_comprehensive";// Tag-综合赛事
	public final static String newsHeadlineTap = "news_headline_tap";// 资讯-头条选项卡
	public final static String newsTap = "news_tap";// 资讯-资讯选项卡
	/**
	 * These six community banner ids follow one pattern, community_ plus a section name plus
	 * _banner, for the sections headline, lol, girl, hs, dota2 and comprehensive.
	 */
	public final static String communityHeadlineBanner = "community_headline_banner";// 社区-头条轮播图
	public final static String communityLolBanner = "community_lol_banner";// 社区-LOL轮播图
	public final static String communityGirlBanner = "community_girl_banner";// 社区-美女轮播图
	public final static String communityHsBanner = "community_hs_banner";
	public final static String communityDota2Banner = "community_dota2_banner";// 社区-DOTA2轮播图
	public final static String communityComprehensiveBanner = "community_comprehensive_banner";// 社区-综合轮播图

	/**
	 * The four myshare ids share the pattern myshare_ plus a target plus _share, and Microblog
	 * keeps its uppercase M.
	 */
	public final static String myshareWechatFriendShare = "myshare_wechatFriend_share";// 分享页-微信好友分享

	public final static String myshareWechatMomentsShare = "myshare_wechatMoments_share";// 分享页-微信朋友圈分享

	public final static String myshareMicroblogShare = "myshare_Microblog_share";// 分享页-微博分享

	public final static String myshareSpaceShare = "myshare_space_share";// 分享页-QQ空间分享

	/**
	 * 今日任务按钮
	 */
	public final static String dailyTask1Go = "daily_task1_go";

	/**
	 * Go ids run from daily_task1_go to daily_task6_go, and the number in each value matches the
	 * one in its field name.
	 */
	public final static String dailyTask2Go = "daily_task2_go";

	public final static String dailyTask3Go = "daily_task3_go";

	public final static String dailyTask4Go = "daily_task4_go";

	public final static String dailyTask5Go = "daily_task5_go";

	public final static String dailyTask6Go = "daily_task6_go";

	/**
	 * 领取按钮
	 */
	public final static String dailyTask1Get = "daily_task1_get";

	/**
	 * Get ids follow the same numbering, from daily_task1_get to daily_task5_get.
	 */
	public final static String dailyTask2Get = "daily_task2_get";

	public final static String dailyTask3Get = "daily_task3_get";

	public final static String dailyTask4Get = "daily_task4_get";

	public final static String dailyTask5Get = "daily_task5_get";

	/**
	 * 选区
	 */
	public final static String selectDota = "select_dota";
	/**
	 * Together with selectDota above, these extend the select_ family that selectLol starts near
	 * the top of the class.
	 */
	public final static String selectHs = "select_hs";
	public final static String selectFast4ward = "select_fast4ward";

	/**
	 * 登录
	 */
	// 其他方式登录
	public final static String otherLogin = "other_login";

	// 微信登录
	public final static String wechatLogin = "wechat_login";

	/**
	 * 日签到
	 */
	public final static String daySign = "day_sign";

	/**
	 * 竞猜
	 */
	public final static String matchBetHi = "matchBet_hi";

	// 去竞猜
	public final static String matchBetIn = "matchBet_in";

	// 胜负填写竞猜
	public final static String victoryOrDefeatFillng = "victory_or_defeat_fillng";

	// 胜负竞猜成功
	public final static String victoryFillngSuccess = "victory_fillng_success";

	// 比分竞猜填写
	public final static String matchScoreFillng = "match_score_fillng";

	// 比分竞猜填写成功
	public final static String scoreFillngSuccessP = "score_fillng_success_p";

	// 一血竞猜填写
	public final static String firstbloodFillng = "firstblood_fillng";

	// 一血竞猜填写成功
	public final static String firstbloodSuccess = "firstblood_success";

	// 一塔竞猜填写
	public final static String firstTower = "first_tower";

	// 一塔竞猜填写成功
	public final static String firstTowerSuccess = "first_tower_success";

	// 单双填写
	public final static String singleDouble = "Single_double";

	// 单双填写成功
	public final static String singleDoubleSuccess = "Single_double_success";

	// 查看对赛历史
	public final static String matchHistory = "match_history";

	// 查看直播
	public final static String matchDirectSeeding = "match_direct seeding";

	// 打开对赛历史
	public final static String matchHistoryOpen = "match_history_open";

	// 发现选项卡
	public final static String discoverTap = "discover_tap";

	// 社区选项卡
	public final static String communityTap = "community_tap";

	// 社区分享
	public final static String communityShare = "community_share";
	
	// 轮播图-商城
	public final static String bannerMall = "banner_mall";

}
