/*
 * A ScrollView that caps its measured height: at maxHeight when one is set, otherwise at the
 * screen height minus 170 dp. The cap is applied as an AT_MOST spec, so shorter content still
 * wraps.
 */
package com.iflytek.printer.depend.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

public class CustomScrollView extends ScrollView {
	private Context context;

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public CustomScrollView(Context context) {
		super(context);
		setContext(context);
	}
	
	private void setContext(Context context){
		this.context = context;
	}
	
	private int maxHeight;
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try{
			// A positive maxHeight wins, and zero or negative falls back to the screen-based cap.
			// Example: a 1920 px screen at density 3 gives 1920 − 510 = 1410 px.
			if(maxHeight > 0) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
						MeasureSpec.AT_MOST);
			} else {
				// The cast needs an Activity context. Any other context throws here, and the catch
				// keeps the height spec the parent passed in.
				Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高 
				DisplayMetrics dm = new DisplayMetrics(); 
				d.getMetrics(dm); 
				int delta = DensityUtil.dip2px(context, 170);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(dm.heightPixels-delta,
						MeasureSpec.AT_MOST);
			}
		} catch(Exception e){
			// keep the given height spec
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
