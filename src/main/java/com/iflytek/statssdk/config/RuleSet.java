/*
 * Parses a JSON rule document into switch and option rules, then finds the first rule whose
 * MatchRule fits a log's type, name and code. The "switch" and "option" arrays hold
 * comma-separated strings of exactly five fields: type, name, code, then two integers. Switch
 * rules go into the primary or the secondary list according to their fifth field. Option rules
 * carry an importance level and a timely level, which are turned into LogOptions. Lookups scan in
 * parse order, so earlier rules take precedence.
 */
package com.iflytek.statssdk.config;

import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.TimelyStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleSet
{
	public String version;
	private List<SwitchRule> switchRules = new ArrayList<SwitchRule>();
	private List<SwitchRule> secondarySwitchRules = new ArrayList<SwitchRule>();
	private List<OptionRule> optionRules = new ArrayList<OptionRule>();
	
	public final SwitchRule matchSwitch(String type, String name, String code, boolean primaryFirst)
	{
		// true searches the list-type-1 rules and false the list-type-2 rules. Only one list is
		// scanned per call, with no fallback to the other.
		List<SwitchRule> rules = primaryFirst ? this.switchRules : this.secondarySwitchRules;
		if (rules == null)
		{
			return null;
		}
		for (SwitchRule rule : rules)
		{
			if (rule.rule.matches(type, name, code))
			{
				return rule;
			}
		}
		return null;
	}
	
	public final OptionRule matchOption(String type, String name, String code)
	{
		if (this.optionRules == null)
		{
			return null;
		}
		for (OptionRule rule : this.optionRules)
		{
			if (rule.rule.matches(type, name, code))
			{
				return rule;
			}
		}
		return null;
	}
	
	public static RuleSet parse(String text)
	{
		try
		{
			RuleSet result = new RuleSet();
			// Malformed JSON or a failing array access is caught below, and the whole parse
			// returns null, discarding any rules already built.
			JSONObject jObject = new JSONObject(text);
			if (jObject.has("switch"))
			{
				JSONArray arr = jObject.getJSONArray("switch");
				for (int i = 0; i < arr.length(); ++i)
				{
					String item = arr.getString(i);
					// The limit -1 keeps trailing empty fields, so "click,,,1,1" gives five items
					// and its empty name and code act as wildcards.
					String[] items = item.split(",", -1);
					if (items.length == 5)
					{
						SwitchRule rule = new SwitchRule();
						rule.rule.type = items[0];
						rule.rule.name = items[1];
						rule.rule.code = items[2];
						rule.value = DensityUtil.parseInt(items[3], -1);
						rule.listType = DensityUtil.parseInt(items[4], -1);
						rule.originalValue = rule.value;
						// Only list types 1 and 2 are kept, and at least one of type, name or code
						// must be non-empty; any other entry is dropped without notice.
						boolean valid = (rule.listType == 1 || rule.listType == 2)
								&& rule.rule != null && rule.rule.hasCondition();
						if (valid)
						{
							if (rule.listType == 1)
							{
								result.switchRules.add(rule);
							}
							else if (rule.listType == 2)
							{
								result.secondarySwitchRules.add(rule);
							}
						}
					}
				}
			}
			if (jObject.has("option"))
			{
				JSONArray arr = jObject.getJSONArray("option");
				for (int i = 0; i < arr.length(); ++i)
				{
					String item = arr.getString(i);
					String[] items = item.split(",", -1);
					if (items.length == 5)
					{
						OptionRule rule = new OptionRule();
						rule.rule.type = items[0];
						rule.rule.name = items[1];
						rule.rule.code = items[2];
						rule.importance = DensityUtil.parseInt(items[3], -1);
						rule.timely = DensityUtil.parseInt(items[4], -1);
						// Both levels must appear in the sort lists of ImportanceStrategy and
						// TimelyStrategy, and the rule must have a condition; otherwise the entry
						// is dropped.
						boolean valid = ImportanceStrategy.IMPORTANCE_SORT_LIST.contains(rule.importance)
								&& TimelyStrategy.TIMELY_SORT_LIST.contains(rule.timely);
						if (valid && rule.rule != null && rule.rule.hasCondition())
						{
						}
						else
						{
							valid = false;
						}
						if (valid)
						{
							// The options are built once here, so matchOption returns a ready
							// LogOptions.
							rule.options = new LogOptions.Builder().setImportanceStrategy(rule.importance).setTimelyStrategy(rule.timely).build();
						}
						if (valid)
						{
							result.optionRules.add(rule);
						}
					}
				}
			}
			// A document that yields no valid rule returns null, just like a parse failure, so
			// callers receive either null or a set with at least one rule.
			if (result.secondarySwitchRules.size() + result.switchRules.size() + result.optionRules.size() > 0)
			{
				return result;
			}
		}
		catch (Exception e)
		{
		}
		return null;
	}
}
