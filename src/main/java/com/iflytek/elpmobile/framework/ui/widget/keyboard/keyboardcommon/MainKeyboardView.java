/*
 * Hosts a set of keyboard views, one per configured type, inside a holder layout, with a side list
 * for choosing among types and two menu rows built from the shown keyboard's menu list.
 * setKeyTypes or setKeyboardType records the type list and the selection, then refreshKeyboards
 * creates any missing views, configures them from fields stored here, rebuilds the side list and
 * calls switchKeyboard. switchKeyboard swaps the view in the holder and rebuilds the menus. Blank
 * selection, recognition and answer settings are kept in fields so that views created later
 * receive them too. Child events reach the external listener through one shared forwarder.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DimenRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StyleableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.adapter.KeyTypeAdapter;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.ExtendedKeyListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.KeyboardListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardKey;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.AbstractRecognizeKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.KeyboardFactory;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.MenuItemView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite.HandWriteKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula.MiddleFormulaMainKeyboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 整个主键盘视图，它是一个Frame，包含左侧的键盘切换list、菜单和一个BaseKeyboardView。
 */
public class MainKeyboardView extends FrameLayout {

    /**
     * Kept for the dimension lookups in refreshKeyboards and for creating child keyboard views.
     */
    protected Context context;
    /**
     * 键盘类型列表
     */
    protected List<Integer> keyTypeList = new ArrayList<>();
    /**
     * 所有的子类键盘View的Hash
     */
    protected HashMap<Integer, BaseKeyboardView> keyboardViews = new HashMap<>();

    /**
     * 所有子类键盘EditText选中状态信息对象
     */
    protected BlankState blankState = new BlankState();

    /**
     * 键盘类型l列表的相关信息类
     */
    private List<KeyboardKey> keyTypeItems = new ArrayList<>();

    /**
     * 普通键盘的view对象
     */
    protected BaseKeyboardView currentKeyboardView;

    /**
     * 左侧的键盘切换列表对象
     */
    private ListView keyTypeListView;

    /**
     * 键盘的容器
     */
    protected RelativeLayout keyboardHolder;

    /**
     * 顶部操作菜单容器
     */
    LinearLayout menuLayout;

    /**
     * 右侧菜单的LinearLayout容器
     */
    LinearLayout rightMenuLayout;

    /**
     * 当前选中的键盘类型
     */
    protected int currentKeyboardType;

    /**
     * 显示题号
     */
    private TextView questionNumberText;
    /**
     * 是否支持空格切换
     */
    private boolean supportBlankSwitch;

    /**
     * 外部设置的键盘事件监听
     */
    protected ExtendedKeyListener keyboardListener;

    /**
     * 内部将键盘的按钮事件转发给外部监听
     */
    protected KeyboardListener internalListener;

    /**
     * Created on the first refreshKeyboards and reused afterwards through updateItems.
     */
    private KeyTypeAdapter keyTypeAdapter;

    /**
     * 当前的顶部操作键盘的数据
     */
    private List<KeyboardConfig> menuItems;

    /**
     * {@link HandWriteKeyboardView} 高度
     */
    private float handwriteKeyboardHeight;

    /**
     * 是否需要识别,详见该类 {@link #setNeedRecognize(boolean)}设置
     */
    private boolean needRecognize;

    /**
     * 引擎类型
     */
    private String recognizeEngineType;

    /**
     * Stored so keyboards created later in refreshKeyboards get the same id; setQuestionId also
     * pushes it to existing views.
     */
    protected String questionId;

    /**
     * 是否支持自动识别
     */
    private boolean supportAutoRecognize = false;

    /**
     * 自动识别的时间间隔
     */
    private int timeSpaceForAutoRecognize = 1000;

    /**
     * 手写填空的正确答案
     */
    public String fillBlankRightAnswer;

