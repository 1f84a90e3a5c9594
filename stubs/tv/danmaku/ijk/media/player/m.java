// Stand-in for ijkplayer's IMediaPlayer.OnPreparedListener (tv.danmaku.ijk, not served).
package tv.danmaku.ijk.media.player;

public interface m {
    void onPrepared(e_2 mediaPlayer);
}
