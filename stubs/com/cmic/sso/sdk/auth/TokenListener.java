// Stand-in for the operator one-tap sign-in SDK (com.cmic.sso): the SDK itself can't be had here.
// Receives the SDK's answer to getPhoneInfo / loginAuth as JSON (see AuthnHelper).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject json);
}
