/*
 * Builds the four error-question filter groups in a fixed order: grade, add time, correction,
 * reason. It also turns the chosen options back into settings on the shared ErrorQuestionFilter.
 * Selections live in static lists, so they survive across instances and are restored whenever
 * groups are rebuilt. getFilterGroups and applyFilterGroups both rely on that group order. After
 * applying, the provider's cached groups are cleared.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import android.text.TextUtils;

import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionFilter;
import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.AccountManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TagFilterManager extends BasePresenter {

    /**
     * Each selection starts at index 0, the first option of its group.
     */
    private static List<Integer> addTimeIds = new ArrayList<>(Arrays.asList(0));
    private static List<Integer> correctionIds = new ArrayList<>(Arrays.asList(0));
    private static List<Integer> tagIds = new ArrayList<>(Arrays.asList(0));
    private static List<Integer> reasonIds = new ArrayList<>(Arrays.asList(0));
    private static List<Integer> gradeIds = new ArrayList<>(Arrays.asList(0));

    public List<QuestionTag> getFilterGroups(String subjectCode) {
        List<QuestionTag> filterGroups = buildFilterGroups(subjectCode);
        int n = 0;
        // Each group gets the static list itself, so a change made in place through the group is
        // also a change to the static selection.
        filterGroups.get(n ++).setSelectedIds(gradeIds);
        filterGroups.get(n ++).setSelectedIds(addTimeIds);
        filterGroups.get(n ++).setSelectedIds(correctionIds);
        filterGroups.get(n ++).setSelectedIds(reasonIds);
        return filterGroups;
    }

    public void applyFilterGroups(List<QuestionTag> questionTags) {
        TagFilterGroup gradeGroup = (TagFilterGroup) questionTags.get(0);
        List<Integer> curGradeIds = gradeGroup.getSelectedIds();
        // The static selection takes the group's current list before the values are worked out.
        gradeIds = curGradeIds;
        String grade = "";
        // Joins the non-empty option values of the selected grades with commas. For example,
        // selected values "a", "" and "b" give "a,b". An empty selection, or only empty values,
        // gives "".
        for  (Iterator it = curGradeIds.iterator(); it.hasNext();) {
            int optionId = (int) it.next();
            String curGrade = (String) gradeGroup.getOptions().get(optionId).getValue();
            if (!TextUtils.isEmpty(curGrade)) {
                if (grade.length()>0) {
                    grade += ",";
                }
                grade += curGrade;
            }
        }
        ErrorQuestionFilter.getInstance().setGradeCode(grade);

        addTimeIds = questionTags.get(1).getSelectedIds();
        // Only the first selected time index is used, and it is passed as the index itself, not an
        // option value. An empty selection throws here.
        ErrorQuestionFilter.getInstance().setTimeType(addTimeIds.get(0));


        TagFilterGroup correctionGroup = (TagFilterGroup) questionTags.get(2);
        correctionIds = correctionGroup.getSelectedIds();
        List<Integer> correctionStatus = new ArrayList<>();
        // Each selected index is turned into its option's integer value; the value must be an
        // Integer or the cast fails.
        for (int correctionId : correctionIds) {
            int status = (int) correctionGroup.getOptions().get(correctionId).getValue();
            correctionStatus.add(status);
        }
        // Only the first status is used, so an empty correction selection throws here.
        ErrorQuestionFilter.getInstance().setReviewStatus(correctionStatus.get(0));

        TagFilterGroup reasonGroup = (TagFilterGroup) questionTags.get(3);
        reasonIds = reasonGroup.getSelectedIds();
        List<Integer> reasonParams = new ArrayList<>();
        for (int reasonId : reasonIds) {
            int reason = (int) reasonGroup.getOptions().get(reasonId).getValue();
            reasonParams.add(reason);
        }
        // A first reason value of -1 sends an empty topic id list. Otherwise every selected value
        // is sent in selection order: values 3 and 5 send [3, 5].
        if (reasonParams.size()>0 && reasonParams.get(0)==-1) {
            ErrorQuestionFilter.getInstance().setTopicIds(new ArrayList<Integer>());
        } else {
            ErrorQuestionFilter.getInstance().setTopicIds(reasonParams);
        }
        // Runs after every filter field is set, so the provider's cached groups are dropped only
        // once the new filter is complete.
        ErrorQuestionProvider.getInstance().clearGroups();
    }

    private List<QuestionTag> buildFilterGroups(String subjectCode) {
        // Grade options depend on the user's phase, and reason options on subjectCode. Grade is
        // single select, reason is multi select.
        String grade = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
        TagFilterGroup gradeGroup = new TagFilterGroup("年级", ErrorQuestionFilter.getInstance().getGradeOptions(grade), false);
        TagFilterGroup addTimeGroup = new TagFilterGroup("加入时间", ErrorQuestionFilter.getInstance().getTimeOptions());
        TagFilterGroup correctionGroup = new TagFilterGroup("订正", ErrorQuestionFilter.getInstance().getReviewOptions());
        TagFilterGroup reasonGroup = new TagFilterGroup("错因", ErrorQuestionFilter.getInstance().getSubjectOptions(subjectCode), true);
        // The order of adding fixes the positions that both getFilterGroups and applyFilterGroups
        // index into.
        List<QuestionTag> tagGroups = new ArrayList<>();
        tagGroups.add(gradeGroup);
        tagGroups.add(addTimeGroup);
        tagGroups.add(correctionGroup);
        tagGroups.add(reasonGroup);
        return tagGroups;
    }
}
