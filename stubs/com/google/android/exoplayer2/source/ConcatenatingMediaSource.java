// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. Plays several sources one after the other.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public ConcatenatingMediaSource(MediaSource... sources) {
        for (MediaSource source : sources) {
            this.sources.add(source);
        }
    }

    public synchronized void addMediaSource(MediaSource source) {
        sources.add(source);
    }

    @Override
    public synchronized void collectUris(List<Uri> out) {
        for (MediaSource source : sources) {
            source.collectUris(out);
        }
    }
}
