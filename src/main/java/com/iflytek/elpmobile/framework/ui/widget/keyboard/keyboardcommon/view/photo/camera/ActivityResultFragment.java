/*
 * Starts activities for result on behalf of a host and routes each result back to the callback
 * registered for it. startActivityWithCallback draws an unused random request code, stores the
 * callback under that code and launches the intent. onActivityResult then takes the callback out
 * and invokes it. Retaining the instance keeps the map alive across configuration changes.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.Random;

public class ActivityResultFragment extends Fragment {

    private SparseArray<ActivityResultCallback> callbacks = new SparseArray<ActivityResultCallback>();
    private Random random = new Random();

    public static ActivityResultFragment newInstance() {
        return new ActivityResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void startActivityWithCallback(Intent intent, ActivityResultCallback callback) {
        int code = nextRequestCode();
        callbacks.put(code, callback);
        startActivityForResult(intent, code);
    }

    private int nextRequestCode() {
        int count = 0;
        int code;
        do {
            // The 0xFFFF bound gives codes in 0..65534, within the 16 bits a fragment request code
            // may use. After ten draws the last code is returned as drawn.
            code = random.nextInt(0xFFFF);
            count++;
        } while (callbacks.indexOfKey(code) >= 0 && count < 10);

        return code;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ActivityResultCallback callback = callbacks.get(requestCode);
        // The entry is removed before the callback runs, so each code fires once. Codes with no
        // entry are ignored.
        callbacks.remove(requestCode);

        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
