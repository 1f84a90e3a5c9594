/*
 * Shows the settings help screen from the activity_setting_help layout. It wires the rl_back view
 * so a tap calls onBackPressed through the static onBackClicked helper, giving it the same
 * handling as the system back key.
 */
package com.iflytek.printer.user.setting;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.iflytek.printer.R;
import com.iflytek.printer.base.ui.BaseActivity;

public final class SettingHelpActivity extends BaseActivity {

  public static final Companion Companion = new Companion(null);

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_setting_help);
    findViewById(R.id.rl_back).setOnClickListener(view -> {
      SettingHelpActivity.onBackClicked(SettingHelpActivity.this, view);
    });
  }

  private static final void onBackClicked(SettingHelpActivity settingHelpActivity, View view) {
    // Throws if the activity reference is null, before onBackPressed is called.
    Intrinsics.checkParameterIsNotNull(settingHelpActivity, "this$0");
    settingHelpActivity.onBackPressed();
  }

  @Override
  public boolean isBackEnabled() {
    // Always tells BaseActivity that back navigation is enabled.
    return true;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }


}
