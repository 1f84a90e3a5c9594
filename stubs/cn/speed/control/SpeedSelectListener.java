// Stand-in for the vendor's playback-speed picker (cn.speed.control, not served): told of a pick,
// then that the picker closed.
package cn.speed.control;

public interface SpeedSelectListener {
    void onSelect(int index, SpeedItem item);

    void onComplete();
}
