/*
 * Despite its name, this is a presenter over HomeModel and KnowledgeHomeView whose only own
 * behavior is building a fixed subject list.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;
import com.iflytek.printer.knowledgecards.home.model.HomeModel;
import com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeView;
import com.iflytek.printer.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeHomeModel extends BasePresenter<HomeModel, KnowledgeHomeView> implements TextbookPresenter {

    /**
     * Builds a new list on each call, so callers may change it freely. The order is the order
     * added, not sorted by code: 02, 05, 06, 03.
     */
    public List<KnowledgeSubject> getSubjects() {
        List<KnowledgeSubject> subjects = new ArrayList<>();
        subjects.add(new KnowledgeSubject("02", "数学"));
        subjects.add(new KnowledgeSubject("05", "物理"));
        subjects.add(new KnowledgeSubject("06", "化学"));
        subjects.add(new KnowledgeSubject("03", "英语"));
        return subjects;
    }
}
