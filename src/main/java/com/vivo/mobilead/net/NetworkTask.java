/*
 * Wraps one material download in a retry loop and turns repeated I/O failure into a NetException.
 */
package com.vivo.mobilead.net;

import java.io.IOException;

public class NetworkTask {

    private final MaterialDownloadRequest request;

    public NetworkTask(MaterialDownloadRequest request) {
        this.request = request;
    }

    /** Runs the request, trying up to {@code attempts} times on I/O errors. */
    public Object execute(int attempts) throws NetException {
        IOException last = null;
        // Zero or negative attempts still make one try. Only an IOException retries, and any
        // returned result ends the loop, even an unsuccessful one. Example: with attempts 3, two
        // throws and then a return give that third result.
        for (int i = 0; i < Math.max(1, attempts); i++) {
            try {
                return request.download();
            } catch (IOException e) {
                last = e;
            }
        }
        throw new NetException(String.valueOf(last), last);
    }
}
