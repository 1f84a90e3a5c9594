/*
 * One tab cell that shows either a static icon or a one-shot frame animation in the same place.
 * setUpData binds a TabItem's resources to the child views. showAnimation hides the icon and plays
 * the animation, while showStaticIcon stops the animation and shows the icon again.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;

public class TabView extends LinearLayout
{
    public RelativeLayout containerView;
    public ImageView iconView;
    public ImageView animationView;
    public TextView labelView;
    public AnimationDrawable animation;
    final BottomTabLayout owner;

    public TabView(BottomTabLayout bottomTabLayout, Context context)
    {
        super(context);
        owner = bottomTabLayout;
        initViews();
    }

    public void initViews()
    {
        // Inflates the layout into this view itself, so the ids found below are this view's
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = findViewById(R.id.mTabImg);
        animationView = findViewById(R.id.iv_tab_anim);
        labelView = findViewById(R.id.mTabLabel);
        containerView = findViewById(R.id.rl_bg);
    }

    public void setUpData(TabItem tabItem)
    {
        iconView.setBackgroundResource(tabItem.iconRes);
        labelView.setText(tabItem.labelRes);
        containerView.setBackgroundResource(tabItem.backgroundRes);
        animationView.setBackgroundResource(tabItem.animationRes);
        // The animation field is set only when the background is an AnimationDrawable. Otherwise
        // it keeps its earlier value, possibly null, which the methods below check for.
        if ((animationView.getBackground() != null) && ((animationView.getBackground() instanceof AnimationDrawable)))
        {
            animation = ((AnimationDrawable) animationView.getBackground());
            // One-shot means the animation plays once and stops on its last frame instead of
            // looping.
            animation.setOneShot(true);
        }
    }

    public void showStaticIcon()
    {
        stopAnimation();
        animationView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
    }

    public void stopAnimation()
    {
        if (animation != null && animation.isRunning())
        {
            animation.stop();
        }
    }

    public void showAnimation()
    {
        // INVISIBLE rather than GONE keeps the icon's space in the layout while the animation
        // shows.
        iconView.setVisibility(INVISIBLE);
        animationView.setVisibility(VISIBLE);
        if (animation != null)
        {
            animation.start();
        }
    }
}
