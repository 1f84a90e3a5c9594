/*
 * Vertical list that builds one OptionItemView for each DraftOptionItem, showing its option label
 * and its content.
 */
package com.iflytek.ebg.aistudy.handwritedraft.option;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.ebg.aistudy.handwritedraft.DraftOptionItem;

import java.util.ArrayList;
import java.util.List;

/**该OptionGroupView 类是一个继承LinearLayout，布局Header中的选项部分*/

public class OptionGroupView extends LinearLayout {

    /**
     * Tracks the item views this group created, so the next setOptions call can remove exactly
     * those.
     */
    private List<OptionItemView> mOptionItemViews;

    public OptionGroupView(Context context) {
        super(context);
        init();
    }

    public OptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public OptionGroupView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Removes only the item views this group added earlier, leaving any other children in place; a
     * null or empty list leaves the group with no items. New items are added in list order, so the
     * first entry sits at the top.
     */
    public void setOptions(List<DraftOptionItem> list) {
        /**移除之前所有的option*/
        if (mOptionItemViews!=null){
            for (OptionItemView optionItemView:mOptionItemViews){
                removeView(optionItemView);
            }
        }
        if (mOptionItemViews==null){
            mOptionItemViews = new ArrayList<>();
        }
        mOptionItemViews.clear();

        if (list==null || list.size()==0){
            return;
        }
        for (DraftOptionItem draftOptionItem:list){
            OptionItemView optionItemView = new OptionItemView(getContext());
            addView(optionItemView);
            mOptionItemViews.add(optionItemView);
            optionItemView.setContent(draftOptionItem.content);
            optionItemView.setOptionText(draftOptionItem.option);
        }

    }
}
