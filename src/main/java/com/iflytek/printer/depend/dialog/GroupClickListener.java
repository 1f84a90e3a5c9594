/*
 * Handles taps on expandable group headers that have no children. The group's value goes to
 * childClickListener, unless groupType is 10000 and the value is nonzero, in which case a toast is
 * shown. Groups with children fall through to normal handling.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;
import android.widget.ExpandableListView;

import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.printer.R;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final DialogBuilder builder;
    private final ExpandableData data;

    GroupClickListener(DialogBuilder builder, ExpandableData data) {
        this.builder = builder;
        this.data = data;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // A group index beyond the list throws. The catch drops that, along with any listener
        // failure.
        try {
            if (data != null && data.groups != null
                    && data.groups.get(groupPosition).getChildren() == null
                    && data.childClickListener != null) {

                if(data.groupType == 10000 && data.groups.get(groupPosition).getValue() != 0){
                    ToastUtil.show(builder.context,
                            builder.context.getString(R.string.speech_aitalk_switch_tips_lib),
                            false);
                }else{
                    data.childClickListener.onClick(builder.dialog, data.groups.get(groupPosition)
                            .getValue());
                }

            }
        } catch (Exception e) {
            // ignore click failures
        }

        // Returning false lets the list still toggle expansion for groups that have children.
        return false;
    }
}
