/*
 * Routes a click on a shop material to another activity based on the item's type. Type 0 opens the
 * details screen with the item's link URL, the tab's category and the position. Any other type
 * opens an editor activity with the category name and position. The two routes use different extra
 * keys, and the details route sends index as a String, so each receiving activity must read it
 * that way.
 */
package com.iflytek.printer.discovery.ui;

import android.content.Intent;
import android.view.View;

import com.iflytek.printer.discovery.DiscoveryMaterialDetailsActivity;
import com.iflytek.printer.discovery.editor.StickyNoteEditActivity;
import com.iflytek.printer.discovery.editor.TimeTableEditActivity;
import com.iflytek.printer.discovery.editor.TodoListEditActivity;
import com.iflytek.printer.discovery.bean.MaterialItem;

class ShopMaterialClickListener implements OnMaterialClickListener {
    final ShopTabFragment fragment;

    ShopMaterialClickListener(ShopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, MaterialItem item, int position) {
        if(item.getItemType() == 0){
            Intent intent = new Intent(fragment.getContext(), DiscoveryMaterialDetailsActivity.class);
            intent.putExtra("imageUrl", item.getLinkUrl());
            intent.putExtra("category", fragment.category);
            // Sent as a String here, while the editor route below sends the same position as an
            // int.
            intent.putExtra("index", String.valueOf(position));
            fragment.startActivity(intent);
        }
        else{
            // Sticky note is the default for every non-zero type not matched below. For example,
            // type 1 or 3 opens StickyNoteEditActivity, type 2 opens the to-do editor and type 4
            // opens the timetable editor.
            Class<?> editorActivity = StickyNoteEditActivity.class;
            if(item.getItemType() == 2){
                editorActivity = TodoListEditActivity.class;
            }
            else if(item.getItemType() == 4){
                editorActivity = TimeTableEditActivity.class;
            }

            Intent intent = new Intent(fragment.getContext(), editorActivity);
            intent.putExtra("categoryName", fragment.category);
            intent.putExtra("index", position);
            fragment.startActivity(intent);
        }
    }
}
