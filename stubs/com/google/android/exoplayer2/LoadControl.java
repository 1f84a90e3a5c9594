// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. Decides when to buffer.
package com.google.android.exoplayer2;

public interface LoadControl {
}
