// Stand-in for the vendor's playback-speed picker (cn.speed.control, not served): a click shows the
// choices in a popup menu; a pick becomes the current speed and is passed to the registered listener.
package cn.speed.control;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

public class SpeedManager {
    private static final SpeedManager INSTANCE = new SpeedManager();
    private static final SpeedItem[] ITEMS = {new SpeedItem(0.5f, "0.5X"), new SpeedItem(0.75f, "0.75X"),
            new SpeedItem(1f, "1.0X"), new SpeedItem(1.25f, "1.25X"), new SpeedItem(1.5f, "1.5X"),
            new SpeedItem(2f, "2.0X")};
    private int current = 2;
    private SpeedSelectListener listener;

    public static SpeedManager getInstance() {
        return INSTANCE;
    }

    public static String getSpeedText(Context context) {
        return ITEMS[INSTANCE.current].text;
    }

    public void register(Context context, SpeedSelectListener listener) {
        this.listener = listener;
    }

    public void handleClick(View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int k = 0; k < ITEMS.length; k++) {
            menu.getMenu().add(0, k, k, ITEMS[k].text);
        }
        menu.setOnMenuItemClickListener(item -> {
            current = item.getItemId();
            if (listener != null) {
                listener.onSelect(current, ITEMS[current]);
            }
            return true;
        });
        menu.setOnDismissListener(m -> {
            if (listener != null) {
                listener.onComplete();
            }
        });
        menu.show();
    }
}
