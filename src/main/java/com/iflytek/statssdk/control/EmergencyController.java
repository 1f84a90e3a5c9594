/*
 * Keeps one process-wide emergency rule set that can cap how often matching events are recorded or
 * uploaded and can supply per-event log options. A config JSON either replaces the rules or clears
 * them. Each accepted config is saved under em_cfg so loadConfig can restore it. Events are
 * matched by type, name and control code, and an empty name falls back to the opcode in the log
 * data.
 */
package com.iflytek.statssdk.control;

import android.text.TextUtils;

import com.iflytek.common.date.DateUtils2;
import com.iflytek.statssdk.config.OptionRule;
import com.iflytek.statssdk.config.RuleSet;
import com.iflytek.statssdk.config.SwitchRule;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.utils.LogX;

import org.json.JSONObject;

import java.util.IdentityHashMap;
import java.util.Map;

public final class EmergencyController {
  /**
   * Null means no emergency rules, so every check returns false or null.
   */
  private static RuleSet ruleSet;

  private static long lastCountResetTime;

  /**
   * Keyed by object identity, it maps each rule to the time of its last daily refill and is
   * cleared whenever the rule set changes.
   */
  private static final Map<SwitchRule, Long> ruleResetTimes = new IdentityHashMap<>();

  public static void loadConfig() {
    String loaded = SettingsStore.getString("em_cfg", null);
    if (!TextUtils.isEmpty(loaded)) {
      applyConfigJson(loaded);
    }
  }

  public static String getConfigId() {
    if (ruleSet != null) {
      return ruleSet.version;
    }
    return null;
  }

  /**
   * Only emctl clean, or cfg with an emid, has any effect. Any other input leaves the current
   * rules as they are, and so do JSON errors, which are swallowed. A cfg whose emdata is missing
   * or fails to parse clears the rules.
   */
  static void applyConfigJson(String json) {
    try {
      JSONObject root = new JSONObject(json);
      if (root.has("emctl")) {
        String emctlVal = root.getString("emctl");
        if ("clean".equalsIgnoreCase(emctlVal)) {
          clearConfig();
          return;
        }

        if ("cfg".equalsIgnoreCase(emctlVal) && root.has("emid")) {
          String ruleSetId = root.getString("emid");

          if (root.has("emdata")) {
            RuleSet parsed = RuleSet.parse(root.getString("emdata"));
            if (parsed != null) {
              ruleSet = parsed;
              ruleResetTimes.clear();
              parsed.version = ruleSetId;

              // The raw JSON is saved rather than the parsed form, so loadConfig replays this same
              // path.
              SettingsStore.putString("em_cfg", json);

              if (LogX.isEnabled()) {
                LogX.info("EmergencyController", "config updated: "
                    + parsed.version);
              }
              return;
            }
          }
          clearConfig();
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Returns true only when the matched switch rule's count is used up; no rule set or no match
   * returns false. Example: originalValue 2 lets the first two matches pass (2 to 1, then 1 to 0),
   * and each later match returns true until a new calendar day refills the count.
   */
  private static boolean tryConsumeQuota(String eventType, String eventName,
      String ctrlCode, boolean isRecording) {
    if (ruleSet == null) {
      return false;
    }

    SwitchRule swRule = ruleSet.matchSwitch(
        eventType, eventName, ctrlCode, isRecording);
    if (swRule != null) {
      long now = System.currentTimeMillis();

      // Each rule has its own reset time, starting at 0, so a rule's first match refills its
      // count.
      Long ruleResetTime = ruleResetTimes.get(swRule);
      if (DateUtils2.daysBetween(ruleResetTime == null ? 0L : ruleResetTime, now) > 0) {
        swRule.value = swRule.originalValue;
        ruleResetTimes.put(swRule, now);
        lastCountResetTime = now;
      }

      if (LogX.isEnabled()) {
        LogX.warnLegacy("EmergencyController", "type:" + eventType
            + " ,name:" + eventName + " ,ctl:" + ctrlCode
            + (isRecording ? " ,record" : " ,upload")
            + " remain count:" + swRule.value);
      }

      if (swRule.value <= 0) {
        return true;
      }
      swRule.value--;
    }

    return false;
  }

  /**
   * Returns true only when a matching record-side switch rule has no count left.
   */
  static boolean shouldRecord(LogEntity record) {
    if (record == null) {
      return false;
    }

    String name = getEventName(record);
    return tryConsumeQuota(record.eventType, name, record.getControlCode(),
        true);
  }

  /**
   * Same quota check as shouldRecord, but it matches upload-side rules.
   */
  public static boolean shouldUpload(LogEntity record) {
    if (record == null) {
      return false;
    }

    String name = getEventName(record);
    return tryConsumeQuota(record.eventType, name, record.getControlCode(),
        false);
  }

  static LogOptions getLogOptions(LogEntity record) {
    if (ruleSet == null || record == null) {
      return null;
    }

    String name = getEventName(record);
    OptionRule optRule = ruleSet.matchOption(record.eventType, name,
        record.getControlCode());
    if (optRule != null) {
      return optRule.options;
    }

    return null;
  }

  private static String getEventName(LogEntity record) {
    if (record == null) {
      return null;
    }

    String name = record.eventName;
    // optString yields empty text when opcode is absent; malformed JSON keeps the original name.
    if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(record.logData)) {
      try {
        JSONObject json = new JSONObject(record.logData);
        name = json.optString("opcode");
      } catch (Exception e) {
      }
    }
    return name;
  }

  static void clearConfig() {
    ruleSet = null;
    ruleResetTimes.clear();
    SettingsStore.putString("em_cfg", null);

    if (LogX.isEnabled()) {
      LogX.info("EmergencyController", "remove config");
    }
  }
}
