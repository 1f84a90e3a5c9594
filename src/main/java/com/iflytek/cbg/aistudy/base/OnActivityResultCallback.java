/*
 * Receives the result code and data for one activity request.
 */
package com.iflytek.cbg.aistudy.base;

import android.content.Intent;

public interface OnActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
