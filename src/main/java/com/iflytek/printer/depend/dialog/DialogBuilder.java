/*
 * Builds a SafeDialog from stored settings. Setters record text, resource ids, listeners and
 * flags, and create inflates custom_dialog, binds title, message, banner, buttons and background,
 * then resolves the body content. resolveContent picks the body from a list config, an expandable
 * config, a custom view or a layout id, and list views are sized against a maximum taken from
 * screen height. Helper listener classes hold this builder and read its dialog and context when
 * they fire. create replaces the dialog and view fields each time it runs.
 */
package com.iflytek.printer.depend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.common.util.display.DimensionUtil;
import com.iflytek.ebg.aistudy.handwritedraft.ScreenUtil;
import com.iflytek.printer.R;

public class DialogBuilder {

	/**
	 * Used for inflation, resources, Glide and screen size. With a null context the constructor
	 * skips computeMaxHeight, and every list factory returns null.
	 */
	protected Context context;

	/* bind these in create method */
	private RelativeLayout titleLayout;
	protected TextView titleView;
	private TextView messageView;
	private LinearLayout buttonLayout;
	private Button positiveButton;
	private Button negativeButton;
	private ViewGroup contentContainer;
	private Window dialogWindow;
	/**
	 * Assigned in create and read by the helper listeners when they fire; it is null until create
	 * runs.
	 */
	SafeDialog dialog;
	
	/* Custom View attribute */
	private String imageUrl;
	private ImageView bannerView;
	private View contentView;
	private View extraView;
	private ViewGroup.LayoutParams contentLayoutParams;
	private ViewGroup.LayoutParams extraLayoutParams;
	
	/* data binding handlers */
	private CharSequence title;
	private CharSequence message;

	private Drawable background;
	private String positiveText;
	private String negativeText;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener extraListener;
	private DialogInterface.OnDismissListener dismissListener;
	private DialogInterface.OnCancelListener cancelListener;

	private boolean cancelable;

	/* resources handlers */
	private int themeResId;
	/**
	 * -1 marks each resource id as unset. bindText prefers a set id over the text, while
	 * bindButton tries the text first and falls back to the id.
	 */
	private int titleResId = -1;
	private int messageResId = -1;
	private int backgroundResId = -1;
	private int customLayoutResId = -1;
	private int positiveResId = -1;
	private int negativeResId = -1;
	private int spareResId = -1;
	private boolean fixedSize = false;
	private boolean positiveVisible = true;
	private boolean negativeVisible = true;
	private boolean positiveDismiss = true;
	private boolean negativeDismiss = true;
	private boolean messageVisible = true;
	private int imageResId = -1;
	private boolean titleLayoutVisible = true;

	/** background width and gravity **/
	private boolean hasBackgroundGravity = false;
	private int backgroundGravity;
	private boolean hasBackgroundWidth = false;
	private int backgroundWidth;
	private boolean centerMessage = false;

	/* list related */
	private ListConfig listConfig;
	/**
	 * Screen height minus 225 dp, computed once in the constructor. fitListHeight caps list height
	 * at this value, less extraViewHeight when an extra view exists. A value of zero or below
	 * disables the cap.
	 */
	private int maxDialogHeight;
	private int extraViewHeight;
	private ExpandableData expandableConfig;

	/**
	 * Defaults are cancelable and the CustomDialog theme. The height cap is computed here, so it
	 * reflects the screen at construction, not at create.
	 */
	public DialogBuilder(Context context) {
		this.cancelable = true;
		this.context = context;
		this.themeResId = R.style.CustomDialog;
		if (context != null) {
			computeMaxHeight();
		}
	}


	/**
	 * resolveContent attaches contentView ahead of customLayoutResId, but a list config of type
	 * 0–2 or an expandable config overwrites it.
	 */
	public DialogBuilder setCustomView(View contentView) {
		this.contentView = contentView;
		this.customLayoutResId = 0;
		return this;
	}

	private View customContentView;

	/**
	 * attachView uses these params in place of its default MATCH_PARENT pair.
	 */
	public DialogBuilder setCustomView(View contentView,
			ViewGroup.LayoutParams lp) {
		this.contentView = contentView;
		this.customLayoutResId = 0;
		this.contentLayoutParams = lp;
		return this;
	}

