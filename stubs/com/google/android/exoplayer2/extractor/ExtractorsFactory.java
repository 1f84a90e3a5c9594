// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. Creates the extractors of media containers.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
