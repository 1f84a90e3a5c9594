/*
 * Shows a horizontal strip of adapter-built tabs and scrolls the selected one to where the first
 * tab starts. rebuildTabs wraps each non-null item in a fixed-size container and gives the first
 * tab a left margin that centers it; scrolling by the summed widths of earlier tabs then moves a
 * tab to that spot. On touch release, a swipe past the touch slop moves the selection by one and a
 * tap selects the tab under the finger. Selection goes through setSelectTab, which highlights via
 * a TabAdapter and notifies the listener, while a Scroller stepped in computeScroll animates the
 * move.
 */
package com.iflytek.printer.camera.takepicture;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;

/**
 * Description:标签栏
 */
public class TabContainerView extends LinearLayout implements View.OnTouchListener {

    /**
     * 适配器
     */
    public BaseTabAdapter mAdapter;

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 滑动参数
     */
    public Scroller mScroller;

    /**
     * 当前选中的标签页
     */
    public int selectIndex = -1;

    /**
     * 第一个标签左侧留白，使其居中显示
     */
    public int tabPaddingLeft;

    /**
     * 消息响应接口
     */
    public Handler mHandler;

    /**
     * 选中变化监听
     */
    public TabScrollListener tabScrollListener;

    /**
     * 按下时(X坐标)
     */
    public float mDownX;

    /**
     * 触摸滑动阈值
     */
    public int mTouchSlop;

    /**
     * 构造方法一
     *
     * @param context 上下文
     */
    public TabContainerView(Context context) {
        this(context, null);
    }

