/*
 * Status indicator view that inflates its own icon and text and redraws them from a
 * PrinterConnectionState. Both constructors call init, which inflates the layout, looks up the two
 * views and then applies a default state; setState picks the text and icon from the state's type.
 */
package com.iflytek.printer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 打印机连接状态指示器
 *
 */
public class PrinterConnectionLayout extends RelativeLayout {

    public ImageView iconView;

    public TextView statusView;

    public PrinterConnectionState state;

    public PrinterConnectionLayout(Context context) {
        super(context);
        init(context);
    }

    public PrinterConnectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // attachToRoot is true, so the inflated children join this layout, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_printer_connection, this, true);
        iconView = findViewById(R.id.iv_icon);
        statusView = findViewById(R.id.tv_connect_status);

        // A new state has type 0, so the view starts by showing the connect prompt.
        setState(new PrinterConnectionState());
    }

    public void setState(PrinterConnectionState state) {
        // The state is stored even when it is null or has a type other than 0 or 1; in those cases
        // the views keep their previous text and icon.
        this.state = state;

        if (this.state == null) {
            return;
        }
        switch (this.state.getType()) {
            case 0:
                statusView.setText(R.string.connect_printer);
                iconView.setImageResource(R.mipmap.ic_help_connection);
                break;
            case 1:
                // Type 1 shows the pocket printer text and icon for any model, XFPT01 or not.
                if (TextUtils.equals(this.state.getModel(), "XFPT01")) {
                    statusView.setText(R.string.pocket_printer);
                    iconView.setImageResource(R.mipmap.ic_t03_mini);
                } else {
                    statusView.setText(R.string.pocket_printer);
                    iconView.setImageResource(R.mipmap.ic_t03_mini);
                }
                break;
        }
    }

}
