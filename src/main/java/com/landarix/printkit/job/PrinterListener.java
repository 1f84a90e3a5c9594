package com.landarix.printkit.job;

/**
 * State reports that the printer sends on its own, and the end of each printed job.
 */
public interface PrinterListener {

    void onErrorChanged(boolean error);

    void onPaperChanged(boolean paperOut);

    void onChargingChanged(boolean charging);

    void onLevelChanged(int level);

    void onCoverChanged(boolean open);

    void onPrintFinished();

}
