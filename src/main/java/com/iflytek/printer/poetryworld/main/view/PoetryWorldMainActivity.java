/*
 * Main poetry screen. Through the presenter it loads types, poets, grades and a first poem list,
 * then flattens them into items, a list of PoetryTypeInfo rows told apart by id: 1 for a
 * name-and-icon row, 2 for the author list, 3 for the type entries, 4 for a poem card and 5 for
 * the no-poems row. A grade change keeps the rows above the cards and swaps only the id 4 and 5
 * rows. The grade lives in RunConfig under poetry_world_select_grade_key, which
 * SelectGradeActivity writes and onResume compares with selectedGrade. Every navigation tap shares
 * lastClickTime for a 500 ms debounce.
 */
package com.iflytek.printer.poetryworld.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.common.util.collection.CollectionUtils;
import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.poetryworld.allpoets.view.AllPoetsActivity;
import com.iflytek.printer.poetryworld.detail.view.PoetryDetailActivity;
import com.iflytek.printer.poetryworld.main.model.PoetryItem;
import com.iflytek.printer.poetryworld.main.model.PoetryTypeEntry;
import com.iflytek.printer.poetryworld.main.model.PoetryTypeInfo;
import com.iflytek.printer.poetryworld.main.presenter.PoetryListPresenterImpl;
import com.iflytek.printer.poetryworld.main.view.callback.PoetryListCallback;
import com.iflytek.printer.poetryworld.onetype.view.OneTypePoetryListActivity;
import com.iflytek.printer.poetryworld.searchpoetry.view.SearchPoetryActivity;
import com.iflytek.printer.utils.DisplayUtils;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryPreviewModel;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PoetryWorldMainActivity extends BaseStatusBarActivity
        implements View.OnClickListener, PoetryWorldMainView, PoetryListCallback {
    public ImageView backIcon;

    public ImageView searchIcon;

    public RecyclerView contentRecycler;

    public PoetryWorldMainAdapter adapter;

    public PoetryListPresenterImpl presenter;

    public List<String> poets;

    public List<PoetryPreviewModel> poetries;

    public List<String> grades;

    public ArrayList<String> types;

    /**
     * Time of the last accepted tap, shared by every debounced handler here and by
     * RetryClickListener; any tap within 500 ms of it is ignored.
     */
    public long lastClickTime;

    /**
     * Fixed poets from buildAuthors, refilled on each buildMainList and set as the poems of the id
     * 2 row.
     */
    public List<PoetryItem> authors = new ArrayList<>();

    public DefaultPageView errorPage;

    /**
     * Rows the adapter is built with; they are edited in place and then followed by
     * notifyDataSetChanged or setItems.
     */
    public List<PoetryTypeInfo> items = new ArrayList<>();

    public LoadingDialog loadingDialog;

    /**
     * Set once onDataLoaded runs; until then onResume makes no request for a grade change.
     */
    public boolean loaded;

    /**
     * Grade the current cards were requested for; onResume compares it with RunConfig, and the
     * sticky bar shows it.
     */
    public String selectedGrade;

    /**
     * Handed to the presenter at creation and disposed in onDestroy.
     */
    public CompositeDisposable dataStore;

    public boolean destroyed;

    public LinearLayoutManager layoutManager;

    /**
     * First visible adapter position last seen by PoetryScrollListener; starts at 0.
     */
    public int firstVisiblePosition;

    public View stickyTitle;

    public TextView titleText;

    public ImageView modifyGradeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_world_main_layout);
        destroyed = false;
        // dataStore must exist before the presenter is built with it.
        dataStore = new CompositeDisposable();
        presenter = new PoetryListPresenterImpl(this, dataStore);
        presenter.attachView(this);
        // Views must be bound before loadData, because showError uses errorPage and
        // contentRecycler.
        initViews();
        loadData();
    }

    public void initViews() {
        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        searchIcon = findViewById(R.id.search_poetry_iv);
        searchIcon.setOnClickListener(this);
        errorPage = findViewById(R.id.search_error);
        // The error page's action runs loadData again, subject to the shared 500 ms debounce.
        errorPage.setActionListener(new RetryClickListener(this));
        contentRecycler = findViewById(R.id.content_recycleview);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentRecycler.setLayoutManager(layoutManager);
        stickyTitle = findViewById(R.id.always_top_grade_title);
        titleText = findViewById(R.id.title_name_tv);
        stickyTitle.setOnClickListener(this);
        modifyGradeIcon = findViewById(R.id.modify_grade_iv);
        modifyGradeIcon.setOnClickListener(this);
        DisplayUtils.getScreenWidth(this);

        adapter = new PoetryWorldMainAdapter(this, items, presenter, this);
        contentRecycler.setAdapter(adapter);
        contentRecycler.addItemDecoration(new PoetryWorldMainDecoration(this));

        // Toggles stickyTitle as the first visible row crosses position 4.
        contentRecycler.addOnScrollListener(new PoetryScrollListener(this));
    }

    public void loadData() {
        showMessage(getResources().getString(R.string.loading));
        // Without a network no request is made, and the error page replaces the list.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadPoetryTypes();
        } else {
            showError(getResources().getString(R.string.str_common_network_error_hint));
        }
    }

    @Override
    public void showData(PoetryWorldMainView view) {
    }

    @Override
    public void onDataLoaded(
            PoetryTypesResponse poetryTypesResponse, PoetryInfosListResponse poetryList) {
        hideLoading();
        errorPage.setVisibility(View.GONE);
        contentRecycler.setVisibility(View.VISIBLE);
        // Expects the response to carry data and a return value. types, poets and grades are kept
        // for buildMainList and for the poet and grade pickers.
        types = poetryTypesResponse.data.getReturnValue().types;
        poets = poetryTypesResponse.data.getReturnValue().poets;
        grades = poetryTypesResponse.data.getReturnValue().grades;

        poetries = poetryList.data.returnValue;
        // Reading the grade here sets the baseline that onResume compares against.
        selectedGrade = RunConfig.getString("poetry_world_select_grade_key", "");
        loaded = true;
        buildMainList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String current = RunConfig.getString("poetry_world_select_grade_key", "");
        // Before the first load finishes there is nothing to refresh, and onDataLoaded reads the
        // grade itself.
        if (!loaded) {
            return;
        }
        // If grade is modified, data should be loaded again
        if (!TextUtils.equals(current, selectedGrade)) {
            // selectedGrade is updated at once, not when the list arrives, so coming back again
            // with the same grade makes no second request.
            presenter.loadPoetryList("grade", current);
            selectedGrade = current;
        }
    }

    @Override
    public void onPoetryListRefreshed(PoetryInfosListResponse poetryList) {
        // A null response leaves poetries null, which buildCards turns into a single id 5 row.
        poetries = poetryList == null ? null : poetryList.data.returnValue;

        // Removes only card rows (id 4) and the no-poems row (id 5), so the cards are rebuilt
        // without a full buildMainList. Removing through the iterator allows items to change
        // during the loop.
        Iterator<PoetryTypeInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            PoetryTypeInfo item = iterator.next();
            if (item.getId() == 4 || item.getId() == 5) {
                iterator.remove();
            }
        }

        buildCards();
        // Updates the bar text now, because PoetryScrollListener sets it only when the first
        // visible row changes.
        if (stickyTitle.getVisibility() == View.VISIBLE) {
            titleText.setText(selectedGrade);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one id 4 row per poem, with the title as summary and poemId as count; the source
     * reads "[X] Y" for dynasty X and poet Y. Null or empty poetries appends a single id 5 row
     * instead.
     */
    public void buildCards() {
        if (poetries == null || poetries.size() <= 0) {
            PoetryTypeInfo item = new PoetryTypeInfo();
            item.setId(5);
            items.add(item);
            return;
        }
        for (PoetryPreviewModel poem : poetries) {
            PoetryTypeInfo item = new PoetryTypeInfo();
            item.setId(4);
            item.setSummary(poem.title);
            item.setCount(poem.poemId);
            item.setSource("[" + poem.dynasty + "] " + poem.poet);
            items.add(item);
        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setText(error);
        contentRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showCode(int code) {
    }

    @Override
    public void retryLoad(String type) {
        // Refreshing with a null list clears poetries and every card row, leaving the id 5 row.
        onPoetryListRefreshed((PoetryInfosListResponse) null);
    }

    @Override
    public void appendPoetries(PoetryInfosListResponse newPoetries) {
        // Adds cards after the existing ones without removing any, so only new poems should be
        // passed in. A null response or an empty list changes nothing.
        if (newPoetries == null) return;
        List<PoetryPreviewModel> addedPoetries = newPoetries.data.returnValue;
        if (CollectionUtils.isEmpty(addedPoetries)) return;

        for (PoetryPreviewModel poem : addedPoetries) {
            PoetryTypeInfo item = new PoetryTypeInfo();
            item.setId(4);
            item.setSummary(poem.title);
            item.setCount(poem.poemId);
            item.setSource("[" + poem.dynasty + "] " + poem.poet);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Cancels any dialog still showing before its reference is replaced; otherwise it would
        // stay on screen with nothing left to close it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        // The loading dialog cannot be dismissed by the user; only hideLoading or the next
        // showMessage closes it.
        loadingDialog.setDismissable(false);
        loadingDialog.show();
    }

    @Override
    public void showMessagePair(String message, String extraMessage) {
    }

    public void showTip(String tip) {
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Clearing the reference makes repeat calls do nothing.
        loadingDialog = null;
    }

    public void buildMainList() {
        // Rebuilt from scratch in this order: author row and list, type row and entries, grade
        // row, cards.
        items.clear();

        // Authors
        PoetryTypeInfo authorHeader = new PoetryTypeInfo();
        authorHeader.setId(1);
        authorHeader.setName("作者");
        authorHeader.setIcon(getResources().getDrawable(R.drawable.poetry_home_author));
        items.add(authorHeader);
        PoetryTypeInfo authorList = new PoetryTypeInfo();
        authorList.setId(2);
        // authors is refilled before it is attached to the row.
        buildAuthors();
        authorList.setPoems(authors);
        items.add(authorList);

        // Types
        if (types != null && types.size() > 0) {
            // The type row and its entries are added only when types is non-empty, and without
            // them the grade row moves from index 4 to 2.
            List<PoetryTypeEntry> typeEntries = new ArrayList<>();
            // Each known type name gets its own icon; any other name gets the R.drawable.wen icon.
            for (String name : types) {
                if (TextUtils.equals(getString(R.string.shi), name)) {
                    PoetryTypeEntry entry = new PoetryTypeEntry();
                    entry.setName(name);
                    entry.setIcon(getResources().getDrawable(R.drawable.shi));
                    typeEntries.add(entry);
                } else if (TextUtils.equals(getString(R.string.ci), name)) {
                    PoetryTypeEntry entry = new PoetryTypeEntry();
                    entry.setName(name);
                    entry.setIcon(getResources().getDrawable(R.drawable.ci));
                    typeEntries.add(entry);
                } else if (TextUtils.equals(getString(R.string.qu), name)) {
                    PoetryTypeEntry entry = new PoetryTypeEntry();
                    entry.setName(name);
                    entry.setIcon(getResources().getDrawable(R.drawable.qu));
                    typeEntries.add(entry);
                } else if (TextUtils.equals(getString(R.string.wen), name)) {
                    PoetryTypeEntry entry = new PoetryTypeEntry();
                    entry.setName(name);
                    entry.setIcon(getResources().getDrawable(R.drawable.wen));
                    typeEntries.add(entry);
                } else {
                    PoetryTypeEntry entry = new PoetryTypeEntry();
                    entry.setName(name);
                    entry.setIcon(getResources().getDrawable(R.drawable.wen));
                    typeEntries.add(entry);
                }
            }

            if (typeEntries.size() > 0) {
                PoetryTypeInfo typeHeader = new PoetryTypeInfo();
                typeHeader.setId(1);
                typeHeader.setName("类型");
                typeHeader.setIcon(getResources().getDrawable(R.drawable.poetry_home_type));
                items.add(typeHeader);
                PoetryTypeInfo typeList = new PoetryTypeInfo();
                typeList.setId(3);
                typeList.setTypes(typeEntries);
                items.add(typeList);
            }
        }

        // Grade
        PoetryTypeInfo gradeHeader = new PoetryTypeInfo();
        gradeHeader.setId(1);
        // The grade row shows the stored grade, which is empty when none has been chosen.
        String gradeValue = RunConfig.getString("poetry_world_select_grade_key", "");
        gradeHeader.setName(gradeValue);
        gradeHeader.setIcon(getResources().getDrawable(R.drawable.poetry_home_grade));
        items.add(gradeHeader);

        buildCards();
        // Hands the rebuilt list to the adapter.
        adapter.setItems(items);
    }

    /**
     * Fills authors with eight fixed entries from resources: four have R.string.tang_dynasty as
     * author and four have R.string.song_dynasty. The list is cleared first so repeated calls add
     * no duplicates.
     */
    public void buildAuthors() {
        authors.clear();
        PoetryItem item1 = new PoetryItem();
        item1.setTitle(getString(R.string.libai));
        item1.setAuthor(getString(R.string.tang_dynasty));
        item1.setCover(getResources().getDrawable(R.drawable.libai));
        authors.add(item1);

        PoetryItem item2 = new PoetryItem();
        item2.setTitle(getString(R.string.dufu));
        item2.setAuthor(getString(R.string.tang_dynasty));
        item2.setCover(getResources().getDrawable(R.drawable.dufu));
        authors.add(item2);

        PoetryItem item3 = new PoetryItem();
        item3.setTitle(getString(R.string.baijuyi));
        item3.setAuthor(getString(R.string.tang_dynasty));
        item3.setCover(getResources().getDrawable(R.drawable.baijuyi));
        authors.add(item3);

        PoetryItem item4 = new PoetryItem();
        item4.setTitle(getString(R.string.wangwei));
        item4.setAuthor(getString(R.string.tang_dynasty));
        item4.setCover(getResources().getDrawable(R.drawable.wangwei));
        authors.add(item4);

        PoetryItem item5 = new PoetryItem();
        item5.setTitle(getString(R.string.sushi));
        item5.setAuthor(getString(R.string.song_dynasty));
        item5.setCover(getResources().getDrawable(R.drawable.sushi));
        authors.add(item5);

        PoetryItem item6 = new PoetryItem();
        item6.setTitle(getString(R.string.liqingzhao));
        item6.setAuthor(getString(R.string.song_dynasty));
        item6.setCover(getResources().getDrawable(R.drawable.liqingzhao));
        authors.add(item6);

        PoetryItem item7 = new PoetryItem();
        item7.setTitle(getString(R.string.xinqiji));
        item7.setAuthor(getString(R.string.song_dynasty));
        item7.setCover(getResources().getDrawable(R.drawable.xinqiji));
        authors.add(item7);

        PoetryItem item8 = new PoetryItem();
        item8.setTitle(getString(R.string.liuyong));
        item8.setAuthor(getString(R.string.song_dynasty));
        item8.setCover(getResources().getDrawable(R.drawable.liuyong));
        authors.add(item8);
    }

    @Override
    public void refresh() {
        // Example: with lastClickTime 10000 and now 10300, 300 < 500, so the tap is dropped.
        // Math.abs also blocks a tap when the clock has moved back by less than 500 ms.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Passed inside a nested Bundle under the key bundle; poets stays null until onDataLoaded
        // runs.
        bundle.putSerializable("poetsList", (Serializable) poets);
        intent.putExtra("bundle", bundle);
        intent.setClass(this, AllPoetsActivity.class);
        startActivity(intent);
    }

    @Override
    public void reload() {
        // Returns before the debounce check, so a tap with no grades does not reset lastClickTime.
        if (grades == null || grades.size() <= 0) {
            return;
        }
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // SelectGradeActivity reads this list from the inner Bundle and finishes if the list is
        // missing or empty.
        bundle.putSerializable("gradeList", (Serializable) grades);
        intent.putExtra("bundle", bundle);
        intent.setClass(this, SelectGradeActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPoet(String poetName) {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // OneTypePoetryListActivity gets type poet with the name as type_value; search() sends
        // type type instead.
        intent.putExtra("type", "poet");
        intent.putExtra("type_value", poetName);
        intent.setClass(this, OneTypePoetryListActivity.class);
        startActivity(intent);

        // [OplogRecord]
        OpLogReporter.logOp(LogParamsFactory.newParams()
                .put("opcode", "FT08003")
                .put("d_author", poetName)
                .put("d_entrance", "1")
                .build());
    }

    @Override
    public void search(String type) {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra("type", "type");
        intent.putExtra("type_value", type);
        intent.setClass(this, OneTypePoetryListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPoem(int poemId) {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra("poem_id", poemId);
        intent.setClass(this, PoetryDetailActivity.class);
        startActivity(intent);

        // [OplogRecord]
        OpLogReporter.logOp(LogParamsFactory.newParams()
                .put("opcode", "FT08006")
                .put("d_entrance", "1")
                .build());
    }

    @Override
    public void finishPage() {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Requests the card list again for the stored grade.
        String value = RunConfig.getString("poetry_world_select_grade_key", "");
        presenter.loadPoetryList("grade", value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                // Back is not debounced.
                finish();
                break;
            case R.id.search_poetry_iv:
                if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent();
                intent.setClass(this, SearchPoetryActivity.class);
                startActivity(intent);
                break;
            case R.id.modify_grade_iv:
                // Opens the grade picker, or does nothing when no grades are loaded.
                reload();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, then disposes dataStore, which is shared
        // with the presenter.
        hideLoading();
        dataStore.dispose();
        super.onDestroy();
        destroyed = true;
    }
}
