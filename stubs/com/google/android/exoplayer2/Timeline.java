// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. The timeline of the media being played (the stand-in has no periods to describe).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
