// Stand-in for ijkplayer's IMediaDataSource (tv.danmaku.ijk, not served): a() reads at a position,
// a() without arguments gives the size, b() closes.
package tv.danmaku.ijk.media.player.a;

import java.io.IOException;

public interface b_2 {
    int a(long position, byte[] buffer, int offset, int size) throws IOException;

    long a() throws IOException;

    void b() throws IOException;
}
