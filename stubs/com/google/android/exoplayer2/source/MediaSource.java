// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. A source of media: here, the Uris it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.List;

public interface MediaSource {
    /** Adds the Uris this source plays, in order. */
    void collectUris(List<Uri> out);
}
