/*
 * Holds the single TaskRunner, created when this class first loads.
 */
package com.iflytek.cbg.common.task;

class TaskRunnerHolder {
    static TaskRunner instance = new TaskRunner();
}
