package com.bellerix.yplan.utils.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.UnLockLoginIsLockInfo;
import com.bellerix.yplan.model.UserLoginInfo;
import com.bellerix.yplan.model.Version;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stub.server.BackendServer;
import stub.server.Store;

/**
 * The start and log-in rules of the backend stand-in, reached through the app's own HTTP code
 * (HttpUtilsForYPlan, URLUtils, GsonUtils) and the JVM settings that point its URLs at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInLoginRulesTest {
    private static final String PHONE = "13800000001";

    private Context context;
    private Store store;
    private final Utils utils = new Utils();

    @Before
    public void setUp() {
        BackendServer.start();
        store = Store.reset();
        store.addUser(PHONE, "abc123");
        context = RuntimeEnvironment.getApplication();
    }

    /** The answer of one Java API call: "ok:" + the data, or "fail:" + the message. */
    private String call(String method, Object... kv) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        final String[] answer = new String[1];
        new HttpUtilsForYPlan(context).sendJavaNoLoading(ObjectKeys.nonmajorKey, method, params, new HttpUtilsForYPlan.HttpJavaCallBack() {
            @Override
            public void onHandleSuccess(String result) {
                answer[0] = "ok:" + new GsonUtils().getMsg(result);
            }

            @Override
            public void onHandleFailure(String error) {
                answer[0] = "fail:" + error;
            }
        });
        return await(answer);
    }

    private static String await(String[] answer) {
        long end = System.currentTimeMillis() + 20000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return answer[0];
    }

    private UserLoginInfo loginInfo(String answer) {
        assertEquals("ok:", answer.substring(0, 3));
        return new Gson().fromJson(answer.substring(3), UserLoginInfo.class);
    }

    @Test
    public void versionCheckAnswersTheServersVersionRecord() {
        store.version.code = 7;
        store.version.min = 5;
        store.version.status = "1";
        final String[] answer = new String[1];
        new HttpUtilsForYPlan(context).sendPHPGetNoloading("https://www.appserver.example/Home/App/mobileVersion/imei/serial1", null, 3,
                result -> answer[0] = result);
        Version version = new Gson().fromJson(await(answer), Version.class);
        assertEquals(7, version.getMobileVersionCode());
        assertEquals(5, version.getMobileVersionMin());
        assertEquals("1", version.getStatus());
    }

    @Test
    public void passwordLogInChecksPhoneAndPassword() {
        assertEquals("fail:该手机号未注册", call(ApiPaths.login, "mm", utils.setEncode("13900000009"), "password", utils.setEncode("abc123")));
        assertEquals("fail:密码错误", call(ApiPaths.login, "mm", utils.setEncode(PHONE), "password", utils.setEncode("abc124")));
        UserLoginInfo info = loginInfo(call(ApiPaths.login, "mm", utils.setEncode(PHONE), "password", utils.setEncode("abc123")));
        assertEquals(PHONE, info.getMobile());
        // The token the later calls carry as mm names this user.
        assertEquals(1, lockInfo(info.getMm(), info.getPwd_token()).getStatus());
        assertEquals(0, lockInfo("unknown", info.getPwd_token()).getStatus());
    }

    @Test
    public void smsLogInTakesOnlyTheCodeTheServerSent() {
        call(ApiPaths.sendLoginCode, "mm", utils.setEncode(PHONE));
        String code = store.lastCode(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("fail:验证码错误", call(ApiPaths.msmLogin, "mm", utils.setEncode(PHONE), "code", utils.setEncode(wrong)));
        assertEquals(PHONE, loginInfo(call(ApiPaths.msmLogin, "mm", utils.setEncode(PHONE), "code", utils.setEncode(code))).getMobile());
    }

    @Test
    public void registerNeedsAFreePhoneTheCodeAndAKnownReferral() {
        String phone = "13700000002";
        assertEquals("fail:该手机号已注册", call(ApiPaths.sendregistercode, "mm", utils.setEncode(PHONE)));
        call(ApiPaths.sendregistercode, "mm", utils.setEncode(phone));
        String code = store.lastCode(phone);
        String referral = store.userByPhone(PHONE).referralCode;
        assertEquals("fail:推荐码不存在", call(ApiPaths.registerpost, "mm", utils.setEncode(phone), "code", code,
                "password", utils.setEncode("pass1234"), "referral_code", "99999999", "agree", "1"));
        assertEquals("ok:", call(ApiPaths.registerpost, "mm", utils.setEncode(phone), "code", code,
                "password", utils.setEncode("pass1234"), "referral_code", referral, "agree", "1").substring(0, 3));
        assertEquals(0, store.userByPhone(phone).balance.signum());
        assertEquals(PHONE, store.userByPhone(phone).referrer);
        assertEquals(phone, loginInfo(call(ApiPaths.login, "mm", utils.setEncode(phone), "password", utils.setEncode("pass1234"))).getMobile());
    }

    private UnLockLoginIsLockInfo lockInfo(String mm, String pwdToken) {
        String answer = call(ApiPaths.isLock, "mm", mm, "pwdToken", pwdToken);
        return new Gson().fromJson(answer.substring(3), UnLockLoginIsLockInfo.class);
    }

    @Test
    public void resetPasswordBySmsCodeReplacesTheOldPassword() {
        UserLoginInfo before = loginInfo(call(ApiPaths.login, "mm", utils.setEncode(PHONE), "password", utils.setEncode("abc123")));
        call(ApiPaths.sendForgetCode, "mm", utils.setEncode(PHONE));
        assertEquals("ok:", call(ApiPaths.forget, "mm", utils.setEncode(PHONE), "code", store.lastCode(PHONE),
                "password", utils.setEncode("new123abc")).substring(0, 3));
        assertEquals("fail:密码错误", call(ApiPaths.login, "mm", utils.setEncode(PHONE), "password", utils.setEncode("abc123")));
        // A session made with the old password is told to log in again.
        assertEquals(0, lockInfo(before.getMm(), before.getPwd_token()).getPwd());
        assertEquals(PHONE, loginInfo(call(ApiPaths.login, "mm", utils.setEncode(PHONE), "password", utils.setEncode("new123abc"))).getMobile());
    }
}
