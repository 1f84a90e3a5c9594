/*
 * Grade picker. It builds one SelectItem per grade title from resources, each with its volume
 * labels and a selected index (-1 for none). Items are preselected from the stored grade, or from
 * the account's grade when none is stored. On save it writes title plus volume label to RunConfig
 * under poetry_world_select_grade_key, and PoetryWorldMainActivity reads that key in onResume to
 * reload its cards. showToast resets the index on every item except the tapped one.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.camera.joinerrorbook.repository.SelectItem;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.poetryworld.main.view.callback.MessageCallback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择年级页面
 */
public class SelectGradeActivity extends BaseStatusBarActivity implements View.OnClickListener, MessageCallback {
    private ImageView backIcon;

    private TextView saveButton;

    private List<String> grades;

    private TextView titleText;

    private List<SelectItem> gradeItems;

    private RecyclerView gradeRecycler;

    private ErrorBookTagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_error_book_activity_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Bundle inner = (Bundle) bundle.get("bundle");
            // Expects the nested Bundle that PoetryWorldMainActivity.reload sends; without it, or
            // with an empty list, the screen closes.
            Serializable gradeList = inner.getSerializable("gradeList");
            if(gradeList != null) {
                grades = (List<String>) gradeList;
            }
            if (grades == null || grades.size() <= 0) {
                finish();
                return;
            }
            // Items must exist before initViews hands them to the adapter.
            loadGradeItems();
            initViews();
        } else {
            finish();
        }
    }

    private void loadGradeItems() {
        gradeItems = new ArrayList<>();
        String value = RunConfig.getString("poetry_world_select_grade_key", "");
        // The account grade is used only when no grade has been stored.
        String personal = null;
        if (TextUtils.isEmpty(value)) {
            XXJCodeConvertUtils.GradeInfo gradeInfo = XXJCodeConvertUtils.getGradeInfoByCode(
                    AccountManagerImpl.getInstance().getUserInfo().getGradeCode(),
                    AccountManagerImpl.getInstance()
                            .getUserInfo()
                            .getPhaseCode());
            if(gradeInfo != null) {
                personal = gradeInfo.mGradeName;
            }
        }
        List<String> gradeItem = Arrays.asList(getResources().getStringArray(R.array.poetry_world_grade_string));
        for (String title : gradeItem) {
            SelectItem item = new SelectItem();
            item.setTitle(title);
            // Titles containing 年级 take volume_string and titles containing 高 take
            // high_volume_string; any other title gets no values.
            if (title.contains("年级")) {
                item.setValues(Arrays.asList(getResources().getStringArray(R.array.volume_string)));
            } else if (title.contains("高")) {
                item.setValues(Arrays.asList(getResources().getStringArray(R.array.high_volume_string)));
            }

            // personal grade data
            if (!TextUtils.isEmpty(personal)) {
                // With an account grade, the matching title starts at index 0. The 高中 item also
                // starts at 0 when that grade contains 高, and every other item is -1.
                if (TextUtils.equals(title, personal)) {
                    item.setIndex(0);
                } else {
                    if (TextUtils.equals(title, "高中")) {
                        if (personal.contains("高")) {
                            item.setIndex(0);
                        } else {
                            item.setIndex(-1);
                        }
                    } else {
                        item.setIndex(-1);
                    }
                }
            } else if (!TextUtils.isEmpty(value)) {
                // saveSelectedGrade stores title plus volume label, so the first three characters
                // give back a three-character title, with index 0 when the value contains 上册 and 1
                // otherwise. The value needs at least three characters here. If neither grade is
                // known, indexes stay as SelectItem sets them.
                String key = value.substring(0, 3);
                if (TextUtils.equals(key, title)) {
                    item.setIndex(!value.contains("上册") ? 1 : 0);
                } else if (value.contains("高中") && title.contains("高中")) {
                    // For the 高中 item, the text after its two characters is looked up in
                    // high_volume_string, giving -1 when it is not found.
                    int index =
                            Arrays.asList(getResources().getStringArray(R.array.high_volume_string))
                                    .indexOf(value.substring(2));
                    item.setIndex(index);
                } else {
                    item.setIndex(-1);
                }
            }
            gradeItems.add(item);
        }
    }

    private void initViews() {
        backIcon = findViewById(R.id.back_ic);
        backIcon.setOnClickListener(this);
        titleText = findViewById(R.id.title_name_tv);
        titleText.setText(getResources().getString(R.string.select_grade));
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
        saveButton.setBackground(getResources().getDrawable(R.drawable.brand_button_bg));
        gradeRecycler = findViewById(R.id.tag_content_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        gradeRecycler.setLayoutManager(layoutManager);
        adapter = new ErrorBookTagAdapter(gradeItems, this);
        gradeRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ic:
                finish();
                break;
            case R.id.save_button:
                saveSelectedGrade();
                // Saves, then closes; the main screen picks up the new value in onResume.
                finish();
                break;
        }
    }

    /**
     * Writes title plus volume label for each item that has an index, so if several are selected
     * the last one in list order wins. Titles containing R.string.user_grade use volume_string and
     * the title 高中 uses high_volume_string, so the index must fall within that array.
     */
    private void saveSelectedGrade() {
        for (SelectItem item : gradeItems) {
            int index = item.getIndex();
            if (index == -1) {
                continue;
            }
            String name = item.getTitle();
            List<String> values = null;
            if (name.contains(getString(R.string.user_grade))) {
                values =
                        Arrays.asList(
                                getResources().getStringArray(R.array.volume_string));
            } else if (TextUtils.equals(name, "高中")) {
                values =
                        Arrays.asList(getResources().getStringArray(R.array.high_volume_string));
            }
            String value = name + values.get(index);
            RunConfig.putString("poetry_world_select_grade_key", value);
        }
    }

    /**
     * Called with the tapped title. Every other item's index goes back to -1 and the list is
     * redrawn, so a new pick replaces the old one.
     */
    @Override
    public void showToast(String tag) {
        for (SelectItem item : gradeItems) {
            if (TextUtils.equals(item.getTitle(), tag)) {
                continue;
            }
            if (item.getIndex() != -1) {
                item.setIndex(-1);
            }
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
