/*
 * Handles a tap on a primary-school grade tag. It makes that tag the only selected grade across
 * all three school-level tag groups, stores the matching GradeInfo on the activity for the save
 * button to submit, and restyles the save button.
 */
package com.iflytek.printer.user.login.view;

import androidx.core.content.ContextCompat;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.TagLayout.OnTagClickListener2;
import com.iflytek.printer.commonui.TagLayout.TagLayout;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

import java.util.List;

class PrimaryGradeSelectListener implements OnTagClickListener2 {

    final SetUserGradeActivity activity;


    PrimaryGradeSelectListener(SetUserGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TagLayout tagLayout, int index) {
        // The other two groups are cleared first, so at most one tag on the whole screen is
        // highlighted.
        activity.juniorTags.clearSelections();
        activity.seniorTags.clearSelections();
        tagLayout.clearSelections();
        tagLayout.setItemBackground(index, R.drawable.tag_view_filter_selected);
        List<XXJCodeConvertUtils.GradeInfo> primaryGrades =
                XXJCodeConvertUtils.getPrimarySchoolGradeInfo();
        XXJCodeConvertUtils.GradeInfo selected =
                primaryGrades.get(index);
        activity.selectedGrade = selected;
        int saveButtonDrawable = R.drawable.bg_button_save_user_information_changed;
        android.graphics.drawable.Drawable background =
                ContextCompat.getDrawable(activity, saveButtonDrawable);
        activity.submitButton.setBackground(background);
    }
}
