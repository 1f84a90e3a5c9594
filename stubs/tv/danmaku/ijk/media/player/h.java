// Stand-in for the ijkplayer fork's completion listener (tv.danmaku.ijk, not served).
// complete is true when playback reached the end.
package tv.danmaku.ijk.media.player;

public interface h {
    boolean onComplete(e_2 mediaPlayer, boolean complete);
}