    /**
     * 构造方法二
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public TabContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法三
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 样式风格
     */
    public TabContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     *
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr 风格
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // 初始化数据
        setOrientation(LinearLayout.HORIZONTAL);
        mScroller = new Scroller(context);
        mContext = context;
        // mMessageCallback is already assigned here because field initializers run right after the
        // super call and before init.
        mHandler = new Handler(mMessageCallback);
        //触摸滑动阈值
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        //设置监听
        setOnTouchListener(this);
    }

    /**
     * 创建Handler响应
     */
    public Handler.Callback mMessageCallback = new TabMessageCallback(this);

    ///////////////////////////////滑动处理开始////////////////////////////////////////////

    /**
     * 选中变化监听
     *
     * @param listener 监听
     */
    public void setOnSelectChangedListener(TabScrollListener listener) {
        tabScrollListener = listener;
    }

    /**
     * 滚动到第一个tab
     */
    public void selectFirstTab() {
        if(getChildCount() > 0){
            updateFirstTabMargin();
            setSelectTab(0);
        }
    }

    /**
     * 更新第一个标签的外边距
     */
    public void updateFirstTabMargin() {
        int itemWidth = measureTab(0)[0];
        // The subtraction binds before the shift, so this is half of the leftover width: a 1080 px
        // screen and a 270 px tab give a 405 px margin, centering the tab.
        tabPaddingLeft = mContext.getResources().getDisplayMetrics().widthPixels - itemWidth >> 1;
        View itemView = getChildAt(0);
        if (itemView != null) {
            LayoutParams params = (LayoutParams) itemView.getLayoutParams();
            params.setMargins(tabPaddingLeft, 0, 0, 0);
            itemView.setLayoutParams(params);
        }
    }

    /**
     * 重设tab列表
     */
    public void rebuildTabs() {
        if(mAdapter != null){
            //移除所有孩子
            removeAllViews();
            //获取适配器数据条数
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                Object item = mAdapter.getItem(i);
                // Null items get no tab view, so they are skipped rather than passed to
                // createTabView.
                if (item == null) {
                    continue;
                }
                addView(createTabView(i));
            }
            selectFirstTab();
        }
    }

    /**
     * @param tabPosition tab编号
     * @return 创建一个Item的视图
     */
    public View createTabView(final int tabPosition) {
        // Each adapter view is wrapped in its own LinearLayout so the tab gets a fixed 90 by 26 dp
        // size centered in the container, whatever layout params the adapter set.
        LinearLayout tabViewContainer = new LinearLayout(mContext);
        tabViewContainer.removeAllViews();
        final View tabView = mAdapter.getView(tabPosition);
        LayoutParams tabParams = new LayoutParams(DensityUtil.dpToPx(mContext, 90), DensityUtil.dpToPx(mContext, 26));
        tabParams.gravity = Gravity.CENTER;
        tabView.setLayoutParams(tabParams);
        tabViewContainer.addView(tabView);
        return tabViewContainer;
    }

    /**
     * 获取某tab的偏移量
     *
     * @param index 编号
     * @return 偏移量
     */
    public int getTabOffset(int index) {
        //超出范围
        if (isOutOfRange(index)) {
            // Out-of-range indices scroll to 0, the same place as the first tab.
            return 0;
        }
        int offset = 0;
        int count = getChildCount();
        //遍历得到偏移量
        for (int i = 0; i < count; i++) {
            // Offsets sum measured widths only, ignoring margins, so the first tab's centering
            // margin stays as a constant shift; with 270 px tabs, index 2 gives 540.
            int onceTabWidth = measureTab(i)[0];
            offset += onceTabWidth;
            if (i == index) {
                return offset - onceTabWidth;
            }
        }
        return 0;
    }

    /**
     * @param selectedTab 设置为选中页
     */
    public void setSelectedTab(int selectedTab) {

        smoothScrollToX(getTabOffset(selectedTab));
        setSelectTab(selectedTab);

    }
    /*-------------------------------------------滑动处理完成---------------------------*/

    /**
     * 当前是否可以滑动
     *
     * @param dx x轴变化值
     * @return 是否
     */
    public boolean canSwipe(int dx) {
        // A leftward swipe (dx < 0) is refused on the last tab and a rightward one (dx > 0) on the
        // first; with no adapter nothing can swipe, and a dx of 0 passes both checks.
        return mAdapter != null && (dx >= 0 || selectIndex != mAdapter.getCount() - 1)
                && (dx <= 0 || selectIndex != 0);
    }

    /**
     * tab滑动事件处理
     *
     * @param v     控件
     * @param event 触摸事件
     * @return 是否
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event, including null, keeps this view receiving the rest of
        // each gesture.
        if (event == null) {
            return true;
        }
        final int action = event.getAction();
        // Move events are ignored; the decision is made only from the down and up positions.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //按下
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //松开
                int deltaX = (int) (event.getX() - mDownX);
                // A swipe must travel at least the system touch slop; with a slop of 24 px, a 30
                // px drag counts as a swipe and a 10 px one as a tap.
                if (deltaX != 0 && Math.abs(deltaX) >= mTouchSlop && canSwipe(deltaX)) {
                    // A leftward swipe selects the next tab and a rightward swipe the previous one.
                    int tabIndex = deltaX < 0 ? selectIndex + 1 : selectIndex - 1;
                    if (mAdapter != null && mAdapter instanceof TabAdapter) {
                        setSelectTab(tabIndex);
                        smoothScrollToX(getTabOffset(tabIndex));
                    }
                } else if (deltaX == 0 || Math.abs(deltaX) < mTouchSlop) {
                    int tab = findTabAt(event);
                    if (tab > -1) {
                        if (mAdapter != null && mAdapter instanceof TabAdapter) {
                            setSelectTab(tab);
                            smoothScrollToX(getTabOffset(tab));
                        }
                    }

                }
                mDownX = event.getX();
                break;
        }
        return true;
    }

    /**
     * @param event 触摸事件
     * @return 触摸所在tab页的位置
     */
    public int findTabAt(MotionEvent event) {
        // Raw coordinates are used because isPointInTab compares against getLocationOnScreen,
        // which already includes the strip's scroll.
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            if (isPointInTab(rawX, rawY, i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param x   触摸点x坐标
     * @param y   触摸点y坐标
     * @param tag 标签索引
     * @return 是否位于标签内
     */
    public boolean isPointInTab(float x, float y, int tag) {
        boolean contains = false;
        View tabView = getChildAt(tag);
        if (tabView != null) {
            int[] tabSize = measureTab(tag);
            int[] tabLocation = new int[2];
            tabView.getLocationOnScreen(tabLocation);
            // Edges are inclusive, so a point on the border between two tabs matches the lower
            // index first.
            if (x >= tabLocation[0] && x <= tabLocation[0] + tabSize[0] && y >= tabLocation[1] && y <= tabLocation[1] + tabSize[1]) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * 设置选中/不选中的tab
     *
     * @param index tab的索引
     */
    public void setSelectTab(int index) {
        // Out-of-range or repeated indices change nothing and fire no callback.
        if (isOutOfRange(index)) {
            return;
        }
        if (index != selectIndex) {
            // Highlighting and the stored index are updated only for a TabAdapter; other adapters
            // never change selectIndex.
            if (mAdapter != null && mAdapter instanceof TabAdapter) {
                TabAdapter adapter = (TabAdapter) mAdapter;

                // previousIndex is -1 on the first selection after construction, and both the
                // adapter and the listener receive it as is.
                int previousIndex = selectIndex;
                adapter.highlightTabs(index, previousIndex);
                selectIndex = index;
                if (tabScrollListener != null) {
                    tabScrollListener.highlightTabs(index, previousIndex);
                }
            }
        }
    }

    /**
     * 判断给定索引是否超出 mAdapter 数据范围
     *
     * @param index 索引
     * @return 是否
     */
    public boolean isOutOfRange(int index) {
        return mAdapter == null || index < 0 || index >= mAdapter.getCount();
    }

    /**
     * @param tabPosition 索引
     * @return 宽度和高度
     */
    public int[] measureTab(int tabPosition) {
        View tabView = getChildAt(tabPosition);
        int[] measurement = new int[2];
        if (tabView != null) {
            // Measuring with unspecified specs asks each tab for its own desired size, independent
            // of the strip's width; a missing child leaves {0, 0}.
            tabView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measurement[0] = tabView.getMeasuredWidth();
            measurement[1] = tabView.getMeasuredHeight();
        }
        return measurement;
    }

    /**
     * 平滑滑动到 位置 x
     *
     * @param x 坐标x
     */
    public void smoothScrollToX(int x) {
        if (mScroller != null) {
            int offsetX = getScrollX();
            // Animates from the current scroll position to x over 50 ms; invalidate triggers a
            // redraw that calls computeScroll.
            mScroller.startScroll(offsetX, 0, x - offsetX, 0, 50);
            invalidate();
        }
    }

    /**
     * 滑动计算
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller != null && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Requesting another draw each step keeps computeScroll running until the scroller
            // reports it is finished.
            postInvalidate();
        }
    }

    /**
     * @return 横向滑动范围
     */
    @Override
    protected int computeHorizontalScrollRange() {
        // The first tab's left margin is added so scroll bars account for the extra space before
        // it.
        return super.computeHorizontalScrollRange() + tabPaddingLeft;
    }

    /**
     * @return 横向滚动偏移
     */
    @Override
    protected int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset() + tabPaddingLeft;
    }
    ///////////////////////////////////适配器处理的实现//////////////////////////////////////

    /**
     * 适配器更新监听
     */
    public TabDataObserver adapterObserver;

    /**
     * 标签中心视图被关联到窗口中
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册数据观察者
        if (mAdapter != null && adapterObserver == null) {
            adapterObserver = new TabDataObserver(this);
            mAdapter.registerDataSetObserver(adapterObserver);
        }
    }

    /**
     * @param adapter 设置适配器
     */
    public void setAdapter(BaseTabAdapter adapter) {
        //取消注册数据观察者
        if (mAdapter != null && adapterObserver != null) {
            mAdapter.unregisterDataSetObserver(adapterObserver);
        }
        mAdapter = adapter;
        adapterObserver = new TabDataObserver(this);
        // adapter must not be null, since it is used here without a check.
        mAdapter.registerDataSetObserver(adapterObserver);
        rebuildTabs();
    }

    /**
     * tab中心视图从当前的窗口分离时的处理
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending messages are dropped so none are handled after the view leaves the window; the
        // adapter observer stays registered.
        cancelPendingMessages();
    }

    /**
     * 取消消息队列的消息响应
     */
    public void cancelPendingMessages() {
        if (mHandler != null) {
            // A null token removes every callback and message queued on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
