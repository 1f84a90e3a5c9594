package com.iflytek.common.threading.core.pool;

/**
 * 任务优先级：urgent 大于 0 的任务交给紧急线程池；其余按 priority 从高到低、同级先到先执行；
 * delay 为任务入队前等待的毫秒数。
 */
public interface TaskPriority {
    int getPriority();

    int getDelay();

    int getUrgent();
}
