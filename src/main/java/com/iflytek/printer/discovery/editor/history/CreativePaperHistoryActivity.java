/*
 * Lists saved creative papers in a two-column staggered grid and lets the user print one or delete
 * a selection. onCreate takes the list from CreativePaperStorage and gives that same list object
 * to the adapter, so removals made by the storage appear in the grid. Manage mode shows checkboxes
 * and a bottom bar, and item clicks then update selectedItems, the select-all box and the delete
 * button. Outside manage mode a click opens print preview. Deletion goes through a confirm dialog
 * whose DeleteClickListener reads and writes this activity's fields directly.
 */
package com.iflytek.printer.discovery.editor.history;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.commonui.dialog.TwoButtonDialogs;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreativePaperHistoryActivity extends BaseStatusBarActivity {
    TextView managerButton;
    RecyclerView recyclerView;
    View bottomControl;
    TextView deleteButton;
    DefaultPageView emptyView;

    private CheckBox selectAllBox;

    /**
     * True while checkboxes and the bottom bar are shown; it is copied into the adapter through
     * setManageMode after each change.
     */
    boolean manageMode;

    CreativePaperHistoryAdapter adapter;

    List<CreativePaper> items;
    /**
     * Papers whose selected flag is set; kept in step with those flags, which ItemClickListener
     * flips before onItemClick runs.
     */
    List<CreativePaper> selectedItems;

    CreativePaperStorage storage;

    /**
     * Kept as a field so DeleteClickListener can dismiss it; a new dialog is created on every tap
     * of the delete button.
     */
    Dialog deleteDialog;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creative_paper_history);

        // The storage reads its sequence file in its constructor, so the list is complete before
        // initViews builds the adapter.
        storage = new CreativePaperStorage(this);
        items = storage.getItems();

        initViews();
    }

    private void initViews() {
        findViewById(R.id.navigationbar_back).setOnClickListener(this::onClick);

        titleView = ((TextView) findViewById(R.id.navigationbar_title));

        managerButton = ((TextView) findViewById(R.id.navigationbar_manager));
        managerButton.setOnClickListener(this::onClick);

        recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));

        bottomControl = findViewById(R.id.bottom_control);
        // Hidden until manage mode is entered.
        bottomControl.setVisibility(View.GONE);

        selectAllBox = ((CheckBox) bottomControl.findViewById(R.id.bottom_checkbox));
        selectAllBox.setOnClickListener(this::onClick);

        emptyView = (DefaultPageView) findViewById(R.id.no_content);
        emptyView.setActionVisible(true);

        deleteButton = (TextView) bottomControl.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this::onClick);

        adapter = new CreativePaperHistoryAdapter(items, this::onItemClick);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);

        selectedItems = new ArrayList<>();

        // With no papers the empty page shows and the manage button is disabled and dimmed to half
        // alpha, so manage mode cannot be entered.
        if (items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            managerButton.setEnabled(true);
            managerButton.setAlpha((float) 1);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            managerButton.setEnabled(false);
            managerButton.setAlpha((float) 0.5);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.navigationbar_back) {
            finish();
        } else {
            if (viewId == R.id.navigationbar_manager) {
                // Leaving manage mode resets the flag of each selected paper and empties the list,
                // so the next entry starts with nothing selected.
                if (manageMode) {
                    manageMode = false;
                    bottomControl.setVisibility(View.GONE);

                    managerButton.setText(R.string.manage_word);

                    Iterator<CreativePaper> iterator = selectedItems.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().selected = false;
                    }
                    selectedItems.clear();
                } else {
                    manageMode = true;
                    bottomControl.setVisibility(View.VISIBLE);
                    selectAllBox.setChecked(false);

                    managerButton.setText(R.string.manage_word_cancel);
                }
                // setManageMode calls notifyDataSetChanged, so every row rebinds and shows or
                // hides its checkbox with the current flags.
                adapter.setManageMode(manageMode);
                deleteButton.setEnabled(selectedItems.size() > 0);
            } else if (viewId == R.id.bottom_checkbox) {
                // Select-all toggles by count: with 3 papers and 1 selected, all 3 become
                // selected; with all 3 selected, all are cleared.
                if (selectedItems.size() != items.size()) {
                    selectedItems.clear();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).selected = true;
                    }
                    selectedItems.addAll(items);
                    selectAllBox.setChecked(true);
                    adapter.setManageMode(manageMode);
                } else {
                    selectedItems.clear();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).selected = false;
                    }
                    selectAllBox.setChecked(false);
                    adapter.setManageMode(manageMode);
                }
                deleteButton.setEnabled(selectedItems.size() > 0);
            } else if (viewId == R.id.tv_delete) {
                // Nothing is deleted here; the dialog's confirm button runs DeleteClickListener,
                // which does the work.
                deleteDialog = TwoButtonDialogs.create(this, "删除历史", "删除后将不可撤回，确定要删除吗？", null, new DeleteClickListener(this), null, null);
                deleteDialog.show();
            }
        }
    }

    /**
     * ItemClickListener has already flipped item.selected, so the new flag decides whether the
     * paper is added to or removed from the selection.
     */
    public void onItemClick(Object view, int position, Object item) {
        CreativePaper creativePaper = (CreativePaper) item;
        if (manageMode) {
            if (creativePaper.selected) {
                selectedItems.add(creativePaper);
            } else {
                selectedItems.remove(creativePaper);
            }
            // The select-all box is checked only when every paper is selected.
            selectAllBox.setChecked(selectedItems.size() == items.size());
            deleteButton.setEnabled(selectedItems.size() > 0);
        } else {
            Bundle options = new Bundle();
            options.putInt("printType", 1);
            options.putInt("source", 15);
            // 启动打印预览界面
            PrintPreviewActivity.launch(this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, creativePaper.path, options, null);

        }
    }
}
