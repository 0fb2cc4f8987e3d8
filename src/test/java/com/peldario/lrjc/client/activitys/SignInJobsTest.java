package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.AppHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 2, 4, 5 and 6: signing in, and the phone number's SMS code flows. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends StandInTestBase {

    /**
     * A canned successful login answer shared by the mobile, WeChat and QQ tests; its userid u9 is
     * what the following getUserMessage request must carry, which ties the two requests together.
     */
    private static final String OK_LOGIN = "{\"status\":\"_0000\",\"data\":{\"userid\":\"u9\",\"mobile_no\":\"13800138000\","
            + "\"sign\":\"s9\",\"timestamp\":\"99\"}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills a field by id; the id must belong to an EditText in that activity, or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns null when nothing is cached under the key, so callers that cast and call getData on
     * the result fail there instead of at an assert.
     */
    private static Object cached(String key) {
        SaveData data = (SaveData) AppHelper.get(RuntimeEnvironment.getApplication()).getAsObject(key);
        return data == null ? null : data.getObj();
    }

    /** Job 2: mobile number and password sign in; the user's data is then loaded and cached. */
    @Test
    public void mobileSignInLoadsAndCachesTheUser() throws Exception {
        // Both answers are registered before the activity is built, so they are already in place
        // when the click sends the first request.
        server.setAnswer("loginByMobile", OK_LOGIN);
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u9\",\"name\":\"Mia\"}}");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_other_login).performClick();
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.bt_login).performClick();
        // Runs until the login screen finishes; the recorded requests, cache and preferences are
        // checked only after that point.
        idleUntil(login::isFinishing);

        Map<String, String> sent = server.lastRequest("loginByMobile").query;
        assertEquals("13800138000", sent.get("mobile_no"));
        assertEquals("e5e86212b9af265ceaa0d65f329d0f32", sent.get("pass")); // MD5 of secret1
        assertEquals("u9", server.lastRequest("getUserMessage").query.get("user_id"));
        assertEquals("Mia", ((TResResultUserMessage) cached("user_message")).getData().getName());
        // The number is also kept under username in the app's shared preferences file, apart from
        // the AppHelper cache.
        assertEquals("13800138000", app.getSharedPreferences("com.peldario.lrjc.client", 0).getString("username", null));
        assertTrue(login.isFinishing());
    }

    /** Job 4: WeChat and QQ sign in through the sign-in service; the app logs in with the service's openid and loads the user. */
    @Test
    public void weChatAndQqSignInSendTheServiceOpenid() throws Exception {
        server.setAnswer("loginByWeChat", OK_LOGIN);
        server.setAnswer("loginbyqq", OK_LOGIN);
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u9\",\"name\":\"Mia\"}}");
        Activity weChat = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChat.findViewById(R.id.ll_weixin_login).performClick();
        idleUntil(weChat::isFinishing);
        Map<String, String> sent = server.lastRequest("loginByWeChat").query;
        // The openid sent must match what the sign-in service reports for the same platform, read
        // back through profile below.
        assertEquals(profile(SHARE_MEDIA.WEIXIN).get("openid"), sent.get("open_id"));
        // Only the token's length, 32 characters, is checked, not its value.
        assertEquals(32, sent.get("access_token").length());

        Activity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        qq.findViewById(R.id.ll_qq_login).performClick();
        idleUntil(qq::isFinishing);
        Map<String, Object> profile = profile(SHARE_MEDIA.QQ);
        sent = server.lastRequest("loginbyqq").query;
        assertEquals(profile.get("openid"), sent.get("open_id"));
        assertEquals(profile.get("screen_name"), sent.get("name"));
        // The two platforms' openids must differ, so a QQ login that reused the WeChat id fails
        // here.
        assertNotEquals(server.lastRequest("loginByWeChat").query.get("open_id"), sent.get("open_id"));
        // Both logins answer userid u9, so this last getUserMessage request and the cached name
        // come from the QQ flow, the later of the two.
        assertEquals("u9", server.lastRequest("getUserMessage").query.get("user_id"));
        assertEquals("Mia", ((TResResultUserMessage) cached("user_message")).getData().getName());
        assertTrue(qq.isFinishing());
    }

    /** The profile that the sign-in service answers for the account signed in with the platform. */
    private Map<String, Object> profile(SHARE_MEDIA platform) {
        // The map holds the callback's result because the anonymous listener can only capture
        // effectively final locals; if onComplete has not run by the time getPlatformInfo returns,
        // get answers null.
        Map<String, Map<String, Object>> answer = new HashMap<>();
        UMServiceFactory.getUMSocialService("test").getPlatformInfo(app, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // The fixed key means a second callback would replace the first.
                answer.put("info", info);
            }
        });
        return answer.get("info");
    }

    /** Job 5: an SMS code, then the code and a new password reset it. */
    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        server.setAnswer("getCodes", "{\"status\":\"_0000\"}");
        server.setAnswer("retUserPass", "{\"status\":\"_0000\"}");
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_phone, "13800138000");
        forget.findViewById(R.id.tv_obtain_code).performClick();
        // The code request gives no finishing to wait on, so the wait ends on the toast text.
        idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset flow's code request sends note 1; the binding flow below sends 2 for the same
        // action.
        assertEquals("1", server.lastRequest("getCodes").query.get("note"));

        type(forget, R.id.et_code, "123456");
        type(forget, R.id.et_password, "newpass1");
        forget.findViewById(R.id.btn_complete).performClick();
        idleUntil(forget::isFinishing);

        Map<String, String> sent = server.lastRequest("retUserPass").query;
        assertEquals("13800138000", sent.get("mobile_no"));
        assertEquals("123456", sent.get("validateCode"));
        assertEquals("fcccca750f896af3625966911a276bc8", sent.get("pass")); // MD5 of newpass1
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 5's checks: no code is sent for an empty number, and a short code is refused before any request. */
    @Test
    public void emptyNumberOrShortCodeSendsNothing() {
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // No number has been typed, so the code request is refused with a toast.
        forget.findViewById(R.id.tv_obtain_code).performClick();
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_phone, "13800138000");
        type(forget, R.id.et_code, "12");
        type(forget, R.id.et_password, "newpass1");
        forget.findViewById(R.id.btn_complete).performClick();
        assertEquals("验证码格式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().isEmpty());
    }

    /** Job 6: binding a number sends it with the code for the signed-in user and updates the kept login. */
    @Test
    public void phoneNumberIsBoundToTheSignedInUser() throws Exception {
        // The login is cached directly as a signed-in user u9 whose mobile_bind is 0, so the
        // binding screen has a user id to send.
        TResResultLogin signedIn = new TResResultLogin();
        signedIn.populateFromJson("{\"status\":\"_0000\",\"data\":{\"userid\":\"u9\",\"mobile_bind\":\"0\"}}");
        SaveData saved = new SaveData();
        saved.setObj(signedIn);
        saved.setTime(System.currentTimeMillis());
        AppHelper.get(app).put("login", saved);
        server.setAnswer("getCodes", "{\"status\":\"_0000\"}");
        server.setAnswer("updateUserMobile", "{\"status\":\"_0000\"}");
        server.setAnswer("getUserMessage", "{\"status\":\"_0000\",\"data\":{\"userid\":\"u9\"}}");

        Activity bind = Robolectric.buildActivity(BindPhoneNumActivity.class).setup().get();
        type(bind, R.id.et_phone, "13900139000");
        bind.findViewById(R.id.tv_obtain_code).performClick();
        // Waits only until getCodes is recorded, since nothing else marks the end of that step.
        idleUntil(() -> server.lastRequest("getCodes") != null);
        assertEquals("2", server.lastRequest("getCodes").query.get("note"));
        type(bind, R.id.et_code, "654321");
        type(bind, R.id.et_password, "bindpw1");
        bind.findViewById(R.id.btn_complete).performClick();
        idleUntil(bind::isFinishing);

        Map<String, String> sent = server.lastRequest("updateUserMobile").query;
        assertEquals("u9", sent.get("user_id"));
        assertEquals("13900139000", sent.get("mobile_no"));
        assertEquals("654321", sent.get("validateCode"));
        assertEquals("07587464fd4cc7c242b16b10bfd12720", sent.get("pass")); // MD5 of bindpw1
        TResResultLogin kept = (TResResultLogin) cached("login");
        // The cached login itself is expected to change after binding: mobile_bind goes from 0 to
        // 1 and the number is the new one, with no fresh login request.
        assertEquals("1", kept.getData().getMobile_bind());
        assertEquals("13900139000", kept.getData().getMobile_no());
    }
}
