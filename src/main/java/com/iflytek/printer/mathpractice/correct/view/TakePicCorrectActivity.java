/*
 * Shows a photographed math page, asks the presenter to check it, and marks each recognized answer
 * on the photo. After reading the image path and building the views, onCreate starts a request
 * guarded by a timeout message. Results and errors return through showResult and showNetworkError,
 * which post to CorrectHandler; it then calls showResultLayout, renderMarks or showMessagePair.
 * Marks are placed by scaling region coordinates from the recognized image size to the displayed
 * view size, and wrong answers also get a formula line below.
 */
package com.iflytek.printer.mathpractice.correct.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlTextView;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.takepicture.CameraActivity;
import com.iflytek.printer.camera.takepicture.CorrectHelpActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.commonui.RoundCornerImageView;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.mathpractice.correct.model.ImageRecognizer;
import com.iflytek.printer.mathpractice.correct.model.RecognitionRegion;
import com.iflytek.printer.mathpractice.correct.presenter.CorrectPresenterImpl;
import com.iflytek.printer.mathpractice.home.view.MathPracticeHomeActivity;
import com.iflytek.printer.utils.DisplayUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class TakePicCorrectActivity extends BaseStatusBarActivity implements View.OnClickListener, CorrectView
{
    public List<RecognitionRegion> results;
    public LinearLayout htmlLayout;
    public TextView resultText;
    public RoundCornerImageView imageView;
    public ImageView backIcon;
    public ScrollView scrollView;
    public RelativeLayout imageLayout;
    /**
     * Size of the recognized image, passed with the results; renderMarks divides the view size by
     * these to scale region coordinates.
     */
    public int imageHeight;
    public int imageWidth;
    public TextView mistakeText;
    public View retakeLayout;
    public TextView continueOrHelpText;
    public View continueLayout;
    public View bottomLayout;
    public String imagePath;
    public DefaultPageView errorView;
    public LoadingDialog loadingDialog;
    /**
     * Created in onCreate on the UI thread, so the messages it receives update views there.
     */
    public CorrectHandler handler;
    public CorrectPresenterImpl presenter;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_pic_corrent_activity_layout);

        // The handler and presenter must exist, the view be attached, the path read and the views
        // found before startCorrection, which uses all of them; initViews loads the image from
        // imagePath.
        handler = new CorrectHandler(this, this);
        presenter = new CorrectPresenterImpl(this);
        presenter.attachView(this);
        readImagePath();
        initViews();
        startCorrection();
    }

    public void readImagePath()
    {
        // The starting intent must carry this extra: initViews builds a File from it, and the File
        // constructor throws on null.
        this.imagePath = getIntent().getStringExtra("key_image_path");
    }

    public void startCorrection()
    {
        // When offline, show the error page at once and send no request, so no timeout is
        // scheduled.
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            showMessagePair(null, getResources().getString(R.string.str_common_network_error_hint));
            return;
        }
        scrollView.setVisibility(View.GONE);
        showMessage(getResources().getString(R.string.loading));
        // If neither showResult nor showNetworkError clears message 1 within 10,000 ms, the
        // handler shows the timeout error page.
        handler.sendEmptyMessageDelayed(1, 10000L);
        presenter.requestCorrection(imagePath);
    }

    public void initViews()
    {
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.take_pic_corrent_scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        resultText = (TextView) findViewById(R.id.right_text_view);
        mistakeText = (TextView) findViewById(R.id.mistake_text_view);
        htmlLayout = (LinearLayout) findViewById(R.id.html_text_view_layout);
        imageLayout = (RelativeLayout) findViewById(R.id.image_view_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        retakeLayout = findViewById(R.id.take_picture_again_layout);
        retakeLayout.setOnClickListener(this);
        continueLayout = findViewById(R.id.continue_or_help_layout);
        continueLayout.setOnClickListener(this);
        continueOrHelpText = (TextView) findViewById(R.id.continue_or_help_view);
        imageView = (RoundCornerImageView) findViewById(R.id.image_view);
        imageView.setCornerRadiusAndMode(DensityUtil.dp2px(this, 10.0F), 1);
        // Caches are skipped so the photo is read from the file each time rather than served from
        // an earlier load of the same path.
        Glide.with(this).load(new File(imagePath))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        int maxWidth = DisplayUtils.getScreenWidth(this);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The photo fills the screen width less 66 dp; on a 1080 px screen at density 3 that is
        // 1080 - 198 = 882 px, with the height wrapping content, capped at five screen widths.
        lp.width = maxWidth - DensityUtil.dp2px(this, 66.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(lp);
        imageView.setMaxWidth(maxWidth);
        imageView.setMaxHeight(maxWidth * 5);
        errorView = (DefaultPageView) findViewById(R.id.take_pic_corrent_error);
        errorView.setActionListener(new RetryClickListener(this));
    }

    @Override
    public void showCode(int code)
    {

    }

    @Override
    public void showError(String errorMsg)
    {
    }

    @Override
    public void showData(ImageRecognizer data)
    {
    }

    @Override
    public void showMessage(String message)
    {
        // A dialog still showing is cancelled first, so repeated calls such as a retry never stack
        // two loading dialogs.
        if (loadingDialog != null
                && loadingDialog.isShowing())
        {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        // Not dismissable, so the user cannot close it while the request runs; hideLoading or the
        // next showMessage removes it.
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    public void hideLoading()
    {
        if (loadingDialog != null
                && loadingDialog.isShowing())
        {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    @Override
    public void showMessagePair(String title, String message)
    {
        // The title is ignored; the error page replaces the results area and bottom buttons, and
        // its action button calls startCorrection again.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
        hideLoading();
        scrollView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // The logged result code depends on connectivity at the moment of logging: "3" when the
        // network is available, "4" otherwise.
        String result = NetworkUtils.isNetworkAvailable(this) ? "3" : "4";
        OpLogReporter.logOp(LogParamsFactory.newParams().put("opcode", "FT10009")
                .put("d_result", result).build());
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_icon:
                finish();
                break;
            case R.id.take_picture_again_layout:
                CameraActivity.startCamera(this, -1);
                finish();
                break;
            case R.id.continue_or_help_layout:
                // The action follows the button's current label, set by showResultLayout: the
                // continue label opens the practice home, the help label opens the help screen,
                // and any other text does nothing.
                String btnText = continueOrHelpText.getText().toString();
                if (TextUtils.equals(btnText, getResources().getString(R.string.continue_praise)))
                {
                    Intent intent = new Intent(TakePicCorrectActivity.this,
                            MathPracticeHomeActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(btnText, getResources().getString(R.string.using_help)))
                {
                    Intent intent = new Intent();
                    intent.setClass(this, CorrectHelpActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showResult(List<RecognitionRegion> results, int h, int w)
    {
        this.results = results;
        imageHeight = h;
        imageWidth = w;
        // Drops the pending timeout and any queued result message, so exactly one message 2 is
        // waiting and the timeout cannot override the results.
        handler.removeMessages(1);
        handler.removeMessages(2);
        // The layout work goes through the handler so it runs on the UI thread whichever thread
        // delivered the results.
        handler.sendEmptyMessage(2);
        String result = CollectionUtils.isEmpty(results) ? "2" : "1";
        OpLogReporter.logOp(LogParamsFactory.newParams().put("opcode", "FT10009")
                .put("d_result", result).build());
    }

    @Override
    public void showNetworkError()
    {
        handler.removeMessages(1);
        handler.removeMessages(4);
        handler.sendEmptyMessage(4);
    }

    public void showResultLayout()
    {
        errorView.setVisibility(View.GONE);
        hideLoading();
        scrollView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // The continue label is set only when regions exist; with none, the button becomes the
        // help entry and the text reports that nothing was found.
        if (!CollectionUtils.isEmpty(results))
        {
            continueOrHelpText.setText(getResources().getString(R.string.continue_praise));
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // image not laid out yet, try again shortly
            if (width == 0 || height == 0)
            {
                handler.removeMessages(3);
                // Polls every 200 ms through message 3, which calls renderMarks, until the image
                // view has been measured.
                handler.sendEmptyMessageDelayed(3, 200);
                return;
            }
            renderMarks();
        } else
        {
            continueOrHelpText.setText(getResources().getString(R.string.using_help));
            resultText.setText(getResources().getString(R.string.not_find_math_praise));
            mistakeText.setVisibility(View.GONE);
        }
    }

    public void renderMarks()
    {
        // Checks the size again because message 3 lands here directly, and it keeps rescheduling
        // itself every 200 ms until the view is laid out. It is reached only with non-empty
        // results, since every call sits behind the non-empty branch.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width == 0 || height == 0)
        {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 200);
            return;
        }
        // scale from recognized image coordinates to the displayed view size
        float fw = (width * 1.0f) / imageWidth;
        // Example: an 882x1176 view over a 2940x3920 image gives fw = fh = 0.3.
        float fh = (height * 1.0f) / imageHeight;
        int mistake = 0, correct = 0;
        for (RecognitionRegion region : results)
        {
            ImageView markIcon = new ImageView(this);
            // A correct answer gets a tick at the region's right edge, halfway down. For left 100,
            // right 500, top 200, bottom 300 and scale 0.3, that is leftMargin 150 and topMargin
            // 250 x 0.3 = 75.
            if (region.isCorrect())
            {
                correct++;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) (region.getRight() * fw);
                params.topMargin = (int)((region.getTop() + region.getBottom()) / 2 * fh);
                markIcon.setImageDrawable(getResources().getDrawable(R.drawable.right_mark));
                markIcon.setLayoutParams(params);
                imageLayout.addView(markIcon);
            } else
            {
                mistake++;
                int left = region.getLeft();
                int top = region.getTop();
                int right = region.getRight();
                int bottom = region.getBottom();
                // A wrong answer gets a box over the whole region; the same region would give a
                // 120x30 box at margins 30 and 60.
                RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(
                        (int) ((right - left) * fw),
                        (int) ((bottom - top) * fh));
                borderParams.leftMargin = (int) (region.getLeft() * fw);
                borderParams.topMargin = (int) (region.getTop() * fh);
                markIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_mistake_mark));
                markIcon.setLayoutParams(borderParams);
                imageLayout.addView(markIcon);
                String encode = null;
                try
                {
                    encode = URLEncoder.encode(region.getText(), "UTF-8");
                } catch (UnsupportedEncodingException e)
                {
                }
                // The encoded answer text is embedded as the data-latex attribute of an img tag
                // for HtmlTextView to render.
                String html = "<img encode=\"encode\" data-latex=\"" + encode + "\" class=\"Wirisformula\"/>";
                LinearLayout.LayoutParams rate = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                rate.topMargin = DensityUtil.dp2px(this, 12.0F);
                rate.gravity = Gravity.CENTER;
                HtmlTextView textView = new HtmlTextView(this);
                textView.setHtmlText(html);
                textView.setTextColor(getResources().getColor(R.color.color80333333));
                textView.setLayoutParams(rate);
                textView.setTextSize(15);
                htmlLayout.addView(textView);
            }
        }
        // With no wrong answers the summary congratulates and hides the mistake count; otherwise
        // both counts are formatted into their messages.
        if (0 == mistake)
        {
            resultText.setText(getResources().getString(R.string.congratulation_all_right));
            mistakeText.setVisibility(View.GONE);
        } else
        {
            resultText.setText(String.format(getResources().getString(R.string.correct_count_tip), correct));
            mistakeText.setText(String.format(getResources().getString(R.string.mistake_count_tip), mistake));
        }
    }
}
