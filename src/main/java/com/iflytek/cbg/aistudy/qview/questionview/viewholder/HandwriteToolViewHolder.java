/*
 * Binds the handwriting toolbar views under a root view and keeps a current status (pen, finger,
 * keyboard, photo view or eraser) and one previous status. Photo, clear, undo and redo clicks send
 * their Integer tag to the listener. Radio group changes and setTouchMode first push input and
 * touch mode into the touch-mode config, then move the inner StatusManager.
 * StatusManager.setStatus rewrites checks, enabled flags, icons and right-tool visibility, and
 * backup() returns to the previous status. mUpdatingCheckStatus is raised around each programmatic
 * check so the group listener ignores it.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.questionview.IHandWriteTouchModeConfig;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写操作栏，手写笔，书写按钮的布局代理
 * 同时提供手写操作栏的状态机，方便状态管理
 */

public class HandwriteToolViewHolder implements View.OnClickListener {
    private static final String TAG = "HandwriteToolViewHolder";

    /**
     * Action codes passed to Listener.onInvokeAction; PHOTO, CLEAR, REVOKE, ERASER and REDO are
     * stored as view tags in the constructor, while PEN, HAND and KEYBOARD come from the radio
     * group and setTouchMode.
     */
    public interface ActionType {
        int UNKNOWN = 0;
        int PHOTO = 1;
        int PEN = 2;
        int HAND = 3;
        int CLEAR = 4;
        int REVOKE = 5;
        int REDO = 6;
        int ERASER = 7;
        int KEYBOARD = 8;

    }

    /**
     * Receives action codes from clicks and mode switches, and the eraser's new selected state
     * after each toggle.
     */
    interface Listener {
        void onInvokeAction(int actionType);

        void onClickEraser(boolean isChecked);

    }

    /**
     * Values held in mStatus and mPreviousStatus, numbered apart from ActionType: PEN is 0 here
     * but 2 as an action.
     */
    interface ViewStatus {
        int PEN = 0;
        int HANDWRITE = 1;
        int PHOTO_VIEW = 2;
        int KEYBOARD = 3;
        int ERASWER = 4;
    }

    protected RadioGroup mRgModeView;
    protected RadioButton mPenView;
    protected RadioButton mFingerView;
    protected RadioButton mIvKeyboard;
    ImageView mTvClear;
    ImageView mTvRevoke;
    ImageView mTvRedo;
    ImageView mEraserView;
    View mTvPhoto;

    /**
     * Last enabled states asked for undo and redo, kept so innerShowWriteMode can restore them
     * after photo view disabled both buttons.
     */
    boolean mTvRevokeEnabled;
    boolean mTvRedoEnabled;
    /**
     * Normal icons for clear and eraser; photo view swaps in disabled icons and innerShowWriteMode
     * puts these back.
     */
    protected int mInitClearImageResourceId;
    protected int mInitEraserImageResourceId;

    /**
     * True while this class changes the radio group check itself, so the check-change listener
     * returns at once and sends no action to the listener.
     */
    boolean mUpdatingCheckStatus;

    /**
     * Status that backup() returns to; setStatus sets it to the status being left, and
     * setTouchMode sets it while the eraser is selected.
     */
    int mPreviousStatus;
    // 当前手写模式状态，
    int mStatus = ViewStatus.PEN;

    private View mRootView;
    private Listener mListener;
    /**
     * Clear, eraser, redo, undo and their four label views, shown or hidden together.
     */
    private List<View> mRightItemViews;

    /**
     * May be null; each use is null-checked, and without it only the toolbar changes.
     */
    private IHandWriteTouchModeConfig mTouchModeConfig;

