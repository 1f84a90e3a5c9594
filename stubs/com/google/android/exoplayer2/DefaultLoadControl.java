// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. The default buffering policy (the stand-in's MediaPlayer buffers on its own).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
