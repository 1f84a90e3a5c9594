/*
 * Lays out a number input made of three BlankTextViews, integer, numerator and denominator, and
 * routes editing to the selected one. mTextViews maps each TextFragmentType to its view and
 * mCurrentFragmentType names the selected one; selectTextFragment starts that view's cursor, stops
 * the others and tells the Listener. Input arrives through appendText and backup, and each
 * resulting text change returns via the shared TextWatcher into onTextChanged, which re-checks
 * container visibility and selection before reporting the formatted text. Tap selection works only
 * after setTextFragmentMode is called with a non-STATIC mode, which installs the click listeners.
 */
package com.iflytek.cbg.aistudy.qview.questionview.fraction;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 分数View
 */
public class FractionView extends FrameLayout implements View.OnClickListener {
    private BlankTextView mIntegerView;                 //整数文本
    private BlankTextView mMoleculeView;                //分子文本
    private BlankTextView mDenominatorView;             //分母文本
    private LinearLayout mLlFractionContainer;          //分数容器

    /**
     * Keyed by TextFragmentType; the same values are set as view tags so onClick can map a tapped
     * view back to its key.
     */
    private Map<Integer, BlankTextView> mTextViews;    //文本字典

    /**
     * UNKNOWN means no fragment has the cursor; appendText then changes no text.
     */
    private int mCurrentFragmentType = TextFragmentType.UNKNOWN;   //当前选择的文本类型

    private Listener mListener;             //监听器

    /**
     * One watcher shared by all three fragments, kept so setTextFragmentMode can reattach it after
     * a STATIC mode removed it.
     */
    private TextWatcher mTextWatcher;

    private int mMode;

    public FractionView(Context context) {
        super(context);

        initView(context);
    }

