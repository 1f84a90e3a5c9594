/*
 * Shows a list of image strings in a swipeable pager with a "current / total" page label. The two
 * start methods pack the list and a starting index into the intent extras PHOTO_LIST and
 * CUR_INDEX. initView reads them back, fills the adapter, jumps to the start page and keeps the
 * label in step through a page-change listener.
 */
package com.iflytek.cbg.aistudy.imagepreview;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.framelib.base.BaseActivity;
import com.iflytek.ebg.biz.pic.images.PhotoViewAdapter;
import com.iflytek.framelib.databinding.ActivityPhotoViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PreviewPhotoActivity extends BaseActivity<ActivityPhotoViewBinding> {
    List<String> mList;
    private PhotoViewAdapter mAdapter;
    int mCurPage;

    public static final String TAG = "PreviewPhotoActivity";

    @Override
    protected void initView() {
        // The adapter is built around the same mList object that is filled just below, so the
        // items added there become the pager's pages.
        if (mAdapter == null) {
            mList = new ArrayList<>();
            mAdapter = new PhotoViewAdapter(mList, this);
        }
        // The activity must be started with a PHOTO_LIST extra, as both start methods provide; if
        // it is absent the extra reads back as null, and addAll then throws.
        mList.addAll(getIntent().getStringArrayListExtra("PHOTO_LIST"));
        mCurPage = getIntent().getIntExtra("CUR_INDEX", 0);
        mBinding.pvpPhoto.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mBinding.pvpPhoto.setCurrentItem(mCurPage, false);
        // The label is 1-based: index 0 with three images shows "1 / 3", and Locale.CHINA fixes
        // how the numbers are formatted.
        mBinding.tvPageInfo.setText(String.format(Locale.CHINA, "%d / %d", mCurPage + 1, mList.size()));
        mBinding.pvpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // mCurPage is kept current so the label always matches the page the user swiped
                // to.
                mCurPage = position;
                mBinding.tvPageInfo.setText(String.format(Locale.CHINA, "%d / %d", mCurPage + 1, mList.size()));
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_view;
    }


    /**
     * The list is copied into an ArrayList so that a caller's List of any kind can travel as an
     * intent extra; initPage should be a valid index into photoList.
     */
    public static void start(Context context, List<String> photoList, int initPage) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("PHOTO_LIST", new ArrayList<String>(photoList));
        intent.putExtra("CUR_INDEX", initPage);
        context.startActivity(intent);
    }

    /**
     * Single-image variant that wraps photoUrl in a one-item list and always starts at index 0.
     */
    public static void start(Context context, String photoUrl) {
        Intent intent = new Intent(context, PreviewPhotoActivity.class);
        intent.putExtra("PHOTO_LIST", new ArrayList<String>(Collections.singletonList(photoUrl)));
        intent.putExtra("CUR_INDEX", 0);
        context.startActivity(intent);
    }
}
