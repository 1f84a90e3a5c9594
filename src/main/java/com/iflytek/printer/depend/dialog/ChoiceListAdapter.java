/*
 * Adapts an array of labels to a dialog list in one of three modes fixed by the constructor used:
 * a plain list, single choice with radio buttons, or multiple choice with check boxes. In
 * single-choice mode the main labels and a second set of item labels are joined into one array,
 * and rows from the second set show a detail image instead of a radio button. select and isChecked
 * read and change the selection state that getView draws from. getView reuses recycled rows
 * through an ItemViewHolder kept in each row's tag.
 */
package com.iflytek.printer.depend.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;

public class ChoiceListAdapter extends BaseAdapter {

    private static final int MODE_LIST = 0;//只展示
    private static final int MODE_SINGLE = 1;//单选
    private static final int MODE_MULTIPLE = 2;//多选
    private CharSequence[] labels;
    private int[] icons;
    private int selectedIndex;
    /**
     * Boundary between radio rows and detail rows in the joined label array; only single-choice
     * mode reads it, and it stays -1 otherwise.
     */
    private int splitIndex = -1;
    private int mode;
    private Context context;
    /**
     * Owned by the caller and toggled in place, so the caller's array sees every change that
     * select makes.
     */
    private boolean[] checkedItems;

    public ChoiceListAdapter(Context context, int[] icons, CharSequence[] labels) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        mode = MODE_LIST;
    }

    /**
     * Joins labels and itemLabels into one array, e.g. 3 labels and 2 item labels give 5 rows with
     * splitIndex 3. Rows 0 to 2 get radio buttons and rows 3 and 4 get detail images. A null array
     * counts as empty.
     */
    public ChoiceListAdapter(Context context, int[] icons, CharSequence[] labels, int selectedIndex, CharSequence[] itemLabels) {
        int labelCount = labels == null ? 0 : labels.length;
        int itemCount = itemLabels == null ? 0 : itemLabels.length;
        this.context = context;
        this.icons = icons;
        this.selectedIndex = selectedIndex;
        mode = MODE_SINGLE;
        splitIndex = labelCount;
        this.labels = new CharSequence[labelCount + itemCount];
        if (labels != null) {
            System.arraycopy(labels, 0, this.labels, 0, labelCount);
        }
        if (itemLabels != null) {
            System.arraycopy(itemLabels, 0, this.labels, splitIndex, itemCount);
        }
    }

    public ChoiceListAdapter(Context context, int[] icons, CharSequence[] labels, boolean[] checkedItems) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
        this.checkedItems = checkedItems;
        mode = MODE_MULTIPLE;
    }

    public void select(int idx) {
        if (mode == MODE_SINGLE) {
            // Not range-checked; an index that is negative or at least splitIndex matches no radio
            // row, so every radio shows unchecked.
            selectedIndex = idx;
        } else if (mode == MODE_MULTIPLE) {
            // Out-of-range indexes and a null array are ignored. Each call flips the flag, so
            // selecting the same index twice restores it.
            if (checkedItems != null && idx < checkedItems.length && idx >= 0)
                checkedItems[idx] = !checkedItems[idx];
        }
    }

    public boolean isChecked(int idx) {
        if (mode == MODE_MULTIPLE && checkedItems != null && idx < checkedItems.length && idx >= 0) {
            return checkedItems[idx];
        }
        // Single-choice and list modes always answer false here; the single selection lives only
        // in selectedIndex.
        return false;
    }

    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Returns no view for an invalid position or a missing context rather than throwing.
        if (context == null || labels == null || position < 0 || position >= labels.length) {
            return null;
        }
        // A recycled row already holds its ItemViewHolder in its tag, so the view lookups run only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_list_item, null);
            holder = new ItemViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(R.id.custom_dialog_list_background);
            holder.icon = (ImageView) convertView.findViewById(R.id.custom_dialog_list_icon);
            holder.label = (TextView) convertView.findViewById(R.id.custom_dialog_list_text);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.custom_dialog_list_radio);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.custom_dialog_list_checkbox);
            holder.detailImage = (ImageView) convertView.findViewById(R.id.custom_dialog_list_imgage_view_detail);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.label.setText(labels[position]);
        // The icon array may be shorter than the labels; rows past its end hide the icon. In
        // single-choice mode it is indexed by the joined position.
        if (icons != null && position >= 0 && position < icons.length) {
            holder.icon.setImageResource(icons[position]);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // List mode sets neither the radio button nor the check box here, so they keep the
        // visibility defined in the layout.
        if (mode == MODE_SINGLE) {
            if (position >= splitIndex) {
                holder.detailImage.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
            } else {
                holder.detailImage.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                if (selectedIndex == position) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }
        } else if (mode == MODE_MULTIPLE) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // A missing or too-short checkedItems array leaves the row unchecked instead of
            // failing.
            if (checkedItems != null && position >= 0 && position < checkedItems.length && checkedItems[position]) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        return convertView;
    }

}
