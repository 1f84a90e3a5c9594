/*
 * Selects a junior school grade by resetting the primary and senior tag rows and this row,
 * highlighting the tapped tag, then storing the matching grade and updating the save button.
 */
package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

class JuniorSchoolTagListener implements OnTagClickListener2 {

    final ModifyGradeActivity activity;

    JuniorSchoolTagListener(ModifyGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TagLayout tagLayout, int position) {
        activity.primaryGradeTags.refresh();
        activity.seniorGradeTags.refresh();
        tagLayout.refresh();
        tagLayout.setItemBackground(position, R.drawable.tag_view_filter_selected);
        // The tag position indexes the junior school grade list directly, so the tags must be laid
        // out in that list's order.
        activity.selectedGrade = XXJCodeConvertUtils.getJuniorSchoolGradeInfo().get(position);
        activity.updateSaveButton(activity.selectedGrade);
    }

}
