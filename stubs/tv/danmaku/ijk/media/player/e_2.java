// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk, not served): the player handle that the
// video view passes to its listeners. The project calls no member on it.
package tv.danmaku.ijk.media.player;

public interface e_2 {
}
