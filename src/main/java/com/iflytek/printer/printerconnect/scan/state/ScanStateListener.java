/*
 * Model type for the scan presenter, adding nothing to BaseModel.
 */
package com.iflytek.printer.printerconnect.scan.state;

import com.iflytek.printer.mvp.model.BaseModel;

public interface ScanStateListener extends BaseModel {

}
