/*
 * Callback that WriteFileThread invokes with no arguments when writing stops on an error.
 */
package com.iflytek.common.lib.net.download.block;

public interface WriteFinishListener
{
    void onWriteFinished();
}
