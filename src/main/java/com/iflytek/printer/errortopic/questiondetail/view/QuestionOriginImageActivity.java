/*
 * Shows a question's image and can send it to print preview. start() passes the URL as an extra,
 * and onCreate reads it and loads it with Glide. The print button hands a DownloadImageTask to a
 * thread pool, which fetches the file through Glide off the main thread and posts a
 * ShowPrintPreviewTask back through the main-looper handler.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.f.threading.ThreadPools;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class QuestionOriginImageActivity extends BaseStatusBarActivity{
    public String   imageUrl;
    /**
     * Bound to the main looper so download results reach the UI thread.
     */
    public Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_origin_image);
        imageUrl = getIntent().getStringExtra("imgurl");
        initViews();
        // Created in onCreate, so it exists before any click can start a download task that posts
        // to it.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Puts the URL under the "imgurl" extra that onCreate reads back.
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, QuestionOriginImageActivity.class);
        intent.putExtra("imgurl", imageUrl);
        context.startActivity(intent);
    }

    public void initViews() {
        findViewById(R.id.navigationbar_back).setOnClickListener(this::onClick);
        findViewById(R.id.print_img).setOnClickListener(this::onClick);
        ImageView imageView = (ImageView)findViewById(R.id.content_img);
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.printer_default_log).into(imageView);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.navigationbar_back) {
            finish();
        } else if (id == R.id.print_img) {
            EventLogger.logEvent("FT04007",(String[][])null);
            // The download blocks, so it runs on a pool thread rather than in this click handler.
            ThreadPools.execute2(new DownloadImageTask(this));
        }
    }

    /**
     * Blocks the calling thread until Glide has the file, so it must not run on the main thread;
     * it returns the file's absolute path, or null if the wait is interrupted or the load fails.
     */
    public String downloadImage(String imageUrl) {
        FutureTarget<File> target = Glide.with(this)
                .load(this.imageUrl)
                .downloadOnly(280,380);
        try {
            return target.get().getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

}
