/*
 * Chooses a CrashProcessor for a crash record by its type constant, and for any unlisted type by
 * the text of its stack.
 */
package com.iflytek.crashcollect.processor;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.mimosa.MimosaProcessor;

/**
 * <b> 崩溃分析器构造工厂</b>
 * <p>
 * <b>功能描述：</b> 根据{@link CrashInfo}选择对应的崩溃处理器<br>
 */
public class CrashProcessorFactory {

    /**
     * 选择合适的处理器
     */
    public static CrashProcessor create(CrashInfo crashInfo) {
        AbsCrashProcessor processor;

        //如果CrashInfo为空，则直接交给默认的处理Processor
        if (crashInfo == null) {
            processor = new DefaultCrashProcessor();
        //类型1和2交给BaseCrashProcessor来处理
        } else if (crashInfo.type == CrashInfo.NAVITE_CRASH || crashInfo.type == CrashInfo.ANR_CRASH) {
            processor = new BaseCrashProcessor();
        //类型3和4交给DefaultCrashProcessor，不进行任何的处理
        } else if (crashInfo.type == CrashInfo.ERROR || crashInfo.type == CrashInfo.CATCH_EXCEPTION) {
            processor = new DefaultCrashProcessor();
        //其他类型：堆栈中包含OutOfMemoryError时交给MimosaProcessor，否则交给BaseCrashProcessor
        } else {
            final String crashDesc = crashInfo.crashStack;
            // This is a plain substring test, so a stack that mentions OutOfMemoryError anywhere,
            // including in a cause, goes to MimosaProcessor. A null stack goes to
            // BaseCrashProcessor.
            if (crashDesc != null && crashDesc.contains("OutOfMemoryError")) {
                processor = new MimosaProcessor();
            } else {
                processor = new BaseCrashProcessor();
            }
        }

        // No callback is set here, so a returned processor that calls terminateProcess kills the
        // process unless the caller sets one first.
        return processor;
    }
}
