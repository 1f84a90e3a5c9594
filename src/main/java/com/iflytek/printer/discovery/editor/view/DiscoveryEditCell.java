/*
 * A movable editing cell that shows either a bitmap or an EditText, with close, rotate and move
 * handles around it. setImage picks the mode, and setStatue controls handle visibility and input
 * focus. onStateChanged also reports state changes to the listener, as onCloseClick does for
 * deletion. Sizing depends on setMaxWidth, which sets maxContentWidth for updateLayoutSize and
 * adjustRotation. When the cell is rotated, a separate connector view in the same parent, placed
 * under the content, gets the extra height that the rotated content reaches below its unrotated
 * bottom.
 */
package com.iflytek.printer.discovery.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.printer.R;
import com.iflytek.printer.printsomething.model.BitmapBinarizer;

public class DiscoveryEditCell extends RelativeLayout {

    public float touchStartX = -1;
    public float touchStartY = -1;

    /**
     * Sizes cached by adjustRotation; rotationAngle is the angle of the content diagonal in
     * degrees.
     */
    public int leftOffset = 0;
    public int topOffset = 0;
    public int contentWidth = 0;
    public int contentHeight = 0;
    public double rotationAngle;
    public int rotationOffset = 0;

    /**
     * The bitmap as set; processedImage is what the ImageView shows, either this same object or a
     * binarized copy.
     */
    public Bitmap image;
    public Bitmap processedImage;

    public ImageView imageView;
    public EditText inputView;
    public ImageView closeButton;
    public ImageView rotateButton;
    public ImageView moveButton;
    public View contentView;
    public View lineView;
    public View connectorView;

    public EditCellState state;

    public boolean sticker;

    //外部可以设置文字大小
    public float fontScale;
    /**
     * A Gravity constant, Gravity.LEFT by default.
     */
    public int textGravity;
    /**
     * Bit set as read by setTextStyle; 0 means plain.
     */
    public int textStyle;
    /**
     * Flags of the input's paint as read at construction.
     */
    public int paintFlags;

    public DiscoveryEditCellListener stateListener;

    public GestureDetector gestureDetector;

    /**
     * Shared drag listener, attached to the EditText in text mode and to the content view in image
     * mode.
     */
    public View.OnTouchListener touchListener;

    /**
     * Width available to content after paddingWidth is subtracted; it stays 0 until setMaxWidth
     * runs, which keeps updateLayoutSize a no-op.
     */
    public int maxContentWidth;
    public int paddingWidth;


