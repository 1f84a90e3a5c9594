/*
 * Keeps an ordered list and reports its new size to one optional listener after each change made
 * through its own methods. The listener is called at once on the calling thread, and it is called
 * even when the size did not change.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.listener;

import java.util.ArrayList;
import java.util.List;

public class CountChangedList<T> {
    private ArrayList<T>             mList = new ArrayList<>();
    private OnCountChangeListener listener;

    public T get(int pos)
    {
        return mList.get(pos);
    }

    public int size()
    {
        return mList.size();
    }

    public void add(T t)
    {
        // Elements already present, as judged by equals, are skipped without notifying; addAll
        // does not apply this check.
        if (mList.contains(t)){
            return;
        }
        mList.add(t);
        onChangeListener();
    }

    public void remove(T t)
    {
        // Notifies even when the element was absent and the size is unchanged.
        mList.remove(t);
        onChangeListener();

    }

    public T remove(int index)
    {
        T remove = mList.remove(index);
        onChangeListener();
        return remove;
    }

    public void addAll(List<T> list)
    {
        mList.addAll(list);
        onChangeListener();
    }

    public void clear()
    {
        mList.clear();
        onChangeListener();
    }

    public List<T> getList()
    {
        // Returns the live backing list, so edits made through it skip notification; call
        // onChanged afterwards.
        return mList;
    }

    private void onChangeListener()
    {
        if (listener != null)
        {
            listener.onChange(size());
        }
    }

    public void setChangeListener(OnCountChangeListener listener)
    {
        this.listener = listener;
    }

    public void onChanged()
    {
        onChangeListener();
    }

    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

}
