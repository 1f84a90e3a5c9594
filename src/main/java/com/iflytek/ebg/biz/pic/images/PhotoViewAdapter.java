/*
 * Pages a ViewPager through pictures. Each page is a zoomable PhotoView that is created when the
 * pager asks for its position, filled by Glide from that path, and removed when the pager drops
 * it. The page view itself serves as the page key.
 */
package com.iflytek.ebg.biz.pic.images;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * One zoomable page per picture path of the list (the list itself, so pictures added later show
 * after notifyDataSetChanged).
 */
public class PhotoViewAdapter extends PagerAdapter {

    private final List<String> mPaths;
    private final Context mContext;

    public PhotoViewAdapter(List<String> paths, Context context) {
        mPaths = paths;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mPaths == null ? 0 : mPaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PhotoView itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide loads the path asynchronously, so the page is added empty and filled when loading
        // finishes.
        Glide.with(mContext).load(mPaths.get(position)).into(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
