// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.FileDataSource).
package com.vivo.google.android.exoplayer3.upstream;

public class FileDataSource implements DataSource {
}
