/*
 * Groups the app's shared preference keys, suffixes, mode numbers, intervals and action names as
 * static final constants. They are compile-time constants, so their values are copied into every
 * class that uses them. After changing one, rebuild all those classes for the new value to take
 * effect.
 */
package com.peldario.lrjc.client.app;

public class AppConstants {
    //user info
    public static final String USER_MESSAGE = "user_message";
    //preference
    public static final String BANNER_HOME = "banner_home";
    public static final String BANNER_SSJ = "banner_ssj";
    public static final String CHAT_GROUP_ID = "chat_groupid";

    public static final String BUILD_PERIOD = "build_period";
    public static final String BUILD_CHAT = "build_chat";
    //user guide
    public static final String JC_GUIDE = "jc_guide";//自由竞猜引导
    /**
     * The value is "found_GUIDE" with upper-case letters, unlike its neighbours. Keys are matched
     * by exact text, so readers and writers must use this constant rather than retyping the
     * string.
     */
    public static final String FOUND_GUIDE = "found_GUIDE";//发现引导
    public static final String USER_GUIDE = "user_guide";//我的引导


    public static final String USERINFO_RED = "userinfo_red";
    public static final String USERINFO_SHARE = "userinfo_share";

    /**
     * Same text as the preference key that the crash handler in LRJCApplication reads and writes
     * as a literal. Changing only this constant would split the two apart.
     */
    public static final String UNCAUGHT_EXCEPTION = "uncaught_exception";

    //suffix
    public static final String SUFFIX_0000 = "_0000";
    /**
     * Like SUFFIX_0000 above, each of these values is an underscore followed by the four digits in
     * its name.
     */
    public static final String SUFFIX_0002 = "_0002";
    public static final String SUFFIX_9996 = "_9996";
    public static final String SUFFIX_9998 = "_9998";

    //result_code
    public static final int CODE_1111 = 1111;

    //mode
    public static final int MODE_0 = 0;
    /**
     * Each mode value equals the number in its name, MODE_21 being 21, so the set is not
     * consecutive.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_21 = 21;

    public static final String SHARE_DOWN_URL = "http://app.example/huodong/share_down/index.html";

    /**
     * A compile-time false, so code guarded by it is compiled out of the classes that use it;
     * flipping it means rebuilding them.
     */
    public static final boolean FLAG_DISABLED = false;

    //interval
    public static final int INTERVAL_60 = 60;
    public static final int INTERVAL_30 = 30;

    //ACTION
    public static final String ACTION_HOME_MENU_OPEN = "com.peldario.lrjc.client.homemenu.open";
    /**
     * Every ACTION_ string from here through ACTION_ONLINE starts with the ACTION_PACKAGE text
     * plus a dot. They share one namespace, so each value must stay distinct.
     */
    public static final String ACTION_HOME_MENU_GAME_CHANGE = "com.peldario.lrjc.client.homemenu.game.change";
    public static final String ACTION_COMPETITION_GO_CHAT = "com.peldario.lrjc.client.competition.detail.gotochat";
    public static final String ACTION_COMPETITION_GO_LIVE = "com.peldario.lrjc.client.competition.detail.gotolive";
    public static final String ACTION_COMPETITION_SEND_LIVE_DATA = "com.peldario.lrjc.client.competition.detail.sendlivedata";
    public static final String ACTION_COMPETITION_SEND_CHAT_DATA = "com.peldario.lrjc.client.competition.detail.sendchatdata";
    public static final String ACTION_BUILDING_SEND_CHAT_DATA = "com.peldario.lrjc.client.building.detail.sendchatdata";
    public static final String ACTION_BUILDING_RECEIVE_CHAT_DATA = "com.peldario.lrjc.client.building.detail.receivechatdata";
    public static final String ACTION_SHARE = "com.peldario.lrjc.client.share";
    public static final String ACTION_GOODS_TRADE_SUCCESS = "com.peldario.lrjc.client.goodsTrade.success";
    public static final String ACTION_CHANNEL_CHANGED = "com.peldario.lrjc.client.channel.changed";
    public static final String ACTION_COMMUNITY_ZAN_CHANGED = "com.peldario.lrjc.client.community.zan.changed";
    public static final String ACTION_HOME_MODULE_SELECT = "com.peldario.lrjc.client.home.module.select";
    public static final String ACTION_SHOW_COMMUNITY = "com.peldario.lrjc.client.show.community";
    public static final String ACTION_DZPTIMEBET_MODULE_SELECT = "com.peldario.lrjc.client.dzptimebet.module.select";

    /**
     * Same text as the SharedPreferences file name that the crash handler in LRJCApplication
     * opens.
     */
    public static final String ACTION_PACKAGE = "com.peldario.lrjc.client";
    public static final String ACTION_ONLINE = "com.peldario.lrjc.client.online";

    //key
    public static final String USERNAME_KEY = "username";
    public static final String PASSWORD_KEY = "password";
    public static final String LOGIN_KEY = "login";
    public static final String UPDATE_SOFT_KEY = "update_soft";
    public static final String GAME_ID_NEW_KEY = "game_id_new";

    public static final String EASEMOB_ID_KEY = "easemob_id";
}
