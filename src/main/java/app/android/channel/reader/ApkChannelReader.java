/*
 * Returns an empty string when the APK path is unknown, the file cannot be opened as a zip, or no
 * entry matches. When several entries match, the first one in zip order wins.
 */
package app.android.channel.reader;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// Reads the channel from an empty marker entry META-INF/channel_<name> in the installed APK.
public class ApkChannelReader {
    private static final String MARKER = "META-INF/channel_";

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(MARKER)) {
                    // An entry META-INF/channel_store returns "store", and an entry named exactly
                    // as the prefix returns an empty string.
                    return name.substring(MARKER.length());
                }
            }
        } catch (Exception e) {
            // not a readable APK
        }
        return "";
    }
}
