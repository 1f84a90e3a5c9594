/*
 * Base adapter for word tags: it holds the list of EnglishWordInfo items behind count, item and id
 * lookups, and leaves each tag's view to subclasses.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签（FlowTagLayout）的词语 Adapter 基类：持有词语列表，子类给出每个词的视图。
 */
public abstract class BaseTagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    protected final Context mContext;
    protected List<? extends EnglishWordInfo> mDataList = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    /** 换成新的词语列表并刷新；null 视为空列表 */
    public void setDataList(List<? extends EnglishWordInfo> dataList) {
        // Replacing null with an empty list keeps getCount and getItem from failing on a null
        // field.
        mDataList = dataList == null ? new ArrayList<EnglishWordInfo>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * No tag starts out selected unless a subclass overrides this.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }
}
