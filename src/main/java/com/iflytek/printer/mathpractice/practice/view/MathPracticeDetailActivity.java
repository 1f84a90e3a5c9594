/*
 * Shows the exercises for one ExerciseRule, passed as a Serializable under "rule" inside a Bundle
 * extra "bundle". An ExercisePresenter drives loading through ExerciseLoader. It calls back
 * showMessage, showExercises or showMessagePair to switch between the loading, content, empty and
 * error panels. The user can choose 10 or 20 exercises (stored, then reloaded), refresh, or send
 * the loaded list to print preview.
 */
package com.iflytek.printer.mathpractice.practice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;
import com.iflytek.printer.mathpractice.practice.model.ExerciseSource;
import com.iflytek.printer.mathpractice.practice.presenter.ExercisePresenter;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.PrintPreviewData;

import java.io.Serializable;
import java.util.ArrayList;

import org.scilab.forge.jlatexmath.core.Insets;

public class MathPracticeDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, ExerciseView {
    private ImageView backButton;
    private TextView titleView;
    private ImageView refreshButton;
    private LinearLayout loadingView;
    private DefaultPageView emptyView;
    private DefaultPageView errorView;
    private RelativeLayout contentView;
    private RelativeLayout count10Container;
    private ImageView count10Icon;
    private RelativeLayout count20Container;
    private ImageView count20Icon;
    private LinearLayout printButton;
    private MathExerciseLayout exerciseLayout;

    private ExerciseRule rule;

