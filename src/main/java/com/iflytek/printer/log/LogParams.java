/*
 * Collects op-log key/value pairs in a HashMap, skipping null values, and returns that same map
 * from build.
 */
package com.iflytek.printer.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录op log时的参数 (内容可动态添加，如果value的值为空则属性不被加入)
 */
public class LogParams<K, V> {
	public Map<K, V> values = new HashMap<>();

	/**
	 * 添加属性，空属性不被加入。
	 */
	public LogParams<K, V> put(K key, V value) {
		if (value != null) {
			values.put(key, value);
		}
		return this;
	}

	/**
	 * 获取属性。op log 的属性都是字符串，调用方可不写类型参数直接使用。
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> build() {
		// Unchecked cast of the live map. It is not copied, so a later put on this LogParams
		// changes a map already returned.
		return (Map<String, String>) values;
	}
}