    public DiscoveryEditCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.discovery_edit_cell, this);
        fontScale = 1f;
        textGravity = Gravity.LEFT;
        textStyle = 0;

        contentView = findViewById(R.id.edit_content);
        imageView = (ImageView) findViewById(R.id.image_view);
        inputView = (EditText) findViewById(R.id.intput_view);
        paintFlags = inputView.getPaint().getFlags();

        closeButton = (ImageView) findViewById(R.id.close);

        rotateButton = (ImageView) findViewById(R.id.rote);

        moveButton = (ImageView) findViewById(R.id.move);

        lineView = findViewById(R.id.line_view);

        // Must run before setImage(null) below, which attaches touchListener; otherwise the input
        // would get a null listener.
        initGesture(context);
        initMoveTouch();
        initRotateTouch();

        closeButton.setOnClickListener(this::onCloseClick);
        // Cells start in move state and in text mode.
        setStatue(EditCellState.EditCellState_Move);
        setImage(null);
    }

    /**
     * A null bitmap switches to text mode and a bitmap to image mode. The drag listener moves to
     * whichever view is visible, and in image mode the move handle gets the stretching icon.
     */
    public void setImage(Bitmap bmp) {
        this.image = bmp;
        if (this.image == null) {
            imageView.setVisibility(GONE);
            inputView.setVisibility(VISIBLE);
            inputView.setOnTouchListener(touchListener);
        } else {
            imageView.setVisibility(VISIBLE);
            inputView.setVisibility(GONE);
            contentView.setOnTouchListener(touchListener);
            processImage(false);
            updateLayoutSize();
            moveButton.setImageResource(R.mipmap.edit_stretching);
        }
    }

    public boolean hasImage() {
        return image != null;
    }

    public void setSticker(boolean sticker) {
        this.sticker = sticker;
    }

    public boolean isSticker() {
        return sticker;
    }

    public void processImage(boolean binary) {
        if (binary) {
            // The binarized copy replaces only the shown bitmap; image is kept, so calling again
            // with false restores the original.
            processedImage = BitmapBinarizer.binarize(image);
        } else {
            processedImage = image;
        }
        imageView.setImageBitmap(processedImage);
    }

    /**
     * Advances the rotation to the next multiple of 90 degrees, even from an exact multiple: -30
     * becomes 330 and then 360, 45 becomes 90, and 90 becomes 180.
     */
    public void adjustRotation() {
        float rotation = getRotation();
        while (rotation < 0) {
            rotation += 360;
        }
        rotation = ((int) (rotation / 90) + 1) * 90;
        while (rotation > 360) {
            rotation -= 360;
        }
        setRotation(rotation);
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        // Content size with the margins removed and padding included.
        int cw = maxContentWidth - lp.leftMargin - lp.rightMargin + paddingWidth;
        int ch = contentView.getHeight() + paddingWidth;
        contentWidth = cw;
        contentHeight = ch;

        //1、计算初始角度,如果角度是0~90的，计算当前点与中心点距离，计算该距离与其中X边旋转角的夹角，然后旋转角加该角，就是顶点角，
        //计算该顶点角的最大X，x和边的关系可以根据三角形计算
        rotationAngle = Math.atan2(ch, cw);
        rotationAngle = rotationAngle * 180.0 / Math.PI;
        //计算对角线长度
        double diagonalLine = Math.pow(Math.pow(contentWidth / 2, 2) + Math.pow(contentHeight / 2, 2), 0.5);
        double actualHeight1 = diagonalLine * Math.abs(Math.sin(Math.toRadians(rotation + rotationAngle)));
        double actualHeight2 = diagonalLine * Math.abs(Math.sin(Math.toRadians(rotation - rotationAngle)));
        // For cw 600 and ch 200 at 90 degrees, the angle is about 18.43, the half-diagonal about
        // 316.2, and both corners reach about 300, so the connector gets 300 - 100 = 200. At 180
        // degrees both corners reach about 100 and the height becomes 0.
        int connectorHeight = (int) (Math.max(actualHeight1, actualHeight2) - contentHeight / 2);
        //大于0，说明旋转了，抬高下面的连接杆
        if (connectorHeight > 0) {
            updateConnector(connectorHeight);
        } else {
            updateConnector(0);
        }
    }

    public void setTextFontScale(float fontScale) {
        // The base size is 13 dp, so a scale of 1.5 gives 19.5 dp.
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * fontScale);
        this.fontScale = fontScale;
    }

    public float getTextFontScale() {
        return fontScale;
    }

    public void setTextGravity(int gravity) {
        inputView.setGravity(gravity);
        this.textGravity = gravity;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextStyle(int style) {
        // Spans are rebuilt from the plain text, so clearing a bit also removes its decoration.
        String originalString = inputView.getText().toString();
        String hint = inputView.getHint().toString();
        StringBuilder builder = new StringBuilder();
        SpannableString prefixSb = new SpannableString(originalString);
        int sty = Typeface.NORMAL;
        if ((style & 1) > 0) {
            sty = Typeface.ITALIC;
        }
        if ((style & 2) > 0) {
            prefixSb.setSpan(new UnderlineSpan(), 0, originalString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if ((style & 4) > 0) {
            // Adding 1 turns NORMAL into BOLD and ITALIC into BOLD_ITALIC, so style 5 gives bold
            // italic.
            sty++;
        }
        if ((style & 8) > 0) {
            prefixSb.setSpan(new StrikethroughSpan(), 0, originalString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textStyle = style;
        inputView.setTypeface(Typeface.defaultFromStyle(sty));
        inputView.setText(prefixSb);
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setMaxWidth(int maxWidth) {
        // paddingWidth is reserved from maxWidth and added back in adjustRotation and
        // updateConnector.
        paddingWidth = getResources().getDimensionPixelOffset(R.dimen.px_120);
        this.maxContentWidth = maxWidth - paddingWidth;
        updateLayoutSize();
    }

    public void setStatue(EditCellState cellState) {
        state = cellState;
        if (state == EditCellState.EditCellState_Normal) {
            closeButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            moveButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            moveButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            // A negative width falls back to the measured width.
            if (maxContentWidth < 0) {
                maxContentWidth = getWidth();
            }
            if (connectorView != null) {
                // The connector is raised first so the cell itself ends up on top.
                connectorView.bringToFront();
            }
            bringToFront();
        }

        // Only input state lets the EditText take focus; every other state removes focusability.
        if (state == EditCellState.EditCellState_Input) {
            inputView.setFocusableInTouchMode(true);
            inputView.setFocusable(true);
            inputView.requestFocus();
        } else {
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(false);
        }
    }

    public EditCellState getState() {
        return state;
    }

    public void setStateListener(DiscoveryEditCellListener stateListener) {
        this.stateListener = stateListener;
    }

    public void initGesture(Context context) {
        gestureDetector = new GestureDetector(context, new CellGestureListener(this));
        touchListener = new CellMoveTouchListener(this);
    }

    public void initMoveTouch() {
        moveButton.setOnTouchListener(new CellScaleTouchListener(this));
    }

    public void initRotateTouch() {
        rotateButton.setOnTouchListener(new CellRotateTouchListener(this));
    }

    /**
     * Unlike setStatue, this also reports the change to the listener.
     */
    public void onStateChanged(EditCellState cellState) {
        setStatue(cellState);
        if (stateListener != null) {
            stateListener.onCellStateChanged(this, cellState);
        }
    }

    public void onCloseClick(View view) {
        if (view == closeButton) {
            if (getParent() == null) {
                return;
            }
            // The parent is kept before removal so the connector can be removed from it
            // afterwards.
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            if (stateListener != null) {
                stateListener.onCellStateChanged(this, EditCellState.EditCellState_Delete);
            }
            if (connectorView != null) {
                parent.removeView(connectorView);
            }
        }
    }

    /**
     * Works only after setMaxWidth has set a positive width. The image content height keeps the
     * bitmap's ratio: with maxContentWidth 960, margins of 24 px each and a 1000x500 bitmap, the
     * width is 912 and the height 456.
     */
    public void updateLayoutSize() {
        if (maxContentWidth > 0) {
            ViewGroup.MarginLayoutParams newParams = (MarginLayoutParams) getLayoutParams();
            newParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_24);
            newParams.rightMargin = newParams.leftMargin;

            if (image != null) {
                int height = (int) ((maxContentWidth - (newParams.leftMargin + newParams.rightMargin)) * image.getHeight() * 1.0 / image.getWidth());
                ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
                contentLayoutParams.height = height;
                contentView.setLayoutParams(contentLayoutParams);
            }
            setLayoutParams(newParams);
        }
    }

    /**
     * Creates the connector on first use as a zero-height sibling in the parent, so the cell must
     * already be attached. The connector takes the cell's margins and sits just below the content
     * plus padding; an h of -1 or less keeps its current height.
     */
    public void updateConnector(int h) {
        ViewGroup.MarginLayoutParams params;
        if (connectorView == null) {
            connectorView = new RelativeLayout(getContext());
            ViewGroup parent = (ViewGroup) getParent();
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            connectorView.setLayoutParams(params);
            parent.addView(connectorView);
        } else {
            params = (MarginLayoutParams) connectorView.getLayoutParams();
        }
        ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = parentParams.leftMargin;
        params.rightMargin = parentParams.rightMargin;
        params.topMargin = parentParams.topMargin + contentView.getHeight() + paddingWidth;
        if (h > -1) {
            params.height = h;
        }
        connectorView.setLayoutParams(params);
    }
}
