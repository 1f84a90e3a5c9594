/*
 * Routes taps on child rows of the dialog's expandable list to ExpandableData.childClickListener,
 * with the child's value as the which argument. When groupType is 10000 it shows a toast from the
 * builder's context instead. The builder's dialog and context are read at click time, after create
 * has assigned them.
 */
package com.iflytek.printer.depend.dialog;

import android.view.View;
import android.widget.ExpandableListView;

import com.iflytek.common.util.toast.ToastUtil;
import com.iflytek.printer.R;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    private final DialogBuilder builder;
    private final ExpandableData data;

    ChildClickListener(DialogBuilder builder, ExpandableData data) {
        this.builder = builder;
        this.data = data;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // An out-of-range group or child position makes get throw. The catch drops that, along
        // with any listener failure, so a bad tap does nothing.
        try {
            if (data != null && data.groups != null
                    && data.groups.get(groupPosition).getChildren().get(childPosition) != null
                    && data.childClickListener != null) {

                if(data.groupType == 10000){
                    ToastUtil.show(builder.context,
                            builder.context.getString(R.string.speech_aitalk_switch_tips_lib),
                            false);

                }else{
                    data.childClickListener.onClick(builder.dialog,
                            data.groups.get(groupPosition).getChildren().get(childPosition).getValue());
                }
            }
        } catch (Exception e) {
            // ignore click failures
        }

        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }
}