    /**
     * The root view must contain every id looked up here. setupThemeResource runs first, so an
     * override runs before subclass fields are initialized.
     */
    public HandwriteToolViewHolder(View rootView) {
        setupThemeResource();

        mRootView = rootView;

        mTvPhoto = rootView.findViewById(R.id.tv_handwrite_tool_photo);
        mTvPhoto.setTag(new Integer(ActionType.PHOTO));
        mTvPhoto.setOnClickListener(this);

        mTvClear = rootView.findViewById(R.id.tv_handwrite_tool_clear);
        mTvClear.setTag(new Integer(ActionType.CLEAR));
        mTvClear.setOnClickListener(this);

        mTvRevoke = rootView.findViewById(R.id.tv_handwrite_tool_revoke);
        mTvRevoke.setTag(new Integer(ActionType.REVOKE));
        mTvRevoke.setOnClickListener(this);

        mEraserView = rootView.findViewById(R.id.tv_handwrite_tool_eraser);
        mEraserView.setTag(new Integer(ActionType.ERASER));
        // The eraser toggles local state instead of going through onClick.
        mEraserView.setOnClickListener((v) -> onClickEraser());

        mTvRedo = rootView.findViewById(R.id.tv_handwrite_tool_redo);
        mTvRedo.setTag(new Integer(ActionType.REDO));
        mTvRedo.setOnClickListener(this);

        mRgModeView = rootView.findViewById(R.id.rg_mode);
        mPenView = rootView.findViewById(R.id.tv_handwrite_tool_pen);
        mFingerView = rootView.findViewById(R.id.tv_handwrite_tool_hand);
        mIvKeyboard = rootView.findViewById(R.id.tv_handwrite_tool_keyboard);
        // Answer input mode 0 is set for pen and finger and 1 for keyboard; the keyboard branch
        // leaves the touch mode unchanged.
        mRgModeView.setOnCheckedChangeListener((group, checkedId) -> {
            if (mUpdatingCheckStatus) {
                return;
            }

            if (checkedId == mPenView.getId() && mPenView.isChecked()) {
               if (null != mTouchModeConfig) {
                    mTouchModeConfig.updateAnswerInputMode(0);
                    mTouchModeConfig.updateTouchMode(TouchMode.PEN);
                }

                if (null != mListener) {
                    mListener.onInvokeAction(ActionType.PEN);
                }

                // For pen and finger the listener is told before setStatus; for keyboard after it.
                mStatusManager.setStatus(ViewStatus.PEN);
            } else if (checkedId == mFingerView.getId() && mFingerView.isChecked()) {
                if (null != mTouchModeConfig) {
                    mTouchModeConfig.updateAnswerInputMode(0);
                    mTouchModeConfig.updateTouchMode(TouchMode.FINGER);
                }

                if (null != mListener) {
                    mListener.onInvokeAction(ActionType.HAND);
                }

                mStatusManager.setStatus(ViewStatus.HANDWRITE);
            } else if (checkedId == mIvKeyboard.getId() && mIvKeyboard.isChecked()) {

                if (null != mTouchModeConfig) {
                    mTouchModeConfig.updateAnswerInputMode(1);
                }
                mStatusManager.setStatus(ViewStatus.KEYBOARD);
                if (null != mListener) {
                    mListener.onInvokeAction(ActionType.KEYBOARD);
                }
            }

        });

        // canShowKeyboard returns true, so the theme config alone decides; GONE also keeps
        // updateHandWriteModeShowStatus from choosing KEYBOARD.
        mIvKeyboard.setVisibility(canShowKeyboard()&& AIQuestionThemeConfig.getInstance().isSupportShowKeyboard() ? View.VISIBLE : View.GONE);

        // Needs mRootView already set, as the label views are looked up from it.
        setupRightItemViews();

        // mStatus is assigned directly, without setStatus, so mPreviousStatus stays PEN; without
        // the pen, the finger takes the check from the hidden pen.
        if(AIQuestionThemeConfig.getInstance().supportPenWrite()) {
            mStatus = ViewStatus.PEN;
        } else {
            mStatus = ViewStatus.HANDWRITE;
            mPenView.setVisibility(View.GONE);
            mUpdatingCheckStatus = true;
            mRgModeView.check(mFingerView.getId());
            mUpdatingCheckStatus = false;
        }

        // Called last so an override sees the final pen and keyboard visibility and checked
        // button.
        updateRadioGroup();
    }

    private boolean canShowKeyboard() {

        return true;
    }

    /**
     * Empty hook for subclasses, run at the end of the constructor and after setShowKeyboard.
     */
    protected void updateRadioGroup() {

    }

    private void setupRightItemViews() {
        mRightItemViews = new ArrayList<>();
        mRightItemViews.add(mTvClear);
        mRightItemViews.add(mEraserView);
        mRightItemViews.add(mTvRedo);
        mRightItemViews.add(mTvRevoke);
        // the words laid over the four tools hide and show with them
        mRightItemViews.add(mRootView.findViewById(R.id.tv_handwrite_tool_clear_label));
        mRightItemViews.add(mRootView.findViewById(R.id.tv_handwrite_tool_eraser_label));
        mRightItemViews.add(mRootView.findViewById(R.id.tv_handwrite_tool_redo_label));
        mRightItemViews.add(mRootView.findViewById(R.id.tv_handwrite_tool_revoke_label));
    }

    /**
     * INVISIBLE rather than GONE keeps the space of these views in the layout.
     */
    final void updateRightItemViewsShowStatus(boolean show) {
        int status = show ? View.VISIBLE : View.INVISIBLE;
        mRightItemViews.forEach((v) -> v.setVisibility(status));
    }

    protected void setupThemeResource() {
        mInitClearImageResourceId = R.drawable.ai_qview_bg_delete;
        mInitEraserImageResourceId = R.drawable.ai_qview_bg_eraser;
    }

