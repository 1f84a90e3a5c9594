/*
 * Adapter that flattens a book's units into one list of Course rows: a synthetic header per unit
 * (type 0) followed by that unit's courses, the last one marked type 2 so the divider decoration
 * can close the card. setData builds the rows, getItemViewType exposes the row types, and binding
 * tags each row view with its Course so the shared click listener can read it. Subject code "03"
 * makes header rows non-clickable and hides their arrow.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.knowledgecards.bean.Course;
import com.iflytek.printer.knowledgecards.bean.Unit;

import java.util.ArrayList;
import java.util.List;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.CourseListAdapter
// ============================================================================

public class CourseListAdapter extends RecyclerView.Adapter {
    /**
     * Source units from the last setData call; courses holds the flattened rows actually
     * displayed.
     */
    public List<Unit> units;
    public Context context;
    public LayoutInflater inflater;
    public List<Course> courses;
    public String subjectCode;

    public View.OnClickListener itemClickListener;

    public CourseListAdapter(Context context, View.OnClickListener itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    public void setData(String code, List<Unit> units) {
        this.subjectCode = code;
        this.units = units;
        // With null or empty units, courses and the display are left as they were, so the previous
        // book's rows remain.
        if (this.units != null && !this.units.isEmpty()) {
            courses = new ArrayList<>();
            for (int i = 0; i < this.units.size(); i++) {
                Unit unit = this.units.get(i);

                // Header row standing for the unit itself
                Course topUnit = new Course();
                topUnit.setId(unit.getId());
                topUnit.setName(unit.getName());
                topUnit.setSections(unit.getCourses());
                // Sequence 0 together with the unit's own id lets the click handler build a
                // chapter path that ends in the unit id.
                topUnit.setSequence(0);
                topUnit.setItemType(0);
                courses.add(topUnit);

                List<Course> section = unit.getCourses();
                if (section != null && !section.isEmpty()) {
                    int end = section.size() - 1;
                    for (int j = 0; j < section.size(); j++) {
                        Course bean = section.get(j);
                        // The unit's courses are changed in place: each gets the unit id as its
                        // code, which a sequence 1 click adds to the chapter path.
                        bean.setCode(unit.getId());
                        if (j == end) {
                            // last course of the unit
                            bean.setItemType(2);
                        }
                    }
                    // Example: a unit with three courses adds four rows, the header then c1, c2,
                    // c3, with c3 as type 2.
                    courses.addAll(section);
                }
            }
            notifyDataSetChanged();
        }
    }

    public CourseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_course_item, parent, false);
        return new CourseViewHolder(itemView);
    }

    public void bindCourseItem(CourseViewHolder holder, int position) {
        Course course = courses.get(position);
        holder.itemView.setTag(course);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.titleView.setText(course.getName());
        if (course.getItemType() == 0) {
            // Header titles use half alpha (0x80) of the text colour used for course rows.
            holder.titleView.setTextColor(Color.parseColor("#80333333"));
            if (TextUtils.equals(subjectCode, "03")) {
                holder.moreIcon.setVisibility(View.INVISIBLE);
                holder.itemView.setOnClickListener(null);
            }
        } else {
            holder.titleView.setTextColor(Color.parseColor("#FF333333"));
            // Recycled holders may have been bound to a header before, so the arrow and listener
            // are restored here.
            if (TextUtils.equals(subjectCode, "03")) {
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as courses still null or a position outside it, falls back to view
        // type 1, which the decoration treats as a plain row.
        try {
            return courses.get(position).getItemType();
        } catch (Exception e) {
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return (courses == null || courses.isEmpty()) ? 0 : courses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: every row type shares one layout.
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseItem((CourseViewHolder) holder, position);
    }
}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.CourseListAdapter
// ============================================================================
