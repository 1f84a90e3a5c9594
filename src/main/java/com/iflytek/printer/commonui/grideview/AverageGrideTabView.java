/*
 * Builds a centred vertical cell view from a layout resource and fills its icon and label from one
 * AverageGrideTab.
 */
package com.iflytek.printer.commonui.grideview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.printer.R;

public class AverageGrideTabView extends LinearLayout {

    public ImageView iconView;
    public TextView labelView;
    final AverageGrideView owner;

    public AverageGrideTabView(AverageGrideView grideView, Context context) {
        super(context);
        owner = grideView;
        initView();
    }

    public void initView() {
        // Passing attachToRoot true adds the inflated children straight into this layout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_average_gride_tab_view, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = findViewById(R.id.mTabImg);
        labelView = findViewById(R.id.mTabLabel);
    }

    public void setUpData(AverageGrideTab tab) {
        // The icon is set as the ImageView's background, so it is drawn scaled to the view's
        // bounds rather than as the view's image.
        iconView.setBackgroundResource(tab.iconRes);
        labelView.setText(tab.labelText);
    }
}
