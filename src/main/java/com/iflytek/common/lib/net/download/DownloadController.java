/*
 * Carries a stop flag and a delete-on-stop flag that DownloadTool reads before and after it runs a
 * strategy, and receives that strategy's canceller once a download starts.
 */
package com.iflytek.common.lib.net.download;

/**
 * 下载控制器。
 */
public final class DownloadController {
    // 是否已停止
    private volatile boolean stopped;
    // 停止是否要删除已下载的临时文件
    private volatile boolean deleteOnStop;
    // 可取消的
    private volatile Cancellable cancellable;

    /**
     * 创建下载控制器
     *
     * @return 下载控制器实例
     */
    public static DownloadController create() {
        return new DownloadController();
    }

    /**
     * 初始化
     */
    private DownloadController() {

    }

    /**
     * 是否已停止
     */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * 停止时是否需要删除已下载的临时文件
     */
    public boolean isDeleteOnStop() {
        return deleteOnStop;
    }

    /**
     * 设置可取消的对象
     *
     * @param cancellable 可取消的对象
     */
    void setCancellable(Cancellable cancellable) {
        // DownloadTool sets this to a StrategyCanceller just before the strategy executes; the
        // field is volatile, so other threads see the latest value.
        this.cancellable = cancellable;
    }
}
