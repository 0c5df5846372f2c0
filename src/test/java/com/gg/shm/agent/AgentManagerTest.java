/*
 * Checks that AgentManager loads social agent plugins by class name, passes activity lifecycle and
 * login calls to them, and reports login results to the game. setUp empties the shared calls list
 * and resets the manager's static singleton by reflection, so each test gets a fresh manager. It
 * then feeds two class names to the private loader: TestAgent, and a class that is not an agent at
 * all. TestAgent records each callback it receives in calls, which the first test compares in
 * order, and the UnitySendMessage log shows what reached the game.
 */
package com.gg.shm.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import app.report.ReportData;
import app.report.ReportListener;
import com.gg.gjtcha.StartTest;
import com.gg.tt.agent.SocialAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AgentManagerTest {
    /**
     * Static so that TestAgent, a static nested class the manager builds through reflection, can
     * reach it; it outlives each test, so setUp clears it.
     */
    static final List<String> calls = new ArrayList<>();
    AgentManager manager;

    @Before
    public void setUp() throws Exception {
        calls.clear();
        StartTest.newProcess();
        RuntimeEnvironment.getApplication();
        // Nulling the static instance field makes getInstance below build a new manager, so agents
        // loaded in an earlier test do not carry over.
        Field instance = AgentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = AgentManager.getInstance();
        // plugin class names come from asset files under a hidden folder name: load one as that loop does
        Method load = AgentManager.class.getDeclaredMethod("loadPlugin", String.class);
        load.setAccessible(true);
        // TestAgent.init runs here and adds "init", which is why the first test expects it ahead
        // of the lifecycle calls.
        load.invoke(manager, TestAgent.class.getName());
        // String is not a SocialAgent, yet invoke must return without throwing, so the loader has
        // to skip such a class rather than fail the setup.
        load.invoke(manager, String.class.getName());
    }

    @Test
    public void loadedAgent_getsLifecycleAndLoginResultGoesToTheGame() {
        // Cleared after setUp so the UnitySendMessage search below sees only logs from this test.
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        manager.activityOnCreate(activity);
        manager.activityOnResume(activity);
        // Agents are keyed by getType, so 7 finds TestAgent, and each lookup returns the same
        // object.
        assertSame(manager.getAgent(7), manager.getAgent(7));
        assertNull(manager.getDefaultAgent());

        manager.login(7);
        manager.logout(7);
        // Runs whatever the manager posted to the main thread before the call order and the log
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("init", "onCreate", "onResume", "login", "logout"), calls);
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            // The OR runs over every log line, so one matching message is enough; the agent value
            // must appear as the quoted string "7".
            sent |= item.msg.contains("OnLoginResult") && item.msg.contains("\"agent\":\"7\"");
        }
        assertTrue(sent);
    }

    @Test
    public void missingAgent_answersListenerWithNull() {
        final List<ReportData> got = new ArrayList<>();
        // Pre-filled with a non-null value: if the listener never ran, assertNull would fail, so a
        // pass proves the listener was called with null.
        got.add(new ReportData());
        manager.login(3, new ReportListener() {
            @Override
            public void onReport(ReportData data) {
                got.set(0, data);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got.get(0));
        assertEquals(false, manager.isLogined(3));
        assertTrue(manager.isSupportSocialAgent(7));
    }

    public static class TestAgent implements SocialAgent {
        /**
         * Calls ready at once on the caller's thread, so the agent is ready before loadPlugin
         * returns.
         */
        public void init(Context context, Runnable ready) { calls.add("init"); ready.run(); }
        public int getType() { return 7; }
        public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) { }
        public void onConfigurationChanged(Activity a, Configuration newConfig) { }
        public void onCreate(Activity a) { calls.add("onCreate"); }
        public void onDestroy(Activity a) { }
        public void onNewIntent(Activity a, Intent intent) { }
        public void onPause(Activity a) { }
        public void onRestart(Activity a) { }
        public void onResume(Activity a) { calls.add("onResume"); }
        public void onSaveInstanceState(Activity a, Bundle outState) { }
        public void onStop(Activity a) { }
        public void onStart(Activity a) { }
        public void askPeopleForSomething(int requestCode, String[] permissions, String arg0, String arg1, ReportListener l) { }
        public ReportData getLoginResult() { return null; }
        public ReportData getUserInfo() { return null; }
        public void invite(HashMap<String, String> params, ReportListener l) { }
        public boolean inviteEnable() { return false; }
        public boolean isInited() { return true; }
        public boolean isLogined() { return false; }
        public boolean isSupportSocial() { return true; }
        public void launchMiniProgram(String username, String extra) { }
        /**
         * Answers synchronously with a filled result; only this overload adds "login", so it is
         * the one the manager calls for login(7).
         */
        public void login(ReportListener l) {
            calls.add("login");
            ReportData data = new ReportData();
            data.setName("user-1");
            l.onReport(data);
        }
        public void login(int loginType, ReportListener l) { }
        public void logout() { calls.add("logout"); }
        public void openApplication() { }
        public void openWxCustomer(String url, String path, ReportListener l) { }
        public void setUserInfo(HashMap<String, String> params) { }
        public void share(HashMap<String, String> params, ReportListener l) { }
        public void updateUserInfo(ReportListener l) { }
        public void updateUserInfo(ReportListener l, int type) { }
    }
}
