// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.DefaultBandwidthMeter).
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultBandwidthMeter {
}
