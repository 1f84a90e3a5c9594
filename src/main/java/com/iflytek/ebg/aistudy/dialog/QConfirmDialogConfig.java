/*
 * Serializable settings passed into QConfirmDialog through its arguments Bundle; set the public
 * fields directly before calling create.
 */
package com.iflytek.ebg.aistudy.dialog;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QConfirmDialogConfig implements Serializable {
    public String mMessage;
    public String mSubMessage;
    public String mConfirmTxt;
    /**
     * These are boxed so that null can mean keep the layout's colour.
     */
    public Integer mConfirmColor;
    public Integer mCancelColor;
    public String mCancelTxt;



    public @DisplayStyle int mDisplayStyle = STYLE_NORMAL;

    // 是否展示取消按钮
    public boolean mShowCancel = true;

    // 是否可以点击外部区域取消dialog
    public boolean mCancelableOutside = true;

    public static final int STYLE_NORMAL = 0; // 默认样式
    public static final int STYLE_PRIMARY = 1;
    public static final int STYLE_LOW_PRIMARY = 2;


    @IntDef({STYLE_NORMAL, STYLE_PRIMARY, STYLE_LOW_PRIMARY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayStyle {}
}
