package com.iflytek.cgb.gw.batch.nano;

/**
 * Empty type; the batch response messages are the BatchResp$ classes.
 */
public interface BatchResp {
}
