/*
 * On click, opens the print preview for the course content shown in the activity. When a course is
 * loaded, it also logs an event carrying the course's book, stage and subject. It reads
 * contentView, contentHtml, titleText and course from the activity at click time.
 */
package com.iflytek.printer.knowledgecards.course.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.printer.R;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.item.OfflineQuestionItem;

class PrintPreviewClickListener implements View.OnClickListener {

	final CourseActivity activity;

	PrintPreviewClickListener(CourseActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		Bundle bundle = new Bundle();
		bundle.putInt("source", 10);
		// When the view has no image, the key is left out rather than set to false.
		if(activity.contentView.hasImage()){
			bundle.putBoolean("enhance", true);
		}
		
		// The HTML and the current title text go to the preview together as one item, so titleText
		// must be non-null when the view is clicked.
		OfflineQuestionItem printContent = new OfflineQuestionItem(this.activity.contentHtml, this.activity.titleText.getText().toString());
		
		PrintPreviewActivity.launch(this.activity,
				PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW, R.layout.course_print_preview, bundle, printContent);
		if ( activity.course != null ) {
			EventLogger.logEvent("FT07004", new String[][] { { "d_book", activity.course.getBook() }, {
					"d_stage", activity.course.getStage() }, { "d_subject", activity.course.getSubject() } });
		}
	}
}
