/*
 * View contract binding BaseView to the section presenter contract and the card model, adding no
 * methods of its own.
 */
package com.iflytek.printer.knowledgecards.section.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.knowledgecards.section.model.SectionCards;
import com.iflytek.printer.knowledgecards.section.presenter.SectionPresenterContract;

public abstract interface SectionView extends BaseView<SectionPresenterContract, SectionCards>
{
}
