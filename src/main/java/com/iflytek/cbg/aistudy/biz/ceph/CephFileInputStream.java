/*
 * CephInputStream over a local file: length and tag come from the File, and reads go through a
 * FileInputStream opened by reOpen.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import com.iflytek.cbg.common.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CephFileInputStream extends CephInputStream {


    private FileInputStream mInputStream;
    private final File      mFile;


    public CephFileInputStream(File file){
     mFile = file;
    }


    @Override
    public long getStreamLength() {
        return mFile.length();
    }

    @Override
    public String getInputStreamTag() {
        return mFile.getAbsolutePath();
    }


    @Override
    public void reOpen() throws FileNotFoundException {
        FileUtil.closeQuietly(mInputStream);
        // Any previous stream is closed first, so each call restarts at the file's beginning; read
        // needs this called at least once.
        mInputStream = new FileInputStream(mFile);
    }


    @Override
    public int read() throws IOException {
        return mInputStream.read();
    }

    @Override
    public void close() {
        FileUtil.closeQuietly(mInputStream);
    }
}
