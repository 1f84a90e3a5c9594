/*
 * A full-screen guide dialog that plays a Lottie animation from the app's assets and cannot be
 * closed with Back or an outside touch. Taps on the root layout or on the animation close it only
 * while the click-to-dismiss flag is set, and closing it also cancels the animation. onCreate must
 * find both views before initView attaches the listeners and starts playback.
 */
package com.iflytek.cbg.aistudy.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ScreenUtil2;
import com.iflytek.framelib.base.BaseDialog;

public class TwoFingerGuideDialog extends BaseDialog
{
    private ConstraintLayout mClLayout;

    private LottieAnimationView mLottieAnimView;

    /**
     * Defaults to false, so taps are ignored until setCanClickDismiss(true) is called. The flag is
     * read on each click, so it can be changed after the dialog is shown.
     */
    boolean mIsCanClickDismiss;

    public TwoFingerGuideDialog(Context context)
    {
        super(context, R.style.transparent_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout resource comes from the theme config, and it must contain cl_layout and
        // lottie_anim_view for the lookups below.
        View view = inflater.inflate(AIQuestionThemeConfig.getInstance().getTwoFingerGuideLayoutResourceId(), null);
        setContentView(view);
        
        mClLayout = view.findViewById(R.id.cl_layout);
        mLottieAnimView = view.findViewById(R.id.lottie_anim_view);

        Window window = this.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // 清除padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = ScreenUtil2.getScreenWidth(getContext());
        attributes.height = ScreenUtil2.getScreenHeight(getContext());
        window.setAttributes(attributes);

        window.setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }
    
    protected void initView(){

        mClLayout.setOnClickListener(v->{
            if(mIsCanClickDismiss){
                dismiss();
            }
        });
        mLottieAnimView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mIsCanClickDismiss){
                    dismiss();
                }
            }
        });
        mLottieAnimView.setImageAssetsFolder("images/twofingerguide/images");
        mLottieAnimView.setAnimation("images/twofingerguide/data.json");
        mLottieAnimView.playAnimation();
        
    }

    public void setCanClickDismiss(boolean isCanClickDismiss){
        mIsCanClickDismiss = isCanClickDismiss;
       
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        // The view is still null if dismiss runs before onCreate has inflated the layout.
        if(mLottieAnimView != null) {
            mLottieAnimView.cancelAnimation();
        }
    }

}
