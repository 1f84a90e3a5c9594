package com.iflytek.cgb.gw.batch.nano;

/**
 * Empty type; the batch request messages are the BatchReq$ classes.
 */
public interface BatchReq {
}
