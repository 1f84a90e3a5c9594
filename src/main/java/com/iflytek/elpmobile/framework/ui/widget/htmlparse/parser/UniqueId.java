/*
 * Tags a parsed item with a name and a random UUID made at construction, so two instances are
 * equal only when their UUIDs match.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 模拟TAG
 */
public class UniqueId {
	/**
	 * 属性名
	 */
	private String name;

	/**
	 * 标签唯一标示
	 */
	private String uuid;

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UniqueId)) {
			return false;
		}
		UniqueId another = (UniqueId) o;
		// Two ids whose UUIDs are both empty are never equal, though the constructor never
		// produces an empty UUID.
		if (TextUtils.isEmpty(another.uuid) && TextUtils.isEmpty(uuid)) {
			return false;
		}
		return TextUtils.equals(uuid, another.uuid);
	}

	public UniqueId(String name) {
		this.name = name;
		this.uuid = UUID.randomUUID().toString();
	}

	/**
	 * 获取属性名
	 * 
	 * @return 属性名
	 */
	public String getName() {
		return name;
	}



}
