/*
 * Shows an image for full-page OCR search, lets the user pick a region on it, and sends that
 * region on to search, print or correction. onCreate reads the intent, builds the views and asks
 * the presenter to load the image. The presenter then answers through the FullPageOcrView
 * callbacks here. Listener classes in this package use the package-private fields, and shownType
 * decides between the crop-confirm button and a bottom bar that selection changes show or hide.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.searchquestion.view.SearchQuestionActivity;
import com.iflytek.printer.camera.takepicture.fullpagesearch.FullPageSearchContract;
import com.iflytek.printer.camera.takepicture.fullpagesearch.FullPageSearchPresenter;
import com.iflytek.printer.camera.takepicture.fullpageview.FullPageSearchView;
import com.iflytek.printer.camera.takepicture.fullpageview.StrokeSpec;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.printer.mathpractice.correct.view.TakePicCorrectActivity;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class FullPageOcrSearchActivity extends BaseStatusBarActivity implements FullPageOcrView {

	private String imagePath;
	private Uri imageUri;
	private boolean isFromCamera;
	private boolean isLandscape;
	/**
	 * Package-private so the click, selection and action listeners in this package can reach the
	 * presenter and search view.
	 */
	FullPageSearchContract presenter;
	FullPageSearchView searchView;

	private ImageView closeButton;
	private TextView searchButton;
	private LinearLayout printLayout;
	private ImageView cropSureButton;
	RelativeLayout bottomLayout;
	/**
	 * Read from the shown_type extra; the value shown_type_full_page hides the crop-confirm
	 * controls and lets selection changes show or hide bottomLayout.
	 */
	String shownType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_full_page_ocr_search);
		presenter = new FullPageSearchPresenter();
		presenter.attachView(this);
		// The order matters: initViews reads shownType, so parseIntent must run first, and
		// loadImage comes last so searchView is assigned before image or region results are
		// delivered.
		parseIntent();
		initViews();
		loadImage();
	}

	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			imagePath = intent.getStringExtra("img_path");
			if (LogUtils.isDebugEnabled()) {
				LogUtils.debug("CameraRotate", "mPicPath = " + imagePath);
			}
			imageUri = Uri.parse(imagePath);
			// When an extra is missing, the image is treated as coming from the camera and as not
			// landscape.
			isFromCamera = intent.getBooleanExtra("img_is_from_camera", true);
			isLandscape = intent.getBooleanExtra("key_landscape", false);
			shownType = intent.getStringExtra("shown_type");
		}
	}

	private void loadImage() {
		presenter.loadImage(imageUri, isFromCamera, isLandscape,shownType);
	}

	private void initViews() {
		searchView = (FullPageSearchView) findViewById(R.id.fullPageSearchView);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		searchButton = (TextView) findViewById(R.id.tv_search);
		printLayout = (LinearLayout) findViewById(R.id.ll_print);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		cropSureButton = (ImageView) findViewById(R.id.iv_crop_sure);

		// TextUtils.equals accepts a null shownType, which falls into the else branch and shows
		// the crop-confirm button.
		if(TextUtils.equals(shownType, "shown_type_full_page")){
			cropSureButton.setVisibility(View.GONE);
			findViewById(R.id.tv_crop_sure_word).setVisibility(View.GONE);
		}else{
			cropSureButton.setVisibility(View.VISIBLE);
		}
		searchView.setOnStrokeSelectedListener(new StrokeSelectionHandler(this));

		closeButton.setOnClickListener(new CloseClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		printLayout.setOnClickListener(new PrintClickListener(this));
		cropSureButton.setOnClickListener(new CropSureClickListener(this));

		searchView.setOnStrokeActionChangeListener(new StrokeActionLogger(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	@Override
	public void showMessage(String msg) {
	}

	@Override
	public void showData(List<StrokeSpec> strokeSpecList) {
		// A null list leaves the current strokes in place and logs nothing. Otherwise the count is
		// logged; for example, three regions log d_counts as 3.
		if (strokeSpecList == null) {
			return;
		}

		EventLogger.logEvent("FT03009", new String[][]{{"d_counts", String.valueOf(strokeSpecList.size())}});

		searchView.setStrokes(strokeSpecList);
	}

	@Override
	public void showMessagePair(String title, String message) {
		// Fall back to a single stroke covering the middle of the image
		StrokeSpec spec = new StrokeSpec();
		spec.setLeftRatio(0.10f);
		spec.setTopRatio(0.10f);
		// The box spans 0.10 to 0.90 on each axis (0.10 + 0.80), which leaves a margin of one
		// tenth on every side, and it is marked focused.
		spec.setWidthRatio(0.80f);
		spec.setHeightRatio(0.80f);
		spec.setFocused(true);

		List<StrokeSpec> list = new ArrayList<>();
		list.add(spec);
		searchView.setStrokes(list);
	}

	@Override
	public void showError(String errorMessage) {
		ToastUtil2.showToast(this, errorMessage, false);
	}

	@Override
	public void showCode(int code) {
		ToastUtil2.showToast(this, code, false);
	}

	@Override
	public void showBitmap(Bitmap targetBitmap, boolean fromFullPage) {
		searchView.setBitmap(targetBitmap, fromFullPage);
	}

	@Override
	public void openSearchQuestion(String imagePath) {
		Intent intent = new Intent(this, SearchQuestionActivity.class);
		intent.putExtra("INTENT_KEY_IMG_PATH", imagePath);
		startActivity(intent);
		// With more than one region the activity stays on the back stack so another region can be
		// searched after returning. With one region or none it closes.
		if (searchView.getStrokeCount() <= 1) {
			finish();
		}
	}

	@Override
	public void openPrintPreview(String filePath) {
		Bundle bundle = new Bundle();
		// Opens the print preview in image mode with printType 1 and source 2 in the extras
		// bundle; this screen stays open behind it.
		bundle.putInt("printType", 1);
		bundle.putInt("source", 2);
		PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, filePath, bundle, null);
	}

	@Override
	public void openCorrect(String filePath) {
		Intent intent = new Intent(this, TakePicCorrectActivity.class);
		intent.putExtra("key_image_path", filePath);
		startActivity(intent);
		finish();
	}

}
