/*
 * Lists the readable crash records that CrashRecords finds, newest first, and opens the detail
 * page for the row the user taps. Files that fail to parse are skipped, and the files and crashes
 * lists are filled together, so one position indexes both. The title shows how many records
 * loaded. The records are read once in onCreate, so the list does not change while the page is
 * open.
 */
package com.iflytek.crashcollect.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.printer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已采集崩溃的列表（崩溃通知打开此页），点击一条进入详情。
 */
public class CrashListActivity extends Activity {

    /**
     * Runs parallel to crashes: the same index names the same record. The detail page receives the
     * file path, not the parsed crash, and parses the file again.
     */
    private final List<File> files = new ArrayList<File>();
    private final List<CrashInfo> crashes = new ArrayList<CrashInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crashcollector_crashlist);
        // Every record file is read and parsed here on the calling thread. A file that yields null
        // is skipped, so the count can be lower than the number of files.
        for (File file : CrashRecords.list(this)) {
            CrashInfo info = CrashRecords.read(file);
            if (info != null) {
                files.add(file);
                crashes.add(info);
            }
        }
        TextView title = (TextView) findViewById(R.id.tv_crashcollector_title);
        title.setText(getString(R.string.crashcollector_list_title, crashes.size()));
        ListView listView = (ListView) findViewById(R.id.lv_crashcollector_crashlist);
        listView.setAdapter(new CrashAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CrashListActivity.this, CrashDetailActivity.class);
                // The position maps straight into files, because the adapter is backed by crashes,
                // which has the same order and size.
                intent.putExtra(CrashDetailActivity.EXTRA_FILE, files.get(position).getAbsolutePath());
                startActivity(intent);
            }
        });
    }

    /**
     * Adapter over the parsed crashes; each row shows the type, exception name, message and time,
     * and an item's id is its position.
     */
    private final class CrashAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return crashes.size();
        }

        @Override
        public CrashInfo getItem(int position) {
            return crashes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list supplies one, and inflates a new row only
            // otherwise.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_crashcollector_crashitem, parent, false);
            }
            CrashInfo info = getItem(position);
            ((TextView) view.findViewById(R.id.tv_crash_type)).setText(CrashInfo.getCrashType(info.type));
            ((TextView) view.findViewById(R.id.tv_crash_exname)).setText(info.exname);
            ((TextView) view.findViewById(R.id.tv_crash_msg)).setText(info.crashMsg);
            ((TextView) view.findViewById(R.id.tv_crash_time)).setText(info.crashTime);
            return view;
        }
    }
}
