/*
 * Carries a random UUID string, fixed at construction, that cancel uses to find the task.
 */
package com.iflytek.hwe.recognize;

import java.util.UUID;

public class TaskHandle {

    private String taskId;


    public TaskHandle() {
        taskId = UUID.randomUUID().toString();
    }

    public String getTaskId() {
        return taskId;
    }

}
