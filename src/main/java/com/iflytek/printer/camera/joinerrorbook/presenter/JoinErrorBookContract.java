/*
 * Presenter contract for the add-to-error-book screen. It binds WrongNoteRepository as the model
 * and JoinErrorBookView as the view, and exposes the actions the view calls.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import com.iflytek.printer.camera.joinerrorbook.repository.WrongNoteRepository;
import com.iflytek.printer.camera.joinerrorbook.view.JoinErrorBookView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface JoinErrorBookContract extends Presenter<WrongNoteRepository, JoinErrorBookView>{
	void onItemClick(String tag);

	void addErrorBook(String topViewPath, int databeanIndex);

	void showListIfReady();

	void updateConfirmButton();

}
