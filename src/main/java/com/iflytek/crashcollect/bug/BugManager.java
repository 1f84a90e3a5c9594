/*
 * Decides whether each crash may be uploaded, and buffers the resulting bug records so they can
 * later be passed to the BugListener from UserStrategy. canUpload builds a BugEntity through
 * BugEntityFactory, adds it to an in-memory list and counts occurrences of the same bug through
 * CrashSpSettings, refusing uploads past a limit. solveBugs later drains the list through
 * handleBug, where non-ANR startup crashes reach onBug only once their process has recorded three
 * or more. release drops the context and the list.
 */
package com.iflytek.crashcollect.bug;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.utils.CrashSpSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BugManager {
    private final String logTag = "crashcollector_BugManager";
    private Context context;
    /**
     * Bugs collected by canUpload and waiting for solveBugs; release sets it to null.
     */
    private List<BugEntity> tempBugs = new ArrayList();

    public BugManager(Context context) {
        this.context = context;
    }

    /**
     * Returns true when no bug record can be built, so crashes whose stack cannot be parsed are
     * never held back by the count limit.
     */
    public boolean canUpload(CrashInfo crashInfo) {
        if (crashInfo == null) {
            return true;
        } else {
            BugEntity bugEntity = BugEntityFactory.createBug(crashInfo);
            if (bugEntity == null) {
                return true;
            } else {
                // The size is checked before adding, so the list can reach 101 entries; type 4
                // bugs are never buffered, and handleBug would skip them anyway.
                if (this.tempBugs.size() <= 100 && bugEntity.type.intValue() != 4) {
                    this.tempBugs.add(bugEntity);
                }

                if (LogUtils.isLoggable()) {
                    LogUtils.d("crashcollector_BugManager", "canUpload | tempBugs size is" + this.tempBugs.size());
                }

                int maxCount = UserStrategy.getMaxOptimizeUploadBugCount();
                // The count is raised and stored before the comparison, so refused crashes still
                // increase it; with maxCount 3 the fourth and every later occurrence of the same
                // bug returns false.
                int count = CrashSpSettings.getBugCount2(this.context, bugEntity, 0) + 1;
                CrashSpSettings.setBugCount2(this.context, bugEntity, count);
                if (LogUtils.isLoggable()) {
                    LogUtils.d("crashcollector_BugManager", "canUpload | maxCount =  " + maxCount + ",count = " + count);
                }

                if (count > maxCount) {
                    if (LogUtils.isLoggable()) {
                        LogUtils.d("crashcollector_BugManager", "canUpload | return false");
                    }

                    return false;
                } else {
                    if (LogUtils.isLoggable()) {
                        LogUtils.d("crashcollector_BugManager", "canUpload | return true");
                    }

                    return true;
                }
            }
        }
    }

    public void solveBugs() {
        if (LogUtils.isLoggable()) {
            LogUtils.d("crashcollector_BugManager", "solvedBug");
        }

        // The null check covers a call made after release.
        if (this.tempBugs != null && this.tempBugs.size() != 0) {
            Iterator iterator = this.tempBugs.iterator();

            while (iterator.hasNext()) {
                BugEntity bugEntity = (BugEntity) iterator.next();

                // Each bug is handled in its own try, so one failing bug does not stop the rest,
                // and the list is emptied afterwards either way.
                try {
                    this.handleBug(bugEntity);
                } catch (Exception e) {
                    if (LogUtils.isLoggable()) {
                        LogUtils.e("crashcollector_BugManager", "solvedBug error", e);
                    }
                }
            }

            this.tempBugs.clear();
        }

    }

    /**
     * Returns -1 for null and 0 otherwise, whether or not the listener was actually called.
     */
    public int handleBug(BugEntity bugEntity) {
        if (bugEntity == null) {
            return -1;
        } else {
            if (bugEntity.type.intValue() != 4) {
                this.handleSuspendingBug(bugEntity);
            }

            return 0;
        }
    }

    private void handleSuspendingBug(BugEntity bugEntity) {
        if (LogUtils.isLoggable()) {
            LogUtils.d("RecoveryManager", "handleSuspendingBug | bug(" + bugEntity.bugid + ") is suspending, bugtype = " + bugEntity.type);
        }

        BugListener bugListener = UserStrategy.getBugListener();
        if (bugListener != null) {
            try {
                // Type 2 bugs go straight to onAnr; the rest reach onBug only when needRepair
                // returns a positive count. Throwable is caught so listener failures do not
                // escape.
                if (bugEntity.type.intValue() == 2) {
                    if (LogUtils.isLoggable()) {
                        LogUtils.d("RecoveryManager", "bugListener.onAnr bugEntity(" + bugEntity.bugid + "|" + bugEntity.extra + ")");
                    }

                    bugListener.onAnr(bugEntity);
                } else {
                    int needRepairCount = this.needRepair(bugEntity);
                    if (needRepairCount <= 0) {
                        return;
                    }

                    if (LogUtils.isLoggable()) {
                        LogUtils.i("RecoveryManager", "bugListener.onBug count = " + needRepairCount);
                    }

                    bugListener.onBug(bugEntity, needRepairCount);
                }
            } catch (Throwable e) {
                if (LogUtils.isLoggable()) {
                    LogUtils.e("RecoveryManager", "handleSuspendingBug error", e);
                }
            }
        }

    }

    /**
     * Returns -1 unless extra is "1", which BugEntityFactory sets only for non-ANR startup
     * crashes. Otherwise it raises a counter stored per process name and returns 0 on the first
     * two calls, then the new count from the third call on (3, then 4, and so on). Storage errors
     * also give -1.
     */
    private int needRepair(BugEntity bugEntity) {
        if (!TextUtils.equals(bugEntity.extra, "1")) {
            if (LogUtils.isLoggable()) {
                LogUtils.d("RecoveryManager", "time is too long,don't needRepair");
            }

            return -1;
        } else {
            try {
                // Reads and writes through CrashCollector.getContext() rather than the context
                // field.
                int count = CrashSpSettings.getSetting2(CrashCollector.getContext(), bugEntity.progressname, 0) + 1;
                CrashSpSettings.setSetting2(CrashCollector.getContext(), bugEntity.progressname, count);
                if (count < 3) {
                    if (LogUtils.isLoggable()) {
                        LogUtils.d("RecoveryManager", "don't needRepair count = " + count);
                    }

                    return 0;
                } else {
                    if (LogUtils.isLoggable()) {
                        LogUtils.d("RecoveryManager", "needRepair count = " + count);
                    }

                    return count;
                }
            } catch (Exception e) {
                if (LogUtils.isLoggable()) {
                    LogUtils.e("RecoveryManager", "needRepair error", e);
                }

                return -1;
            }
        }
    }

    /**
     * Clears both fields; a later solveBugs then does nothing.
     */
    public void release() {
        this.context = null;
        this.tempBugs = null;
    }
}
