/*
 * Base activity that, in onCreate, makes the status bar transparent and switches it to dark mode,
 * each step gated by an overridable flag and an API level check.
 */
package com.iflytek.printer.base;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.printer.utils.StatusBarUtil;

public class BaseStatusBarActivity extends AppCompatActivity {

    public boolean isTransparentStatusBar() {
        return true;
    }

    public boolean isDarkModeStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to true, so every subclass gets both treatments unless it overrides
        // the matching method to return false.
        if (isTransparentStatusBar() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            StatusBarUtil.transparencyBar(this);
        }
        if (isDarkModeStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.statusBarDarkMode(this);
        }
    }
}
