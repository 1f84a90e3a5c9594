/*
 * Provides a small reusable log record (tag, data, enabled flag) drawn from a static pool capped
 * at 20 entries. obtain pops a free entry or creates one, and recycle clears the text fields and
 * pushes the entry back if there is room.
 */
package com.iflytek.eagleeye.entity;

/**
 * 池化日志条目
 */
public class PooledLogEntry {
	private static final int MAX_POOL_SIZE = 20;
	private static PooledLogEntry pool; // 池头节点
	private static final Object POOL_LOCK = new Object(); // 池锁
	private static int poolSize = 0; // 池中数量
	private PooledLogEntry next; // 下一个可用引用

	// 日志变量
	public String tag;
	public String data;
	public Boolean enabled;

	/**
	 * 从对象池中获取一个可用的对象
	 *
	 * @return 池化日志条目
	 */
	public static PooledLogEntry obtain() {
		synchronized (POOL_LOCK) {
			if (pool != null) {
				PooledLogEntry m = pool;
				pool = m.next;
				m.next = null;
				poolSize--;
				return m;
			}
		}
		return new PooledLogEntry();
	}

	/**
	 * 清理对象池
	 */
	public static void clearPool() {
		synchronized (POOL_LOCK) {
			PooledLogEntry m;
			while (pool != null) {
				m = pool;
				pool = m.next;
			}
			poolSize = 0;
		}
	}

	/** 重置成员变量，并加入对象池复用 */
	public void recycle() {
		// Cleared before pooling because obtain returns entries without clearing them.
		tag = null;
		data = null;
		synchronized (POOL_LOCK) {
			// 如果对象池未达到最大数量，加入对象池方便复用
			if (poolSize < MAX_POOL_SIZE) {
				next = pool;
				pool = this;
				poolSize++;
			}
		}
	}
}
