/*
 * Fetches exercises for one ExerciseRule through MathPracticeApi and turns each into an HTML img
 * tag carrying URL-encoded LaTeX, kept for getExercises. loadExercises sends the request, and the
 * API answers through onResult or onError; both then tell ExercisePresenter to show the list or an
 * error. The requested count is persisted in RunConfig, defaulting to 20.
 */
package com.iflytek.printer.mathpractice.practice.model;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.blc.pb.nano.MathPracticeProtos;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;
import com.iflytek.printer.mathpractice.MathPracticeApi;
import com.iflytek.printer.mathpractice.practice.presenter.ExercisePresenter;
import com.iflytek.printer.callback.Callback;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public class ExerciseLoader implements Callback, ExerciseSource {
    private ExercisePresenter presenter;
    private ExerciseRule rule;
    /**
     * Non-zero while a request is pending; onResult and onError reset it to 0 so the next
     * loadExercises can send again.
     */
    private long requestId;
    private String[] exercises;
    private int count;
    private MathPracticeApi service;

    public ExerciseLoader(ExercisePresenter presenter, ExerciseRule rule) {
        this.presenter = presenter;
        this.rule = rule;
        count = RunConfig.getInt("math_practice_selected_count", 20);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Zero or negative counts are ignored, leaving both the field and the stored value
        // unchanged.
        if (count > 0) {
            this.count = count;
            RunConfig.putInt("math_practice_selected_count", count);
        }
    }

    public void loadExercises() {
        // Calls made while a request is pending are dropped, not queued.
        if (requestId > 0) {
            return;
        }

        if (service == null) {
            service = new MathPracticeApi();
        }
        requestId = service.getExercises(rule.getOutlineId(), count, this);
    }

    @Override
    public void onResult(Object obj) {
        requestId = 0;
        if (obj instanceof MathPracticeProtos.ExerciseResponse) {
            MathPracticeProtos.ExerciseResponse response = (MathPracticeProtos.ExerciseResponse) obj;
            // Any retCode other than the expected one is logged and routed through onError, which
            // also clears requestId.
            if (!TextUtils.equals(response.base.retCode, "000000")) {
                HtmlLogger.debug("getoutline response code", response.base.retCode);
                onError("", "");
                return;
            }

            // The server may return more than asked: 25 returned with count 20 keeps the first 20.
            int size = Math.min(response.exercises.length, count);
            exercises = new String[size];

            for (int i = 0; i < size; i++) {
                try {
                /*
                * get the original string
                * replace the ruleTag with rule[-2pt]{1.5cm}{1pt}
                * do urlencode
                *
                * add htmltags
                * */
                    String original = response.exercises[i];
                    // Matches rule[...]{...}{...}, e.g. rule[0pt]{3cm}{0.4pt}, which is rewritten
                    // to the fixed rule[-2pt]{1.5cm}{1pt}.
                    Pattern pattern = Pattern.compile("rule\\[[^\\]]*\\]\\{[^}]*\\}\\{[^}]*\\}");
                    String processed = pattern.matcher(original).replaceAll("rule[-2pt]{1.5cm}{1pt}");
                    String encodedString = URLEncoder.encode(processed, "UTF-8");

                    exercises[i] = "<img encode=\"encode\" data-latex=\"" + encodedString + "\" class=\"Wirisformula\"/>";
                }catch (Exception ex){
                    //ignore
                }

            }

            // The presenter then has the activity read this array through getExercises.
            presenter.onRulesLoaded();
        } else {
            presenter.onRulesError();
        }
    }

    @Override
    public void onError(String code, String msg) {
        requestId = 0;
        presenter.onRulesError();
    }

    @Override
    public String[] getExercises() {
        return exercises;
    }
}
