/*
 * Collects, from each dex source of the running app, the names of classes that start with a given
 * prefix. getSourcePaths returns the APK path. When the VM cannot load multidex itself, it adds
 * the secondary dex files extracted under the data directory, taking their count from shared
 * preferences. loadClassNames posts one scan per path to TaskExecutor and blocks on a latch until
 * every scan finishes. isVmMultidexCapable and isLegacyVm choose between those cases from system
 * properties.
 */
package app.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdk.core.util.task.TaskExecutor;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class MultiDexExtractor {

    /**
     * Directory for extracted secondary dex files, relative to the app's data directory.
     */
    public static final String dexDirName=StringDecoder2.decode(new byte[]{},0)+File.separator+ StringDecoder2.decode(new byte[]{},133);

    /**
     * Blocks the calling thread until each posted scan has finished. A scan that throws is logged
     * and contributes no classes, so the call still returns a result instead of failing.
     */
    public static Set<String> loadClassNames(Context context, final String str) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        // A set, so a class name found in more than one dex appears once.
        final Set<String> hashSet = new HashSet<>();
        List<String> paths = getSourcePaths(context);
        // One count per path. countDown runs in finally, so the latch reaches zero even when a
        // scan throws.
        final CountDownLatch atomicInteger = new CountDownLatch(paths.size());
        for (final String path : paths) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    DexFile dex=null;
                    try {
                        // Paths with this suffix go through loadDex, which writes an optimized
                        // copy at the path plus a second suffix; any other path is opened directly
                        // as a DexFile.
                        if (path.endsWith(StringDecoder.decode(new byte[]{},154))) {
                            dex = DexFile.loadDex(path, path + StringDecoder.decode(new byte[]{},158), 0);
                        } else {
                            dex = new DexFile(path);
                        }
                        Enumeration<String> dexEntries = dex.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            if (className.startsWith(str)) {
                                hashSet.add(className);
                            }
                        }
                    } catch (Throwable e) {
                        Log.e(StringDecoder2.decode(new byte[]{},230), StringDecoder2.decode(new byte[]{},199), e);
                    } finally {
                        // dex stays null when opening failed, so only an opened file is closed.
                        // Close errors are ignored so that countDown below still runs.
                        if (dex != null) {
                            try {
                                dex.close();
                            } catch (Throwable e) {

                            }
                        }
                        atomicInteger.countDown();
                    }
                }});
        }
        // Waits for every scan; an interrupt reaches the caller as InterruptedException.
        atomicInteger.await();
        String sb = StringDecoder.decode(new byte[]{},204)+hashSet.size()+ StringDecoder.decode(new byte[]{},88)+str+ StringDecoder2.decode(new byte[]{},69);
        Log.d(StringDecoder.decode(new byte[]{},16), sb);
        return hashSet;
    }

    /**
     * Decides whether the VM loads secondary dex files itself; if it does, getSourcePaths lists
     * only the APK. Any exception while reading properties leaves the answer false.
     */
    public static boolean isVmMultidexCapable() {
        boolean z = false;
        String str = null;
        try {
            // On a VM that isLegacyVm recognizes, capability means a numeric property of at least
            // 21. A missing or non-numeric value throws, which is caught, giving false.
            if (isLegacyVm()) {
                str = StringDecoder2.decode(new byte[]{},29);
                if (Integer.valueOf(System.getProperty(StringDecoder2.decode(new byte[]{},173))).intValue() >= 21) {
                    z = true;
                }
            } else {
                str = StringDecoder2.decode(new byte[]{},47);
                String property = System.getProperty(StringDecoder.decode(new byte[]{},152));
                if (property != null) {

                    // The pattern's first two groups must hold the major and minor version
                    // numbers.
                    Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{},215)).matcher(property);
                    if (matcher.matches()) {

                        try {
                            int major = Integer.parseInt(matcher.group(1));
                            int minor = Integer.parseInt(matcher.group(2));
                            // Versions from 2.1 up qualify: 2.1 or 3.0 gives true, while 2.0 or
                            // 1.9 gives false.
                            if (major > 2 || (major == 2 && minor >= 1)) {
                                z = true;
                            }
                        } catch (NumberFormatException e) {

                        }

                    }
                }
            }
        } catch (Exception e) {
        }

        // Logs which branch was checked and its outcome.
        Log.i(StringDecoder.decode(new byte[]{},135), StringDecoder.decode(new byte[]{},216) + str + (z ? StringDecoder2.decode(new byte[]{},42) : StringDecoder.decode(new byte[]{},235)));
        return z;
    }

    /**
     * True when either property signals it: the second one, lower-cased, contains the given text,
     * or the first one is non-blank. An exception leaves false.
     */
    public static boolean isLegacyVm() {
        boolean z = false;
        try {
            String property = System.getProperty(StringDecoder2.decode(new byte[]{},159));
            String property2 = System.getProperty(StringDecoder.decode(new byte[]{},208));
            if ((property2 == null || !property2.toLowerCase().contains(StringDecoder.decode(new byte[]{},104))) && (property == null || property.trim().length() <= 0)) {
                z = false;
            } else {
                z = true;
            }
        } catch (Exception e) {
        }
        return z;
    }

    /**
     * Always starts with the APK path, then adds secondary files only when the VM is not
     * multidex-capable. Each secondary file name is built from the APK file name, a suffix, the
     * file's number and an extension.
     */
    public static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File file = new File(applicationInfo.sourceDir);
        ArrayList arrayList = new ArrayList();
        arrayList.add(applicationInfo.sourceDir);
        String name=file.getName()+StringDecoder.decode(new byte[]{},209);
        if (!isVmMultidexCapable()) {
            // The stored count includes the APK itself; the default of 1 means there are no
            // secondary files.
            int i = getMultiDexPreferences(context).getInt(StringDecoder.decode(new byte[]{},255), 1);
            File file2 = new File(applicationInfo.dataDir, dexDirName);
            // With a stored count of 3, this checks files numbered 2 and 3; a count of 1 or less
            // skips the loop.
            for (int i2 = 2; i2 <= i; i2++) {
                String name2 = name + i2+ StringDecoder2.decode(new byte[]{},179);
                File file3 = new File(file2, name2);
                // A missing secondary file aborts with IOException instead of returning a partial
                // list.
                if (file3.isFile()) {
                    arrayList.add(file3.getAbsolutePath());
                } else {
                    throw new IOException(StringDecoder.decode(new byte[]{},204) + file3.getPath() + StringDecoder2.decode(new byte[]{},14));
                }
            }
        }
        return arrayList;
    }

    public static SharedPreferences getMultiDexPreferences(Context context) {
        // From Honeycomb on, MODE_MULTI_PROCESS makes the preferences reload from disk, so values
        // written by another process are seen. Older releases lack the flag and use private mode.
        return context.getSharedPreferences(StringDecoder2.decode(new byte[]{},92),
                android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
    }
}
