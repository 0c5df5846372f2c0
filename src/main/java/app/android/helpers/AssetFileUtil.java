/*
 * Reads an asset fully into memory and returns it as UTF-8 text. readAsset and readText only pass
 * through to readAssetText, and assetExists opens the same asset just to see whether it can be
 * opened.
 */
package app.android.helpers;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

// Reads text files from the app's assets.
public class AssetFileUtil {

    public static String readAsset(String name, Context context) {
        return readAssetText(name, context);
    }

    public static String readText(String path, Context context) {
        return readAssetText(path, context);
    }

    /**
     * Copies in 4 KB chunks, so a 10,000-byte asset takes reads of 4096, 4096 and 1808 bytes. A
     * missing or unreadable asset gives an empty string, which callers cannot tell from an empty
     * file.
     */
    public static String readAssetText(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean assetExists(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