    /**
     * Turning on moves to ERASWER and remembers the write mode; turning off calls backup() to
     * return to it. Example: in PEN, eraser on makes mPreviousStatus PEN; eraser off restores PEN
     * and checks the pen button again.
     */
    private void onClickEraser() {
        boolean checked = mEraserView.isSelected();
        if (checked) {
            mStatusManager.backup();
        } else {
            mStatusManager.setStatus(ViewStatus.ERASWER);
        }

        // Set after the status change; on the way out innerShowWriteMode already cleared it, so
        // both writes agree.
        mEraserView.setSelected(!checked);

        if (null != mListener) {
            mListener.onClickEraser(!checked);
        }
    }

    public View getRootView() {
        return mRootView;

    }

    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void setShowTakePhoto(boolean show) {
        mTvPhoto.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // 拍照界面打开后将书写整体框架置为拍照界面时的状态
    public void switchToPhotoViewStatus() {
        // Disables eraser, clear, undo and redo, clears the mode check and selects the photo
        // button; clearPhotoViewStatus leaves it through backup().
        mStatusManager.setStatus(ViewStatus.PHOTO_VIEW);
    }

    // 清除拍照模式
    public void clearPhotoViewStatus() {
        // Returns to the pre-photo status only if nothing else changed the status in between, as
        // backup reads mPreviousStatus.
        mStatusManager.backup();
    }

    public void setTouchModeConfig(IHandWriteTouchModeConfig touchModeConfig) {
        this.mTouchModeConfig = touchModeConfig;
    }

    public void syncTouchModeStatus() {
        // Skipped in photo view so outside mode changes cannot take the toolbar out of it.
        if (null != mTouchModeConfig && mStatus != ViewStatus.PHOTO_VIEW) {
            updateHandWriteModeShowStatus(mTouchModeConfig.getTouchMode(), mTouchModeConfig.getAnswerInputMode());
        }
    }

    /**
     * 状态管理器，维护当前手写操作栏应该处的状态
     */
    class StatusManager {
        /**
         * Returning on an equal status keeps mPreviousStatus, so repeated calls do not lose the
         * status to go back to.
         */
        void setStatus(int status) {
            if (status == mStatus) {
                return;
            }

            mPreviousStatus = mStatus;
            mStatus = status;
            Logger2.log(TAG,"status = " + status);
            switch (mStatus) {
                // Each write case checks its button only if not yet checked, with the flag raised
                // so the group listener stays silent.
                case ViewStatus.PEN:
                    if (!mPenView.isChecked()) {
                        mUpdatingCheckStatus = true;
                        mRgModeView.check(mPenView.getId());
                        mUpdatingCheckStatus = false;
                    }
                    innerShowWriteMode();
                    updateRightItemViewsShowStatus(true);

                    break;
                case ViewStatus.HANDWRITE:
                    if (!mFingerView.isChecked()) {
                        mUpdatingCheckStatus = true;
                        mRgModeView.check(mFingerView.getId());
                        mUpdatingCheckStatus = false;
                    }
                    innerShowWriteMode();
                    updateRightItemViewsShowStatus(true);

                    break;
                case ViewStatus.KEYBOARD:
                    if (!mIvKeyboard.isChecked()) {
                        mUpdatingCheckStatus = true;
                        mRgModeView.check(mIvKeyboard.getId());
                        mUpdatingCheckStatus = false;
                    }
                    // Keyboard hides the tools but leaves their enabled flags and icons as they
                    // were.
                    updateRightItemViewsShowStatus(false);

                    break;
                case ViewStatus.PHOTO_VIEW: {
                    clearWriteMode();

                    mTvPhoto.setSelected(true);

                    mEraserView.setEnabled(false);
                    mEraserView.setImageResource(R.drawable.ai_qview_icon_eraser_disable);

                    mTvClear.setEnabled(false);
                    mTvClear.setImageResource(R.drawable.ai_qview_icon_del_disable);

                    mTvRedo.setEnabled(false);
                    mTvRevoke.setEnabled(false);

                    updateRightItemViewsShowStatus(true);
                    break;
                }
                // The mode buttons are unchecked while erasing; innerShowWriteMode resets the
                // tools, then the eraser is selected again. Right-tool visibility is left as it
                // was.
                case ViewStatus.ERASWER:
                    clearWriteMode();
                    innerShowWriteMode();

                    mEraserView.setEnabled(true);
                    mEraserView.setSelected(true);
                    break;
            }
        }

        /**
         * Restores write-mode tools: eraser unselected, theme icons back, undo and redo from the
         * saved flags.
         */
        void innerShowWriteMode() {
            mTvPhoto.setSelected(false);

            mEraserView.setEnabled(true);
            mEraserView.setSelected(false);
            mEraserView.setImageResource(mInitEraserImageResourceId);

            mTvClear.setEnabled(true);
            mTvClear.setImageResource(mInitClearImageResourceId);

            mTvRedo.setEnabled(mTvRedoEnabled);
            mTvRevoke.setEnabled(mTvRevokeEnabled);
        }

        /**
         * previous is then set to current, so a second backup() does nothing. Example: PEN, then
         * PHOTO_VIEW, then backup() gives PEN twice. When ERASWER is restored, previous is set to
         * the current write mode instead, so turning the eraser off can leave it.
         */
        void backup() {
            setStatus(mPreviousStatus);
            mPreviousStatus = mStatus;
            if (mStatus == ViewStatus.ERASWER) {
                // Without a config, a hidden pen button means finger writing, matching the
                // constructor's choice.
                boolean finger = null != mTouchModeConfig
                        ? mTouchModeConfig.getTouchMode() == TouchMode.FINGER
                        : mPenView.getVisibility() != View.VISIBLE;
                mPreviousStatus = finger ? ViewStatus.HANDWRITE : ViewStatus.PEN;
            }
        }
    }

    /**
     * Only the radio group loses its check; mStatus is left unchanged.
     */
    final void clearWriteMode() {
        mUpdatingCheckStatus = true;
        mRgModeView.clearCheck();
        mUpdatingCheckStatus = false;
    }

    /**
     * Instance initializers run before the constructor body, so this exists when the constructor
     * and later callbacks use it.
     */
    private StatusManager mStatusManager = new StatusManager();

    /**
     * With the eraser selected, only the config's touch mode and the status to restore change, so
     * turning the eraser off lands in the new mode; otherwise it acts like a pen or finger radio
     * choice.
     */
    public void setTouchMode(TouchMode touchMode) {
        Logger2.log(TAG,"setTouchMode: ");

        if (mEraserView.isSelected()) {
            if (null != mTouchModeConfig) {
                mTouchModeConfig.updateTouchMode(touchMode);
            }
            if (touchMode == TouchMode.PEN) {
                mPreviousStatus = ViewStatus.PEN;
            } else {
                mPreviousStatus = ViewStatus.HANDWRITE;
            }
            return;
        }
        if (touchMode == TouchMode.PEN) {
            if (null != mTouchModeConfig) {
                mTouchModeConfig.updateAnswerInputMode(0);
                mTouchModeConfig.updateTouchMode(TouchMode.PEN);
            }

            if (null != mListener) {
                mListener.onInvokeAction(ActionType.PEN);
            }

            mStatusManager.setStatus(ViewStatus.PEN);
        } else if (touchMode == TouchMode.FINGER) {
            if (null != mTouchModeConfig) {
                mTouchModeConfig.updateAnswerInputMode(0);
                mTouchModeConfig.updateTouchMode(TouchMode.FINGER);
            }
            if (null != mListener) {
                mListener.onInvokeAction(ActionType.HAND);
            }
            mStatusManager.setStatus(ViewStatus.HANDWRITE);

        }
    }

    /**
     * Example: input mode 1 with the keyboard visible gives KEYBOARD; mode 1 with it gone and
     * touch mode FINGER gives HANDWRITE; anything else gives PEN.
     */
    private void updateHandWriteModeShowStatus(TouchMode touchMode, int answerInputMode) {
        int status = ViewStatus.PEN;
        if (answerInputMode == 1 && mIvKeyboard.getVisibility() == View.VISIBLE) {
            status = ViewStatus.KEYBOARD;
        } else if (touchMode == TouchMode.FINGER) {
            status = ViewStatus.HANDWRITE;
        }

        mStatusManager.setStatus(status);
    }

    @Override
    public void onClick(View v) {
        // 按钮的 tag 即对应的 ActionType
        Integer type = (Integer) v.getTag();
        if (null != mListener) {
            mListener.onInvokeAction(type);
        }

    }

    /**
     * The saved flag lets innerShowWriteMode restore this after photo view; the button itself
     * changes at once, also during photo view.
     */
    public void setTvRevoke(boolean enabled) {
        mTvRevokeEnabled = enabled;
        mTvRevoke.setEnabled(enabled);
    }

    public void setTvRedo(boolean enabled) {
        mTvRedoEnabled = enabled;
        mTvRedo.setEnabled(enabled);
    }

    /**
     * Hiding does not move the status out of KEYBOARD; it only stops updateHandWriteModeShowStatus
     * from choosing it later.
     */
    public void setShowKeyboard(boolean show) {
        mIvKeyboard.setVisibility(show ? View.VISIBLE : View.GONE);
        updateRadioGroup();
    }
}
