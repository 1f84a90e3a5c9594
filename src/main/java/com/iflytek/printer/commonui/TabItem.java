/*
 * Holds one bottom tab's resource ids for its icon, label, background and frame animation, plus
 * the fragment class the tab is linked to.
 */
package com.iflytek.printer.commonui;

import com.iflytek.printer.base.LazyLoadFragment;

public class TabItem
{
    public int iconRes;
    public int labelRes;
    public int backgroundRes;
    /**
     * Used as an animation only when this resource resolves to an AnimationDrawable.
     */
    public int animationRes;
    public Class<? extends LazyLoadFragment> fragmentClass;

    public TabItem(int iconRes, int labelRes, int backgroundRes, int animationRes, Class<? extends LazyLoadFragment> fragmentClass)
    {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.backgroundRes = backgroundRes;
        this.animationRes = animationRes;
        this.fragmentClass = fragmentClass;
    }
}
