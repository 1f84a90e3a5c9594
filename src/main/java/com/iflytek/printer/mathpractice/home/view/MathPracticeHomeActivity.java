/*
 * Home screen of the math practice feature: it shows a loading, empty, error or content state, the
 * selected grade and book, and one row per exercise rule. On create it logs the entry event,
 * builds the HomePresenter, attaches itself and requests the outline; the presenter later calls
 * renderOutline or showMessagePair. Tapping the grade row opens
 * MathPracticeSelectGradeBookActivity with the grade tree, and the result is passed back through
 * the presenter to save and re-render. Tapping a rule opens its detail screen, and both kinds of
 * tap share a 500 ms guard against double taps.
 */
package com.iflytek.printer.mathpractice.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.mathpractice.home.outline.OutlineData;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;
import com.iflytek.printer.mathpractice.home.outline.model.Grade;
import com.iflytek.printer.mathpractice.home.presenter.HomePresenter;
import com.iflytek.printer.mathpractice.practice.view.MathPracticeDetailActivity;

import java.io.Serializable;

public class MathPracticeHomeActivity extends BaseStatusBarActivity implements View.OnClickListener, HomeView {

    private HomePresenter presenter;
    private ImageView backButton;
    private TextView selectGradeText;
    private LinearLayout gradeContainer;
    private LinearLayout rulesContainer;
    private RelativeLayout stateView;
    private LinearLayout loadingView;
    private DefaultPageView noContentView;
    private DefaultPageView loadErrorView;
    private RelativeLayout contentView;
    private View tipView;
    /**
     * Time of the last accepted navigation tap, shared by grade selection and rule detail, so a
     * tap on one also blocks the other for 500 ms.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_practice_home);
        Bundle bundle = getIntent().getExtras();
        // This value is logged as the entrance unless the intent's nested bundle carries a String
        // under "entrance".
        String entrance = "2";
        if (bundle != null) {
            // Extras arrive inside a nested Bundle under the key "bundle", the same layout this
            // screen uses when it starts other screens.
            Object val = bundle.get("bundle");
            if (val != null) {
                Bundle innerBundle = (Bundle) val;
                Serializable entranceSerial = innerBundle.getSerializable("entrance");
                if (entranceSerial != null && entranceSerial instanceof String) {
                    entrance = (String) entranceSerial;
                }
            }

        }

        EventLogger.logEvent("FT10001", new String[][]{{"d_entrance", entrance}});
        // The presenter must exist and have the view attached before loadData, which shows the
        // loading state and starts the request.
        presenter = new HomePresenter(this);
        presenter.attachView(this);
        initViews();
        loadData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mp_navigation_back);
        stateView = (RelativeLayout) findViewById(R.id.mp_state_view);
        loadingView = (LinearLayout) findViewById(R.id.mp_loading);
        noContentView = (DefaultPageView) findViewById(R.id.mp_no_content);
        loadErrorView = (DefaultPageView) findViewById(R.id.mp_loading_error);
        contentView = (RelativeLayout) findViewById(R.id.mp_content_view);
        gradeContainer = (LinearLayout) findViewById(R.id.mp_grade_container);
        selectGradeText = (TextView) findViewById(R.id.mp_select_grade_book);
        rulesContainer = (LinearLayout) findViewById(R.id.mp_rules_container);
        tipView = findViewById(R.id.mp_tip);
        // The tip's visibility is set once from global config here and is not refreshed later.
        tipView.setVisibility(GlobalConfigHelper.INSTANCE.isShowAnswerCorrect() ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(this);
        // Both default pages use this activity as their action listener; onClick treats their
        // action button id as a reload request.
        noContentView.setActionListener(this);
        loadErrorView.setActionListener(this);
        gradeContainer.setOnClickListener(this);

    }

    private void loadData() {
        presenter.loadRules();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mp_navigation_back) {
            finish();
        } else if (id == R.id.no_result_action) {
            presenter.loadRules();
        } else if (id == R.id.mp_grade_container) {
            openGradeSelect();
        }
    }

    public void openGradeSelect() {
        Grade[] grades = presenter.getGrades();
        // Nothing opens until an outline with at least one grade has loaded.
        if (grades != null && grades.length > 0) {
            // Ignore repeated taps within 500 ms
            if ((Math.abs(System.currentTimeMillis() - lastClickTime) < 500)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The grade array is passed whole as a Serializable, which is why Grade and
            // MathPracticeBook implement Serializable; onActivityResult matches request code 1.
            bundle.putSerializable("grades", grades);
            bundle.putSerializable("selectedGrade", presenter.getSelectedGrade());
            bundle.putSerializable("selectedBook", presenter.getSelectedBook());
            intent.putExtra("bundle", bundle);
            intent.setClass(this, MathPracticeSelectGradeBookActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    void openRuleDetail(ExerciseRule rule) {
        // Rules that lack a code or a name are not opened.
        if (rule == null || rule.getCode() == null || rule.getName() == null) {
            return;
        }
        if ((Math.abs(System.currentTimeMillis() - lastClickTime) < 500)) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("rule", rule);
        intent.putExtra("bundle", bundle);
        intent.setClass(this, MathPracticeDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection is applied only when both names come back; the picker fills the nested
        // "bundle" extra only when the choice changed, so a cancelled or unchanged pick leaves the
        // screen as it is.
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                Serializable grade = bundle.getSerializable("selectedGrade");
                Serializable book = bundle.getSerializable("selectedBook");
                if (grade != null && book != null) {
                    presenter.saveSelection((String) grade, (String) book);
                }
            }
        }
    }

    public void showSelection(String grade, String book) {
        // Shows grade and book as one label with a bullet character between them.
        selectGradeText.setText(grade + "\u2022" + book);
    }

    public void renderRules(OutlineData model) {
        // Old rows are cleared first, so switching books replaces the list instead of appending to
        // it; with no rules the list stays empty.
        rulesContainer.removeAllViews();
        ExerciseRule[] rules = model.getRules();
        if (rules != null && rules.length > 0) {
            for (ExerciseRule rule : rules) {
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated without a parent, so the XML root's layout params are not applied; the
                // fixed 46 dp height set below supplies them instead.
                View ruleItemView = inflater.inflate(R.layout.layout_math_practice_rule, null, false);
                TextView ruleName = ruleItemView.findViewById(R.id.mp_rule_name);
                // A row whose layout lacks the name view is skipped entirely.
                if (ruleName != null) {
                    ruleName.setText(rule.getName());
                    ruleItemView.setOnClickListener(new RuleClickListener(this, rule));
                    int height = DensityUtil.dpToPx(this, 46f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    ruleItemView.setLayoutParams(params);
                    rulesContainer.addView(ruleItemView);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showMessage(String error) {
        // Loading state: only the spinner inside the state area is visible.
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showMessagePair(String name, String grade) {
        // Error state: the error page replaces the content, and its action button reloads through
        // onClick.
        stateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        loadErrorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showCode(int code) {
        ToastUtil2.show(this, code ,false);
    }

    @Override
    public void showData(Object data) {
        // The data passed here is expected to be the outline model.
        renderOutline((OutlineData) data);
    }

    public void renderOutline(OutlineData model) {
        Grade[] grades = model.getGrades();
        // A missing or empty grade list shows the no-content page instead of the content area, but
        // the selection text and rules below are still refreshed.
        boolean hasData = grades != null && grades.length > 0;
        stateView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        noContentView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        loadErrorView.setVisibility(View.GONE);
        contentView.setVisibility(hasData ? View.VISIBLE : View.GONE);

        showSelection(model.getSelectedGrade(), model.getSelectedBook());
        renderRules(model);
    }

}
