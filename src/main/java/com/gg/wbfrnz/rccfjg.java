/*
 * Declares a set of static native entry points and a static logging bridge: aaWCtl passes a level,
 * tag and message to the single LogListener set through setLogListener, or writes a fixed error
 * log when none is set.
 */
package com.gg.wbfrnz;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.util.Log;

/**
 * 原生方法调用类。
 */
public class rccfjg {

    /** 日志接口监听。 */
    public interface LogListener { void onLog(int level, String tag, String message); }
    /**
     * One listener for the whole class; each setLogListener call replaces it, and setting null
     * brings back the error-log fallback.
     */
    private static LogListener logListener;

    // 原生方法
    public static native void DQBvKRf(String value);
    public static native void EVqfDqDSgs(String key, int value, float threshold);
    public static native void EqVion();
    public static native void FPEhUBkJY();
    public static native void NnyrWmeXUGQAzo();
    public static native void PPMpPk(String key, String name, String value, String score);
    public static native void ShLKzk();
    public static native void UlfbYreGADPUELh(String key, String value);
    public static native void VhuocHGodTP();
    public static native void XkHCGE(int eventType, String key, int flags);
    public static native void aHtnAroZxkKaoOmwud(String key, String name, float value);
    public static native void cwBBgXhsXxEG();
    public static native void iUhQuVPlISMauaSfl(int mode);
    public static native void lbYActJldbtas(String value);
    public static native void oUWQFZ(String key, String name, String value, String score);
    public static native void unqzbE(String key, float threshold);
    public static native void vogkB(String key, int value, float threshold);
    public static native void yuDlKS(String key, int value, float threshold);
    public static native void zlbskN(String key, String name, float value);

    /** 转发日志。 */
    public static void aaWCtl(int level, String tag, String message) {
        if (logListener != null) {
            logListener.onLog(level, tag, message);
        } else {
            // With no listener the level, tag and message arguments are dropped, and a fixed tag
            // and text are logged at error level instead.
            Log.e(StringDecoder2.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 23));
        }
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }
}
