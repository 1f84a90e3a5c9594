/*
 * Presenter contract binding PoetryModel to PoetryWorldMainView; it adds no methods of its own.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainView;
import com.iflytek.printer.poetryworld.main.model.PoetryModel;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface PoetryListPresenter extends Presenter<PoetryModel, PoetryWorldMainView> {
}
