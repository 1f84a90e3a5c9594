/*
 * Serves random-access reads from a local file opened read-only, caching the file's length when it
 * is constructed.
 */
package com.iflytek.video.player.datasource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.a.b_2;

public class FileDataSource implements b_2 {

    private RandomAccessFile file;
    private long size;

    public FileDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        size = this.file.length();
    }

    @Override
    public int a(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the requested position differs from the file pointer, so back-to-back
        // sequential reads skip the seek.
        if (this.file.getFilePointer() != position) {
            this.file.seek(position);
        }

        // A zero-byte request returns 0 at once, without a read call.
        if (size == 0) {
            return 0;
        } else {
            // Follows RandomAccessFile.read, so it may return fewer bytes than asked, or -1 at end
            // of file.
            return this.file.read(buffer, offset, size);
        }
    }

    @Override
    public long a() {
        return this.size;
    }

    @Override
    public void b() throws IOException {
        // After this the file field is null, so no further reads may follow.
        size = 0;
        this.file.close();
        file = null;
    }
}
