/*
 * Describes one matching condition on a log's type, name and code, where an empty field acts as a
 * wildcard. Type and code must match exactly, ignoring case; name is a case-sensitive prefix test.
 */
package com.iflytek.statssdk.config;

import android.text.TextUtils;

import com.iflytek.statssdk.utils.LogX;

final class MatchRule
{
	String type;
	String name;
	String code;
	
	private MatchRule()
	{}
	
	/**
	 * The argument is ignored; this constructor only delegates to the private no-argument one.
	 */
	MatchRule(byte unused)
	{
		this();
	}
	
	final boolean matches(String type, String name, String code)
	{
		if (!TextUtils.isEmpty(this.type) && !this.type.equalsIgnoreCase(type))
		{
			return false;
		}
		if (!TextUtils.isEmpty(this.code) && !this.code.equalsIgnoreCase(code))
		{
			return false;
		}
		// For example, a rule name "pay" matches "payment" but not "Pay", and it never matches an
		// empty name.
		if (!TextUtils.isEmpty(this.name) && (TextUtils.isEmpty(name) || !name.startsWith(this.name)))
		{
			return false;
		}
		if (LogX.isEnabled())
		{
			LogX.print("emergency", "type:" + type +"  name:"+name+" code:"+code+"  match config:  type:" + this.type +" name:"+this.name+"  code:"+this.code);
		}
		return true;
	}
	
	final boolean hasCondition()
	{
		// A rule with all three fields empty would match every log; RuleSet.parse uses this check
		// to reject such rules.
		return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(type) || !TextUtils.isEmpty(code);
	}
}
