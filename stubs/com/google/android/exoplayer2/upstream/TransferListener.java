// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. Listens to data transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