    public FractionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public FractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public FractionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ai_qview_fraction_view, this, true);

        mLlFractionContainer = findViewById(R.id.ll_fraction_container);

        mTextViews = new HashMap<>();

        mIntegerView = findViewById(R.id.btv_integer);
        // Tag values must match the map keys, since onClick reads the tag to choose the fragment.
        mIntegerView.setTag(Integer.valueOf(TextFragmentType.INTEGER));
        mTextViews.put(Integer.valueOf(TextFragmentType.INTEGER), mIntegerView);

        mMoleculeView = findViewById(R.id.btv_molecule);
        mMoleculeView.setMinimumWidth(60);
        mMoleculeView.setTag(Integer.valueOf(TextFragmentType.MOLECULE));
        mTextViews.put(Integer.valueOf(TextFragmentType.MOLECULE), mMoleculeView);

        mDenominatorView = findViewById(R.id.btv_denominator);
        mDenominatorView.setMinimumWidth(60);
        mDenominatorView.setTag(Integer.valueOf(TextFragmentType.DENOMINATOR));
        mTextViews.put(Integer.valueOf(TextFragmentType.DENOMINATOR), mDenominatorView);

        // Attaches the change watcher to every fragment; click listeners are left for
        // setTextFragmentMode.
        configTextFragment();

        // No fragment is selected yet, so this only hides the fraction container.
        setMode(Mode.NORMAL);
    }

    @Override
    public void onClick(View v) {
        int position = -1;

        Object tag = v.getTag();
        if (tag instanceof Integer) {
            // Views without an Integer tag leave -1, which matches no fragment, so every cursor
            // stops.
            position = (int) tag;
        }
        selectTextFragment(position);

        if (mListener != null) {
            mListener.onTextClick();
        }
    }

    /**
     * 配置文本
     */
    private void configTextFragment() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FractionView.this.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        Set<Map.Entry<Integer, BlankTextView>> entrySet = mTextViews.entrySet();
        for (Map.Entry<Integer, BlankTextView> entry : entrySet) {
            BlankTextView textView = entry.getValue();
            textView.setTextWatcher(mTextWatcher);
        }
    }

    final void onTextChanged() {
        // Runs before the listener call so mode and selection are already adjusted when the new
        // text is reported.
        checkNeedHiddenFraction();

        if (mListener != null) {
            mListener.onTextChanged(getText());
        }
    }

    /**
     * 选择文本控件
     */
    private void selectTextFragment(int type) {
        mCurrentFragmentType = type;

        Set<Map.Entry<Integer, BlankTextView>> entrySet = mTextViews.entrySet();
        for (Map.Entry<Integer, BlankTextView> entry : entrySet) {
            Integer key = entry.getKey();
            BlankTextView value = entry.getValue();

            // The Integer key is unboxed for the comparison; at most one view matches, and UNKNOWN
            // matches none, ending all cursors.
            if (key == type) {
                value.beginCursor();
            } else {
                value.endCursor();
            }
        }

        // Any type other than UNKNOWN, even one with no view, reports onBeginCursor.
        if (mCurrentFragmentType != TextFragmentType.UNKNOWN) {
            if (mListener != null) {
                mListener.onBeginCursor();
            }
        } else {
            if (mListener != null) {
                mListener.onEndCursor();
            }
        }
    }

    /**
     * 获取选择的文本控件
     */
    private BlankTextView getSelectTextFragment() {
        BlankTextView blankTextView = null;

        Set<Map.Entry<Integer, BlankTextView>> entrySet = mTextViews.entrySet();
        for (Map.Entry<Integer, BlankTextView> entry : entrySet) {
            Integer key = entry.getKey();
            BlankTextView value = entry.getValue();

            if (key == mCurrentFragmentType) {
                blankTextView = value;
            }
        }

        return blankTextView;
    }

    public void setTextFragmentMode(int mode) {
        Set<Map.Entry<Integer, BlankTextView>> entrySet = mTextViews.entrySet();
        for (Map.Entry<Integer, BlankTextView> entry : entrySet) {
            BlankTextView value = entry.getValue();

            value.setMode(mode);
            // STATIC also drops the watcher, so later text changes do not reach onTextChanged or
            // the Listener.
            if (mode == BlankTextView.Mode.STATIC) {
                value.setClickable(false);
                value.setOnClickListener(null);

                value.setTextWatcher(null);
            } else {
                value.setClickable(true);
                // EDIT or any other non-STATIC value makes fragments tappable and restores the
                // shared watcher.
                value.setOnClickListener(this::onClick);
                value.setTextWatcher(mTextWatcher);
            }
        }
    }


    /**
     * 设置模式
     */
    public void setMode(int mode) {
        mMode = mode;

        if (mode == Mode.FRACTION) {
            mLlFractionContainer.setVisibility(View.VISIBLE);
        } else {
            mLlFractionContainer.setVisibility(View.GONE);
        }

        //如果在Input选择的话
        if (mCurrentFragmentType != TextFragmentType.UNKNOWN) {
            if (mode == Mode.FRACTION) {
                //如果当前光标在分子之前，则默认设置到分母
                if (mCurrentFragmentType == TextFragmentType.INTEGER) {
                    // Entering fraction mode from the integer moves the cursor to the denominator;
                    // an already selected numerator or denominator is kept.
                    selectTextFragment(TextFragmentType.DENOMINATOR);
                }
            } else {
                // Leaving fraction mode always returns the cursor to the integer, which also
                // reports onBeginCursor again.
                selectTextFragment(TextFragmentType.INTEGER);
            }
        }
    }

    /**
     * 获取文本
     */
    public String getText() {
        // Builds a throwaway model from the three texts so format decides the separators, e.g. "",
        // "3", "4" gives "3/4".
        FractionModel fractionModel = new FractionModel();
        fractionModel.mInteger = mIntegerView.getText();
        fractionModel.mMolecule = mMoleculeView.getText();
        fractionModel.mDenominator = mDenominatorView.getText();

        return fractionModel.format();
    }

    /**
     * 产生Latex公式
     */
    public String generatorLatex() {
        FractionModel fractionModel = new FractionModel();
        fractionModel.mInteger = mIntegerView.getText();
        fractionModel.mMolecule = mMoleculeView.getText();
        fractionModel.mDenominator = mDenominatorView.getText();

        return fractionModel.generatorLatex();
    }

    /**
     * 设置文本
     */
    public void setText(String text) {
        // Empty input resets to normal mode and clears each fragment; with the watcher attached,
        // each clear also reports a change.
        if (TextUtils.isEmpty(text)) {
            setMode(Mode.NORMAL);

            Set<Map.Entry<Integer, BlankTextView>> entrySet = mTextViews.entrySet();
            for (Map.Entry<Integer, BlankTextView> entry : entrySet) {
                BlankTextView fragmentView = entry.getValue();
                fragmentView.setText("");
            }
        } else {
            FractionModel fractionModel = FractionModel.parse(text);

            mIntegerView.setText(fractionModel.mInteger);
            mMoleculeView.setText(fractionModel.mMolecule);
            mDenominatorView.setText(fractionModel.mDenominator);

            // Decides container visibility from the new numerator and denominator texts.
            checkNeedHiddenFraction();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public boolean isSugguestSwitchToDenominator() {
        boolean suggestSwitchToDenomintor = false;

        if (mCurrentFragmentType == TextFragmentType.MOLECULE) {
            if (TextUtils.isEmpty(mDenominatorView.getText())) {
                suggestSwitchToDenomintor = true;
            }
        }

        return suggestSwitchToDenomintor;
    }

    public void switchToDenominator() {
        selectTextFragment(TextFragmentType.DENOMINATOR);
    }

    /**
     * 开启光标
     */
    public void beginCursor() {
        // Keeps an existing selection; a fragment is picked only when none is active.
        if (mCurrentFragmentType != TextFragmentType.UNKNOWN) {
            return;
        }
        boolean isIntegerEmpty = TextUtils.isEmpty(mIntegerView.getText());
        // With an empty integer the cursor goes to the first filled fraction part, denominator
        // before numerator, else the integer; e.g. only numerator "3" selects MOLECULE.
        if (isIntegerEmpty) {
            int type = TextFragmentType.INTEGER;
            if (!TextUtils.isEmpty(mDenominatorView.getText())) {
                type = TextFragmentType.DENOMINATOR;
            } else if (!TextUtils.isEmpty(mMoleculeView.getText())) {
                type = TextFragmentType.MOLECULE;
            }
            selectTextFragment(type);

        } else {
            selectTextFragment(TextFragmentType.INTEGER);
        }
    }

    /**
     * 结束光标
     */
    public void endCursor() {
        selectTextFragment(TextFragmentType.UNKNOWN);
    }

    /**
     * 检测是否需要自动隐藏分数布局
     */
    private void checkNeedHiddenFraction() {
        //如果分子分母都为空，则转到正常模式
        if (TextUtils.isEmpty(mMoleculeView.getText()) && TextUtils.isEmpty(mDenominatorView.getText())) {
            // Both parts empty: setMode hides the container and, if a fragment is selected, moves
            // the cursor to the integer.
            setMode(Mode.NORMAL);
        } else {
            mLlFractionContainer.setVisibility(View.VISIBLE);
        }

        //如果当前选择的分子或分母文本为空，则切换到另一个
        if (mCurrentFragmentType == TextFragmentType.MOLECULE) {
            // An emptied selected part hands the cursor to the other one, e.g. "3" over "4" with
            // the numerator selected: backspacing it to empty selects the denominator.
            if (TextUtils.isEmpty(mMoleculeView.getText())) {
                selectTextFragment(TextFragmentType.DENOMINATOR);
            }
        } else if (mCurrentFragmentType == TextFragmentType.DENOMINATOR) {
            if (TextUtils.isEmpty(mDenominatorView.getText())) {
                selectTextFragment(TextFragmentType.MOLECULE);
            }
        }
    }

    /**
     * 分数内容是否为空
     */
    private boolean isFractionContentEmpty() {
        return TextUtils.isEmpty(mMoleculeView.getText()) && TextUtils.isEmpty(mDenominatorView.getText());
    }

    public void appendText(String text) {
        BlankTextView selectTextFragment = getSelectTextFragment();
        if (selectTextFragment != null) {
            selectTextFragment.appendText(text);
        }
    }

    /**
     * 退格
     */
    public void backup() {
        //如果分数中的内容都为空，并且分数容器可见，则退到正常模式
        if (isFractionContentEmpty() && mLlFractionContainer.getVisibility() == View.VISIBLE) {
            selectTextFragment(TextFragmentType.INTEGER);
            setMode(Mode.NORMAL);
        } else {
            // Otherwise the selected fragment loses its last character; with nothing selected
            // nothing changes.
            BlankTextView selectTextFragment = getSelectTextFragment();
            if (selectTextFragment != null) {
                selectTextFragment.backup();
            }
        }
    }

    /**
     * onTextChanged receives the formatted text from getText, such as "2|3/4", after each fragment
     * change while watchers are attached.
     */
    public interface Listener {
        void onTextClick();

        void onBeginCursor();

        void onEndCursor();

        void onTextChanged(String text);
    }

    /**
     * 分数View 模型
     */
    public interface Mode {
        /**
         * 普通
         */
        int NORMAL = 0;
        /**
         * 分数
         */
        int FRACTION = 1;
    }

    /**
     * 分数View文本模型
     */
    interface TextFragmentType {
        /**
         * 未知
         */
        int UNKNOWN = 0;
        /**
         * 整数
         */
        int INTEGER = 1;
        /**
         * 分子
         */
        int MOLECULE = 2;
        /**
         * 分母
         */
        int DENOMINATOR = 3;
    }

}