    /**
     * Each constructor keeps the context and runs initViews; this form passes null attributes, so
     * only the default handwriting height from resources applies.
     */
    public MainKeyboardView(Context context) {
        super(context);
        this.context = context;
        this.initViews(context, null);
    }

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews(context, attrs);
    }

    public MainKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initViews(context, attrs);
    }

    /**
     * Reads the attributes before inflating, then binds the holder, the menu rows, the question
     * label and the type list from the inflated layout. createKeyboardListener runs last so that
     * internalListener exists before any keyboard is created.
     */
    protected void initViews(Context context, AttributeSet attrs) {
        // 初始化公共属性值
        readStyleAttributes(context, attrs);
        // 公共引擎类型
        recognizeEngineType = com.iflytek.elpmobile.framework.ui.widget.keyboard.KeyboardConfig.getInstance().getEngineType();
        // initview
        View view = LayoutInflater.from(context).inflate(LayoutRes.hw_plugin_main_keyboard_view, this, true);
        keyboardHolder = (RelativeLayout) view.findViewById(ResourceIds.hold_keyboard_vew);
        menuLayout = (LinearLayout) view.findViewById(ResourceIds.ll_menu);
        rightMenuLayout = (LinearLayout) view.findViewById(ResourceIds.ll_right_menu);
        questionNumberText = (TextView) view.findViewById(ResourceIds.tv_question_number);
        keyTypeListView = (ListView) view.findViewById(ResourceIds.lv_keyboard_type);
        createKeyboardListener();
    }

    /**
     * Reads the handwriting board height attribute and falls back to the half-height dimension
     * resource. Any exception is swallowed, which leaves the height at its default of 0, and the
     * array is recycled in every case.
     */
    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.MainKeyboardView);
        // With no typed array there is nothing to read or recycle.
        if (typedArray == null) {
            return;
        }
        try {
            int defaultHandWriteH = (int) context.getResources().getDimension(DimenRes.hand_write_kb_half_height);
            handwriteKeyboardHeight = typedArray.getDimensionPixelSize(StyleableRes.MainKeyboardView_handwrite_board_height,defaultHandWriteH);//默认手写板高度
        } catch (Exception e) {
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 设置手写板高度
     */
    public void setHandwriteKeyboardHeight(float handwriteKeyboardHeight) {
        // Only affects handwriting keyboards created afterwards and the value reported by
        // getCurrentKeyboardHeight; existing views keep the content height they were given at
        // creation.
        this.handwriteKeyboardHeight = handwriteKeyboardHeight;
    }

    /**
     * 创建统一的键盘监听事件
     */
    protected void createKeyboardListener() {
        // One forwarder is shared by every child keyboard. It reads keyboardListener at call time,
        // so the external listener can be set or replaced at any point.
        internalListener = new KeyboardListenerForwarder(this);
    }

    /**
     * 切换或创建EditText选中项，并赋值给键盘View
     */
    public void setBlankIndex(int index, int value, boolean haveHandDraw) {
        HtmlLogger.debug("MainKeyboardView", "setBlankIndex: index =" + index);
        // Saved even without a current keyboard, so switchKeyboard can hand the same selection to
        // whichever keyboard is shown next.
        blankState.index = index;
        blankState.value = value;
        blankState.enabled = haveHandDraw;
        if (currentKeyboardView == null) return;

        currentKeyboardView.setSelectedIndex(index, value, haveHandDraw);
    }

    /**
     * 设置是否需要识别，会同步到所有支持识别的键盘
     *
     * @param needRecognize true:需要识别
     */
    public void setNeedRecognize(boolean needRecognize) {
        // Stored for keyboards not yet created; among existing views, only those that are
        // AbstractRecognizeKeyboardView accept the flag.
        this.needRecognize = needRecognize;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            if(keyboardView instanceof AbstractRecognizeKeyboardView){
                ((AbstractRecognizeKeyboardView) keyboardView).setNeedRecognize(needRecognize);
            }
        }
    }

    public void setupKeyboardCardTypes(List<Integer> types) {
        // A null or empty list is ignored and leaves the current keyboards untouched.
        if (types == null || types.size() == 0) return;

        // Before any types exist, or with no selection (type 0), the first entry is selected.
        // Otherwise the current type is kept, and setKeyTypes drops back to the first entry if the
        // new list lacks it. Example: current 6 with new list [3] gives 3.
        if (keyTypeList == null || keyTypeList.size() <= 0 || currentKeyboardType == 0) {
            int firstItemType = types.get(0);
            setKeyTypes(types, firstItemType);
        } else {
            setKeyTypes(types, currentKeyboardType);
        }
    }

    public void setKeyTypes(List<Integer> newKeyTypeList, int currentKeyType) {
        if (newKeyTypeList == null || newKeyTypeList.size() == 0) return;
        // List.equals compares elements in order, so the same types in a new order still cause a
        // refresh.
        if (newKeyTypeList.equals(keyTypeList) && currentKeyboardType == currentKeyType) {
            return;
        }

        // 判断当前has的键盘类型中是否包含指定类型，如果不包含，将默认的切换到第一个
        currentKeyboardType = newKeyTypeList.contains(currentKeyType) ? currentKeyType : newKeyTypeList.get(0);
        // Copies the list, so later changes to the caller's list do not alter the stored types.
        keyTypeList = new ArrayList<>(newKeyTypeList);
        refreshKeyboards();
    }

    public void setKeyboardType(int type) {
        // Type 0 and the already selected type are ignored, as are types outside the configured
        // list, so only a listed type triggers a refresh.
        if (type == 0 || type == currentKeyboardType) return;
        if (keyTypeList != null && !keyTypeList.contains(type)) {
            return;
        }
        currentKeyboardType = type;
        refreshKeyboards();
    }

    /**
     * 设置手写引擎类型，默认读KeyboardConfig.getInstance().getEngineType()
     */
    public void setRecognizeEngineType(String recognizeType) {
        // Null or empty names are ignored, so the engine read from KeyboardConfig in initViews
        // stays in effect.
        if (TextUtils.isEmpty(recognizeType)) return;
        this.recognizeEngineType = recognizeType;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            if(keyboardView instanceof AbstractRecognizeKeyboardView){
                ((AbstractRecognizeKeyboardView) keyboardView).setRecognizeEngineType(recognizeType);
            }
        }
    }

    /**
     * 填空题中手写识别正确显示答案
     */
    public void setCurrentAnswerInput(AnswerInputItem answerInputItem) {
        // Every created keyboard is given the item, not only the one on screen.
        if(keyboardViews == null || keyboardViews.size() == 0) return;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.setShowAnswerInput(answerInputItem);
        }
    }

    protected void refreshKeyboards() {
        // The list view is bound in initViews; without it there is nowhere to show the types.
        if (keyTypeListView == null) {
            return;
        }

        // 根据是否显示左侧的键盘类型列表计算占用的宽度
        int boardType;
        // The summed width covers the type list, its two margins and the background padding on
        // both sides, with each dimension truncated to int before adding. Example: list 60,
        // margins 4 and 4, padding 8 gives 60+8+8+4+4 = 84; with a single type only the padding
        // counts, giving 16.
        if (hasMultipleKeyTypes()) {
            boardType = (int) context.getResources().getDimension(DimenRes.left_keyboard_type_width)
                    + (int) context.getResources().getDimension(DimenRes.keyboard_bg_padding)
                    + (int) context.getResources().getDimension(DimenRes.keyboard_bg_padding)
                    + (int) context.getResources().getDimension(DimenRes.left_keyboard_type_left_margin)
                    + (int) context.getResources().getDimension(DimenRes.left_keyboard_type_right_margin);
        } else {
            boardType = (int) context.getResources().getDimension(DimenRes.keyboard_bg_padding) +
                    (int) context.getResources().getDimension(DimenRes.keyboard_bg_padding);

        }
        // Hands the computed width to KeyboardFactory before any view is created below.
        KeyboardFactory.setKeyboardType(boardType);
        // 创建底部的键盘view
        if (keyboardViews == null) {
            keyboardViews = new HashMap<>();
        }
        // Views are created only for types not already in the map, so an existing keyboard and its
        // state are reused, and views for types dropped from the list stay in the map.
        for (int i = 0; i < keyTypeList.size(); i++) {
            if (!keyboardViews.containsKey(keyTypeList.get(i))) {
                // Each new view is set up from the values stored in this class, so settings made
                // before creation still apply.
                BaseKeyboardView keyboardView = KeyboardFactory.createKeyboardView(keyTypeList.get(i), context);
                keyboardView.setFillblankRightAnswer(fillBlankRightAnswer);
                keyboardView.setSupportAutoRecognize(supportAutoRecognize);
                keyboardView.setTimeSpaceForAutoRecoginze(timeSpaceForAutoRecognize);
                keyboardView.setQuestionId(questionId);
                keyboardViews.put(keyTypeList.get(i), keyboardView);
                // Handwriting views also get the configured board height and a white background.
                if (keyboardView instanceof HandWriteKeyboardView) {
                    HandWriteKeyboardView handWriteKeyboardView = (HandWriteKeyboardView) keyboardView;
                    handWriteKeyboardView.setContentKeyboardHeight((int) handwriteKeyboardHeight);
                    // 设置 手写板背景色
                    handWriteKeyboardView.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // All views share internalListener, which forwards their events to the external
                // listener.
                keyboardView.setKeyboardListener(internalListener);
                if (keyboardView instanceof AbstractRecognizeKeyboardView) {
                    AbstractRecognizeKeyboardView handWriteKeyboardView = (AbstractRecognizeKeyboardView) keyboardView;
                    handWriteKeyboardView.setNeedRecognize(needRecognize);
                    handWriteKeyboardView.setRecognizeEngineType(recognizeEngineType);
                }
            }
        }

        // 根据最新的设置格式化这个list
        keyTypeItems.clear();
        // The side list is rebuilt in list order, and only the current type is marked as selected.
        for (int i = 0; i < keyTypeList.size(); i++) {
            int type = keyTypeList.get(i);
            KeyboardKey keyInfo = KeyboardFactory.createKeyboardEntity(type, currentKeyboardType == type, keyboardViews.get(type), context);
            keyTypeItems.add(keyInfo);
        }

        // 将新的数据加载到listview中
        if (keyTypeAdapter == null) {
            // The adapter is made once; its click callback reports a position into keyTypeList.
            keyTypeAdapter = new KeyTypeAdapter(getContext(), keyTypeItems);
            keyTypeAdapter.setOnKeyTypeClickListener(position -> onKeyTypeSelected(position));
            keyTypeListView.setAdapter(keyTypeAdapter);
        } else {
            // Later refreshes hand the rebuilt items to the existing adapter.
            keyTypeAdapter.updateItems(keyTypeItems);
        }

        // 启动默认的键盘
        switchKeyboard(currentKeyboardType);
        // The side list is shown only when more than one type is configured.
        updateKeyTypeListVisibility();
        // Resets the shown keyboard after every refresh, including when switchKeyboard returned
        // early because the type did not change.
        currentKeyboardView.reset();

    }

    private void onKeyTypeSelected(int position) {
        // Switching from the side list then notifies the external listener's onDelete.
        switchKeyboard(keyTypeList.get(position));
        if (keyboardListener != null) {
            keyboardListener.onDelete();
        }
    }

    private void updateKeyTypeListVisibility() {
        int keyTypeListVisibility = hasMultipleKeyTypes() ? View.VISIBLE : View.GONE;
        keyTypeListView.setVisibility(keyTypeListVisibility);
    }

    protected boolean hasMultipleKeyTypes() {
        // True only when more than one type is configured; the count is taken from keyTypeList.
        return keyTypeItems != null && keyTypeList.size() > 1;
    }

    /**
     * 刷新菜单项，将所有的menu都设入进去，同时菜单项要考虑是否支持空格切换等
     */
    public void refreshMenuItems() {
        // Both rows are cleared first, so repeated calls never duplicate items.
        menuLayout.removeAllViews();
        rightMenuLayout.removeAllViews();
        // The list is stored so a menu click can map its position back to an item.
        menuItems = buildMenuItems();
        if (!ListUtils2.isNullOrEmpty(menuItems)) {
            for (int i = 0; i < menuItems.size(); i++) {
                MenuItemView itemView = new MenuItemView(getContext());
                KeyboardConfig info = menuItems.get(i);
                // The position i passed to bind is the index into menuItems that
                // onMenuItemSelected uses.
                itemView.bind(i, info, pos -> onMenuItemSelected(pos));
                itemView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Enabled items go into the top menu row, and all others into the right menu row.
                if (info.isEnabled()) {
                    menuLayout.addView(itemView);
                } else {
                    rightMenuLayout.addView(itemView);
                }
            }
        }
    }

    private void onMenuItemSelected(int index) {
        if (currentKeyboardView != null) {
            // The code of the clicked item becomes the mode of the shown keyboard; the index
            // matches menuItems because both rows are filled from it in order.
            int keyboardMode = menuItems.get(index).getCode();
            currentKeyboardView.setKeyboardMode(keyboardMode);
        }
    }

    /**
     * 切换到指定类型的键盘View并添加到holder中
     */
    protected void switchKeyboard(int keyboardType) {
        // Asking for the shown type does nothing, so the menus are not rebuilt either.
        if (currentKeyboardView != null && currentKeyboardView.getKeyboardType() == keyboardType) {
            return;
        }

        if (currentKeyboardView != null) {
            // The old keyboard is detached before it is removed from the holder.
            currentKeyboardView.onDetach();
        }
        keyboardHolder.removeAllViews();
        currentKeyboardView = keyboardViews.get(keyboardType);
        // The new keyboard receives the saved blank index, value and flag from the last
        // setBlankIndex.
        currentKeyboardView.setSelectedIndex(blankState.index, blankState.value, blankState.enabled);
        currentKeyboardType = keyboardType;
        keyboardHolder.addView(currentKeyboardView);
        // 如果是可见的，就加载出来
        if (getVisibility() == View.VISIBLE) {
            // A hidden view defers attaching until showKeyboard is called.
            currentKeyboardView.onAttach();
        }
        // Menus come from the shown keyboard, so they are rebuilt after every switch.
        refreshMenuItems();
    }

    private List<KeyboardConfig> getOriginMenuItems() {
        // With no keyboard shown, buildMenuItems turns this null into an empty menu.
        if (currentKeyboardView == null) {
            return null;
        }
        return currentKeyboardView.getKeyboardMenuList();
    }

    /**
     * 不支持空格切换时，去掉空格切换的菜单项
     */
    private List<KeyboardConfig> buildMenuItems() {
        List<KeyboardConfig> models = getOriginMenuItems();
        // Works on a copy, so removing items never changes the keyboard's own menu list.
        List<KeyboardConfig> menulList = models == null ? new ArrayList<>() : new ArrayList<>(models);
        if (!supportBlankSwitch) {
            for (int i = 0; i < menulList.size(); i++) {
                if (menulList.get(i).isActionKey()) {
                    // Stepping i back after a removal keeps the next item from being skipped.
                    // Example: [action, action, other] removes index 0, rechecks index 0, removes
                    // that item too, and keeps other.
                    menulList.remove(i);
                    i--;
                }
            }
        }
        return menulList;
    }

    /**
     * 设置是否支持空格切换编辑框的功能
     */
    public void setSupportBlankSwitch(boolean support) {
        supportBlankSwitch = support;
        // Menus are rebuilt only when the last built menuItems disagree with the new setting about
        // having a blank switch item.
        if (hasBlankSwitchItem() != supportBlankSwitch) {
            refreshMenuItems();
        }
    }

    private boolean hasBlankSwitchItem() {
        if (ListUtils2.isNullOrEmpty(menuItems)) {
            return false;
        }

        for (KeyboardConfig item : menuItems) {
            if (item.isActionKey()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 为数学键盘设置的latext回显
     */
    public void setLatext(String latext) {
        // Only the view stored under type 2 is used; it is cast to MiddleFormulaMainKeyboardView,
        // and nothing happens when no such view has been created.
        BaseKeyboardView formulaView = keyboardViews.get(2);
        if (formulaView == null) {
            return;
        }
        MiddleFormulaMainKeyboardView mathView = (MiddleFormulaMainKeyboardView) formulaView;
        mathView.setLatext(latext);
    }

    /**
     * 设置用户的键盘事件监听方法，用户传进来的事件先传到该类，内部自己执行完相关操作，再调用用户自定义的事件
     */
    public void setKeyboardListener(ExtendedKeyListener keyboardListener) {
        // The new listener takes effect through internalListener; each listed view is rebound to
        // that forwarder and put back under the same type.
        this.keyboardListener = keyboardListener;
        for (int i = 0; i < keyTypeList.size(); i++) {
            BaseKeyboardView keyboardView = keyboardViews.get(keyTypeList.get(i));
            keyboardView.setKeyboardListener(internalListener);
            keyboardViews.put(keyTypeList.get(i), keyboardView);
        }
    }

    public int getCurrentKeyboardType() {
        return currentKeyboardType;
    }

    public List<Integer> getKeyTypeList() {
        // Returns a copy, so callers cannot change the configured types.
        return new ArrayList<>(keyTypeList);
    }

    /**
     * 重置选中状态，并让所有键盘执行onDetach
     */
    public void resetAllKeyboards() {
        // The blank selection is cleared even when no keyboards exist, so the next switch starts
        // from index 0, value 0 and disabled.
        blankState.reset();
        if (keyboardViews == null) return;
        // Every created view is detached, including hidden ones, while the shown view stays in the
        // holder.
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.onDetach();
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // Does nothing before the first refreshKeyboards has chosen a keyboard.
        if (currentKeyboardView == null) return;
        currentKeyboardView.onAttach();
    }

    /**
     * Returning true consumes every touch that reaches this view, including touches on areas no
     * child handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //防止点击穿透，使键盘的点击对父界面的点击无效
        return true;
    }

    /**
     * For a handwriting keyboard the height is the board height plus the menu row, for example 300
     * + 48 = 348. Other keyboards, or a sum of 0 or less, fall back to this view's measured
     * height.
     */
    public int getCurrentKeyboardHeight() {
        int height = 0;
        if (currentKeyboardView instanceof HandWriteKeyboardView) {
            height = (int) handwriteKeyboardHeight + menuLayout.getHeight();
        }
        return height <= 0 ? getHeight() : height;
    }

    public void setQuestionIndex(int questionNumber) {
        // The label shows a fixed prefix followed by the number.
        questionNumberText.setText("答题卡 " + questionNumber);
    }

    /**
     * 设置是否支持自动识别
     */
    public void setSupportAutoRecognize(boolean autoRecoginze) {
        // Stored for keyboards created later and applied to every existing one.
        supportAutoRecognize = autoRecoginze;
        if (keyboardViews == null) return;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.setSupportAutoRecognize(supportAutoRecognize);
        }
    }

    /**
     * 设置背景线条类型
     */
    public void setBgLineType(int bgLineType) {
        // Unlike the other setters, the line type is not stored, so keyboards created afterwards
        // do not receive it.
        if (keyboardViews == null) return;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.setBgLineType(bgLineType);
        }
    }

    /**
     * 设置自动识别的时间间隔
     */
    public void setTimeSpaceForAutoRecoginze(int timeSpace) {
        // Stored so refreshKeyboards can apply it to new keyboards, then pushed to every existing
        // one.
        this.timeSpaceForAutoRecognize = timeSpace;
        if (keyboardViews == null) return;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.setTimeSpaceForAutoRecoginze(timeSpace);
        }
    }

    /**
     * 设置手写填空的正确答案
     */
    public void setFillBlankRightAnswer(String rightAnswer) {
        // Kept in the public field that refreshKeyboards reads for new keyboards, then pushed to
        // every existing one.
        this.fillBlankRightAnswer = rightAnswer;
        if (keyboardViews == null) return;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.setFillblankRightAnswer(fillBlankRightAnswer);
        }
    }

    /**
     * 设置题目id
     */
    public void setQuestionId(String questionId) {
        // Stored for keyboards created later, then applied to every existing one.
        this.questionId = questionId;
        if (keyboardViews == null) return;
        for (Map.Entry<Integer, BaseKeyboardView> entry : keyboardViews.entrySet()) {
            BaseKeyboardView keyboardView = entry.getValue();
            keyboardView.setQuestionId(questionId);
        }
    }
}
