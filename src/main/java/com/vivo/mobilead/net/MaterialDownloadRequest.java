/*
 * Fetches the url over HTTP into the file MaterialHelper names for it, and reports success only
 * when that file is in place. I/O errors propagate to the caller, which NetworkTask uses to retry.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.marterial.MaterialHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one material into the MaterialHelper disk cache. */
public class MaterialDownloadRequest {

    public static class Result {
        public boolean success;
    }

    private final String url;

    public MaterialDownloadRequest(String url, Object tag) {
        this.url = url;
    }

    Result download() throws IOException {
        Result result = new Result();
        File file = MaterialHelper.from().getFile(url);
        // This is null when MaterialHelper has no directory yet or the url is empty; success stays
        // false and no connection is opened.
        if (file == null) {
            return result;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return result;
            }
            // Bytes land in a side file first, so a half-written download never looks like a
            // non-empty material to isMaterialDownload.
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // This runs after the try block has closed both streams; success is whatever the
            // rename reports.
            result.success = tmp.renameTo(file);
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
