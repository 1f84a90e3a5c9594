// Stand-in for the vendor's playback-speed picker (cn.speed.control, not served): one choice.
package cn.speed.control;

public class SpeedItem {
    public final float speed;
    public final String text;

    public SpeedItem(float speed, String text) {
        this.speed = speed;
        this.text = text;
    }
}
