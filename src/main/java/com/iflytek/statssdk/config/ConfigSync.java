/*
 * Provides a static, synchronized sync entry point whose body is empty, so calling it has no
 * effect.
 */
package com.iflytek.statssdk.config;

public final class ConfigSync
{
	public synchronized static void sync()
	{
	}
}
