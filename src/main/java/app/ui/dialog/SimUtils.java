package app.ui.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 取手机开通电信业务运营商参数
 */
public class SimUtils {
    // 返回 1、2、3 表示不同运营商，0 表示未知
    public static int getSimType(Context context)   {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 81));
        String imsi = telephonyManager.getSimOperator();
        String imsiStr;
        if (imsi!=null) {
            if (imsi.startsWith(StringDecoder.decode(new byte[]{}, 53))   || imsi.startsWith(StringDecoder2.decode(new byte[]{}, 53))   || imsi.startsWith(StringDecoder2.decode(new byte[]{}, 190))) {
                return 1;
            } else if (imsi.startsWith(StringDecoder.decode(new byte[]{}, 153)) || imsi.startsWith(StringDecoder.decode(new byte[]{}, 161))|| imsi.startsWith(StringDecoder2.decode(new byte[]{}, 114))) {
                return 2;
            } else if (imsi.startsWith(StringDecoder.decode(new byte[]{}, 230)) || imsi.startsWith(StringDecoder.decode(new byte[]{}, 6))|| imsi.startsWith(StringDecoder2.decode(new byte[]{}, 41))) {
                return 3;
            }
        }else {
            // 取不到运营商代码时，按 ICCID 前 6 位判断
            String iccid= telephonyManager.getSimSerialNumber();   //取出ICCID
            if (iccid!=null&&iccid.trim().length()>6){
                imsiStr=iccid.trim().substring(0,6);
                if (imsiStr.equals(StringDecoder2.decode(new byte[]{}, 112))){
                    return 1;
                }else if (imsiStr.equals(StringDecoder2.decode(new byte[]{}, 35))){
                    return 2;
                }else if (imsiStr.equals(StringDecoder.decode(new byte[]{}, 114))){
                    return 3;
                }
            }
        }
        return 0;
    }


    public static boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), StringDecoder2.decode(new byte[]{}, 20), 0) == 1;
    }


}
