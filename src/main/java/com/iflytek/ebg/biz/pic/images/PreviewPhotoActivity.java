/*
 * Full-screen pager that shows image paths passed in the launch intent, starting at a given index,
 * with a "current / total" label kept in step as the user swipes. Both start helpers write the
 * "PHOTO_LIST" and "CUR_INDEX" extras that initView reads back.
 */
package com.iflytek.ebg.biz.pic.images;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.iflytek.ebg.lib_biz_pic.R;
import com.iflytek.framelib.view.SafeViewPager;
import com.iflytek.framelib.base.CommonActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PreviewPhotoActivity extends CommonActivity {

	public static final String TAG = "PreviewPhotoActivity";

	/**
	 * Backing list shared with PhotoViewAdapter; initView fills it after handing it to the
	 * adapter, so both see the same items.
	 */
	List<String> mList;
	private PhotoViewAdapter mAdapter;
	int mCurPage;

	public static void start(Context context, List<String> data, int index) {
		Intent intent = new Intent(context, PreviewPhotoActivity.class);
		// The paths are copied into an ArrayList so they are stored as an extra that
		// getStringArrayListExtra can read back.
		intent.putExtra("PHOTO_LIST", new ArrayList<>(data));
		intent.putExtra("CUR_INDEX", index);
		context.startActivity(intent);
	}

	public static void start(Context context, String filePath) {
		Intent intent = new Intent(context, PreviewPhotoActivity.class);
		intent.putExtra("PHOTO_LIST", new ArrayList<>(Collections.singletonList(filePath)));
		intent.putExtra("CUR_INDEX", 0);
		context.startActivity(intent);
	}

	@Override protected int getContentViewLayoutID() {
		return R.layout.libpic_activity_photo_view;
	}

	@Override protected void initView() {
		if (mAdapter == null) {
			mList = new ArrayList<>();
			mAdapter = new PhotoViewAdapter(mList, this);
		}
		mList.addAll(getIntent().getStringArrayListExtra("PHOTO_LIST"));
		mCurPage = getIntent().getIntExtra("CUR_INDEX", 0);
		final SafeViewPager vp = (SafeViewPager) findViewById(R.id.pvp_photo);
		vp.setAdapter(mAdapter);
		vp.setCurrentItem(mCurPage, false);
		final TextView view = (TextView) findViewById(R.id.tv_page_info);
		// The label is 1-based, so CUR_INDEX 2 with five paths shows "3 / 5".
		view.setText(String.format(Locale.CHINA, "%d / %d", mCurPage + 1, mList.size()));
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int position) {
				super.onPageSelected(position);
				// The current page is tracked so the label can be rebuilt on each page change.
				mCurPage = position;
				view.setText(String.format(Locale.CHINA, "%d / %d", mCurPage + 1, mList.size()));
			}
		});
	}
}
