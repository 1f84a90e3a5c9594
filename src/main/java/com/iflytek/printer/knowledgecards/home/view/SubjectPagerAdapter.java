/*
 * Pager adapter that turns a list of subjects into one page per subject. Each page is a new
 * KnowledgeSubjectFragment told its position and subject, and the subject's name is its tab title.
 * Until setSubjects is given a list, it reports zero pages and empty titles.
 */
package com.iflytek.printer.knowledgecards.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;

import java.util.List;

public class SubjectPagerAdapter extends FragmentPagerAdapter {
    private List<KnowledgeSubject> subjects;

    public void setSubjects(List<KnowledgeSubject> subjects) {
        this.subjects = subjects;
    }

    public SubjectPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public Fragment getItem(int position) {
        // A null list or an index past the end yields no fragment instead of throwing.
        if ((subjects == null) || (position >= subjects.size())) {
            return null;
        }
        KnowledgeSubjectFragment fragment = new KnowledgeSubjectFragment();
        fragment.setSubjectInfo(position, subjects.get(position));
        return fragment;
    }

    public int getCount() {
        if (subjects == null) {
            return 0;
        }
        return subjects.size();
    }

    public CharSequence getPageTitle(int position) {
        if (subjects == null) {
            return "";
        }
        return subjects.get(position).getName();
    }
}
