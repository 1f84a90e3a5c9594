/*
 * Shows one-time tip bubbles under an anchor view. getTipRes maps each tip type to a string.
 * isAllowShow checks that mapping and a per-type flag in a private SharedPreferences file.
 * showAiCheckPop writes the flag before it builds a TextView bubble inside a PopupWindow. The
 * write comes before the window-token check.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * 操作提示气泡：每种提示（1001 收藏，1002/1003/1004 自判对/半对/错，1005 手写收藏）只显示一次，
 * 显示过的记录在 SharedPreferences 中。点击气泡即关闭。
 */
public class PopWinHelper {
    private static final String SP_NAME = "ai_qview_pop_tips";
    private static final String KEY_PREFIX = "pop_shown_";

    private final Context mContext;

    public PopWinHelper(Context context) {
        mContext = context;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 该类提示有文字且还没显示过 */
    public boolean isAllowShow(int type) {
        // An unknown type maps to 0, so this returns false without reading prefs. For example,
        // type 1002 is allowed until the key "pop_shown_1002" is true.
        return getTipRes(type) != 0 && !prefs().getBoolean(KEY_PREFIX + type, false);
    }

    /** 在 anchor 下方显示该类提示，并记为已显示 */
    public void showAiCheckPop(View anchor, int type) {
        int tipRes = getTipRes(type);
        if (anchor == null || tipRes == 0) {
            return;
        }
        // apply updates the in-memory prefs at once and writes to disk later. An isAllowShow call
        // right after this already returns false.
        prefs().edit().putBoolean(KEY_PREFIX + type, true).apply();

        TextView tip = new TextView(mContext);
        tip.setText(tipRes);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tip.setTextColor(0xffffffff);
        tip.setBackgroundColor(0xcc333333);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                mContext.getResources().getDisplayMetrics());
        tip.setPadding(padding, padding, padding, padding);
        tip.setGravity(Gravity.CENTER);

        // Passing false makes the window unfocusable, so it does not take input focus from the
        // page beneath.
        final PopupWindow popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        tip.setOnClickListener(v -> popupWindow.dismiss());
        // The popup is shown only when the anchor is attached to a window. Otherwise nothing
        // appears.
        if (anchor.getWindowToken() != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    private static int getTipRes(int type) {
        switch (type) {
            case 1001:
                return R.string.ai_qview_pop_tip_collect;
            case 1002:
                return R.string.ai_qview_pop_tip_check_right;
            case 1003:
                return R.string.ai_qview_pop_tip_check_half_right;
            case 1004:
                return R.string.ai_qview_pop_tip_check_wrong;
            case 1005:
                return R.string.ai_qview_pop_tip_handwrite_collect;
            // Any other type has no tip. Callers treat 0 as nothing to show.
            default:
                return 0;
        }
    }
}
