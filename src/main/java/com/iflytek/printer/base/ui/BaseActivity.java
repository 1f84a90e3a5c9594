package com.iflytek.printer.base.ui;

import com.iflytek.printer.base.BaseStatusBarActivity;

/**
 * Base for screens that say whether the Back key may leave them: isBackEnabled() false keeps the
 * screen open on Back.
 */
public class BaseActivity extends BaseStatusBarActivity {

    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isBackEnabled()) {
            super.onBackPressed();
        }
    }
}
