// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. Chooses tracks to play.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
