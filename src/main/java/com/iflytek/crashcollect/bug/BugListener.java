package com.iflytek.crashcollect.bug;

/**
 * Host listener for repeated bugs: onBug gets the bug and how often it recurred and answers
 * whether the host repaired it; onAnr is told of ANRs.
 */
public interface BugListener {

    boolean onBug(BugEntity bugEntity, int count);

    void onAnr(BugEntity bugEntity);
}
