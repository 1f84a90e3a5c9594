/*
 * Supplies one ErrorQuestionBookFragment per question book to a view pager and marks which page
 * should load. Fragments are cached by position and created on demand in getItem. refreshPage
 * records the current position and hands an existing fragment its book; a fragment made later gets
 * shouldReload only if its position is the current one.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;

import java.util.ArrayList;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
  private List<ErrorQuestionSource> questionBooks;
  private List<ErrorQuestionBookFragment> fragments;
  private int currentPosition;

  public QuestionPagerAdapter(FragmentManager fm, List<ErrorQuestionSource> questionBooks) {
    super(fm, 0);
    this.questionBooks = questionBooks;
    fragments = new ArrayList<>();
    // -1 means no page is current yet, so no fragment is told to reload.
    currentPosition = -1;
  }

  public void setQuestionBooks(List<ErrorQuestionSource> questionBooks) {
    this.questionBooks = questionBooks;
    fragments.clear();
  }

  public void refreshPage(int position) {
    currentPosition = position;
    if (position >= fragments.size()) {
      return;
    }
    fragments.get(position).showData(questionBooks.get(position));
  }

  @Override
  public Fragment getItem(int position) {
    if (position >= fragments.size()) {
      // Fills every missing index up to position, e.g. size 1 and position 3 adds fragments at 1,
      // 2 and 3.
      for (int i = fragments.size(); i <= position; ++i) {
        ErrorQuestionBookFragment fragment = new ErrorQuestionBookFragment();
        fragments.add(fragment);
      }
    }
    ErrorQuestionBookFragment fragment = fragments.get(position);
    fragment.setShouldReload(currentPosition == position);
    fragment.showData(questionBooks.get(position));
    return fragment;
  }

  @Override
  public int getCount() {
    return questionBooks.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }
}
