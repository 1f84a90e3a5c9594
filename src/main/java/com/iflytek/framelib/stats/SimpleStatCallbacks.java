/*
 * Activity lifecycle callbacks that give each created activity its own active and page statistics
 * helpers, keyed by the activity instance. Resume records activity and page enter, pause records
 * page exit, and destroy drops the helpers and the list entry; instances of CommonActivity get
 * helpers but are skipped on resume and pause. Every helper uses SUBJECT_NONE, since these
 * callbacks cannot know a screen's subject.
 */
package com.iflytek.framelib.stats;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.cbg.aistudy.biz.user.UserAccountManager;
import com.iflytek.framelib.base.CommonActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的活跃统计和页面统计的实现
 * <p>
 * 如果是单学科，就简单的集成这个就行了，但是这个实现仅仅实现了默认情况
 * <p>
 * 例如：
 * <ol>
 * <li>科目，该回调[SimpleStatCallbacks]不知道你当前的页面是哪个科目，请详看{@link ActiveStatHelper#switchSubject(String)}</li>
 * </ol>
 */
public class SimpleStatCallbacks implements Application.ActivityLifecycleCallbacks {

    private final Map<Activity, ActiveStatHelper> mActiveStats = new HashMap<>();

    private final Map<Activity, PageStatHelper> mPageStats = new HashMap<>();

    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs for the first created activity, and again whenever every tracked activity has been
        // destroyed and a new one is created.
        if (mActivityList.isEmpty()) {
            // 应该调用reInit进行初始化，不然会无法获取用户信息
            UserAccountManager.getInstance(activity).reInit();
        }

        mActivityList.add(activity);

        ActiveStatHelper activeStatHelper = new ActiveStatHelper(activity, ActiveStatHelper.SUBJECT_NONE);
        mActiveStats.put(activity, activeStatHelper);

        String activityName = getActivityName(activity);
        PageStatHelper pageStatHelper = new PageStatHelper(activity, activityName, ActiveStatHelper.SUBJECT_NONE);
        mPageStats.put(activity, pageStatHelper);
    }

    /**
     * Page name defaults to the class's simple name; subclasses may override this to report
     * another name.
     */
    protected String getActivityName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * @param activity {@link Activity}
     * @return 是否为CommonActivity中的Activity
     */
    private boolean isCommonActivity(Activity activity) {
        if (activity instanceof CommonActivity) {
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isCommonActivity(activity)) {
            return;
        }

        // A resume with no helper, such as an activity created before these callbacks were
        // registered, records nothing.
        ActiveStatHelper activeStatHelper = mActiveStats.get(activity);
        if (activeStatHelper != null) {
            activeStatHelper.onPageEnter();
        }

        PageStatHelper pageStatHelper = mPageStats.get(activity);
        if (pageStatHelper != null) {
            pageStatHelper.onPageEnter();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isCommonActivity(activity)) {
            return;
        }

        PageStatHelper pageStatHelper = mPageStats.get(activity);
        if (pageStatHelper != null) {
            pageStatHelper.onPageExit();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Removing all three entries on destroy stops the maps and list from keeping finished
        // activities reachable.
        mActivityList.remove(activity);
        mActiveStats.remove(activity);
        mPageStats.remove(activity);
    }
}
