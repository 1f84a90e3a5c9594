/*
 * Supplies rows for a two-level dialog list built from DialogItem groups and their optional
 * children. A row is marked selected when selectedId equals the item's value or one of its extra
 * match values. When selectedId is 10000, special mode forces the first group checked in the
 * active color, greys the other groups, and greys every child label. Group rows get a hover
 * listener that sends the item title to the HoverTextListener kept in the package-visible listener
 * field. Holders in the view tags let recycled rows skip repeated view lookups.
 */
package com.iflytek.printer.depend.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;

import java.util.ArrayList;

public class DialogExpandAdapter extends BaseExpandableListAdapter {
    private ArrayList<DialogItem> items;
    /**
     * Package-visible so ItemHoverListener can read it on every hover event; it may be null, and
     * hovers are then ignored.
     */
    HoverTextListener listener;
    private Context context;
    private int selectedId;
    private boolean isSpecialMode;


    public DialogExpandAdapter(Context context, ArrayList<DialogItem> items, int selectedId,HoverTextListener hoverTextListener) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
        //选中值为10000时进入特殊模式
        this.isSpecialMode = selectedId == 10000;
        this.listener = hoverTextListener;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds reports false, so ids do not follow an item
        // after the list is reordered.
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        // A group with null children reports zero children and so has nothing to expand.
        return items.get(groupPosition).getChildren() == null ? 0 : items.get(groupPosition).getChildren().size();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        return items.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_expand_list_child_item, null);
            holder = new ChildViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(R.id.custom_dialog_list_background);
            holder.label = (TextView) convertView.findViewById(R.id.custom_dialog_expandlist_text);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.custom_dialog_expandlist_radio);
            holder.superscript = (ImageView) convertView.findViewById(R.id.custom_dialog_item_superscript);
            holder.adView = convertView.findViewById(R.id.custom_dialog_expandlist_ad);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Children are reached through the group's list; a null list leaves the recycled row's
        // contents as they were.
        if (items.get(groupPosition).getChildren() != null) {
            DialogItem item = items.get(groupPosition).getChildren().get(childPosition);
            if (item != null) {
                if (item.hasSuperscript()) {
                    holder.superscript.setVisibility(View.VISIBLE);
                } else {
                    holder.superscript.setVisibility(View.GONE);
                }
                holder.label.setText(item.getTitle());
                holder.radioButton.setVisibility(View.VISIBLE);
                // Example: with selectedId 3, a child whose value is 5 but whose match values are
                // {3, 7} is checked.
                if (selectedId == item.getValue() || item.matchesValue(selectedId)) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
                holder.adView.setVisibility(View.GONE);
            }
        }
        //二级菜单选项在特殊模式下均为置灰状态
        if (isSpecialMode) {
            holder.label.setTextColor(context.getResources().getColor(R.color.custom_dialog_content_disable_color));
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_expand_list_item, null);
            holder = new GroupViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(R.id.custom_dialog_list_background);
            holder.label = (TextView) convertView.findViewById(R.id.custom_dialog_expandlist_text);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.custom_dialog_expandlist_radio);
            holder.arrow = (ImageView) convertView.findViewById(R.id.custom_dialog_expandlist_arrow);
            holder.number = (TextView) convertView.findViewById(R.id.custom_dialog_expandlist_number);
            holder.superscript = (ImageView) convertView.findViewById(R.id.custom_dialog_expandlist_superscript);
            holder.itemSuperscript = (ImageView) convertView.findViewById(R.id.custom_dialog_item_superscript);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Groups are read straight from the list, so the row shows the list's current contents at
        // bind time.
        DialogItem item = items.get(groupPosition);
        if (item != null) {
            holder.label.setText(item.getTitle());
            convertView.setContentDescription(item.getTitle());
            // A new listener is set on every bind, so a recycled row reports the item it now shows
            // and not the one it showed before.
            convertView.setOnHoverListener(new ItemHoverListener(this, item));

            // A group without children is itself a selectable option and uses the radio button;
            // groups with children use the count and arrow instead.
            if (item.getChildren() == null) {
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.superscript.setVisibility(View.GONE);
                if (item.hasSuperscript()) {
                    holder.itemSuperscript.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSuperscript.setVisibility(View.GONE);
                }
                holder.number.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);

                if (selectedId == item.getValue() || item.matchesValue(selectedId)) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
                // Special mode overrides the value match: only the first group is checked,
                // whatever selectedId matched.
                if (isSpecialMode) {
                    if (groupPosition == 0) {
                        holder.radioButton.setChecked(true);
                        holder.label.setTextColor(context.getResources().getColor(R.color.custom_dialog_content_color));
                    } else {
                        holder.radioButton.setChecked(false);
                        holder.label.setTextColor(context.getResources().getColor(R.color.custom_dialog_content_disable_color));
                    }
                }
            } else {
                holder.itemSuperscript.setVisibility(View.GONE);
                holder.number.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
                // getChildCount prefers a fixed count when one is set, so this number can differ
                // from the number of child rows.
                holder.number.setText(String.valueOf(item.getChildCount()));

                // The arrow image follows the expanded state that the list passes in on each bind.
                holder.arrow.setImageResource(isExpanded ? R.drawable.custom_dialog_expandlist_arrow_up : R.drawable.custom_dialog_expandlist_arrow_down);
                holder.superscript.setVisibility(View.GONE);
                if (isSpecialMode) {
                    holder.label.setTextColor(context.getResources().getColor(groupPosition == 0 ? R.color.custom_dialog_content_color : R.color.custom_dialog_content_disable_color));
                }
            }
        }
        return convertView;
    }

}
