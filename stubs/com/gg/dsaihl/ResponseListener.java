// Stand-in for the native SDK's response callback type (com.gg.dsaihl, not in the sources).
package com.gg.dsaihl;

public interface ResponseListener {
    void onResponse(String response);
}
