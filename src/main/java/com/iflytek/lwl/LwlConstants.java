/*
 * getBytes builds and returns a new two-byte array, 0x02 then 0x00, on each call.
 */
package com.iflytek.lwl;

public final class LwlConstants {

    /**
     * 返回固定的两个字节
     */
	public static byte[] getBytes(){
		return new byte[] { 0x02, 0x00};
	}
	
}
