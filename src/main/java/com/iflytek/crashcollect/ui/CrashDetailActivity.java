/*
 * Shows one crash read from the file path in the launching intent: the type and exception name in
 * the title, the stack, and then the remaining fields as JSON. When the path is missing or the
 * file cannot be parsed, the title shows a missing-record message and the other views stay empty.
 */
package com.iflytek.crashcollect.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.printer.R;

import org.json.JSONObject;

import java.io.File;

/**
 * 一条崩溃的详情：标题为异常名，正文为堆栈，下方为其余全部采集信息。
 */
public class CrashDetailActivity extends Activity {

    /**
     * Intent key for the absolute path of the record file; the crash list sets it.
     */
    static final String EXTRA_FILE = "crash_file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crashcollector_crashdetail);
        String path = getIntent().getStringExtra(EXTRA_FILE);
        CrashInfo info = path == null ? null : CrashRecords.read(new File(path));
        TextView title = (TextView) findViewById(R.id.tv_crashcollector_title);
        TextView detail = (TextView) findViewById(R.id.tv_crashcollector_crashdetail);
        TextView more = (TextView) findViewById(R.id.tv_crashcollector_more);
        if (info == null) {
            title.setText(R.string.crashcollector_detail_missing);
            return;
        }
        title.setText(CrashInfo.getCrashType(info.type) + ": " + info.exname);
        detail.setText(info.crashStack);
        JSONObject json = info.toJSONObject();
        if (json != null) {
            // The stack is already shown in its own view, so it is removed before the rest is
            // printed.
            json.remove("crashStack");
            // toString with an indent of two pretty-prints the JSON but can throw JSONException;
            // the compact form is the fallback.
            try {
                more.setText(json.toString(2));
            } catch (Exception e) {
                more.setText(json.toString());
            }
        }
    }
}