	/**
	 * Applied to the message when its text measures wider than the screen, when its paint is null,
	 * or when centerMessage is set.
	 */
	private int messageGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	private static boolean supportsElevation() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public DialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		return setPositiveButton(text, listener, true, true);
	}

	/**
	 * visible matters only when text or a resource id is set; without either, bindButton hides the
	 * button. dismiss is passed with the listener to DialogButtonListener.
	 */
	public DialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener, boolean visible, boolean dismiss) {
		this.positiveText = text;
		this.positiveListener = listener;
		this.positiveVisible = visible;
		this.positiveDismiss = dismiss;
		return this;
	}

	public DialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		return setNegativeButton(text, listener, true, true);
	}

	public DialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener, boolean visible, boolean dismiss) {
		this.negativeText = text;
		this.negativeListener = listener;
		this.negativeVisible = visible;
		this.negativeDismiss = dismiss;
		return this;
	}

	public DialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public Dialog create() {
		return create(true,true);
	}
	
	public Dialog create(boolean hasTitleBar, boolean hasBg){
		return create(hasTitleBar, hasBg, false);
	}
	
	/**
	 * Setters are read while this method builds the dialog, so setter calls made afterwards do not
	 * reach views that were already bound.
	 */
	public Dialog create(boolean hasTitleBar, boolean hasBg, boolean isFullscreen) {
		dialog = createDialog(context, themeResId);
		if(!hasTitleBar){
			// requestWindowFeature must come before any content is added, which is why it runs
			// before addContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		dialogWindow = dialog.getWindow();
		dialogWindow
				.setBackgroundDrawableResource(R.drawable.transparent);
        // Clearing both flags leaves the window focusable with normal input-method behaviour, so
        // text fields in custom content can get the keyboard.
        dialogWindow.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
		View content = LayoutInflater.from(context).inflate(
				R.layout.custom_dialog, null);
		content.setFocusable(true);
		content.setFocusableInTouchMode(true);
		dialogWindow.setBackgroundDrawableResource(
				R.drawable.custom_dialog_window);

		// The same root is set again with setContentView at the end, after all binding and
		// listeners are in place.
		dialog.addContentView(content, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		titleLayout = (RelativeLayout) content
				.findViewById(R.id.custom_dialog_layout_title);
		if(!hasTitleBar){
			titleLayout.setVisibility(View.GONE);
		}
		titleView = (TextView) content
				.findViewById(R.id.custom_dialog_title);
		LinearLayout back = (LinearLayout) content
				.findViewById(R.id.custom_dialog_background);
		// Fullscreen gives the background FrameLayout params of MATCH_PARENT in both directions.
		// applyBackground adjusts only params of that type.
		if(isFullscreen) {
			android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			back.setLayoutParams(lp);
		}
		if(!hasBg){
			back.setBackgroundColor(Color.TRANSPARENT);
		}
		messageView = (TextView) content
				.findViewById(R.id.custom_dialog_message);
		buttonLayout = (LinearLayout) content
				.findViewById(R.id.custom_dialog_buttonLayout);
		positiveButton = (Button) buttonLayout
				.findViewById(R.id.custom_dialog_ok);
		negativeButton = (Button) buttonLayout
				.findViewById(R.id.custom_dialog_cancel);
		contentContainer = (ViewGroup) content
				.findViewById(R.id.custom_dialog_content);

		bannerView = (ImageView) content.findViewById(R.id.custom_dialog_banner_img);

		if(customContentView != null) {
			if(contentContainer != null) {
				contentContainer.removeAllViews();
				contentContainer.addView(customContentView);
				messageView = null;
			}
		}

		// SafeDialog's Enter-key handling clicks the positiveButton copied here.
		dialog.titleView = this.titleView;
		dialog.messageView = this.messageView;
		dialog.positiveButton = this.positiveButton;
		dialog.negativeButton = this.negativeButton;


		// bindText returns false when there is neither a title id nor non-empty title text, so the
		// title view is hidden rather than left blank.
		if(!bindText(titleView, title, titleResId)){
			if(titleView != null){
				titleView.setVisibility(View.GONE);
			}
		}
		// If the measured message is wider than the screen, it takes messageGravity; otherwise the
		// layout's gravity stays. Example: 1200 px of text on a 1080 px screen switches to left
		// and center-vertical.
		if(messageView != null){
			bindText(messageView, message, messageResId);
			TextPaint textPaint = messageView.getPaint();
			if(textPaint != null){
				CharSequence msgText = messageView.getText();
				if(msgText != null){
					float length = textPaint.measureText(msgText, 0, msgText.length());
					float displayWidth = ScreenUtil.getScreenWidth(context);
					if(length > displayWidth){
						messageView.setGravity(messageGravity);
					}
				}
			} else {
				messageView.setGravity(messageGravity);
			}
			// centerMessage forces messageGravity whatever the width. messageVisible set to false
			// hides the view even when text was bound.
			if(messageVisible){
				messageView.setVisibility(View.VISIBLE);
				if(centerMessage){
					messageView.setGravity(messageGravity);
				}
			} else {
				messageView.setVisibility(View.GONE);
			}
		}

		// Handle image load
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(context)
					.load(imageUrl)
					.into(bannerView);
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setOnClickListener(
					new DialogButtonListener(dialog, imageListener, 0, false)
			);
		} else if (imageResId != -1) {
			bannerView.setImageResource(imageResId);
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setOnClickListener(
					new DialogButtonListener(dialog, imageListener, 0, false)
			);
		}

		// bind buttons
		bindButton(positiveButton, positiveText, positiveResId,
				positiveListener, DialogInterface.BUTTON_POSITIVE,
				positiveVisible, positiveDismiss);
		bindButton(negativeButton, negativeText, negativeResId,
				negativeListener, DialogInterface.BUTTON_NEGATIVE,
				negativeVisible, negativeDismiss);
		// Hides the whole title bar, bound title included, even when create was asked for a title
		// bar.
		if(!titleLayoutVisible){
			if(titleLayout != null){
				titleLayout.setVisibility(View.GONE);
			}
		}

		// bind background
		applyBackground(content, background, backgroundResId);

		// Runs after title, message and buttons are bound, so attachView can hide the message once
		// body content is attached.
		resolveContent();
		// One flag governs both back-key cancel and outside-touch cancel.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.setCancelable(cancelable);
		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}

		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}

        // The root fills the window, so taps on it outside the background dismiss the dialog.
        // Making back clickable consumes taps on the background itself so they don't reach the
        // root. The call is dismiss, not cancel, so a cancel listener is not invoked for these
        // taps.
        if(cancelable) {
            back.setClickable(true);
            content.setOnClickListener(new DismissClickListener(this));
        }
		
		dialog.setContentView(content);
		
		// Stretching the window to the full screen is what lets the root's tap-to-dismiss cover
		// everything around the background.
		if(dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(lp);
		}

		return dialog;
	}

	/**
	 * Hook for subclasses to supply their own SafeDialog type; create calls it once per build.
	 */
	protected SafeDialog createDialog(Context ctx, int theme) {
		return new SafeDialog(ctx, theme);
	}

	/**
	 * Returns true only when something was bound: a resource id other than -1, or non-empty text.
	 * A null view or empty text returns false and leaves the view untouched.
	 */
	private boolean bindText(TextView view, CharSequence charSequence, int resId) {
		if(view == null){
			return false;
		}
		if (resId != -1) {
			view.setText(resId);
		} else {
			if(TextUtils.isEmpty(charSequence)){
				return false;
			} else{
				view.setText(charSequence);
			}
		}
		return true;
	}

	/**
	 * The click listener is attached even when the button ends up hidden. Text is tried before
	 * resId; with neither, the button is hidden whatever visible says, and false is returned.
	 */
	private boolean bindButton(Button button, CharSequence text, int resId,
			DialogInterface.OnClickListener listener, int which, boolean visible, boolean dismiss) {
		if (button == null) {
			return false;
		}

		button.setOnClickListener(new DialogButtonListener(dialog, listener,
				which, dismiss));
		flattenButton(button);

		if (!TextUtils.isEmpty(text)) {
			button.setText(text);
			if(visible){
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		} else if (resId != -1) {
			button.setText(resId);
			if(visible){
				button.setVisibility(View.VISIBLE);
			} else {
				button.setVisibility(View.GONE);
			}
		} else{
			button.setVisibility(View.GONE);
			return false;
		}

		return true;
	}

	/**
	 * Elevation exists from API 21, so older versions skip this step.
	 */
	private void flattenButton(Button btn) {
		if (supportsElevation()) {
			btn.setElevation(0);
		}
	}

	/**
	 * A resource id is applied first and a drawable second, so when both are set the drawable
	 * wins. Width and gravity are written only into FrameLayout params, and both side margins are
	 * then zeroed.
	 */
	private void applyBackground(View content, Drawable drawable, int resId) {
		if (content == null) {
			return;
		}
		LinearLayout layout = (LinearLayout) content
				.findViewById(R.id.custom_dialog_background);
		if (resId != -1) {
			layout.setBackgroundResource(resId);
		}

		if (drawable != null) {
			layout.setBackgroundDrawable(drawable);
		}
		
		if((hasBackgroundWidth && backgroundWidth != 0) || (hasBackgroundGravity && backgroundGravity != 0)){
			if(layout.getLayoutParams() instanceof FrameLayout.LayoutParams){
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
				if(hasBackgroundWidth){
					if(backgroundWidth != 0){
						lp.width = backgroundWidth;
					}
				}
				if(hasBackgroundGravity){
					if(backgroundGravity != 0){
						lp.gravity = backgroundGravity;
					}
				}
				lp.leftMargin = 0;
				lp.rightMargin = 0;
				layout.setLayoutParams(lp);
			}
		}
	}

	/**
	 * An expandable config overwrites anything a list config produced. Any resulting view is
	 * attached, and customLayoutResId is inflated only when no view exists. List type 3 makes no
	 * body: its single-choice list becomes extraView and is appended to the content container.
	 * Types outside 0–3 set nothing.
	 */
	private void resolveContent() {
		if(listConfig != null){
			if(listConfig.listType == 0){
				contentView = createListView(listConfig);
			} else if(listConfig.listType == 1){
				contentView = createSingleChoiceListView(listConfig);
			} else if(listConfig.listType == 2){
				contentView = createCheckListView(listConfig);
			} else if(listConfig.listType == 3){
				extraView = createSingleChoiceListView(listConfig);			
				extraLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
		if(expandableConfig != null){
			contentView = createExpandableListView(expandableConfig);
		}
		if (contentView != null) {
			attachView(contentView);
			dialog.customView = contentView;
		} else if (customLayoutResId != -1) {
			inflateContent(customLayoutResId);
		}
		if(extraView != null && contentContainer != null && extraLayoutParams != null){
			// AdapterViews reject setOnClickListener, so only extra views that are not lists get
			// ExtraButtonListener.
			if(!(extraView instanceof  AdapterView)){
				extraView.setOnClickListener(new ExtraButtonListener(this));
			}
			if(extraView != null && extraLayoutParams != null){
				contentContainer.addView(extraView, extraLayoutParams);
			}
		}
	}


	/**
	 * Returns early until create has set dialogWindow. ListViews, ExpandableListView included, get
	 * an explicit height from fitListHeight before being added.
	 */
	private void attachView(View view) {
		if (dialogWindow == null || view == null) {
			return;
		}

		if(contentLayoutParams != null){
			view.setLayoutParams(contentLayoutParams);
		} else{
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (view instanceof ListView) {
			fitListHeight((ListView) view);
		}

		// If the custom_dialog_content_view frame is absent, the view is not added and the message
		// stays visible.
		LinearLayout frame = (LinearLayout) dialogWindow
				.findViewById(R.id.custom_dialog_content_view);

		if (frame != null) {
			if (messageView != null) {
				messageView.setVisibility(View.GONE);
			}
			frame.addView(view);
		}

		int childCount = frame != null ? frame.getChildCount() : 0;
		// Focuses any AutoCompleteTextView that is a direct child of the frame, so typing can
		// start at once. Nested ones are not searched.
		for (int i = 0; i < childCount; i++) {
			if (frame.getChildAt(i) instanceof AutoCompleteTextView) {
				AutoCompleteTextView textView = (AutoCompleteTextView) frame
						.getChildAt(i);
				textView.setFocusable(true);
				textView.requestFocus();
				textView.setFocusableInTouchMode(true);
			}
		}
	}

	/**
	 * Clearing first makes the layout replace the container's children. Passing the container as
	 * root attaches the inflated views directly.
	 */
	private void inflateContent(int layoutId) {
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(contentContainer
					.getContext());
			inflater.inflate(layoutId, contentContainer);
		}
	}

	/**
	 * Estimates height as 50 dp per adapter item plus dividers, without measuring rows, then
	 * applies the cap. Example at density 2 with 1 px dividers: 4 items give 4×100 + 3 = 403 px,
	 * and an ExpandableListView adds 200 more. With zero items the result is minus the divider
	 * height; for a 1 px divider that is -1, the value of MATCH_PARENT.
	 */
	private void fitListHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		int height = DensityUtil.dip2px(context, 50);
		for (int i = 0; i < adapter.getCount(); i++) {
			totalHeight += height;
		}
		if(listView instanceof ExpandableListView){
			totalHeight += height * 2;
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int max = maxDialogHeight;
		// When an extra view is present, the cap shrinks by its height to leave room for it.
		if(extraView != null && extraViewHeight > 0) {
			max -= extraViewHeight;
		}
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		if (max > 0 && params.height > max) {
			params.height = max;
		}
		if(max > 0 && params.height > max){
			params.height = max;
		}
		listView.setLayoutParams(params);
	}

	/**
	 * Example: a 1920 px screen at density 3 gives 1920 − 675 = 1245 px.
	 */
	private void computeMaxHeight() {
		maxDialogHeight = ScreenUtil.getScreenHeight(context)
				- DimensionUtil.convertDipToPx(context, 225);
	}

	/**
	 * Plain list (type 0). The row click listener is installed only when config.itemListener is
	 * set.
	 */
	public View createListView(ListConfig config) {
		if (context == null) {
			return null;
		}

		ListView listView = new ListView(context);
		int color = context.getResources().getColor(
				R.color.custom_dialog_separator_color);
		listView.setDivider(new ColorDrawable(color));
		listView.setDividerHeight(1);

		ChoiceListAdapter adapter = new ChoiceListAdapter(context,
				config.iconIds, config.items);
		listView.setAdapter(adapter);
		if (config.itemListener != null) {
			listView.setOnItemClickListener(new ItemClickListener(this, adapter, config));
		}

		return listView;
	}

	/**
	 * Single-choice list (types 1 and 3), marked from checkedItem and showing subItems. Clicks go
	 * to SingleChoiceClickListener only when itemListener is set.
	 */
	public View createSingleChoiceListView(ListConfig config) {
		if (context == null) {
			return null;
		}

		ListView listView = new ListView(context);
		int color = context.getResources().getColor(
				R.color.custom_dialog_separator_color);
		listView.setDivider(new ColorDrawable(color));
		listView.setDividerHeight(1);

		ChoiceListAdapter adapter = new ChoiceListAdapter(context,
				config.iconIds, config.items, config.checkedItem, config.subItems);
		listView.setAdapter(adapter);
		if (config.itemListener != null) {
			listView.setOnItemClickListener(new SingleChoiceClickListener(this,
					adapter, config));
		}
		return listView;
	}

	/**
	 * The adapter reports hovered text through TextCallbackAdapter to data.callback. The default
	 * group indicator is removed, and group and child taps go to listeners that forward values to
	 * childClickListener.
	 */
	public View createExpandableListView(ExpandableData data){
		if (context == null || data == null) {
			return null;
		}
		ExpandableListView expandLv = new ExpandableListView(context);
		int color = context.getResources().getColor(
				R.color.custom_dialog_separator_color);
		expandLv.setChildDivider(new ColorDrawable(color));
		expandLv.setDivider(new ColorDrawable(color));
		expandLv.setDividerHeight(1);
		DialogExpandAdapter adapter = new DialogExpandAdapter(context, data.groups, data.groupType, new TextCallbackAdapter(this, data));
		expandLv.setGroupIndicator(null);
		expandLv.setAdapter(adapter);
		expandLv.setOnGroupClickListener(new GroupClickListener(this, data));
		expandLv.setOnChildClickListener(new ChildClickListener(this, data));
		return expandLv;
	}
	
	/**
	 * Multi-choice list (type 2) seeded from checkedStates. The click listener is installed when
	 * itemListener is set, and on a click it calls config.multiChoiceListener.
	 */
	public View createCheckListView(ListConfig config) {
		if (context == null) {
			return null;
		}

		ListView listView = new ListView(context);
		int color = context.getResources().getColor(
				R.color.custom_dialog_separator_color);
		listView.setDivider(new ColorDrawable(color));
		listView.setDividerHeight(1);

		ChoiceListAdapter adapter = new ChoiceListAdapter(context,
				config.iconIds, config.items, config.checkedStates);
		listView.setAdapter(adapter);
		if (config.itemListener != null) {
			listView.setOnItemClickListener(new MultiChoiceClickListener(this,
					adapter, config));
		}
		return listView;
	}

    /**
     * Passed to the banner's DialogButtonListener in create.
     */
    private DialogInterface.OnClickListener imageListener;
}
