/*
 * Builds a ManifestSnapshot of the running app's own package. It creates an instance of a class
 * named by a decoded string, calls a parse method on the installed APK path, and reads collections
 * from the parsed result. loadPackageInfo drives this whole path. The private helpers wrap the
 * reflection lookups and copy activities, receivers, services, names and a bundle into the
 * snapshot. A package lookup failure, or any Exception during reflection, ends in a null result.
 */
package com.vivo.unionsdk.check;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestSnapshot;
import com.vivo.unionsdk.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class PackageInfoLoader
{
    private static Field findPublicField(final Object o, final String s) throws NoSuchFieldException {
        final Field field = o.getClass().getField(s);
        field.setAccessible(true);
        return field;
    }
    
    public static ManifestSnapshot loadPackageInfo(final Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            // Flag 0 requests no extra data, since only sourceDir is used later; if the lookup
            // throws, applicationInfo stays null and the method returns null.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException ex) {}
        if (applicationInfo == null) {
            return null;
        }
        try {
            final ManifestSnapshot manifestSnapshot = new ManifestSnapshot();
            // Below API 21 the reflected constructor and method also take the source path
            boolean legacy;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                legacy = true;
            }
            else {
                legacy = false;
            }
            // On the legacy path the constructor takes the APK path as one String; otherwise both
            // arrays become null so newInstance picks the no-argument constructor.
            Class[] parameterTypes = { String.class };
            Object[] initargs = { applicationInfo.sourceDir };
            if (!legacy) {
                parameterTypes = null;
                initargs = null;
            }
            final Object instance = newInstance(StringDecoder.decode(new byte[0], 242), parameterTypes, initargs);
            Method method;
            if (legacy) {
                final String s = StringDecoder2.decode(new byte[] { 117, 100, 105, 113, 50, 98, 122, 115, 106, 101, 54, 70, 53, 73, 80, 109, 10 }, 201);
                // The legacy parse method takes (File, String, DisplayMetrics, int), the newer one
                // (File, int); both are later invoked with flags 0.
                method = findDeclaredMethod(instance, s, File.class, String.class, DisplayMetrics.class, Integer.TYPE);
            }
            else {
                final String s = StringDecoder2.decode(new byte[] { 54, 52, 114, 52, 105, 43, 54, 43, 51, 55, 122, 88, 116, 116, 71, 48, 10 }, 155);
                method = findDeclaredMethod(instance, s, File.class, Integer.TYPE);
            }
            // The metrics are passed only on the legacy path; setToDefaults fills them so the call
            // receives populated values.
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            Object parsed;
            if (legacy) {
                parsed = method.invoke(instance, new File(applicationInfo.sourceDir), applicationInfo.sourceDir, displayMetrics, 0);
            }
            else {
                parsed = method.invoke(instance, new File(applicationInfo.sourceDir), 0);
            }
            // The first list goes in as activities (flag false), the second as receivers (flag
            // true), then services, names and the bundle; each field is looked up by decoded name
            // on the parsed object's runtime class.
            addActivities(manifestSnapshot, findDeclaredField(parsed, StringDecoder.decode(new byte[0], 72)).get(parsed), false);
            addActivities(manifestSnapshot, findDeclaredField(parsed, StringDecoder2.decode(new byte[0], 123)).get(parsed), true);
            addServices(manifestSnapshot, findDeclaredField(parsed, StringDecoder.decode(new byte[0], 30)).get(parsed));
            addNames(manifestSnapshot, (ArrayList)findDeclaredField(parsed, StringDecoder2.decode(new byte[0], 109)).get(parsed));
            addBundle(manifestSnapshot, (Bundle)findDeclaredField(parsed, StringDecoder.decode(new byte[0], 213)).get(parsed));
            return manifestSnapshot;
        }
        catch (Exception ex) {
            LogUtils.error(StringDecoder.decode(new byte[0], 242), StringDecoder.decode(new byte[0], 137), ex);
            return null;
        }
    }
    
    /**
     * A null parameterTypes selects the no-argument constructor and null initargs invokes it with
     * no arguments; loadPackageInfo nulls both together.
     */
    private static Object newInstance(final String name, final Class[] parameterTypes, final Object[] initargs) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        final Class<?> forName = Class.forName(name);
        Constructor<?> constructor;
        if (parameterTypes == null) {
            constructor = forName.getDeclaredConstructor(new Class[0]);
        }
        else {
            constructor = forName.getDeclaredConstructor(parameterTypes);
        }
        Object o;
        if (initargs == null) {
            o = constructor.newInstance(new Object[0]);
        }
        else {
            o = constructor.newInstance(initargs);
        }
        return o;
    }
    
    private static Field findDeclaredField(final Object o, final String s) throws NoSuchFieldException {
        Field field;
        // getDeclaredField searches only the runtime class itself, not its superclasses;
        // setAccessible then allows reading private fields.
        Field declaredField = field = o.getClass().getDeclaredField(s);
        if (declaredField == null) {
            field = o.getClass().getField(s);
        }
        field.setAccessible(true);
        return field;
    }
    
    /**
     * Like findDeclaredField, this sees only methods declared directly on the runtime class, with
     * the exact parameter types given.
     */
    private static Method findDeclaredMethod(final Object o, final String s, final Class... parameterTypes) throws NoSuchMethodException {
        final Method declaredMethod = o.getClass().getDeclaredMethod(s, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
    
    private static void addBundle(final ManifestSnapshot manifestSnapshot, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        manifestSnapshot.addBundle(bundle);
    }
    
    private static void addServices(final ManifestSnapshot manifestSnapshot, final Object o) throws IllegalAccessException, NoSuchFieldException {
        // A null list adds nothing; from each element only the info object's name is kept, wrapped
        // in a plain ComponentEntry.
        final ArrayList list = (ArrayList)o;
        if (list == null) {
            return;
        }
        for (final Object next : list) {
            final ServiceInfo serviceInfo = (ServiceInfo)findDeclaredField(next, StringDecoder.decode(new byte[0], 178)).get(next);
            manifestSnapshot.addService(new ComponentEntry(serviceInfo.name));
        }
    }
    
    /**
     * Flag b routes each built component to receivers when true and to activities when false. The
     * filter list is read through findPublicField, which uses getField and so also finds inherited
     * public fields.
     */
    private static void addActivities(final ManifestSnapshot manifestSnapshot, final Object o, final boolean b) throws IllegalAccessException, NoSuchFieldException {
        final ArrayList list = (ArrayList)o;
        if (list == null) {
            return;
        }
        for (final Object next : list) {
            final ActivityInfo activityInfo = (ActivityInfo)findDeclaredField(next, StringDecoder2.decode(new byte[0], 34)).get(next);
            final ActivityComponent activityComponent = new ActivityComponent(activityInfo.name);
            activityComponent.setTheme(activityInfo.theme);
            final ArrayList list2 = (ArrayList)findPublicField(next, StringDecoder.decode(new byte[0], 202)).get(next);
            if (list2 != null) {
                final Iterator<IntentFilter> iterator2 = list2.iterator();
                while (iterator2.hasNext()) {
                    activityComponent.addIntentFilter(iterator2.next());
                }
            }
            if (b) {
                manifestSnapshot.addReceiver(activityComponent);
            }
            else {
                manifestSnapshot.addActivity(activityComponent);
            }
        }
    }
    
    /**
     * Each string element becomes a ComponentEntry; a null list adds nothing.
     */
    private static void addNames(final ManifestSnapshot manifestSnapshot, final ArrayList list) {
        if (list == null) {
            return;
        }
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            manifestSnapshot.addName(new ComponentEntry(iterator.next()));
        }
    }
}
