// Stand-in for ijkplayer's IMediaPlayer.OnErrorListener (tv.danmaku.ijk, not served).
package tv.danmaku.ijk.media.player;

public interface i {
    boolean onError(e_2 mediaPlayer, int what, int extra);
}
