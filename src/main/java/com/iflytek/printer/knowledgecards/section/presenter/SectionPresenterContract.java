/*
 * Marker contract fixing the presenter's generic types to the section model and view; it adds no
 * methods.
 */
package com.iflytek.printer.knowledgecards.section.presenter;

import com.iflytek.printer.knowledgecards.section.view.SectionView;
import com.iflytek.printer.knowledgecards.section.model.SectionCards;
import com.iflytek.printer.mvp.presenter.Presenter;

public abstract interface SectionPresenterContract extends Presenter<SectionCards, SectionView>
{
}
