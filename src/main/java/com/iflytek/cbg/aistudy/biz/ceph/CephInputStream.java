/*
 * Contract for an upload source stream that reports its length and an identifying tag and can be
 * reopened.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class CephInputStream extends InputStream{

    /**
     * 获取InputStream的长度
     */
    public abstract long getStreamLength();

    /**
     * 获取InputStream 的标识符
     */
    public abstract String getInputStreamTag();


    public abstract void reOpen()throws FileNotFoundException;
}
