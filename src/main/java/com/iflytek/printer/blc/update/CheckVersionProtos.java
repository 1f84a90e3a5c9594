/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.iflytek.printer.blc.update;

public interface CheckVersionProtos {

}
