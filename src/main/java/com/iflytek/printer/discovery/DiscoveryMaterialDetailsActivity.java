/*
 * Shows one discovery material picture, which Glide loads from the URL in the launching intent,
 * with print, add-text, download and back buttons. Each of the first three taps runs a task on a
 * pool thread. That task calls getScaledImagePath, stores the result in the shared localImagePath
 * field and posts a runnable to the UI thread that reads the field. The intent's category and
 * index and the shop material version are used only as fields of the events those tasks log.
 */
package com.iflytek.printer.discovery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class DiscoveryMaterialDetailsActivity extends BaseStatusBarActivity {

    public String imageUrl;
    public TextView printButton;
    public TextView addTextButton;
    public ImageView imageView;
    public ImageView backButton;
    /**
     * Written by whichever task ran last and read by the runnable that task posts; null or empty
     * means the image could not be fetched.
     */
    public String localImagePath;
    public String category;
    public String index;
    public String materialVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_material_details);
        imageView = findViewById(R.id.iv_itemDetails);
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        category = intent.getStringExtra("category");
        index = intent.getStringExtra("index");
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.printer_default_log).into(imageView);
        printButton = findViewById(R.id.btn_print_item_details);
        addTextButton = findViewById(R.id.btn_addText);
        backButton = findViewById(R.id.iv_back_material);
        printButton.setOnClickListener(new PrintButtonClickListener(this));
        addTextButton.setOnClickListener(new AddTextClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_download).setOnClickListener(new DownloadClickListener(this));
        // The version of the shop materials if DiscoveryMaterialManager already holds them in
        // memory, otherwise null; this call does not load them.
        materialVersion = DiscoveryMaterialManager.getInstance(this).getMaterialFilePath(MaterialType.MaterialType_Shop);
    }

    /**
     * Blocks until Glide has the image file in its disk cache, so it is called only from the
     * pool-thread tasks. Returns null when the download is interrupted, the download fails or the
     * file does not decode. Returns the cached file's path when no scaling is needed or the scaled
     * copy cannot be written, and otherwise the scaled PNG's path.
     */
    public String getScaledImagePath(String url){
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the file is fetched
        // without resizing.
        FutureTarget<File> futureTarget = Glide.with(this)
                .downloadOnly()
                .load(imageUrl)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File cacheFile = futureTarget.get();
            String filePath = cacheFile.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if(bitmap == null){
                return null;
            }
            // On a 1080-pixel-wide screen the limit is 1080; on a 720 screen it is 1024. On the
            // 1080 screen a 2000x3000 image becomes 1080x1620, keeping its aspect ratio, while a
            // 2000x900 image is returned as is.
            int maxSide = Math.max(this.getResources().getDisplayMetrics().widthPixels, 1024);
            // Only images larger than the limit on both sides are scaled down to the screen width
            if (bitmap.getWidth() <= maxSide || bitmap.getHeight() <= maxSide){
                return filePath;
            }
            int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
                    screenWidth,
                    (int) (bitmap.getHeight() * 1.0 / bitmap.getWidth() * screenWidth),
                    true);
            // Cuts the cache file's name off its path and appends tmp.png, so the scaled image
            // sits beside the cached file under one fixed name that each later scaling in that
            // directory overwrites.
            String resultPath = filePath.substring(0, filePath.length() - cacheFile.getName().length()) + "tmp.png";
            File file = new File(resultPath);
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failed write falls back to the unscaled cached file rather than null.
                return filePath;
            }
            catch (IOException e) {
                e.printStackTrace();
                return filePath;
            }

            return resultPath;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
