package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

/**
 * Tag row for senior-school grades in the grade editor.
 */
class SeniorSchoolTagListener implements OnTagClickListener2 {
    final ModifyGradeActivity activity;

    SeniorSchoolTagListener(ModifyGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TagLayout tagLayout, int position) {
        // Same as the primary and junior rows: one grade highlighted across all three rows.
        activity.primaryGradeTags.refresh();
        activity.juniorGradeTags.refresh();
        tagLayout.refresh();
        tagLayout.setItemBackground(position, R.drawable.tag_view_filter_selected);
        activity.selectedGrade = XXJCodeConvertUtils.getSeniorSchoolGradeInfo().get(position);
        activity.updateSaveButton(activity.selectedGrade);
    }
}
