/*
 * Resolves an IBinder once, when the class is first loaded. It reflectively calls a static
 * String-argument method on a class looked up by name and stores the result in the public static
 * binder field.
 */
package device.rom;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.annotation.SuppressLint;
import android.os.IBinder;

import java.lang.reflect.Method;

public class BinderHolder {
    public static IBinder binder;
    /**
     * Starts at -1 and is not written anywhere in this class.
     */
    public static int status = -1;

    static {
        loadBinder();
    }

    // Looks up a system binder through reflection; binder stays null on failure
    @SuppressLint("PrivateApi")
    public static void loadBinder() {
        Class<?> clazz;
        try {
            clazz = Class.forName(StringDecoder.decode(new byte[]{}, 11));
        } catch (Throwable e) {
            // If the class cannot be found, the method returns before binder is touched.
            return;
        }
        String methodName = StringDecoder2.decode(new byte[]{}, 116);
        try {
            Method method = clazz
                    .getMethod(methodName, String.class);
            // A null target works only because the looked-up method is static.
            binder = (IBinder) method
                    .invoke(null, StringDecoder.decode(new byte[]{}, 102));
        } catch (Throwable e) {

        }
    }
}
