/*
 * Drives the tag-editing screen for one question. loadTagGroups builds the grade, subject and
 * reason groups, preselects the options that match the question's stored values, and keeps both
 * the question and the groups in public fields. Picking a grade triggers a question load whose
 * callbacks rewrite those same groups. saveTags reads the chosen options by fixed index (0 grade,
 * 1 subject, 2 reason) and sends them through ErrorQuestionProvider, with callbacks that update
 * the cache or report an error. loadTagGroups must run before onGradeSelected, since the grade
 * callbacks edit tagGroups.
 */
package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import android.text.TextUtils;

import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.errorquestions.cache.WrongTopicCacheManager;
import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.errorquestions.cache.model.LabeledValue;
import com.iflytek.printer.errortopic.errorquestions.presenter.TagFilterGroup;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTagOptions;
import com.iflytek.printer.errortopic.questiontagmanage.view.QuestionTagManagerView;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.AccountManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionTagPresenterImpl extends BasePresenter<QuestionTag, QuestionTagManagerView
        > implements QuestionTagPresenter {

    public QuestionDetail questionDetail;
    /**
     * Null until loadTagGroups runs; GradeLoadSuccessCallback and GradeLoadFailCallback read and
     * replace entries in this same list.
     */
    public List<QuestionTag> tagGroups;
    public boolean enabled;

    /**
     * Passing null throws NullPointerException when the Boolean is unboxed into the primitive
     * field.
     */
    public void setEnabled(Boolean b) {
        this.enabled = b;
    }

    /**
     * Each group gets at most one preselected index, which is the first option whose value
     * matches. With no match, the group keeps whatever selection it was created with.
     */
    public ArrayList<QuestionTag> loadTagGroups(QuestionDetail detail) {
        this.questionDetail = detail;

        List<LabeledValue> subjectOptions = QuestionTagOptions.getInstance().getSubjectOptions();
        // The detail must be an ErrorQuestionDetail, or this cast throws ClassCastException.
        String selectedSubject = ((ErrorQuestionDetail) this.questionDetail).getWrongReason();
        if (selectedSubject == null) {
            // When the question has no stored value, the user's grade code is used to pick the
            // grade option instead.
            selectedSubject = AccountManagerImpl.getInstance().getUserInfo().getGradeCode();
        }

        List<QuestionTag> tagGroups = createTagGroups(subjectOptions, detail.getContent());

        TagFilterGroup gradeGroup = (TagFilterGroup) tagGroups.get(0);
        // Values are compared with equals, so a String value must match exactly. For example, if
        // selectedSubject is "07" and the five-entry grade list is in use, "07" sits at index 1,
        // and the selection becomes [1].
        for (int i = 0; i < gradeGroup.getOptions().size(); i++) {
            if (gradeGroup.getOptions().get(i).getValue().equals(selectedSubject)) {
                gradeGroup.setSelectedIds(new ArrayList<>(Arrays.asList(i)));
                break;
            }
        }

        TagFilterGroup subjectFilter = (TagFilterGroup) tagGroups.get(1);
        for (int i = 0; i < subjectFilter.getOptions().size(); i++) {
            // The question's content string is matched against the subject codes; the same string
            // picks the reason list in createTagGroups.
            if (subjectFilter.getOptions().get(i).getValue().equals(detail.getContent())) {
                subjectFilter.setSelectedIds(new ArrayList<>(Arrays.asList(i)));
                break;
            }
        }

        TagFilterGroup reasonGroup = (TagFilterGroup) tagGroups.get(2);
        for (int i = 0; i < reasonGroup.getOptions().size(); i++) {
            // Every reason option value must be a boxed Integer, since it is cast to int before
            // comparison with the question's source.
            int sourceId = (int) reasonGroup.getOptions().get(i).getValue();
            if (sourceId == detail.getSource()) {
                reasonGroup.setSelectedIds(new ArrayList<>(Arrays.asList(i)));
                break;
            }
        }

        this.tagGroups = tagGroups;
        // The cast holds because createTagGroups always builds an ArrayList.
        return (ArrayList<QuestionTag>) tagGroups;
    }

    /**
     * Nothing is sent when no view is attached. Only the first selected index of each group is
     * read, and a group with no selection leaves its key out of the request.
     */
    public void saveTags(QuestionDetail detail, List<QuestionTag> tags) {
        QuestionTagManagerView tagManagerView = view;
        if (tagManagerView == null) {
            return;
        }
        tagManagerView.showMessage("正在保存，请稍后");

        Map<String, Object> params = new HashMap<>();

        TagFilterGroup gradeGroup = (TagFilterGroup) tags.get(0);
        String gradeCode = null;
        if (gradeGroup.getSelectedIds() != null && gradeGroup.getSelectedIds().size() > 0) {
            Integer index = gradeGroup.getSelectedIds().get(0);
            // Grade and subject values must be Strings for these casts to succeed.
            gradeCode = (String) gradeGroup.getOptions().get(index).getValue();
            params.put("gradeCode", gradeCode);
        }
        TagFilterGroup subjectFilterGroup = (TagFilterGroup) tags.get(1);
        String subjectCode = null;
        if (subjectFilterGroup.getSelectedIds() != null && subjectFilterGroup.getSelectedIds().size() > 0) {
            Integer index = subjectFilterGroup.getSelectedIds().get(0);
            subjectCode = (String) subjectFilterGroup.getOptions().get(index).getValue();
            params.put("subjectCode", subjectCode);
        }

        // The source is taken from the question's status rather than from a tag group.
        params.put("sourceCode", detail.getStatus());
        String sourceName = WrongTopicCacheManager.getInstance().getSourceName(detail.getStatus());
        // A null or empty name from the cache falls back to a fixed label, so "sourceDesc" is
        // always present.
        if (TextUtils.isEmpty(sourceName)) {
            sourceName = "未知来源";
        }
        params.put("sourceDesc", sourceName);

        TagFilterGroup reasonFilterGroup = (TagFilterGroup) tags.get(2);
        // -1 stays in reasonCode when nothing is selected. It still reaches the success callback,
        // but the "reasonCode" key is not sent.
        int reasonCode = -1;
        if (reasonFilterGroup.getSelectedIds() != null && reasonFilterGroup.getSelectedIds().size() > 0) {
            Integer index = reasonFilterGroup.getSelectedIds().get(0);
            reasonCode = (int) reasonFilterGroup.getOptions().get(index).getValue();
            params.put("reasonCode", reasonCode);
        }
        // The status argument given to SaveSuccessCallback is fixed at -1, while gradeCode and
        // subjectCode stay null for groups with no selection.
        ErrorQuestionProvider.getInstance().updateWrongReason(detail.getUpdateTime(), params,
                new SaveSuccessCallback(this, detail, gradeCode, subjectCode , -1, reasonCode),
                new SaveFailCallback(this));
    }

    /**
     * Only the group titled "年级" reacts, which is the grade group made by createTagGroups.
     * position indexes into that group's options, and the chosen value is sent to loadQuestionList
     * as the grade.
     */
    public void onGradeSelected(QuestionTag tag, final int position) {
        QuestionTagManagerView tagManagerView = view;
        if (tagManagerView == null) {
            return;
        }
        if (tag.getTitle() != null) {
            if ("年级".equals(tag.getTitle())) {
                final QuestionTag gradeGroup = tag;
                tagManagerView.showMessage("请稍后");
                // The grade option value must be a String for this cast.
                String grade = (String) ((TagFilterGroup) tag).getOptions().get(position).getValue();
                ErrorQuestionProvider.getInstance().loadQuestionList(grade, false
                        , new GradeLoadSuccessCallback(this, gradeGroup), new GradeLoadFailCallback(this));
            }
        }
    }

    /**
     * The returned list is always [grade, subject, reason]. loadTagGroups, saveTags and
     * GradeLoadSuccessCallback all depend on these positions.
     */
    public List<QuestionTag> createTagGroups(List<LabeledValue> subjectOptions,
                                             String subjectCode) {
        // 年级
        String userGrade = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
        // The user's phase code is what picks the grade table: "03" yields grades one to six, and
        // any other value yields the later grades. After the first call the cached table is
        // returned whatever code is passed.
        List<LabeledValue> gradeOptions =
                QuestionTagOptions.getInstance().getGradeOptions(userGrade);
        TagFilterGroup gradeGroup = new TagFilterGroup("年级", gradeOptions);

        // 学科
        TagFilterGroup subjectGroup = new TagFilterGroup("科目", subjectOptions);

        // 来源
        List<LabeledValue> sourceOptions = QuestionTagOptions.getInstance().getSourceOptions();
        TagFilterGroup sourceGroup = new TagFilterGroup("来源", sourceOptions);

        // 错因
        List<LabeledValue> reasonOptions = QuestionTagOptions.getInstance().getReasonOptions(subjectCode);
        // The reason list depends on subjectCode and is rebuilt only when the code differs from
        // the previous call.
        TagFilterGroup reasonGroup = new TagFilterGroup("错因", reasonOptions);

        // The list is built as an ArrayList, which loadTagGroups relies on when it casts the
        // result.
        List<QuestionTag> tagGroups = new ArrayList<>();
        tagGroups.add(gradeGroup);
        tagGroups.add(subjectGroup);
        tagGroups.add(reasonGroup);
        return tagGroups;
    }
}
