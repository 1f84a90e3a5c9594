/*
 * Streams a CephInputStream as the octet-stream body of the upload PUT and reports progress to its
 * CephUploader after each chunk is written.
 */
package com.iflytek.cbg.aistudy.biz.ceph;

import com.iflytek.cbg.common.util.FileUtil;

import okio.BufferedSink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class CephRequestBody extends RequestBody {

    final CephInputStream stream;
    final CephUploader uploader;

    CephRequestBody(CephUploader uploader, CephInputStream stream) {
        this.uploader = uploader;
        this.stream = stream;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return stream.getStreamLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            // md5EncodeFile has already read and closed this stream, so it is reopened to start
            // again from the first byte; the finally block closes it again.
            stream.reOpen();
            final long contentLength = stream.getStreamLength();
            if (contentLength <= 0) {
                //文件可能是空的
                return;
            }

            long uploaded = 0;
            int read;
            byte[] data = new byte[8192];
            while ((read = stream.read(data)) > 0) {
                sink.write(data, 0, read);
                uploaded += read;
                // uploaded is a running total; for example, a 20000-byte stream read in full
                // chunks reports 8192, 16384 and then 20000 of 20000.
                uploader.dispatchProgress(stream, uploaded, contentLength);
            }
        } finally {
            FileUtil.closeQuietly(stream);
        }
    }
}
