/*
 * Tracks one batch of pending runtime permissions for a helper Activity and reports the outcome to
 * a PermissionListener. attachActivity checks each pending name and splits the names into two
 * groups. One group goes either to the listener's showRationale, which leads back through
 * DeferredRequest to dispatchRequest, or straight to requestPermissions; the other group is
 * recorded. System results arrive through onGranted and onDenied, which add entries and states to
 * a shared PermissionRequest and drop the answered names from the pending list. When that list
 * empties, the flags are cleared, the listener is swapped back to the default, and the result is
 * delivered.
 */
package com.iflytek.libdynamicpermission;

import android.app.Activity;

import com.iflytek.libdynamicpermission.callback.PermissionListener;
import com.iflytek.libdynamicpermission.external.DefaultPermissionListener;
import com.iflytek.libdynamicpermission.external.PermissionChecker;
import com.iflytek.libdynamicpermission.external.PermissionEntry;
import com.iflytek.libdynamicpermission.external.PermissionRequest;
import com.iflytek.libdynamicpermission.external.PermissionState;
import com.iflytek.libdynamicpermission.model.PermissionItem;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionManager {

    private Activity activity;
    private PermissionRequest result = new PermissionRequest();
    private AtomicBoolean requestStarted = new AtomicBoolean(false);
    /**
     * rationaleRequested stops a second rationale prompt once the user has proceeded, and
     * systemRequested stops a second requestPermissions call; reset and a completed batch clear
     * both flags.
     */
    private AtomicBoolean rationaleRequested = new AtomicBoolean(false);
    private AtomicBoolean systemRequested = new AtomicBoolean(false);
    /**
     * Names still waiting for a result. attachActivity reads this list under lock, and
     * finishIfDone removes answered names under lock.
     */
    private Collection<String> permissions = new LinkedList<String>();
    private boolean finishWhenDone;


    /**
     * Listener for the current batch; it is replaced by defaultListener just before delivery, so
     * it receives only this batch's result.
     */
    private PermissionListener currentListener = defaultListener;
    private final Object lock = new Object();

    /**
     * Shared fallback that proceeds through every rationale at once and ignores delivered results.
     */
    private static final PermissionListener defaultListener = new DefaultPermissionListener();

    /**
     * Stores the activity even when it is null. Only a non-null activity triggers the status
     * check; the two follow-up calls then run after the lock is released.
     */
    public void attachActivity(Activity activityInstance) {
        activity = activityInstance;

        PermissionResult result = null;
        synchronized (lock) {
            if (activityInstance != null) {
                result = buildResult(permissions);
            }
        }


        if (result != null) {
            requestWithRationale(result.getGranted());
            handleGranted(result.getDenied());
        }
    }

    /**
     * Clears only the progress flags and leaves the pending list, the listener and the accumulated
     * result untouched, so a later attach can issue requests again.
     */
    public void reset() {
        requestStarted.set(false);
        rationaleRequested.set(false);
        systemRequested.set(false);
    }

    public void onGranted(Collection<String> permissions) {
        handleGranted(permissions);
    }

    public void onDenied(Collection<String> permissions) {
        handleDenied(permissions);
    }

    /**
     * Called by DeferredRequest: marks the rationale as handled so requestWithRationale will not
     * show it again, then requests every pending permission.
     */
    void dispatchRequest() {
        rationaleRequested.set(true);
        requestSystemPermissions(permissions);
    }

    private void requestSystemPermissions(Collection<String> permissions) {
        // Requests at most once per batch, and the flag is set even when the call is skipped.
        // PermissionRequestHelperActivity's result handler does not check request code 42.
        if (!systemRequested.get()) {
            activity.requestPermissions(
                    permissions.toArray(new String[permissions.size()]),
                    42);
        }

        systemRequested.set(true);
    }

    private PermissionResult buildResult(Collection<String> permissions) {
        PermissionResult result = new PermissionResult(this);
        for (String permission : permissions) {
            int res = -1;
            if (activity != null) {
                res = checkPermissionStatus(activity, permission);
            }
            if (res != -1) {
                result.addDenied(permission);
            } else {
                result.addGranted(permission);
            }
        }
        return result;
    }

    /**
     * Returns -1 when the check throws a RuntimeException.
     */
    private int checkPermissionStatus(Activity activity, String permission) {
        int res;

        try {
            res = PermissionChecker.getPermissionResult(activity, permission);
        } catch (RuntimeException e) {
            res = -1;
        }

        return res;
    }

    /**
     * Only names for which the platform asks for a rationale go into items. If none qualify, the
     * whole collection is requested directly; otherwise the listener is asked once per batch and
     * the request waits for onProceed.
     */
    private void requestWithRationale(final Collection<String> permissions) {
        if (permissions.isEmpty()) {
            return;
        }

        List<PermissionItem> items = new LinkedList<PermissionItem>();
        for (String permission : permissions) {
            if (activity != null && PermissionChecker.shouldShowRationale(activity, permission)) {
                items.add(new PermissionItem(permission));
            }
        }
        if (items.isEmpty()) {
            requestSystemPermissions(permissions);
        } else if (!rationaleRequested.get()) {
            DeferredRequest request = new DeferredRequest(this);
            currentListener.showRationale(items, request);
        }
    }

    /**
     * Records one PermissionEntry per name, then lets finishIfDone drop those names from the
     * pending list.
     */
    private void handleGranted(Collection<String> granted) {
        for (String permission : granted) {
            PermissionEntry permissionEntry = PermissionEntry.createEntry(permission);
            result.addEntry(permissionEntry);
        }

        finishIfDone(granted);
    }

    private void handleDenied(Collection<String> denied) {
        for (String permission : denied) {
            PermissionState permissionState;
            if (activity != null) {
                // A denial with no rationale flag from the platform is recorded as permanent; with
                // no activity, every denial is treated as permanent.
                boolean permanentlyDenied = !PermissionChecker.shouldShowRationale(activity,
                        permission);
                permissionState = PermissionState.createState(permission, permanentlyDenied);
            } else {
                permissionState = PermissionState.createState(permission, true);
            }

            result.addState(permissionState);
        }

        finishIfDone(denied);
    }

    /**
     * An already empty pending list returns before locking, so nothing is delivered then. Example:
     * with pending [CAMERA, RECORD_AUDIO], onGranted([CAMERA]) leaves one name pending, and
     * onDenied([RECORD_AUDIO]) empties the list and delivers.
     */
    private void finishIfDone(Collection<String> permissions) {
        if (this.permissions.isEmpty()) {
            return;
        }

        synchronized (lock) {
            // 移除已返回结果的权限，全部返回后结束本次请求
            this.permissions.removeAll(permissions);
            if (this.permissions.isEmpty()) {
                // The activity reference is cleared after finish, so later checks in this class
                // treat it as absent.
                if (finishWhenDone && activity != null) {
                    activity.finish();
                    activity = null;
                }

                requestStarted.set(false);
                rationaleRequested.set(false);
                systemRequested.set(false);

                PermissionListener tempListener = currentListener;
                currentListener = defaultListener;
                tempListener.deliverResult(result);
            }
        }
    }
}
