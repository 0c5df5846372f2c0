/*
 * Finds how far a display cutout reaches into the screen and returns it as a Bounds of left, top,
 * right and bottom pixels, or null when no method finds one. On API 28 and newer it reads the
 * platform DisplayCutout from the activity's root window insets. Below that it tries three
 * fallbacks in a fixed order, each giving a top-only Bounds: a reflected size array, a
 * package-manager feature check paired with a dimension resource, and a reflected boolean check
 * paired with the same resource. The reflective probes load classes and methods whose names
 * StringDecoder produces at runtime, and they turn failures into false or a default value instead
 * of throwing.
 */
package app.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.messaging.layout.Bounds;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * 判断是否存在刘海/水滴/打孔，并获取其尺寸的辅助类。
 */
public class NotchHelper {

    /**
     * 获取刘海区域坐标  用于跟正常内容做避让区域
     *
     * @param activity 页面实例
     * @return 刘海区域的边距，无法获取时返回 null
     */
    public static Bounds getCutoutInsets(@NonNull Activity activity) {
        // On P and above the framework's answer is returned as is, even when it is null; the
        // fallbacks run only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getInsetsFromDisplayCutout(activity);
        } else {
            // The first non-null result wins. A Bounds from class reflection therefore hides the
            // feature check, which in turn hides the dimension check.
            Bounds bounds = getInsetsFromClassReflection(activity);
            if (bounds == null) {
                bounds = getInsetsFromSystemFeature(activity);
            }

            if (bounds == null) {
                bounds = getInsetsFromDimenCheck(activity);
            }
            return bounds;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static Bounds getInsetsFromDisplayCutout(@NonNull Activity activity) {
        // getRootWindowInsets returns null while the decor view is not attached, so calling this
        // before the window is laid out gives null.
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    // Safe insets are the distances from each edge that content must keep clear
                    // of. A top notch alone gives, for example, (0, 80, 0, 0).
                    return new Bounds(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
                }
            }
        }
        return null;
    }

    /**
     * 反射方法判断有刘海时，以资源中的尺寸作为顶部高度
     */
    public static Bounds getInsetsFromDimenCheck(@NonNull Context context) {
        // The height comes from the dimension resource, so a positive reflected check with no
        // matching resource gives Bounds(0, 0, 0, 0) rather than null.
        return hasNotchByMethodReflection(context) ? new Bounds(0, getNotchHeightFromDimen(context), 0, 0) : null;
    }

    /**
     * 反射读取刘海尺寸数组，取第二个元素作为顶部高度
     */
    public static Bounds getInsetsFromClassReflection(@NonNull Context context) {
        if (hasNotchSupport(context)) {
            int[] sizes = getNotchSizeFromClass(context);
            // Index 1 becomes the top inset and index 0 is ignored, so {100, 80} gives Bounds(0,
            // 80, 0, 0). If getNotchSizeFromClass falls back to {0, 0}, a zero-height Bounds is
            // returned and the later fallbacks do not run.
            if (sizes != null && sizes.length >= 2) {
                return new Bounds(0, sizes[1], 0, 0);
            }
        }
        return null;
    }

    public static Bounds getInsetsFromSystemFeature(@NonNull Context context) {
        boolean isNotchSupported = hasCutoutFeature(context);
        if (isNotchSupported) {
            // As with the dimension check, a missing resource gives height 0 but still a non-null
            // Bounds.
            int notchHeight = getNotchHeightFromDimen(context);
            return new Bounds(0, notchHeight, 0, 0);
        }
        return null;
    }

    public static boolean hasCutoutFeature(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder.decode(new byte[]{}, 61));
    }

    public static int getNotchHeightFromDimen(Context context) {
        int result = 0;
        // getIdentifier takes a name, a type and a package, all decoded here, and returns 0 when
        // no resource matches.
        int resId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 49), StringDecoder2.decode(new byte[]{}, 145));
        // Without a positive id the result stays 0.
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * 判断是否有刘海屏
     */
    public static boolean hasNotchByMethodReflection(@NonNull final Context context) {
        try {
            // The class is loaded by a decoded name through the context's class loader. If it is
            // absent, the exception is caught below and the method returns false.
            Class<?> loadedClass = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 27));
            Method[] methods = loadedClass.getDeclaredMethods();
            if (methods == null) {
                return false;
            }
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                if (method != null) {
                    // Method names are compared without regard to case, and the first match in
                    // declaration order is the one invoked.
                    if (method.getName().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 210))) {
                        // The value 0x00000020 is passed as the single argument. The result is
                        // unboxed to boolean, so a null return throws, is caught below, and gives
                        // false.
                        return (boolean) method.invoke(loadedClass, 0x00000020);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached when no declared method matches or when any step throws.
        return false;
    }


    /**
     * 通过反射调用静态方法判断是否有刘海，失败时返回 false
     */
    public static boolean hasNotchSupport(@NonNull Context context) {
        boolean hasNotch = false;
        try {

            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class loadedClass = classLoader.loadClass(StringDecoder.decode(new byte[]{}, 163));
            Method method = loadedClass.getMethod(StringDecoder2.decode(new byte[]{}, 136));
            // The method is called with no arguments. The class object is passed as the receiver,
            // which is ignored for a static method.
            hasNotch = (boolean) method.invoke(loadedClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally makes the method always return hasNotch. It stays false
            // unless the invoke completed.
            return hasNotch;
        }
    }

    /**
     * 获取刘海尺寸数组
     *
     * @param context 上下文
     * @return 反射得到的数组，失败时返回 {0, 0}
     */
    public static int[] getNotchSizeFromClass(@NonNull Context context) {

        // This {0, 0} default is what gets returned when any reflective step throws.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class loadedClass = cl.loadClass(StringDecoder.decode(new byte[]{}, 52));
            Method method = loadedClass.getMethod(StringDecoder.decode(new byte[]{}, 217));
            // A null return from invoke casts to a null array, and getInsetsFromClassReflection
            // checks for that.
            ret = (int[]) method.invoke(loadedClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ret;
        }
    }

    /**
     * 反射读取一个整型值，值为 1 时返回 true
     */
    public static boolean isFullScreenByReflection(@NonNull final Context context) {
        boolean fullScreen = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class loadedClass = cl.loadClass(StringDecoder.decode(new byte[]{}, 175));
            // The method is looked up by a decoded name with a (String, int) signature. It is
            // called with a decoded key and a default of 0.
            Method method = loadedClass.getMethod(StringDecoder.decode(new byte[]{}, 127), String.class, int.class);
            int ret = (int) method.invoke(loadedClass, StringDecoder.decode(new byte[]{}, 113), 0);
            // Only the value 1 counts as full screen; any other value, or a failure, leaves false.
            fullScreen = ret == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return fullScreen;
        }
    }
}
