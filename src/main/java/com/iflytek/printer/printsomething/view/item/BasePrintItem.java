/*
 * Abstract base for a printable item that keeps serializable data and a title, and maps its titled
 * parts to bits of an int. getTitles returns null here, so every flag mask is 0 unless a subclass
 * supplies titles. The chosen parts are stored per class and per title in RunConfig.
 */
package com.iflytek.printer.printsomething.view.item;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.printer.depend.cache.RunConfig;

import java.io.Serializable;
import java.util.List;

public abstract class BasePrintItem implements Serializable {
    protected Serializable data;
    protected Serializable title;

    protected BasePrintItem(Serializable data, Serializable title) {
        this.data = data;
        this.title = title;
    }

    // One bit per title, all bits set
    public int getPartFlags() {
        List<String> titles = getTitles();
        if (titles == null || titles.size() == 0) {
            return 0;
        } else {
            // With three titles this gives 2^3 - 1 = 7, binary 111.
            return (int) Math.pow(2, titles.size()) - 1;
        }
    }

    public List<String> getTitleList() {
        return getTitles();
    }

    // Bit i is set when the stored preference for title i is on (default on)
    public int getSavedFlags() {
        List<String> titleList = getTitleList();
        int flag = 0;
        if (titleList != null) {
            String simpleName = getClass().getSimpleName();
            for (int i = 0; i < titleList.size(); i++) {
                // The key joins the class's simple name and the title, so each subclass keeps its
                // own choices.
                if (RunConfig.getBoolean("sp_printer_info" + simpleName + titleList.get(i), true)) {
                    flag += (1 << i);
                }
            }
        }
        return flag;
    }

    public void saveFlags(int flag) {
        List<String> titleList = getTitleList();
        if (titleList != null) {
            String simpleName = getClass().getSimpleName();
            for (int i = 0; i < titleList.size(); i++) {
                // This mirrors getSavedFlags: with three titles, flag 5 stores true, false, true.
                RunConfig.putBoolean("sp_printer_info" + simpleName + titleList.get(i), (flag & 1 << i) > 0);
            }
        }
    }

    /**
     * The preview passes the saved flags ANDed with the part flags as position, and the font
     * factor times getScale as scale.
     */
    public abstract void bindView(View view, int position, float scale);

    public boolean isSelectable() {
        return true;
    }

    public List<String> getTitles() {
        return null;
    }

    public boolean hasTitles() {
        return false;
    }

    public void onBitmapsReady(List<Bitmap> bitmaps) {
    }

    public boolean isLandscapeInfo() {
        return false;
    }

    public void setLandscapeInfo(boolean landscapeInfo) {
    }

    public double getScale() {
        return 1;
    }
}
