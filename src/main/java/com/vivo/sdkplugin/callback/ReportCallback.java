/*
 * Handles the callback with the fixed code 50202. When the flag is true, it reads two parameters,
 * logs them, parses the second as an int and reports that int to SdkManager.onCommandResult. The
 * finally block reports a result once for every call with the flag set, even when parsing throws.
 */
package com.vivo.sdkplugin.callback;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.LogUtils;

public class ReportCallback extends Callback {
    public ReportCallback() {
        super(50202);
    }

    @Override // com.vivo.unionsdk.cmd.Callback
    public void doExec(Context context, boolean z) {
        // With the flag false, nothing is reported.
        if (!z) {
            return;
        }
        // 103 is reported on unexpected errors, 104 when the result code cannot be read
        int result = 103;
        try {
            String param = getParam(StringDecoder2.decode(new byte[]{}, 251));
            String code = getParam(StringDecoder2.decode(new byte[]{}, 234));
            String tag = StringDecoder2.decode(new byte[]{}, 112);
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, 253) + param + StringDecoder.decode(new byte[]{}, 253) + code);
            // For example, "0" gives 0, while "abc" or null makes Integer.valueOf throw, so the
            // catch below sets 104.
            result = Integer.valueOf(code);
        } catch (Exception e) {
            result = 104;
            LogUtils.error(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 27) + e);
        } finally {
            SdkManager.getInstance().onCommandResult(result);
        }
    }
}