    /**
     * Shared by selectCount and refresh to drop taps within 500 ms of the last accepted one.
     */
    private long lastClickTime = 0L;
    private ExercisePresenter presenter;
    /**
     * Rebuilt by showExercises and handed to print preview; null before the first showExercises.
     */
    private ArrayList<String> exerciseTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_practice_detail);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extras Bundle or missing "bundle" entry closes the screen before any view is
        // touched.
        Object ruleBundleObject = extras == null ? null : extras.get("bundle");
        if (ruleBundleObject == null) {
            finish();
            return;
        }

        Bundle ruleBundle = (Bundle) ruleBundleObject;
        Serializable ruleObj = ruleBundle.getSerializable("rule");

        // The instanceof check also rejects null; anything not an ExerciseRule closes the screen.
        if (ruleObj == null || !(ruleObj instanceof ExerciseRule)) {
            finish();
            return;
        }

        rule = (ExerciseRule) ruleObj;
        presenter = new ExercisePresenter(this, rule);
        presenter.attachView(this);

        // Without an outline id the screen stays open, but views are neither bound nor loaded.
        if (rule == null || rule.getOutlineId() == null) {
            return;
        }

        initViews();
        requestExercises();
    }

    private void initViews() {
        backButton = findViewById(R.id.mp_navigation_back);
        backButton.setOnClickListener(this);

        titleView = findViewById(R.id.mp_title);

        refreshButton = findViewById(R.id.mp_refresh);
        refreshButton.setOnClickListener(this);

        loadingView = findViewById(R.id.mp_loading);
        emptyView = findViewById(R.id.mp_no_content);
        emptyView.setActionListener(this);

        errorView = findViewById(R.id.mp_loading_error);
        errorView.setActionListener(this);

        contentView = findViewById(R.id.mp_content_view);

        count10Container = findViewById(R.id.mp_count10_container);
        count10Container.setOnClickListener(this);
        count20Container = findViewById(R.id.mp_count20_container);
        count20Container.setOnClickListener(this);
        count10Icon = findViewById(R.id.mp_count10_icon);
        count20Icon = findViewById(R.id.mp_count20_icon);

        printButton = findViewById(R.id.mp_print);
        printButton.setOnClickListener(this);

        exerciseLayout = findViewById(R.id.mp_exercise_layout);
        // Scale 1 keeps padding, spacing and insets at their pixel values.
        exerciseLayout.setTextSize(15, 1.0f);

        // 19dp above and below each item, no vertical spacing, 15dp between columns, two columns.
        Insets itemInsets = new Insets(0, DensityUtil.dp2px(this, 19.0f), 0, DensityUtil.dp2px(this, 19.0f));
        exerciseLayout.setSpacing(0, DensityUtil.dp2px(this, 15.0f), itemInsets, 2);

        titleView.setText(rule.getTitle());
        int count = presenter.getCount();
        // Only 10 and 20 have radio icons; any other stored count leaves both unselected.
        count10Icon.setImageResource(count == 10 ? R.mipmap.radio_select : R.mipmap.radio_unselect);
        count20Icon.setImageResource(count == 20 ? R.mipmap.radio_select : R.mipmap.radio_unselect);
    }

    private void requestExercises() {
        presenter.loadRules();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mp_navigation_back:
                finish();
                break;
            case R.id.mp_refresh:
                refresh(true);

                break;
            // Retries loading, throttled like the refresh button.
            case R.id.no_result_action:
                refresh(true);
                break;
            case R.id.mp_count10_container:
                selectCount(10);
                break;
            case R.id.mp_count20_container:
                selectCount(20);
                break;
            case R.id.mp_print:
                printExercises();
                break;
            default:
                break;
        }
    }

    private void selectCount(int count) {
        if (presenter.getCount() != count) {
            //prevent click continuously
            long now = System.currentTimeMillis();
            // Math.abs also treats a clock set back by less than 500 ms as a too-quick tap.
            if (Math.abs(now - lastClickTime) < 500) {
                return;
            }

            lastClickTime = System.currentTimeMillis();


            presenter.setCount(count);
            count10Icon.setImageResource(count == 10 ? R.mipmap.radio_select : R.mipmap.radio_unselect);
            count20Icon.setImageResource(count == 20 ? R.mipmap.radio_select : R.mipmap.radio_unselect);

            // refresh(false) skips the throttle, which would reject this call because
            // lastClickTime was just set.
            refresh(false);
        }
    }

    private void refresh(boolean shouldPosition) {
        if (shouldPosition) {
            //prevent click continuously
            long now = System.currentTimeMillis();
            if (Math.abs(now - lastClickTime) < 500) {
                return;
            }

            lastClickTime = System.currentTimeMillis();
        }

        // If a request is already pending, the loader ignores this and only the loading panel is
        // shown again.
        presenter.loadRules();
    }



    private void printExercises() {
        String grade = RunConfig.getString("math_practice_selected_grade", "");
        String book = RunConfig.getString("math_practice_selected_book", "");

        // 10 logs as "1"; any other count, including 20, logs as "2".
        String counts = presenter.getCount() == 10 ? "1" : "2";


        // Grade and book are joined with no separator; both default to empty strings.
        EventLogger.logEvent("FT10004", new String[][] {
                {"d_book", grade + book},
                {"d_amount", counts}
        });

        PrintPreviewData data = new PrintPreviewData(exerciseTexts, rule.getTitle());
        Bundle bundle = new Bundle();
        bundle.putInt("source", 13);
        PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW, R.layout.print_math_practice_view, bundle, data);
    }

    @Override
    public void showCode(int responseCode) {
    }

    @Override
    public void showData(Object data) {
        // data must be an ExerciseSource, or the cast throws ClassCastException.
        showExercises((ExerciseSource) data);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {
        // The message is ignored; this only switches to the loading panel.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    public void showExercises(ExerciseSource data) {
        // May hold fewer than the chosen count when the server returns less; a null array becomes
        // an empty list.
        String[] exercises = data.getExercises();

        exerciseTexts = new ArrayList<>();
        if (exercises != null && exercises.length > 0) {
            for (String s : exercises) {
                exerciseTexts.add(s);
            }
        }


        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Empty and content panels exclude each other, decided by whether any exercise came back.
        emptyView.setVisibility(exerciseTexts.isEmpty() ? View.VISIBLE : View.GONE);
        contentView.setVisibility(exerciseTexts.isEmpty() ? View.GONE : View.VISIBLE);


        // After the first call the layout reuses its adapter, so later loads replace its items in
        // place.
        exerciseLayout.setDatas(exerciseTexts);

    }

    @Override
    public void showMessagePair(String msg, String code) {
        // Both arguments are ignored; every failure shows the same error panel.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }
}
