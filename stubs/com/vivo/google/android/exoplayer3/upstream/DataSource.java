// Stand-in for the ExoPlayer copy inside the vivo ad SDK (com.vivo.google.android.exoplayer3.upstream.DataSource).
package com.vivo.google.android.exoplayer3.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
