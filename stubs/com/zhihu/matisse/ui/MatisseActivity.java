// Stand-in for Matisse's picker screen (see com/zhihu/matisse/Matisse.java): a grid of the
// device's pictures (MediaStore) that can be ticked up to the spec's maxSelectable, a "使用" (apply)
// button returning the ticked Uris under EXTRA_RESULT_SELECTION with RESULT_OK, and, when the
// spec allows capture, a "拍照" (camera) button calling capture().
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /**
     * Only EXTRA_RESULT_SELECTION is ever filled in this stub, while the library also returns the
     * picked files' paths under this key.
     */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final int REQUEST_CODE_CAPTURE = 24;

    private final List<Uri> mItems = new ArrayList<>();
    private final ArrayList<Uri> mSelected = new ArrayList<>();
    private SelectionSpec mSpec;
    private TextView mCountView;
    private GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.getInstance();
        if (mSpec.orientation != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(mSpec.orientation);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mCountView = new TextView(this);
        bar.addView(mCountView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (mSpec.capture) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> capture());
            bar.addView(camera);
        }
        Button apply = new Button(this);
        apply.setText("使用");
        apply.setOnClickListener(v -> apply());
        bar.addView(apply);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        updateCount();
    }

    private void loadImages() {
        mItems.clear();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(base,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String mime = cursor.getString(1);
                if (acceptsType(mime)) {
                    mItems.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
                }
            }
        } catch (RuntimeException e) {
            // no picture store: the grid stays empty
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean acceptsType(String mime) {
        if (mSpec.mimeTypeSet == null) {
            return true;
        }
        for (MimeType type : mSpec.mimeTypeSet) {
            if (type.checkType(mime)) {
                return true;
            }
        }
        return false;
    }

    private void toggle(int position) {
        Uri uri = mItems.get(position);
        if (mSelected.contains(uri)) {
            mSelected.remove(uri);
        } else if (mSelected.size() < Math.max(1, mSpec.maxSelectable)) {
            mSelected.add(uri);
        }
        updateCount();
        mAdapter.notifyDataSetChanged();
        if (mSpec.singleSelectionModeEnabled() && !mSelected.isEmpty()) {
            apply();
        }
    }

    private void updateCount() {
        mCountView.setText(mSelected.size() + "/" + Math.max(1, mSpec.maxSelectable));
    }

    private void apply() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(mSelected));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Takes one picture with the device camera and returns it as the only selection.
     */
    public void capture() {
        // The intent carries no EXTRA_OUTPUT and the spec's captureStrategy is never read, while
        // the library has the camera write a full-size file through the strategy's provider
        // authority; without EXTRA_OUTPUT the camera app returns only a small bitmap under "data".
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uri == null && thumbnail instanceof Bitmap) {
            // That small bitmap is saved as a JPEG in the cache directory and returned as a file
            // Uri, so the selection is a low-resolution copy rather than the library's full-size
            // content Uri.
            File file = new File(getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                uri = Uri.fromFile(file);
            } catch (Exception e) {
                return;
            }
        }
        if (uri != null) {
            mSelected.clear();
            mSelected.add(uri);
            apply();
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(MatisseActivity.this);
                int size = getResources().getDisplayMetrics().widthPixels / 4;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Uri uri = mItems.get(position);
            if (mSpec.imageEngine != null) {
                int resize = (int) (getResources().getDisplayMetrics().widthPixels / 4 * mSpec.thumbnailScale);
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this, Math.max(1, resize), null, view, uri);
            } else {
                view.setImageURI(uri);
            }
            view.setBackgroundColor(mSelected.contains(uri) ? Color.BLUE : Color.TRANSPARENT);
            view.setPadding(4, 4, 4, 4);
            return view;
        }
    }
}
