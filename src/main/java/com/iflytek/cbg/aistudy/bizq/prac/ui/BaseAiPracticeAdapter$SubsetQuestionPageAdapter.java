package com.iflytek.cbg.aistudy.bizq.prac.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.bizq.prac.model.IndexQuestionBean;
import com.iflytek.cbg.aistudy.qview.questionview.AIQuestionView;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

/**
 * 题目页码在子集模式下，与下标会产生对应关系错误，这里处理这种错误对应关系
 */
class BaseAiPracticeAdapter$SubsetQuestionPageAdapter extends PagerAdapter {

    /**
     * Owning adapter. Its view cache and attached-view set are shared, so subset pages reuse views
     * built in normal mode.
     */
    final BaseAiPracticeAdapter adapter;
    List<IndexQuestionBean> mQuestionBeans;

    BaseAiPracticeAdapter$SubsetQuestionPageAdapter(BaseAiPracticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return ListUtils2.size(mQuestionBeans);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page position is mapped to the question index, and the shared cache is keyed by that
        // index. position must be within mQuestionBeans.
        int realIndex = mQuestionBeans.get(position).mIndex;
        Logger2.log("BaseAiPracticeAdapter", "instantiateItem = " + realIndex);
        AIQuestionView view = adapter.mViewList.get(realIndex);
        if (null == view) {
            view = adapter.createQuestionView(container.getContext(), realIndex);
            adapter.mViewList.put(realIndex, view);
        }
        view.refreshView();

        adapter.mUsedQuestionViews.add(view);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        adapter.mUsedQuestionViews.remove(object);
    }

    /**
     * Returns -1 when the page index is out of range or the list is null.
     */
    int convertPageIndex(int pageIndex) {
        IndexQuestionBean bean = ListUtils2.getItemAt(mQuestionBeans, pageIndex);
        if (null == bean) {
            return -1;
        }
        return bean.mIndex;
    }
}
