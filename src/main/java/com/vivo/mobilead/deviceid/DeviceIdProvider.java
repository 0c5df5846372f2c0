/*
 * Holds process-wide OAID and VAID identifiers and a support state, filled in by init. When the
 * manufacturer matches either of two decoded names, the values come synchronously from
 * DeviceInfoHelper. Otherwise the MSA SDK is started after its classes are found, its listener
 * stores oaid and vaid, and IdentifierRegistry then reports an OAID through the shared callback.
 * The getters return whatever a source stored last: null for the ids and -1 for the support state
 * until then.
 */
package com.vivo.mobilead.deviceid;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdklog.core.SdkLog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.util.device.IdCallback;
import com.vivo.mobilead.util.device.IdentifierRegistry;
import com.vivo.mobilead.cache.DeviceInfoHelper;

public class DeviceIdProvider {

    private Context context;

    /**
     * Set by the callback: true after IdentifierRegistry reports success, false after a failure.
     */
    private boolean loaded;

    private String oaid;

    private String vaid;

    // -1 until the state has been read
    private int supportState = -1;

    /**
     * Passed to IdentifierRegistry.loadIdentifier; on success it overwrites oaid, so whichever of
     * this callback and the MSA listener writes last decides the value.
     */
    private IdCallback callback = new IdCallback() {
        @Override
        public void onSuccess(String oaid) {
            loaded = true;
            DeviceIdProvider.this.oaid = oaid;
        }

        @Override
        public void onFailure(Exception e) {
            loaded = false;
        }
    };

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DeviceIdProvider instance;

    private DeviceIdProvider() {

    }

    public static DeviceIdProvider getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider();
                }
            }
        }
        return instance;
    }

    private void loadCachedIds(Context context) { // load oaid, vaid and support state through DeviceInfoHelper
        DeviceInfoHelper.prepare(context);
        oaid = DeviceInfoHelper.getOaid(context);
        vaid = DeviceInfoHelper.getVaid(context);
        supportState = readSupportState(context);
    }

    // these manufacturers read the ids through DeviceInfoHelper instead of the MSA SDK
    private static boolean isTargetManufacturer() {
        // An empty or null manufacturer gives false, so such devices take the MSA path in init.
        String manufacturer = android.os.Build.MANUFACTURER;
        if(TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return  manufacturer.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, 51))
                ||  manufacturer.toLowerCase().startsWith(StringDecoder2.decode(new byte[]{}, 87));
    }

    // 1 or 0 for the two known flags, 2 otherwise
    private int readSupportState(Context context) {
        try {
            String supportStr = DeviceInfoHelper.getSupportFlag(context);
            // Only an exact match of one of the two decoded flags counts; a null flag or an
            // exception from getSupportFlag falls through to 2.
            if (StringDecoder2.decode(new byte[]{}, 109).equals(supportStr)) {
                return 1;
            } else if (StringDecoder.decode(new byte[]{}, 214).equals(supportStr)) {
                return 0;
            }
        } catch (Exception e) {
            // do nothing
        }
        return 2;
    }

    public void init(Context context) {
        try {
            // Only this branch sets supportState; on the MSA branch it stays -1.
            if (isTargetManufacturer()) {
                loadCachedIds(context);
            } else {
                try {
                    // fails if the required SDK classes are missing
                    Class.forName(StringDecoder.decode(new byte[]{}, 110));
                    Class.forName(StringDecoder2.decode(new byte[]{}, 194));

                    MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                        @Override
                        public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                            // isSupport is not checked: any non-null supplier is read, and a
                            // getter that throws leaves earlier values in place.
                            if(idSupplier != null){
                                try {
                                    oaid = idSupplier.getOAID();
                                    vaid = idSupplier.getVAID();
                                } catch (Throwable e) {

                                }
                            }
                        }
                    });
                } catch (Throwable e) {
                    SdkLog.log(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 83));
                }

                // Runs whether or not the MSA setup succeeded, because the catch above only logs.
                IdentifierRegistry.loadIdentifier(context, callback);
            }
        }catch (Exception exp){
            //异常不往外抛
        }
    }

    /**
     * Stores the context passed in, not its application context; a null context, or one whose
     * getApplicationContext returns null, leaves the field unchanged.
     */
    public void setContext(Context context) {
        if(context != null) {
            Context applicationContext = context.getApplicationContext();
            if(applicationContext != null) {
                this.context = context;
            }
        }
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    /**
     * 1 or 0 for the two recognised flags, 2 for anything else, -1 if init has not run or took the
     * MSA path.
     */
    public int getSupportState() {
        return supportState;
    }
}
