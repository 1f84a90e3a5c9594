/*
 * One feedback question: a title, a numeric type, and the option texts that appendOptions fills.
 */
package com.iflytek.cbg.aistudy.bizq.answerfeel.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackBean {

    public String mTitle;
    public int mType;
    public List<String> mOptions = new ArrayList<>();

    /**
     * Ignores a null array and skips null or empty strings, appending the rest in order. Repeated
     * calls accumulate. For example, ("a", "", "b") adds two options.
     */
    public void appendOptions(String... options) {
        if (options == null) {
            return;
        }
        for (String option : options) {
            if (!TextUtils.isEmpty(option)) {
                mOptions.add(option);
            }
        }
    }
}
