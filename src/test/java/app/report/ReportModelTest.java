package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.report.named.NamedReportEntry;
import com.gg.shm.agent.AgentManager;
import com.gg.tt.agent.SocialAgent;
import sdk.bridge.GameSdkBridge;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The report data an agent hands back (login result, user info) as the bridge turns it into the game's answer.
// No agent plugin is in the sources (AgentManager reads their names from a hidden asset folder): the test's
// agent answers as a loaded one would. Keys are hidden strings: they read as the decoder stand-in's labels.
@RunWith(RobolectricTestRunner.class)
public class ReportModelTest {
    ReportData loginData;
    ReportData userData;
    final List<String> calls = new ArrayList<>();
    final List<String> results = new ArrayList<>();
    final GameSdkBridge.ResultCallback callback = (ok, res) -> results.add(ok + "|" + res);

    @Before
    public void setUp() throws Exception {
        Field instance = AgentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // an agent of type 7 as a loaded agent plugin answers: its login result and user info
        SocialAgent agent = (SocialAgent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SocialAgent.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "getType": return 7;
                        case "getLoginResult": return loginData;
                        case "getUserInfo": return userData;
                        case "login": ((ReportListener) args[0]).onReport(loginData); return null;
                        case "updateUserInfo": ((ReportListener) args[0]).onReport(userData); return null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        Field agents = AgentManager.class.getDeclaredField("agents");
        agents.setAccessible(true);
        ((List<SocialAgent>) agents.get(AgentManager.getInstance())).add(agent);
    }

    private static NamedReportEntry entry(int count) {
        NamedReportEntry entry = new NamedReportEntry();
        entry.setCount(count);
        entry.setName("player");
        entry.setIndex(2);
        entry.label = "Li";
        entry.owner = "open-1";
        entry.source = "token-1";
        return entry;
    }

    @Test
    public void getUserInfo_handsTheGameEveryFieldOfTheEntry() throws Exception {
        userData = entry(1);
        GameSdkBridge.getInstance().getUserInfo(7, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // success is read under a hidden key no entry writes: the answer stops at "false" with the data
        assertTrue(results.get(0).startsWith("false|"));
        JSONObject json = new JSONObject(results.get(0).substring(6));
        assertEquals("1", json.getString("StringDecoder2#229"));
        assertEquals("player", json.getString("StringDecoder2#94"));
        assertEquals("2", json.getString("StringDecoder#35"));
        assertEquals("Li", json.getString("StringDecoder2#198"));
        assertEquals("open-1", json.getString("StringDecoder2#227"));
        assertEquals("token-1", json.getString("StringDecoder#5"));
        assertEquals(6, json.length());
    }

    @Test
    public void titledEntry_addsDescriptionAndTitleOverTheBaseFields() {
        app.report.named.SdkCore titled = new app.report.named.SdkCore();
        titled.setCount(1);
        titled.setName("player");
        titled.description = "token-2";
        titled.title = "Knight";
        loginData = titled;

        HashMap<String, String> fields = AgentManager.getInstance().getLoginResult(7);
        assertEquals("token-2", fields.get("StringDecoder#190"));
        assertEquals("Knight", fields.get("StringDecoder#20"));
        assertEquals("player", fields.get("StringDecoder2#94"));
        assertEquals(4, fields.size());
        assertEquals(fields.toString(), titled.toText());
        // no data from the agent, no map
        loginData = null;
        assertEquals(null, AgentManager.getInstance().getLoginResult(7));
    }

    @Test
    public void loginAndGetUserInfo_asksForUserInfoOnlyAfterASuccessfulLogin() {
        // count 1 is a successful login; anything else ends at once without user info
        loginData = entry(0);
        GameSdkBridge.getInstance().loginAndGetUserInfo(7, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("false|"), results);
        assertFalse(calls.contains("updateUserInfo"));

        // after a login, user info is a success only when it carries a hidden key the handler reads
        loginData = entry(1);
        userData = entry(1);
        GameSdkBridge.getInstance().loginAndGetUserInfo(7, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("updateUserInfo"));
        assertEquals("false|", results.get(1));

        // plain login answers with the entry's name when the count is 1
        GameSdkBridge.getInstance().login(7, callback);
        GameSdkBridge.getInstance().login(3, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true|player", "false|"), results.subList(2, 4));
    }
}
