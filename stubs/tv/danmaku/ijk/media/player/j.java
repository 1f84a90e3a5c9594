// Stand-in for ijkplayer's IMediaPlayer.OnInfoListener (tv.danmaku.ijk, not served).
package tv.danmaku.ijk.media.player;

public interface j {
    boolean onInfo(e_2 mediaPlayer, int what, int extra);
}
