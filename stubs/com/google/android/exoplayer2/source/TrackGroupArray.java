// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. The tracks of the media (not described by the stand-in).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length = 0;
}
