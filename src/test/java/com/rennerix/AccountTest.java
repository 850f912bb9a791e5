/*
 * Drives the app's account flows under Robolectric through its view ids. Members are signed up
 * through a separate client against the test server, fields are typed and buttons tapped, and SMS
 * codes are read back from that server. AppSession is checked for the resulting session and
 * member. A restore is tested by starting a new session and the splash again, then comparing
 * member ids. Helpers poll with idleUntil and advance the main looper where the UI waits on time.
 */
package com.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.rennerix.api.ApiResponse;
import com.rennerix.api.MemberApiImpl;
import com.rennerix.data.GreenDaoDataStore;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.facade.DataManagerImpl;
import com.rennerix.facade.DataRepository;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.login.AccountVerifyFragment;
import com.rennerix.fragment.login.ResetPasswordFragment;
import com.rennerix.fragment.login.LoginFragment;
import com.rennerix.fragment.login.ResetVerifyFragment;
import com.rennerix.fragment.login.RegisterFragment;
import com.rennerix.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Login, register, password reset, third-party logins and the session restore at the next start. */
public class AccountTest extends AppTestBase {

    // ---- jobs ----

    @Test
    public void logsInWithPhoneAndPasswordAndIsRestoredAtTheNextStart() {
        // The member already exists on the server, so only the login page is exercised.
        String phone = signedUp("secret1");
        startApp();
        // From the start page, buttonRefresh is expected to lead to page 10000, the LoginFragment.
        click(R.id.buttonRefresh);
        assertTrue(waitForPage(10000) instanceof LoginFragment);

        type(R.id.input_phone, phone);
        type(R.id.input_password, "secret1");
        click(R.id.sign_up_btn);

        // loggedInOn waits for a session and for page 10, then returns the logged-in member's id.
        Long id = loggedInOn(10);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottombar).getVisibility());
        assertRestored(id);
    }

    @Test
    public void registersInTwoStepsWithAResentCode() {
        // A fresh phone number, so the server has no account for it yet.
        String phone = newPhone();
        startApp();
        click(R.id.buttonFollow);
        assertTrue(waitForPage(10001) instanceof RegisterFragment);

        type(R.id.username, "小雨");
        type(R.id.phone, phone);
        type(R.id.password, "secret1");
        // The three text fields alone leave submit disabled; the gender chosen below is also
        // needed.
        assertFalse(main.findViewById(R.id.submit).isEnabled());
        click(R.id.region);
        // The gender dialog opens from the region field, and the chosen value is expected back in
        // that same field.
        idleUntil("the gender dialog", () -> dialogView(R.id.button_male) != null);
        dialogView(R.id.button_female).performClick();
        idleUntil("the gender", () -> "女".contentEquals(((TextView) main.findViewById(R.id.region)).getText()));
        click(R.id.submit);
        assertTrue(waitForPage(10004) instanceof AccountVerifyFragment);
        // The first code is kept so the wait below can see the resend replace it.
        String first = server.smsCode(phone);
        assertNotNull(first);

        resendAfterCountdown();
        idleUntil("a new code", () -> !first.equals(server.smsCode(phone)));
        // The latest code is read at typing time, so the resent code is the one entered.
        type(R.id.verify_code_input, server.smsCode(phone));
        click(R.id.btn_right);

        Long id = loggedInOn(10);
        // The account made in the app logs in with the typed password from a separate client, and
        // has the same id.
        assertEquals(id, loginAs(phone, "secret1"));
        assertRestored(id);
        // The splash fetched the restored member's profile: the nickname and gender given at sign-up.
        assertEquals("小雨", AppSession.getInstance().getMember().getNickName());
        assertEquals(0, (int) AppSession.getInstance().getMember().getSex());
    }

    @Test
    public void resetsAForgottenPasswordAndIsLoggedIn() {
        String phone = signedUp("secret1");
        startApp();
        click(R.id.buttonRefresh);
        waitForPage(10000);
        click(R.id.phone_sign_up_back);
        // The login page's phone_sign_up_back button leads to the password reset page.
        assertTrue(waitForPage(10002) instanceof ResetPasswordFragment);

        type(R.id.input_phone, phone);
        type(R.id.input_password, "newpass2");
        click(R.id.submit);
        assertTrue(waitForPage(10003) instanceof ResetVerifyFragment);
        String first = server.smsCode(phone);
        assertNotNull(first);
        // The verify page's title is expected to mention the phone the code was sent to.
        assertTrue(((TextView) main.findViewById(R.id.verify_code_title)).getText().toString().contains(phone));

        resendAfterCountdown();
        idleUntil("a new code", () -> !first.equals(server.smsCode(phone)));
        type(R.id.verify_code_input, server.smsCode(phone));
        click(R.id.btn_right);

        Long id = loggedInOn(10);
        assertEquals(id, loginAs(phone, "newpass2"));
        // The old password is refused once the reset is done, so loginAs returns null.
        assertNull(loginAs(phone, "secret1"));
        assertRestored(id);
    }

    @Test
    public void logsInThroughWeChatAndIsRestoredAtTheNextStart() {
        startApp();
        click(R.id.buttonRefresh);
        waitForPage(10000);
        Long id = logInThroughWeChat();
        assertRestored(id);

        // WeChat's user is the same the next time: logging in again gives the same account.
        main.showPage(10000);
        waitForPage(10000);
        assertEquals(id, logInThroughWeChat());
    }

    @Test
    public void logsInThroughWeiboAndIsRestoredWhileTheAuthorisationHolds() {
        startApp();
        click(R.id.buttonRefresh);
        waitForPage(10000);
        click(R.id.weibo_btn);
        Long id = loggedInOn(10);
        assertRestored(id);

        // Once the Weibo authorisation is gone, the next start does not restore the session;
        // authorising again logs the same account in.
        new SinaWeibo(RuntimeEnvironment.getApplication()).removeAccount();
        newSessionQuietly();
        startApp();
        // With the Weibo account removed, the restarted app has no session.
        assertFalse(AppSession.getInstance().hasSession());
        click(R.id.buttonRefresh);
        waitForPage(10000);
        click(R.id.weibo_btn);
        // The second Weibo authorisation yields the same member id as the first.
        assertEquals(id, loggedInOn(10));
    }

    /** There is no QZone button; a stored QZone login is restored at the start like Weibo's. */
    @Test
    public void restoresAQZoneLogin() {
        // The ShareSDK stand-in authorises QZone; the app's facade logs the QZone user in and records it.
        QZone qzone = new QZone(RuntimeEnvironment.getApplication());
        qzone.showUser(null);
        // qzone::isValid is polled until the authorisation is stored.
        idleUntil("the QZone authorisation", qzone::isValid);
        DataRepository api = AppSession.getInstance().getRepository();
        MemberLoginResult login = (MemberLoginResult) api.thirdPartyLogin(qzone.getDb().getUserId(), 2, 2, qzone.getDb().getUserName(), "").getData();
        LoginHistory history = new LoginHistory();
        history.setMemberId(login.getMemberId());
        history.setSessionId(login.getSessionId());
        history.setLoginType(1);
        history.setLoginTime(new Date());
        history.setPlatformName(QZone.NAME);
        // This history entry, together with QZone set as the login platform, is what the start
        // below is expected to restore.
        api.saveLoginHistory(history);
        api.setLoginPlatform(QZone.NAME);

        startApp();
        assertTrue(AppSession.getInstance().hasSession());
        assertEquals((Long) login.getMemberId(), AppSession.getInstance().getMember().getMemberId());
    }

    @Test
    public void theLoginPromptLeadsToRegisterOrLoginAndBackToTheAskingPage() {
        String phone = signedUp("secret1");
        ask(newMember("阿明"), "哪里的面条最好吃？");
        startApp();
        // The question is posted before start, so the feed shows a row for it.
        idleUntil("a feed row", () -> main.findViewById(R.id.question_topic_view) != null);
        click(R.id.question_topic_view);
        waitForDelayedPage(1004);

        click(R.id.qa_follow_button);
        idleUntil("the login prompt", () -> dialogView(R.id.button_cancel) != null);
        // Cancel on the login prompt is expected to lead to the register page.
        dialogView(R.id.button_cancel).performClick();
        assertTrue(waitForPage(10001) instanceof RegisterFragment);
        // After showPage(-1), the question page is expected to be current again.
        main.showPage(-1);
        waitForDelayedPage(1004);

        click(R.id.qa_follow_button);
        idleUntil("the login prompt", () -> dialogView(R.id.button_confirm) != null);
        // Confirm on the login prompt leads to the login page this time.
        dialogView(R.id.button_confirm).performClick();
        waitForPage(10000);
        type(R.id.input_phone, phone);
        type(R.id.input_password, "secret1");
        click(R.id.sign_up_btn);
        // After login, the app is expected to return to the question page, not page 10.
        loggedInOn(1004);
    }

    // ---- rules, refusals and the restore branches ----

    @Test
    public void formsRejectEmptyShortAndLongFieldsWithAMessage() {
        startApp();
        click(R.id.buttonRefresh);
        waitForPage(10000);
        // With the fields empty, the login button is disabled.
        assertFalse("empty fields", main.findViewById(R.id.sign_up_btn).isEnabled());
        // A phone of a single space counts as empty.
        assertRefused(R.id.sign_up_btn, "手机号不能为空", R.id.input_phone, " ", R.id.input_password, "secret1");
        // A ten-digit phone is refused.
        assertRefused(R.id.sign_up_btn, "手机号应为11位", R.id.input_phone, "1390000000");
        // Password lengths of five and of seventeen characters are both refused; the phone typed
        // here stays for the next call.
        assertRefused(R.id.sign_up_btn, "密码长度不对", R.id.input_phone, "13900000000", R.id.input_password, "12345");
        assertRefused(R.id.sign_up_btn, "密码长度不对", R.id.input_password, "12345678901234567");

        main.showPage(10001);
        waitForPage(10001);
        // The gender is typed straight into its field, so it is not what fails on this page.
        type(R.id.region, "男");
        assertRefused(R.id.submit, "昵称不能为空", R.id.username, "  ", R.id.phone, "13900000000", R.id.password, "secret1");
        assertRefused(R.id.submit, "昵称太短", R.id.username, "雨");
        // The refused nickname is 31 characters long.
        assertRefused(R.id.submit, "昵称太长", R.id.username, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertRefused(R.id.submit, "密码长度应为6到16位", R.id.username, "小雨", R.id.password, "12345");

        main.showPage(10002);
        waitForPage(10002);
        assertRefused(R.id.submit, "手机号应为11位", R.id.input_phone, "139", R.id.input_password, "secret1");

        main.showPage(10003);
        waitForPage(10003);
        assertFalse(main.findViewById(R.id.btn_right).isEnabled());
        // A five-digit code is refused, and then a code of a single space counts as empty.
        assertRefused(R.id.btn_right, "验证码应为6位", R.id.verify_code_input, "12345");
        assertRefused(R.id.btn_right, "验证码不能为空", R.id.verify_code_input, " ");
    }

    @Test
    public void theServersRefusalsAreShown() {
        String phone = signedUp("secret1");
        startApp();
        click(R.id.buttonRefresh);
        waitForPage(10000);
        type(R.id.input_phone, phone);
        type(R.id.input_password, "wrong12");
        click(R.id.sign_up_btn);
        idleUntil("the refusal", () -> tip().equals("手机号或密码错误"));
        // After the refusal the login button is enabled again.
        assertTrue(main.findViewById(R.id.sign_up_btn).isEnabled());

        main.showPage(10001);
        waitForPage(10001);
        type(R.id.username, "小雨");
        type(R.id.phone, phone);
        type(R.id.password, "secret1");
        type(R.id.region, "男");
        click(R.id.submit);
        idleUntil("the refusal", () -> tip().equals("该手机号已注册"));
        // A phone that is already registered keeps the register page current.
        assertEquals(10001, main.getCurrentPage());

        main.showPage(10002);
        waitForPage(10002);
        type(R.id.input_phone, phone);
        type(R.id.input_password, "newpass2");
        click(R.id.submit);
        waitForPage(10003);
        // Types a code that is surely not the one sent: "000000", or "111111" when the server
        // happened to send "000000".
        type(R.id.verify_code_input, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(R.id.btn_right);
        idleUntil("the refusal", () -> tip().equals("验证码错误"));
        // A wrong code leaves the app without a session.
        assertFalse(AppSession.getInstance().hasSession());
    }

    @Test
    public void aFirstStartTakesAnAnonymousMemberIdAndKeepsItWithoutASession() {
        startApp();
        LoginHistory first = AppSession.getInstance().getRepository().getLastLogin();
        // A first start records a last login of type -1 and opens no session.
        assertEquals(-1, (int) first.getLoginType());
        assertFalse(AppSession.getInstance().hasSession());

        newSessionQuietly();
        startApp();
        assertFalse(AppSession.getInstance().hasSession());
        // The anonymous member id from the first start is kept across a restart.
        assertEquals(first.getMemberId(), AppSession.getInstance().getRepository().getLastLogin().getMemberId());
    }

    @Test
    public void afterALogoutTheNextStartIsAnonymousAgain() {
        logIn("阿杰");
        startApp();
        assertTrue(AppSession.getInstance().hasSession());
        open(5001);
        click(R.id.logout);
        idleUntil("the logout prompt", () -> dialogView(R.id.button_confirm) != null);
        dialogView(R.id.button_confirm).performClick();
        idleUntil("logged out", () -> !AppSession.getInstance().hasSession() && main.getCurrentPage() == 10);
        // Logging out records a last login of type 0.
        assertEquals(0, (int) AppSession.getInstance().getRepository().getLastLogin().getLoginType());

        newSessionQuietly();
        startApp();
        assertFalse(AppSession.getInstance().hasSession());
        // After a restart, the recorded type is -1 again and no session is restored.
        assertEquals(-1, (int) AppSession.getInstance().getRepository().getLastLogin().getLoginType());
    }

    // ---- helpers ----

    /** Taps WeChat on the login page; the SDK stand-in starts WXEntryActivity with the auth code, as WeChat does. */
    private Long logInThroughWeChat() {
        click(R.id.wechatLogin);
        // Robolectric records started activities without running them, so the test takes the
        // intent and builds WXEntryActivity itself.
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Pauses main as it would be paused while another activity is in front, then resumes it
        // once the entry activity finishes.
        new android.app.Instrumentation().callActivityOnPause(main);
        org.robolectric.android.controller.ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        // WeChat may deliver the result again, through onNewIntent, while the first is handled.
        entry.newIntent(wx);
        // The method reference binds to the activity returned by entry.get() at this line.
        idleUntil("the WeChat result", entry.get()::isFinishing);
        new android.app.Instrumentation().callActivityOnResume(main);
        return loggedInOn(10);
    }

    /** A member signed up through a client of its own (not the app's), as 阿强 with this password. */
    private String signedUp(String password) {
        // A separate DataManagerImpl with its own GreenDaoDataStore, so the sign-up does not go
        // through the app's session.
        DataRepository api = client();
        String phone = newPhone();
        assertTrue(api.sendSignUpCode(phone).isSuccess());
        assertTrue(api.signUp(phone, password, 1, "阿强", server.smsCode(phone)).isSuccess());
        return phone;
    }

    /** The member id the server gives this phone and password, or null when it refuses. */
    private Long loginAs(String phone, String password) {
        ApiResponse r = client().login(phone, password);
        // On refusal the response data is not read, and null is returned.
        return r.isSuccess() ? ((MemberLoginResult) r.getData()).getMemberId() : null;
    }

    private static DataRepository client() {
        return new DataManagerImpl(RuntimeEnvironment.getApplication(), new MemberApiImpl(server.baseUrl() + "/hop/service"),
                new GreenDaoDataStore(RuntimeEnvironment.getApplication()));
    }

    private Long loggedInOn(int page) {
        idleUntil("logged in", () -> AppSession.getInstance().hasSession());
        waitForDelayedPage(page);
        return AppSession.getInstance().getMember().getMemberId();
    }

    /** Waits for a page that starts loading 500 ms after it is shown (the question page). */
    private void waitForDelayedPage(int id) {
        // Waits until the page is current and its fragment resumed, then runs 500 ms of
        // main-looper time so the delayed load starts before waitForPage.
        idleUntil("page " + id + " shown", () -> main.getCurrentPage() == id && main.currentContent.isResumed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForPage(id);
    }

    /** The next start: a new session, the splash again, the same database and prefs. */
    private void assertRestored(Long id) {
        newSessionQuietly();
        startApp();
        assertTrue(AppSession.getInstance().hasSession());
        assertEquals(id, AppSession.getInstance().getMember().getMemberId());
    }

    private void newSessionQuietly() {
        try {
            newSession();
        } catch (Exception e) {
            // The checked exception from newSession becomes a test failure, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    private void resendAfterCountdown() {
        View resend = main.findViewById(R.id.verify_resend);
        assertFalse(resend.isEnabled());
        // At 59 s the countdown has not ended yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(resend.isEnabled());
        // Robolectric's frames stretch each one-second tick by a few milliseconds.
        for (int i = 0; i < 3 && !resend.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(resend.isEnabled());
        resend.performClick();
    }

    private void assertRefused(int button, String message, Object... fields) {
        // fields holds view id and text pairs, typed in order; views not listed keep what earlier
        // calls typed.
        for (int i = 0; i < fields.length; i += 2) {
            type((Integer) fields[i], (String) fields[i + 1]);
        }
        ((TextView) main.findViewById(R.id.title_tips)).setText("");
        // The tip was cleared just before, so the message compared after idling can only come from
        // this click.
        click(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, tip());
    }

    private String tip() {
        return ((TextView) main.findViewById(R.id.title_tips)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    private void click(int id) {
        View v = main.findViewById(id);
        assertNotNull("view " + main.getResources().getResourceEntryName(id), v);
        // A missing or disabled view fails the test under its resource name, so each click also
        // checks that the button is enabled.
        assertTrue(main.getResources().getResourceEntryName(id) + " enabled", v.isEnabled());
        v.performClick();
    }

    private View dialogView(int id) {
        // Returns null while no DialogFragment tagged "dialog" is shown or its dialog is not
        // created yet, which lets idleUntil poll on it.
        android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        return f == null || f.getDialog() == null ? null : f.getDialog().findViewById(id);
    }
}
