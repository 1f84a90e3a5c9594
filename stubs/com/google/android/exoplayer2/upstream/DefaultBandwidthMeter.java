// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. Estimates bandwidth (not measured by the stand-in).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener<Object> {
}
