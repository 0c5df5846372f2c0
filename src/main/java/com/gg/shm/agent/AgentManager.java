/*
 * Manages a registry of social-login agents that are discovered at run time and reached by an
 * integer type code. The first init() call lists an asset folder named by ConfigStore, reads a
 * class name from each matching XML file, loads and instantiates those classes, and adds each
 * instance once its init callback runs. It then picks a default type from a second XML asset.
 * Lifecycle callbacks fan out to every registered agent, while login, share, invite and user-info
 * calls look up one agent by type and are usually posted to the main thread. Results return
 * through ReportListener, usually copied into a HashMap for MiniProgramBridge.
 */
package com.gg.shm.agent;

import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.ConfigStore;
import app.report.ReportData;
import app.report.ReportListener;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.gg.miniprogram.MiniProgramBridge;
import com.gg.tt.agent.SocialAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Lazily created singleton. The agents list fills only after init() runs, so every lookup before
 * that finds nothing and returns null or false.
 */
public class AgentManager {
    /**
     * 插件名称
     */
    private static final List<String> pluginNames = new ArrayList<String>() {
        {
        }
    };

    /**
     * 单例
     */
    private static AgentManager instance = null;

    /**
     * 插件
     */
    private List<SocialAgent> agents = new ArrayList<>();

    /**
     * 是否已初始化
     */
    private boolean initialized = false;

