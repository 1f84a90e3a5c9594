/*
 * Text button that draws a fixed start icon and applies its own text size, color, padding and
 * vertical centering. While checked is true, onDraw shifts the canvas so the text and icon are
 * centered together instead of starting at the left padding.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.iflytek.printer.R;

/*
 * Description: 自定义选择button
 */
public class CheckButton extends AppCompatTextView {

    private boolean checked;

    public CheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        checked = false;
        // Intrinsic bounds give the icon its natural width, which onDraw adds into the centering
        // width.
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),
                R.drawable.check_button_img_status), null, null, null);
        setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.px_20));
        setTextColor(getResources().getColor(R.color.colorFF333333));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.px_24);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Slot 0 of the compound drawables is the left icon set in initView.
        if (null != drawables && checked) {
            Drawable startDrawable = drawables[0];
            if (null != startDrawable) {
                float textLength = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float totalLength = textLength + startDrawable.getIntrinsicWidth() + drawablePadding;
                // The offset is half the free width: a 300 px button with 100 px of text, a 40 px
                // icon and 20 px of drawable padding has a 160 px block, so drawing shifts right
                // by 70 px.
                canvas.translate((getWidth() - totalLength) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
