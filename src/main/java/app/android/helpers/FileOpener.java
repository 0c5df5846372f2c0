/*
 * Starts an external activity to view a file, choosing how to build the file's URI according to
 * the Android version.
 */
package app.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class FileOpener {
    public final static String unsetValue = null;


    /**
     * 打开文件
     */
    public static void openFile(Context context, File file) {

        // A null file does nothing.
        if (null != file) {
            Intent intent = null;
            Uri data = null;
            String type;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(StringDecoder2.decodeString(new byte[0], 239));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder2.decodeString(new byte[0], 156), file);
                type = StringDecoder.decodeString(new byte[0], 45);
            } else {
                intent = new Intent(StringDecoder2.decodeString(new byte[0], 163));
                data = Uri.fromFile(file);
                type = StringDecoder.decodeString(new byte[0], 76);
            }


            intent.setDataAndType(data, type);
            // addFlags keeps the read-grant flag set earlier, and NEW_TASK allows the launch from
            // a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws ActivityNotFoundException if no app handles the intent, and
            // this method does not catch it.
            context.startActivity(intent);

        }
    }
}