    /**
     * 默认agent
     */
    private int defaultAgentType = 0;
    /**
     * 从assets读取插件类名
     *
     * @param context 应用上下文
     */
    private void scanAssetPlugins( Context context) {
        // Fills the shared static pluginNames list with class names read from XML files in an
        // asset directory. init() then passes each name to loadPlugin. With a null context nothing
        // is scanned and the list keeps its previous contents.
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 19));
        if (context == null) {
            return;
        }
        // pluginNames is static, so a rescan replaces rather than appends to names from an earlier
        // scan.
        pluginNames.clear();
        try {
            try {
                // The asset directory path comes from ConfigStore. AssetManager.list returns the
                // entry names inside that directory, or an empty array when it has none.
                String path = ConfigStore.sharedInstance().getString(StringDecoder2.decode(new byte[]{}, 120));
                String[] filenames = context.getAssets().list(path);
                if (filenames != null && filenames.length > 0) {
                    for (String filename : filenames) {
                        String tag = StringDecoder.decode(new byte[]{}, 174);
                        AppLog.logDebugMessage(tag, StringDecoder2.decode(new byte[]{}, 39) + filename);
                        // Only names with the decoded suffix are opened. Other entries are logged
                        // above and then skipped.
                        if (filename.endsWith(StringDecoder2.decode(new byte[]{}, 158))) {
                            // The path is built from the directory, a decoded separator and the
                            // file name. A missing file throws IOException, which the catch below
                            // handles.
                            InputStream inputStream = context.getAssets().open(path + StringDecoder.decode(new byte[]{}, 238) + filename);
                            // A fresh DOM parser is built for each file. The root element is
                            // searched for the decoded tag name.
                            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
                            if (root != null) {
                                // Only the first matching element counts, so a file that repeats
                                // the tag still gives one class name. A file without the tag adds
                                // nothing.
                                Element clsNameElement = (Element) root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 141)).item(0);
                                if (clsNameElement != null) {
                                    // getTextContent is stored unchanged, so surrounding
                                    // whitespace in the XML stays part of the name that loadClass
                                    // receives.
                                    pluginNames.add(clsNameElement.getTextContent());
                                    tag = StringDecoder.decode(new byte[]{}, 223);
                                    AppLog.logDebugMessage(tag, StringDecoder2.decode(new byte[]{},
                                            182) + clsNameElement.getTextContent());
                                }
                            }
                        }
                    }
                }
            } catch (IOException | ParserConfigurationException | SAXException e) {
                // This catch sits outside the loop, so one unreadable or malformed file ends the
                // whole scan. Names gathered before it stay in the list.
                e.printStackTrace();
            }
        } catch (Throwable t) {
            // 异常结束时的日志
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 5));
            // Any other Throwable is logged and rethrown. It escapes init() with the initialized
            // flag already set, so plugins are not scanned again.
            throw t;
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 134));
    }

    /**
     * 加载一个插件
     *
     * @param value 插件名称
     */
    private void loadPlugin(final String value) {
        // Turns one class name into a registered agent. A null name, an unknown class, a class
        // that is not a SocialAgent, or a failing constructor all leave the registry unchanged,
        // because the catch below swallows every Exception.
        String tag = StringDecoder.decode(new byte[]{}, 238);
        AppLog.logDebugMessage(tag, StringDecoder2.decode(new byte[]{}, 225) + value);
        if (value == null) {
            return;
        }

        final Class<SocialAgent> plugin = SocialAgent.class;
        ClassLoader classLoader = AgentManager.class.getClassLoader();
        Class<?> clsName = null;
        try {
            // The class is resolved through the loader that loaded AgentManager, so it must be
            // visible on that class path.
            clsName = classLoader.loadClass(value);
            // Classes that do not implement or extend SocialAgent are skipped with no log.
            if (plugin.isAssignableFrom(clsName)) {
                // Class.newInstance needs an accessible no-argument constructor. Otherwise it
                // throws, and the catch drops the plugin.
                final SocialAgent instance = (SocialAgent) clsName.newInstance();
                tag = StringDecoder.decode(new byte[]{}, 105);
                AppLog.logDebugMessage(tag, StringDecoder.decode(new byte[]{}, 39));
                // The agent gets the context that SplashAdManager currently holds, and it is
                // registered only from the Runnable it is handed.
                instance.init(SplashAdManager.getInstance().currentContext(),
                        new Runnable() {
                            @Override
                            public void run() {
                                String logName = StringDecoder.decode(new byte[]{}, 160) + value;
                                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 201),
                                        logName);
                                // The agent joins the list only when its init calls back. An agent
                                // that never invokes the Runnable stays unreachable. The list
                                // order follows callback order, which decides which agent getAgent
                                // returns first.
                                agents.add(instance);
                            }
                        });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取实例
     *
     * @return AgentManager实例
     */
    static public AgentManager getInstance() {
        // The check and the assignment are not synchronized. Two threads racing on the first call
        // could each build an instance.
        if (instance == null) {
            instance = new AgentManager();
        }

        return instance;
    }
    /**
     * Activity#onActivityResult
     *
     * @param context           上下文
     * @param requestCode       从Activity中传过来的
     * @param resultCode        从Activity中传过来的
     * @param data              从Activity中传过来的
     */
    public void activityOnActivityResult(Activity context,
                                         int requestCode, int resultCode, Intent data) {
        // Each lifecycle forwarder below walks the agents list in registration order and passes
        // the arguments on unchanged. With no agents registered they do nothing.
        for (SocialAgent agent : this.agents) {
            agent.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    /**
     * Activity#onConfigurationChanged
     *
     * @param context 上下文
     * @param newConfig    从Activity中传过来的
     */
    public void activityOnConfigurationChanged(Activity context, Configuration newConfig) {
        for (SocialAgent agent : this.agents) {
            agent.onConfigurationChanged(context, newConfig);
        }
    }

    /**
     * Activity#onCreate
     *
     * @param context           上下文
     */
    public void activityOnCreate(Activity context) {
        // init() runs before the loop so that on the first onCreate, agents whose init calls back
        // right away already receive onCreate. Later calls skip loading because of the initialized
        // flag.
        init();

        for (SocialAgent agent : this.agents) {
            agent.onCreate(context);
        }
    }

    /**
     * Activity#onDestroy
     *
     * @param context           上下文
     */
    public void activityOnDestroy(Activity context) {
        for (SocialAgent agent : this.agents) {
            agent.onDestroy(context);
        }
    }

    /**
     * Activity#onNewIntent
     *
     * @param context           上下文
     * @param intent 从Activity中传过来的
     */
    public void activityOnNewIntent(Activity context, Intent intent) {
        for (SocialAgent agent : this.agents) {
            agent.onNewIntent(context, intent);
        }
    }

    /**
     * Activity#onPause
     *
     * @param context           上下文
     */
    public void activityOnPause(Activity context) {
        for (SocialAgent agent : this.agents) {
            agent.onPause(context);
        }
    }

    /**
     * Activity#onRestart
     *
     * @param context           上下文
     */
    public void activityOnRestart(Activity context) {
        for (SocialAgent agent : this.agents) {
            agent.onRestart(context);
        }
    }

    /**
     * Activity#onResume
     *
     * @param context           上下文
     */
    public void activityOnResume(Activity context) {
        for (SocialAgent agent : this.agents) {
            agent.onResume(context);
        }
    }

    /**
     * Activity#onSaveInstanceState
     *
     * @param context           上下文
     * @param outState 从Activity中传过来的
     */
    public void activityOnSaveInstanceState(Activity context, Bundle outState) {
        for (SocialAgent agent : this.agents) {
            agent.onSaveInstanceState(context, outState);
        }
    }

    /**
     * Activity#onStop
     *
     * @param context           上下文
     */
    public void activityOnStop(Activity context) {
        for (SocialAgent agent : this.agents) {
            agent.onStop(context);
        }
    }

    /**
     * Activity#onStart
     *
     * @param context           上下文
     */
    public void activityonStart(Activity context) {
        for (SocialAgent agent : this.agents) {
            agent.onStart(context);
        }
    }

    /**
     * 申请权限
     *
     * @param requestCode    请求码
     * @param permissions    权限列表
     * @param arg0           参数
     * @param arg1           参数
     * @param agent          agent编号
     */
    public void askPeopleForSomething(int requestCode, String[] permissions, String arg0,
                                      String arg1, int agent) {
        // When no agent has the given type, the request is dropped and no result is reported.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            value.askPeopleForSomething(requestCode, permissions,
                    arg0, arg1, new ReportListener() {
                        @Override
                        public void onReport(ReportData data) {
                            HashMap<String, String> fields = new HashMap<>();
                            // ReportData copies its fields into the map, which MiniProgramBridge
                            // then receives as the permission-request result.
                            data.putFields(fields);
                            MiniProgramBridge.onAskPeopleResult(fields);
                        }
                    });
        }
    }

    /**
     * 根据类型获取agent
     *
     * @param type agent编号
     * @return agent
     */
    public SocialAgent getAgent(int type) {
        // A linear scan returns the first agent whose getType matches. If two agents report the
        // same type, the one registered earlier always wins.
        for (SocialAgent agent : this.agents) {
            if (agent.getType() == type) {
                return agent;
            }
        }
        return null;
    }

    /**
     * 获取默认agent
     *
     * @return agent
     */
    public SocialAgent getDefaultAgent() {
        // defaultAgentType is 0 until init() runs, and after that it is 1 unless the config asset
        // names another agent.
        return getAgent(this.defaultAgentType);
    }

    /**
     * 获取登录结果
     *
     * @param agent agent编号
     * @return 登陆结果
     */
    public HashMap<String, String> getLoginResult(int agent) {
        // Returns null when the agent is missing or has no login result. Otherwise it returns a
        // new map filled by ReportData.putFields.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            ReportData data = value.getLoginResult();
            if (data != null) {
                HashMap<String, String> temp = new HashMap<>();
                data.putFields(temp);
                return temp;
            }
        }
        return null;
    }

    /**
     * 获取玩家的扩展信息
     *
     * @param agent agent编号
     * @return 玩家的扩展信息
     */
    public HashMap<String, String> getUserInfo(int agent) {
        // Same null rules as getLoginResult, but it reads the agent's extended user info.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            ReportData data = value.getUserInfo();
            if (data != null) {
                HashMap<String, String> temp = new HashMap<>();
                data.putFields(temp);
                return temp;
            }
        }
        return null;
    }

    /**
     * 初始化插件
     */
    public void init() {
        // The lock makes concurrent init() calls load plugins once. The flag is set before
        // loading, so a failure part way through is not retried on later calls.
        synchronized (this) {
            if (!this.initialized) {
                this.initialized = true;

                // 加载插件
                scanAssetPlugins(SplashAdManager.getInstance().currentContext());
                // Each name is loaded in scan order. Registration may still complete later,
                // through the init callbacks.
                for (String plugin : pluginNames) {
                    loadPlugin(plugin);
                }

                // 获取默认agent
                this.defaultAgentType = 1;
                // 1 is set first, so a missing asset, a parse error or an unrecognised name all
                // leave the default at 1. The empty catch hides those failures.
                try {
                    // The default-agent config is a separate XML asset opened by a decoded path
                    // from the current context.
                    InputStream inputStream = SplashAdManager.getInstance().currentContext()
                            .getAssets().open(StringDecoder.decode(new byte[]{}, 74));
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(inputStream).getDocumentElement();
                    if (root != null) {
                        // Only the first element with the decoded tag is read. Without it the
                        // default stays 1.
                        Element agentElement = (Element) root.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 234)).item(0);
                        if (agentElement != null) {
                            String agentName = agentElement.getTextContent();
                            // Names are compared case-insensitively. For example, a name that
                            // matches the second constant sets type 2, and a name matching none of
                            // them keeps type 1.
                            if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 84))) {
                                this.defaultAgentType = 1;
                            } else if (agentName.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 227))) {
                                this.defaultAgentType = 2;
                            } else if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 84))) {
                                this.defaultAgentType = 3;
                            } else if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 254))) {
                                this.defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * 邀请
     *
     * @param params 参数
     */
    public void invite(final HashMap<String, String> params) {
        // The lookup and the invite run later on the main thread, so this returns at once and the
        // invite outcome is ignored by the empty listener.
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // A null map or a missing key makes the whole call do nothing. If the parsed value
                // is not numeric, Integer.parseInt throws inside the posted task.
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 165)) != null) {
                    SocialAgent agent = AgentManager.getInstance().getAgent(
                            Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 137))));
                    if (agent != null) {
                        agent.invite(params, new ReportListener() {
                            @Override
                            public void onReport(ReportData data) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 判断邀请是否可用
     *
     * @param params 参数
     * @return 结果
     */
    public Boolean inviteEnable(HashMap<String, String> params) {
        // Unlike invite, this runs on the caller's thread and returns synchronously. It gives
        // false when params is null, the key is absent or no agent has the parsed type.
        if (params != null && params.get(StringDecoder2.decode(new byte[]{}, 168)) != null) {
            SocialAgent agent = AgentManager.getInstance().getAgent(
                    Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 105))));
            if (agent != null) {
                return agent.inviteEnable();
            }
        }
        return false;
    }

    /**
     * 判断是否初始完成
     *
     * @param agent agent编号
     * @return 是否初始化完成
     */
    public boolean isInited(int agent) {
        // Returns false both when the agent is missing and when it reports not initialised, so
        // callers cannot tell these apart.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            return value.isInited();
        }
        return false;
    }

    /**
     * 判断是否已登陆
     *
     * @param agent agent编号
     * @return 是否早已登陆
     */
    public boolean isLogined(int agent) {
        // Returns false for an unknown agent type, as it does for a logged-out agent.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            return value.isLogined();
        }
        return false;
    }

    /**
     * 判断是否支持social
     *
     * @param agent agent编号
     * @return 是否支持social
     */
    public boolean isSupportSocialAgent(int agent) {
        // An unknown type counts as not supporting social features.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            return value.isSupportSocial();
        }
        return false;
    }

    /**
     * 启动小程序
     *
     * @param agent    agent编号
     * @param username 名字
     * @param extra    额外参数
     */
    public void launchMiniProgram(int agent, String username, String extra) {
        // The call is dropped silently when no agent has this type.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            value.launchMiniProgram(username, extra);
        }
    }

    /**
     * 打开页面
     *
     * @param agent    agent编号
     * @param url      跳转url
     * @param backupUrl 备用url
     */
    public void launchPage(int agent, String url, String backupUrl) {
        // Only type 3 is handled. Any other type returns without opening anything.
        if (agent == 3) {
            // 目标应用存在时打开url，否则打开备用url
            try {
                // getPackageInfo throws when the decoded package is not installed, which sends
                // control to the catch and the backup URL. A failure in startActivity here also
                // falls through to the backup.
                SplashAdManager.getInstance().currentContext().getPackageManager()
                        .getPackageInfo(StringDecoder.decode(new byte[]{}, 156), 0);
                // The URL is appended to a decoded prefix before parsing, so callers pass only the
                // part after that prefix.
                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 30) + url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 60), uri);
                SplashAdManager.getInstance().currentContext().startActivity(intent);
            } catch (Exception e) {
                // The fallback startActivity is not inside a try, so an exception here propagates
                // to the caller.
                Uri uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 81) + backupUrl);
                Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 10), uri);
                SplashAdManager.getInstance().currentContext().startActivity(intent);
            }
        }
    }

    /**
     * 登陆
     *
     * @param agent agent编号
     */
    public void login(final int agent) {
        // The agent is looked up on the main thread when the task runs, not when login is called.
        // An unknown type does nothing and MiniProgramBridge gets no callback.
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agent);
                if (value != null) {
                    value.login(new ReportListener() {
                        @Override
                        public void onReport(ReportData data) {
                            HashMap<String, String> fields = new HashMap<>();
                            data.putFields(fields);
                            // The agent type is passed along so the bridge can tell which agent
                            // the login result belongs to.
                            MiniProgramBridge.onLoginResult(agent, fields);
                        }
                    });
                }
            }
        });
    }

    /**
     * 登陆
     *
     * @param agent     agent编号
     * @param loginType 登陆方式
     */
    public void login(final int agent, final int loginType) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agent);
                if (value != null) {
                    // Same flow as the one-argument login, but the login method code is passed to
                    // the agent unchanged.
                    value.login(loginType, new ReportListener() {
                        @Override
                        public void onReport(ReportData data) {
                            HashMap<String, String> fields = new HashMap<>();
                            data.putFields(fields);
                            MiniProgramBridge.onLoginResult(agent, fields);
                        }
                    });
                }
            }
        });
    }

    /**
     * 登陆
     *
     * @param agent    agent编号
     * @param listener 消息监听器
     */
    public void login(final int agent, final ReportListener listener) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agent);
                if (value != null) {
                    // Here the caller's listener gets the agent's result directly instead of a
                    // bridge map.
                    value.login(listener);
                } else {
                    // A missing agent is reported as onReport(null), so listeners must accept
                    // null. A null listener would throw at this point.
                    listener.onReport(null);
                }
            }
        });
    }

    /**
     * 登出
     *
     * @param agent agent编号
     */
    public void logout(final int agent) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agent);
                if (value != null) {
                    value.logout();
                }
            }
        });
    }

    /**
     * 打开应用
     *
     * @param agentType agent编号
     */
    public void openApplication(final int agentType) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agentType);
                if (value != null) {
                    value.openApplication();
                }
            }
        });
    }

    /**
     * 打开wx客服
     *
     * @param url      跳转url
     * @param path     页面路径
     * @param listener 消息监听器
     */
    public void openWxCustomer(final String url, final String path,
                               final ReportListener listener) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Customer service always goes to the agent registered with type 1, whatever the
                // default agent is.
                SocialAgent value = AgentManager.getInstance().getAgent(1);
                if (value != null) {
                    value.openWxCustomer(url, path, listener);
                } else {
                    // As with login, the listener gets null when that agent is absent.
                    listener.onReport(null);
                }
            }
        });
    }
    /**
     * 设置玩家的扩展信息
     *
     * @param agent agent编号
     * @param params 参数
     */
    public void setUserInfo(int agent, HashMap<String, String> params) {
        // Runs on the caller's thread. The params map is passed to the agent unchanged.
        SocialAgent value = getInstance().getAgent(agent);
        if (value != null) {
            value.setUserInfo(params);
        }
    }

    /**
     * 分享
     *
     * @param params 参数
     */
    public void share(final HashMap<String, String> params) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The agent type is parsed from a params entry. A null map or a missing key skips
                // sharing entirely.
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 69)) != null) {
                    SocialAgent agent = AgentManager.getInstance().getAgent(
                            Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 79))));
                    if (agent != null) {
                        agent.share(params, new ReportListener() {
                            @Override
                            public void onReport(ReportData data) {
                                // Share results are only logged by name. A null result is ignored.
                                if (data != null) {
                                    Log.i(StringDecoder2.decode(new byte[]{}, 44), data.getName());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 更新扩展信息
     *
     * @param agent agent编号
     * @param type  类型
     */
    public void updateUserInfo(final int agent, final int type) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agent);
                if (value != null) {
                    // Type 0 selects the overload without a type argument. Any other value,
                    // negative ones included, is passed through to the two-argument overload.
                    if (type == 0) {
                        value.updateUserInfo(new ReportListener() {
                            @Override
                            public void onReport(ReportData data) {
                                HashMap<String, String> fields = new HashMap<>();
                                data.putFields(fields);
                                MiniProgramBridge.onUpdateUserInfoResult(agent, fields);
                            }
                        });
                    } else {
                        value.updateUserInfo(new ReportListener() {
                            @Override
                            public void onReport(ReportData data) {
                                HashMap<String, String> fields = new HashMap<>();
                                data.putFields(fields);
                                // Both branches report the same way, so the bridge cannot tell
                                // which overload produced the result.
                                MiniProgramBridge.onUpdateUserInfoResult(agent, fields);
                            }
                        }, type);
                    }
                }
            }
        });
    }

    /**
     * 更新扩展信息
     *
     * @param agent    agent编号
     * @param listener 消息监听器
     */
    public void updateUserInfo(final int agent, final ReportListener listener) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent value = AgentManager.getInstance().getAgent(agent);
                if (value != null) {
                    // An unknown agent type is reported as onReport(null), matching the
                    // listener-based login.
                    value.updateUserInfo(listener);
                } else {
                    listener.onReport(null);
                }
            }
        });
    }
}
