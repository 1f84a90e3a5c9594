/*
 * Builds the update dialog's progress view by inflating a layout with a progress bar and a number
 * label. Setters write through to the bar once it exists and otherwise park the value in a field
 * that initView replays. Progress and max changes schedule a label refresh through
 * ProgressHandler.
 */
package com.iflytek.printer.update;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.printer.R;

/**
 * 
 * 升级进度界面
 *
 */
public class DownloadProgressView extends View {

	public ProgressBar progressBar;
	public TextView progressNumber;
	public View view;
	public int max; 
	public int progress; 
	public Drawable progressDrawable;
	public Drawable indeterminateDrawable;
	public boolean indeterminate;
	public Handler handler;

	public DownloadProgressView(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		LayoutInflater inflate = LayoutInflater.from(getContext());
		// The handler must exist before any setter below runs, because requestTextUpdate skips the
		// refresh while it is null.
		handler = new ProgressHandler(this);
		try {
			view = inflate.inflate(R.layout.download_dialog_progress, null);
			progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
			progressNumber = (TextView) view.findViewById(R.id.progress_number);
		}catch (Exception e) {
		}

		// Zeroing both makes the label read "0/0" until a max is set, since ProgressHandler shows
		// that text whenever max is 0.
		progressBar.setProgress(0);
		progressBar.setMax(0);
		
		// Replays values parked in fields before the bar existed; during construction they still
		// hold defaults, so these checks skip them.
		if (max > 0) {
			setMax(max);
		}
		if(progress>0){
			setProgress(progress);
		}
		if (progressDrawable != null) {
			setProgressDrawable(progressDrawable);
		}
		if (indeterminateDrawable != null) {
			setIndeterminateDrawable(indeterminateDrawable);
		}
		
		setIndeterminate(indeterminate);
		requestTextUpdate();
	}
	
	public View getView() {
		return view;
	}
	
	/**
	 * Prefers the bar because setMax and the drawable setters store only into the bar once it
	 * exists, leaving the fields stale.
	 */
	public int getProgress() {
		if(progressBar != null){
			return progressBar.getProgress();
		}
		return progress;
	}
	
	public void setProgress(int value) {
		progress = value;
		progressBar.setProgress(value);
		requestTextUpdate();
	}
	
	public int getMax() {
		if(progressBar != null){
			return progressBar.getMax();
		}
		return max;
	}

	public void setMax(int value) {
		if(progressBar != null){
			progressBar.setMax(value);
			requestTextUpdate();
		}else{
			max = value;
		}
		
	}
	
	public void setProgressDrawable(Drawable d) {
	    if(progressBar != null){
	    	progressBar.setProgressDrawable(d);
	    }else{
	    	progressDrawable = d;
	    }
	}

	public void setIndeterminateDrawable(Drawable d) {
	    if(progressBar != null){
	    	progressBar.setIndeterminateDrawable(d);
	    }else{
	    	indeterminateDrawable = d;
	    }
	}

	public void setIndeterminate(boolean indeterminate) {
	    if(progressBar != null){
	    	progressBar.setIndeterminate(indeterminate);
	    }else{
	    	this.indeterminate = indeterminate;
	    }
	}

	// Posts a single pending text refresh to the handler
	public void requestTextUpdate() {
	    // A queued message 0 already reads the latest bar values when handled, so repeated calls
	    // before it runs yield one label update.
	    if(handler!=null && !handler.hasMessages(0)){
	    	handler.sendEmptyMessage(0);
	    }
	}
}
