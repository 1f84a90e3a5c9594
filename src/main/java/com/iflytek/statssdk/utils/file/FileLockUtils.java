/*
 * Reads and writes whole files under a non-blocking exclusive file lock. Each call opens the file,
 * tries the lock once and gives up at once if another holder has it. On a failed lock or any
 * exception, readLocked returns null and writeLocked returns false. In every case the lock is
 * released before the file is closed.
 */
package com.iflytek.statssdk.utils.file;

import com.iflytek.common.util.io.CursorCloser;
import com.iflytek.statssdk.utils.LogX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * 文件读写锁工具类
 */
public final class FileLockUtils {
	/** 读取锁定文件，拿不到锁时返回null */
	public static byte[] readLocked(String path) {
		byte[] fileContent = null;
		final File file = new File(path);
		FileLock lock = null;
		if (!file.exists()) {
			return null;
		}
		RandomAccessFile rf = null;
		ByteArrayOutputStream os = null;
		try {
			// The file is opened read-write because an exclusive FileChannel lock needs a writable
			// channel.
			rf = new RandomAccessFile(file, "rw");
			// tryLock returns null when another process holds the lock; an overlapping lock in
			// this JVM throws, and that is caught below.
			lock = rf.getChannel().tryLock();
			if (lock != null) {
				os = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				int i = -1;
				while ((i = rf.read(b)) != -1) {
					os.write(b, 0, i);
				}
				// An empty file that is locked gives an empty array, not null.
				fileContent = os.toByteArray();
			}
		} catch (Exception ex) {
			if (LogX.isEnabled()) {
				LogX.debug("LockFileUtils", "readFileWithTryLock fail:" + ex.toString());
			}
		} finally {
			unlock(lock);
			CursorCloser.close(rf);
			CursorCloser.close(os);
		}
		return fileContent;
	}

	/** 写入锁定文件 */
	public static boolean writeLocked(String path, byte[] fileContent) {
		final File file = new File(path);
		FileLock lock = null;
		RandomAccessFile rf = null;
		boolean isOK = false;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			rf = new RandomAccessFile(file, "rw");
			lock = rf.getChannel().tryLock();
			if (lock != null) {
				rf.write(fileContent);
				// The write starts at offset 0, so truncating removes any leftover bytes; for
				// example, a 10-byte old file given 4 new bytes ends up 4 bytes long.
				rf.setLength(fileContent.length);
				isOK = true;
			}
		} catch (Exception ex) {
			if (LogX.isEnabled()) {
				LogX.debug("LockFileUtils", "writeFileWithTryLock fail:" + ex.toString());
			}
		} finally {
			unlock(lock);
			CursorCloser.close(rf);
		}
		return isOK;
	}

	/**
	 * Release errors are swallowed so that the callers' finally blocks still close the file.
	 */
	private static void unlock(FileLock lock) {
		try {
			if (lock != null) {
				lock.release();
			}
		} catch (Throwable th) {
		}
	}
}
