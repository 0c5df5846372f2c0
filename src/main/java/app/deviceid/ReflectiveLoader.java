package app.deviceid;

import app.strings.SecondaryStringDecoder;
import app.strings.StringDecoder;
import app.android.helpers.AppLog;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ReflectiveLoader {
    public ResultCallback callback = null;

    public interface ResultCallback {
        void onResult(String id);
    }

    public void load(Context context, ResultCallback callback) {
        this.callback = callback;

        try {
            Class<?> initClass = Class.forName(StringDecoder.decode(new byte[]{}, 191));
            Field stateField = initClass.getField(SecondaryStringDecoder.decode(new byte[]{}, 127));
            Object initValue = stateField.get(initClass);
            if (initValue == null) {
                Method initMethod = initClass.getMethod(SecondaryStringDecoder.decode(new byte[]{}, 10), Context.class);
                initMethod.invoke(initClass, context);
            }
        } catch (Exception e) {
            // initialisation is optional; failures are ignored
        }

        Class<?> listenerInterface = null;
        try {
            listenerInterface = Class.forName(StringDecoder.decode(new byte[]{}, 19));
        } catch (ClassNotFoundException e1) {
            try {
                listenerInterface = Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 80));
            } catch (ClassNotFoundException e2) {
                try {
                    listenerInterface = Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 209));
                } catch (ClassNotFoundException e3) {
                    e3.printStackTrace();
                }
            }
        }

        InvocationHandler handler = new ProxyHandler();
        try {
            Object proxy = Proxy.newProxyInstance(context.getClassLoader(), new Class<?>[]{listenerInterface}, handler);
            Class<?> helperClass = Class.forName(StringDecoder.decode(new byte[]{}, 103));
            Method requestMethod = helperClass.getDeclaredMethod(SecondaryStringDecoder.decode(new byte[]{}, 142), Context.class, boolean.class, listenerInterface);
            int code = (int) requestMethod.invoke(null, context, true, proxy);
            if (code != 0) {
                String msg = String.valueOf(code);
                if (msg.equals(StringDecoder.decode(new byte[]{}, 217))) {
                    AppLog.logDebug(SecondaryStringDecoder.decode(new byte[]{}, 213), SecondaryStringDecoder.decode(new byte[]{}, 43) + msg);
                } else {
                    AppLog.logDebug(SecondaryStringDecoder.decode(new byte[]{}, 78), SecondaryStringDecoder.decode(new byte[]{}, 156) + msg);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void deliverResult(String id) {
        if (callback != null) {
            callback.onResult(id);
        }
    }

    public class ProxyHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                if (StringDecoder.decode(new byte[]{}, 183)
                        .equals(method.getName()) && args[0] instanceof Boolean) {
                    Class<?> supplierClass = null;
                    try {
                        supplierClass = Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 234));
                    } catch (ClassNotFoundException e1) {
                        try {
                            supplierClass = Class.forName(StringDecoder.decode(new byte[]{}, 74));
                        } catch (ClassNotFoundException e2) {
                            supplierClass = Class.forName(StringDecoder.decode(new byte[]{}, 195));
                        }
                    }
                    Method idGetter = supplierClass.getDeclaredMethod(SecondaryStringDecoder.decode(new byte[]{}, 130));
                    String id = (String) idGetter.invoke(args[1]);
                    deliverResult(id);
                    return null;
                }
                deliverResult("");
            } catch (Exception e) {
                deliverResult("");
            }
            return null;
        }
    }

}
