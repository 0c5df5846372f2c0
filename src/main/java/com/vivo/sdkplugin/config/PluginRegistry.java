/*
 * Keeps a process-wide singleton that maps a package name to an entry name, and an entry name
 * (appId) to its PluginEntry; findByPackage walks both maps in turn and findByName reads the
 * second directly. init must run before register, because register reads the stored Context.
 */
package com.vivo.sdkplugin.config;

import app.strings.I1III_2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;

/**
 * 保存配置
 */
public class PluginRegistry {

    private static PluginRegistry instance;
    private Context context;
    private HashMap namesByPackage;
    private HashMap entriesByName;
    private String packageName;

    private PluginRegistry() {
        namesByPackage = new HashMap();
        entriesByName = new HashMap();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PluginRegistry getInstance() {
        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    /**
     * fetch entry from registered data
     *
     * @param callerPackage
     * @return
     */
    public PluginEntry findByPackage(String callerPackage) {
        // Null, empty or unknown packages, and an empty registry, all give null.
        if (! TextUtils.isEmpty(callerPackage) && namesByPackage.size() > 0) {
            // get name
            String ret = (String) namesByPackage.get(callerPackage);

            if (TextUtils.isEmpty(ret)) {
                return null;
            } else {
                return (PluginEntry) entriesByName.get(ret);
            }
        }
        return null;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public PluginEntry findByName(String name) {
        return (PluginEntry) entriesByName.get(name);
    }

    public void init(Context context) {
        // Only the first call takes effect, and the application context is kept rather than the
        // one passed in.
        if (null != this.context) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    public void remove(String pkgName, int count) {
        // Drops only the package-to-name link; the entries stay in entriesByName and findByName
        // still returns them.
        namesByPackage.remove(pkgName);
    }

    public void register(String pkgName, PluginEntry package1, PluginEntry package2) {
        String r = I1III_2.iI11I1I1(new byte[]{}, 190) +pkgName+ I1III_2.iI11I1I1(new byte[]{}, 142) +context.getPackageName();

        LogUtils.d(I1III_2.iI11I1I1(new byte[]{}, 205), r);
        // Registrations for any package other than the host's own are ignored. Only the first
        // entry is linked to pkgName, the optional second is reachable only by its appId, and a
        // repeated appId replaces the earlier entry.
        if (context.getPackageName().equals(pkgName)) {
            synchronized (entriesByName) {
                entriesByName.put(package1.getAppId(), package1);
                if (package2 != null) {
                    entriesByName.put(package2.getAppId(), package2);
                }
            }
            namesByPackage.put(pkgName, package1.getAppId());
        }
    }
}
