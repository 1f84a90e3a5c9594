/*
 * A FrameLayout that shows either two add buttons (handwrite, take photo) or a horizontal
 * RecyclerView of answer images or rendered formulas, depending on whether any answers are held.
 * Data calls are forwarded to an AdapterEntry created by init(int, boolean). Before that call the
 * forwarding methods do nothing, and getImageAnswers returns null. User actions leave through two
 * callbacks: OnPicViewListener for add and remove requests, and OnPicDisplayer for image taps.
 * Formula bitmaps are rendered with one TextPaint per view and kept in a class-wide cache that all
 * instances read and fill.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.iflytek.cbg.aistudy.answerrecord.SubAnswerItem;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.LatexBitmaps;

import java.util.ArrayList;
import java.util.List;

public class AddPicView extends FrameLayout {

    /**
     * Cap and fallback for the row height when formulas are shown; SUBJECT_IMAGE_MAX_HEIGHT is the
     * fixed height for image rows.
     */
    static final int LATEXT_IMAGE_MAX_HEIGHT = 100;
    static final int SUBJECT_IMAGE_MAX_HEIGHT = 300;

    /**
     * Static, so formula bitmaps are shared by every AddPicView in the process. It is created on
     * the first insert and holds up to 20 entries, since LruCache counts each entry as one unless
     * sizeOf is overridden.
     */
    private static LruCache<String, Bitmap> sBitmapCache;

    private RoundedCorners mRoundedCorners = new RoundedCorners(20);
    RecyclerView mRvImage;
    LinearLayout mLlEditEntry;
    /**
     * Row height written by BasePicAdapter.generatorImageMaxHeight and read by the view holders
     * when binding.
     */
    int mImageMaxHeight;

    private TextView mTvHandwrite;
    private TextView mTvTakePhoto;
    /**
     * Read directly by the view holders at click time. Either listener may be null, and then its
     * clicks are ignored.
     */
    OnPicViewListener mPicViewListener;
    OnPicDisplayer mPicDisplayer;
    private int mMaxImageCount;
    private TextPaint mTextPaint;
    private AdapterEntry mAdapterEntry;

    public AddPicView(Context context) {
        super(context);
        init();
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this, so the layout is always inflated and both add buttons wired.
     * The list has no layout manager or adapter until init(int, boolean).
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_layout_practice_add_picture, this, true);
        mRvImage = (RecyclerView) findViewById(R.id.rv_image);
        mLlEditEntry = findViewById(R.id.ll_edit_entry);
        mTvHandwrite = findViewById(R.id.tv_handwrite);
        mTvTakePhoto = findViewById(R.id.tv_takephoto);

        mTvHandwrite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicViewListener != null) {
                    mPicViewListener.onClickedAdd(AddPicView.this, AddImageStyle.HAND_WRITE);
                }
            }
        });
        mTvTakePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicViewListener != null) {
                    mPicViewListener.onClickedAdd(AddPicView.this, AddImageStyle.TAKE_PHOTO);
                }
            }
        });
    }

    /**
     * Empty keys and null bitmaps are never stored, so a failed render is retried on the next
     * lookup.
     */
    private void cacheLatexBitmap(String latex, Bitmap bitmap) {
        if (TextUtils.isEmpty(latex) || bitmap == null) return;
        if (sBitmapCache == null) {
            sBitmapCache = new LruCache<>(20);
        }
        sBitmapCache.put(latex, bitmap);
    }

    /**
     * Returns the cached bitmap for the LaTeX string, or renders it with this view's paint and
     * caches it. Returns null for an empty string or when rendering yields null.
     */
    final Bitmap getLatexBitmap(String latex) {
        if (TextUtils.isEmpty(latex)) return null;
        Bitmap bitmap = null;
        if (sBitmapCache != null) {
            bitmap = sBitmapCache.get(latex);
        }
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = LatexBitmaps.renderLatexBitmapDefaultColor(latex, getTextPaint());
        cacheLatexBitmap(latex, bitmap);
        return bitmap;
    }

    private TextPaint getTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            // TextPaint sizes are in pixels, so formulas render at 14 px whatever the screen
            // density.
            mTextPaint.setTextSize(14);
        }
        return mTextPaint;
    }

    public void setPicViewListener(OnPicViewListener listener) {
        this.mPicViewListener =  listener;
    }

    public void setPicDisplayer(OnPicDisplayer listener) {
        this.mPicDisplayer =  listener;
    }

    /**
     * @param maxImageCount 最大图片数
     */
    public AddPicView init(int maxImageCount, boolean editable) {
        // Must run before any data method. It builds the horizontal layout manager, a fresh
        // AdapterEntry and the initial image adapter. Calling it again replaces the AdapterEntry,
        // dropping the previous adapter and its items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvImage.setLayoutManager(linearLayoutManager);

        mMaxImageCount = maxImageCount;

        mAdapterEntry = new AdapterEntry(this);
        mRvImage.setAdapter(mAdapterEntry.getCurrentAdapter());

        mAdapterEntry.setEditable(editable);
        mAdapterEntry.updateViewShowStatus();
        return this;
    }
    
    public void setEditable(boolean editable) {
        if(mAdapterEntry != null) {
            mAdapterEntry.setEditable(editable);
        }
    }

    public AddPicView setImages(List<String> images) {
        return this;
    }

    public AddPicView setImageAnswers(List<SubAnswerItem> subAnswerItems) {
        if(mAdapterEntry != null) {
            mAdapterEntry.setImageAnswers(subAnswerItems);
        }
        return this;
    }

    public AddPicView addImage(String imageUrl) {

        return this;
    }

    public AddPicView addImageAnswer(SubAnswerItem answerItem) {
        if(mAdapterEntry != null) {
            mAdapterEntry.addImageAnswer(answerItem);
        }
        return this;
    }

    public AddPicView addImages(List<String> imageUrls) {
        return this;
    }

    public AddPicView replaceUrls(List<String> imageUrls) {
        return this;
    }

    /**
     * Same path as setImageAnswers: the whole list is replaced, and an empty list clears it.
     */
    public AddPicView replaceAnswerItems(List<SubAnswerItem> imageUrls) {
        if(mAdapterEntry != null) {
            mAdapterEntry.setImageAnswers(imageUrls);
        }
        return this;
    }

    /**
     * The adapter ignores out-of-range positions, but visibility is still refreshed.
     */
    public AddPicView removeImage(int position) {
        if(mAdapterEntry != null) {
            mAdapterEntry.removeImage(position);
        }
        return this;
    }

    public void removeAllImages() {
        if(mAdapterEntry != null) {
            mAdapterEntry.clear();
        }
    }

    public List<String> getImages() {
        return new ArrayList<>();
    }

    /**
     * Non-empty results are copied so callers cannot change the adapter's list. An empty result is
     * returned as obtained, and null is returned before init(int, boolean).
     */
    public List<SubAnswerItem> getImageAnswers() {
        List<SubAnswerItem> items = null;
        if(mAdapterEntry != null) {
            items = mAdapterEntry.getAnswerItems();
            if(!ListUtils2.isEmpty(items)) {
                items = new ArrayList<>(items);
            }
        }
        return items;
    }

    /**
     * Passed as addStyle to OnPicViewListener.onClickedAdd.
     */
    public interface AddImageStyle {
        int TAKE_PHOTO = 0;
        int HAND_WRITE = 1;
    }

    public interface OnPicViewListener {
        void onClickedAdd(AddPicView view, int addStyle);
        void onClickedRemove(AddPicView view, int position);
    }

    /**
     * imageList holds the URLs of all current items, and position is the tapped item's index in
     * the adapter.
     */
    public interface OnPicDisplayer {
        void onClickedImage(int position, List<String> imageList);
    }

}
