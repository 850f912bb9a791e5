package com.rennerix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rennerix.api.MemberApiImpl;
import com.rennerix.data.GreenDaoDataStore;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.facade.DataManagerImpl;
import com.rennerix.facade.DataRepository;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.util.DeviceIds;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

/**
 * Starts the replacement server once per run, points the app at it, and gives each test a new
 * session. Tests start the app from SplashActivity the way the launcher does and play the host's
 * part: they start the activity the splash asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final AtomicInteger PHONES = new AtomicInteger();
    protected static AppServer server;

    protected MainActivity main;

    /** All text shown under a view, one TextView a line. */
    protected static String text(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(text(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Before
    public void newSession() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("rennerix.server", server.baseUrl());
        Field instance = AppSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DeviceIds.init(RuntimeEnvironment.getApplication());
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    /** Runs the main looper until the condition holds; background tasks run on real threads. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Moves the looper's clock too, so delayed posts (a page's initial delay) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches SplashActivity, then the MainActivity it starts, and waits for the first page. */
    protected MainActivity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] next = new Intent[1];
        idleUntil("the splash to open the main screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitForPage(10);
        return main;
    }

    /** Waits until the given page is shown and has finished loading. */
    protected LoadingFragment waitForPage(final int id) {
        idleUntil("page " + id, () -> main.getCurrentPage() == id && main.currentContent != null
                && main.currentContent.isResumed() && loaded(main.currentContent));
        return main.currentContent;
    }

    /** True once the page's first load has finished (LoadingFragment sets resumed then). */
    protected static boolean loaded(LoadingFragment page) {
        try {
            Field resumed = LoadingFragment.class.getDeclaredField("resumed");
            resumed.setAccessible(true);
            return resumed.getBoolean(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a page the way the pages do, through the host. */
    protected LoadingFragment open(int id) {
        main.showPage(id);
        return waitForPage(id);
    }

    /** A member signed up on the server through the app's own client, for seeding content. */
    protected DataRepository newMember(String nickName) {
        DataRepository api = new DataManagerImpl(RuntimeEnvironment.getApplication(),
                new MemberApiImpl(server.baseUrl() + "/hop/service"), new GreenDaoDataStore(RuntimeEnvironment.getApplication()));
        String phone = newPhone();
        assertTrue(api.sendSignUpCode(phone).isSuccess());
        assertTrue(api.signUp(phone, "secret1", 1, nickName, server.smsCode(phone)).isSuccess());
        return api;
    }

    /** Asks a question, in the topic 生活, as the given member. */
    protected static void ask(DataRepository member, String title) {
        ContentDraft draft = new ContentDraft();
        draft.setTitle(title);
        draft.tags.add("生活");
        draft.joinTags();
        assertTrue(member.createQuestion(draft).isSuccess());
    }

    /**
     * Signs a member up and logs the app in as it with the login page's steps (LoginSubmitTask: member.login
     * through the app's facade, the ids on the current member, an "Owner" LoginHistory, the push bind).
     * Returns the member's own client, for seeding its content.
     */
    protected DataRepository logIn(String nickName) {
        DataRepository own = new DataManagerImpl(RuntimeEnvironment.getApplication(),
                new MemberApiImpl(server.baseUrl() + "/hop/service"), new GreenDaoDataStore(RuntimeEnvironment.getApplication()));
        String phone = newPhone();
        assertTrue(own.sendSignUpCode(phone).isSuccess());
        assertTrue(own.signUp(phone, "secret1", 1, nickName, server.smsCode(phone)).isSuccess());
        AppSession session = AppSession.getInstance();
        com.rennerix.api.ApiResponse response = session.getRepository().login(phone, "secret1");
        assertTrue(response.isSuccess());
        com.rennerix.data.model.MemberLoginResult result = (com.rennerix.data.model.MemberLoginResult) response.getData();
        session.getMember().setMemberId(result.getMemberId());
        session.getMember().setSessionId(result.getSessionId());
        session.getMember().phoneNumber = phone;
        com.rennerix.data.generated.LoginHistory history = new com.rennerix.data.generated.LoginHistory();
        history.setMemberId(result.getMemberId());
        history.setSessionId(result.getSessionId());
        history.setLoginType(1);
        history.setLoginTime(new java.util.Date());
        history.setPlatformName("Owner");
        session.getRepository().saveLoginHistory(history);
        session.getRepository().bindBaiduPush();
        return own;
    }

    /**
     * Empties FragmentFactory's static stack of kept pages, so a test does not reuse a page kept by
     * an earlier test (which holds that test's AppSession and lists).
     */
    @Before
    public void noKeptPages() throws Exception {
        Field registry = com.rennerix.fragment.FragmentFactory.class.getDeclaredField("keptPages");
        registry.setAccessible(true);
        ((java.util.Stack) registry.get(null)).clear();
    }
}
