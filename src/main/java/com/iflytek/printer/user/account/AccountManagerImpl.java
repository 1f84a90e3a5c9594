/*
 * Manages the signed-in user of the account service: one UserInfo is kept in memory and mirrored
 * as Gson JSON in RunConfig under "user_info". Each operation fills a request bean, serializes it
 * and sends it through postAccountRequest, which signs it and posts it to the accountservice
 * address. A dedicated callback class then reads the reply, updates userInfo through the save
 * methods and answers the caller's Callback. Operator one-key login runs FreeLoginListener,
 * HotKeyLoginCallback, a phone lookup and HotKeyAccountCallback before handleLoginSync stores the
 * account and then tries an XXJ login. Failures are reported through notifyError.
 */
package com.iflytek.printer.user.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.url.UrlAddresses;
import com.iflytek.printer.user.RequestSender;
import com.iflytek.printer.user.bean.AccountExtras;
import com.iflytek.printer.user.bean.CheckSessionRequest;
import com.iflytek.printer.user.bean.GetUserAppsRequest;
import com.iflytek.printer.user.bean.GetUserRequest;
import com.iflytek.printer.user.bean.LogoutRequest;
import com.iflytek.printer.user.bean.ModifyUserInfoRequest;
import com.iflytek.printer.user.bean.MsgLoginRequest;
import com.iflytek.printer.user.bean.RequestPhoneResult;
import com.iflytek.printer.user.bean.SendLoginMsgRequest;
import com.iflytek.printer.user.bean.SendMsgResult;
import com.iflytek.printer.user.bean.UnionUserInfo;
import com.iflytek.printer.user.bean.UploadHeadPicRequest;
import com.iflytek.printer.user.bean.UploadHeadPicResult;
import com.iflytek.printer.user.bean.UserAccountResult;
import com.iflytek.printer.user.bean.UserProfile;
import com.iflytek.printer.user.callback.JsonCallback;
import com.iflytek.printer.user.login.MobileLoginHelper;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.login.LoginInput;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import okhttp3.Request;

public class AccountManagerImpl implements AccountManager {
    public Context context;
    public Gson gson;
    /**
     * The current user; it is never null, since the constructor and clearUserInfo both fall back
     * to a fresh UserInfo. getUserInfo returns this live object, and clearUserInfo swaps in a new
     * one rather than emptying it.
     */
    public UserInfo userInfo;
    public final RequestSender requester;
    public MobileLoginHelper loginManager;
    /**
     * Handed to each XXJBaseSubscriber that xxjLogin creates.
     */
    public CompositeDisposable baseSchedulerProvider;

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    public static volatile AccountManager instance;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManagerImpl.class) {
                if (instance == null) {
                    instance = new AccountManagerImpl();
                }
            }
        }
        return instance;
    }

    public AccountManagerImpl() {
        this.context = PrinterApp.getAppContext();
        this.gson = new Gson();
        // Restores the saved user. When nothing is stored the JSON is null, Gson returns null and
        // an empty UserInfo is used, so a fresh install starts logged out.
        this.userInfo = this.gson.fromJson(RunConfig.getString("user_info", null), UserInfo.class);
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
        }

        this.requester = new RequestSender();
        this.loginManager = new MobileLoginHelper(this.context);
        this.baseSchedulerProvider = new CompositeDisposable();
    }

    @Override
    public void loadUserInfo(Callback<UserInfo> callback) {
        // MobileLoginHelper reports to FreeLoginListener, which carries the operator login on and
        // finally answers callback.
        this.loginManager.authorize(new FreeLoginListener(this, callback));
    }

    @Override
    public void sendLoginMsg(String phone, Callback<SendMsgResult> callback) {
        SendLoginMsgRequest mobileBean = new SendLoginMsgRequest();
        mobileBean.param.phone = phone;
        mobileBean.param.expire = 60;
        String jsonData = this.gson.toJson(mobileBean);
        this.postAccountRequest("/login/phone/sendMsgCode", jsonData, new SendLoginCallback(this, callback));
    }

    @Override
    public void login(String phone, String code, String token, Callback<UserInfo> callback) {
        MsgLoginRequest loginRequest = new MsgLoginRequest();
        loginRequest.param.phone = phone;
        loginRequest.param.verifyCode = code;
        loginRequest.param.msgId = token;
        String jsonData = this.gson.toJson(loginRequest);
        this.postAccountRequest("/login/phone/checkCode", jsonData, new MsgLoginCallback(this, callback, phone));
    }

    /**
     * Example: grade "7" with an empty phase fails, and so does the reverse. Both empty passes,
     * which is how handleLoginSync sends a nickname-only change. The single & evaluates both sides
     * but gives the same result as &&.
     */
    @Override
    public void modifyUserInfo(UserProfile userProfile, Callback callback) {
        // grade and phase codes have to be given together
        if (userProfile == null) {
            this.notifyError("", "", callback);
        } else if (!TextUtils.isEmpty(userProfile.getGradeCode()) & TextUtils.isEmpty(userProfile.getPhaseCode())) {
            this.notifyError("", "", callback);
        } else if (TextUtils.isEmpty(userProfile.getGradeCode()) & !TextUtils.isEmpty(userProfile.getPhaseCode())) {
            this.notifyError("", "", callback);
        } else {
            // Only reached when grade and phase are both set or both empty; WrappedCallback
            // receives the profile along with the callback.
            ModifyUserInfoRequest baseRequest = this.buildBaseInfo(userProfile);
            this.updateBaseInfo(baseRequest, new WrappedCallback(this, userProfile, callback));
        }
    }

    /**
     * Takes an already built request, so SyncXxjCallback can send fields such as areaCode that
     * buildBaseInfo never sets.
     */
    public void updateBaseInfo(ModifyUserInfoRequest request, Callback callback) {
        String jsonData = this.gson.toJson(request);
        this.postAccountRequest("/userinfo/update/baseInfo", jsonData, new ModifyUserInfoCallback(this, callback));
    }

    @Override
    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    @Override
    public boolean isLogin() {
        // Login state is just a non-empty session in the stored user; nothing is checked with the
        // server here.
        return !TextUtils.isEmpty(this.userInfo.getSession());
    }

    /**
     * If not logged in, this fails at once. Otherwise the session is first checked through
     * /session/check, and LoginCallback takes over.
     */
    @Override
    public void logout(Callback callback) {
        if (!this.isLogin()) {
            this.notifyError("", "", callback);
        } else {
            CheckSessionRequest sessionRequest = new CheckSessionRequest();
            sessionRequest.param.session = this.userInfo.getSession();
            sessionRequest.param.userId = this.userInfo.getUserId();
            String jsonData = this.gson.toJson(sessionRequest);
            this.postAccountRequest("/session/check", jsonData, new LoginCallback(this, callback));
        }
    }

    /**
     * Builds the XXJ login from the phone plus the grade and phase codes already in userInfo, so
     * those must be saved before the call, as handleLoginSync and XxjAccountCallback do.
     * TokenCallback handles success and ErrorCallback handles failure, both wrapping the caller's
     * callback, and the subscriber is given the shared CompositeDisposable.
     */
    public void xxjLogin(String phone, Callback callback) {
        LoginInput loginRequest = new LoginInput();
        loginRequest.setMobilePhone(phone);
        loginRequest.setPhaseCode(this.userInfo.getPhaseCode());
        loginRequest.setGradeCode(this.userInfo.getGradeCode());

        XXJHttpCallback httpCallback =
                new XXJHttpCallback<>(
                        new TokenCallback(this, callback),
                        new ErrorCallback(this, callback),
                        null,
                        null
                );

        XXJBaseSubscriber baseSubscriber = new XXJBaseSubscriber<>(
                null, httpCallback, baseSchedulerProvider
        );

        HttpHelper.getHttpService()
                .xxJUserLogin(loginRequest)
                .compose(new BaseSchedulerTransformer())
                .subscribe(baseSubscriber);
    }

    /**
     * Copies only non-empty profile fields and leaves the rest at the bean's defaults; the session
     * always comes from the current user. Example: nickname "Tom" with empty sex, grade and phase
     * sets only session and nickName.
     */
    public ModifyUserInfoRequest buildBaseInfo(UserProfile userProfile) {
        ModifyUserInfoRequest request = new ModifyUserInfoRequest();
        request.param.session = this.userInfo.getSession();
        if (!TextUtils.isEmpty(userProfile.getNickName())) {
            request.param.nickName = userProfile.getNickName();
        }

        if (!TextUtils.isEmpty(userProfile.getSex())) {
            request.param.sex = userProfile.getSex();
        }

        if (!TextUtils.isEmpty(userProfile.getGradeCode())) {
            request.param.extras.gradeCode = userProfile.getGradeCode();
        }

        if (!TextUtils.isEmpty(userProfile.getPhaseCode())) {
            request.param.extras.phaseCode = userProfile.getPhaseCode();
        }

        return request;
    }

    public void postAccountRequest(String key, String body, JsonCallback callback) {
        // The auth headers are derived from the same path and the exact JSON string that is posted
        // below.
        Map<String, String> headers = RequestSigner.buildAuthHeaders(key, body);
        // key serves both as the signing input and as the path appended to the accountservice base
        // address, e.g. "/logout/exit".
        String url = UrlAddresses.getAddress("accountservice") + key;
        JsonRequestBody requestBody = new JsonRequestBody(this, body);
        Request.Builder requestBuilder = (new Request.Builder()).url(url).post(requestBody);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = requestBuilder.build();
        this.requester.execute(request, callback);
    }

    /**
     * A null callback is allowed and the error is then only logged; handleLoginSync relies on this
     * when it passes null to modifyUserInfo.
     */
    public void notifyError(String code, String msg, Callback callback) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "notifyError() | ");
        }

        if (callback != null) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("AccountManagerImpl", "notifyError() | code: " + code + " msg: " + msg);
            }

            callback.onError(code, msg);
        }

    }

    /**
     * Each save method ignores null input, copies into the in-memory user and then writes the
     * whole user back to RunConfig, keeping memory and storage in step.
     */
    public void saveAccount(UserAccountResult accountResponse, String phone) {
        if (accountResponse == null) {
            return;
        }
        this.copyAccountFields(accountResponse, phone);
        this.persistUserInfo();
    }

    public void saveXxjAccount(UnionUserInfo account) {
        if (account == null) {
            return;
        }
        this.copyXxjFields(account);
        this.persistUserInfo();
    }

    public void saveProfile(UserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        this.copyProfileFields(userProfile);
        this.persistUserInfo();
    }

    public void saveHeadPic(UploadHeadPicResult uploadHeadPicResult) {
        if (uploadHeadPicResult == null) {
            return;
        }
        this.userInfo.setHeadPic(uploadHeadPicResult.getHeadPic());
        this.persistUserInfo();
    }

    /**
     * Overwrites every account field, even with null values from the reply; the phone comes from
     * the caller, not the reply. Area, grade and phase change only when extras are present,
     * otherwise the old codes stay.
     */
    public void copyAccountFields(UserAccountResult accountResponse, String phone) {
        if (accountResponse == null) {
            return;
        }
        this.userInfo.setAddress(accountResponse.getAddress());
        this.userInfo.setEmail(accountResponse.getEmail());
        this.userInfo.setHeadPic(accountResponse.getHeadPic());
        this.userInfo.setIsNew(accountResponse.getIsNew());
        this.userInfo.setNickName(accountResponse.getNickName());
        this.userInfo.setSession(accountResponse.getSession());
        this.userInfo.setSex(accountResponse.getSex());
        this.userInfo.setSign(accountResponse.getSign());
        this.userInfo.setUserId(accountResponse.getUserId());
        this.userInfo.setUserName(accountResponse.getUserName());
        this.userInfo.setPhone(phone);
        if (accountResponse.getExtras() != null) {
            this.userInfo.setAreaCode(accountResponse.getExtras().getAreaCode());
            this.userInfo.setGradeCode(accountResponse.getExtras().getGradeCode());
            this.userInfo.setPhaseCode(accountResponse.getExtras().getPhaseCode());
        }

    }

    /**
     * The parameter shadows the field of the same name. Only nickname, sex and the extras codes
     * are taken, so session, user id and phone keep their values.
     */
    public void copyXxjFields(UnionUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo.setNickName(userInfo.getNickName());
        this.userInfo.setSex(userInfo.getSex());
        if (userInfo.getExtras() != null) {
            this.userInfo.setAreaCode(userInfo.getExtras().getAreaCode());
            this.userInfo.setGradeCode(userInfo.getExtras().getGradeCode());
            this.userInfo.setPhaseCode(userInfo.getExtras().getPhaseCode());
        }

    }

    public void persistUserInfo() {
        RunConfig.putString("user_info", this.gson.toJson(this.userInfo));
    }

    /**
     * Unlike copyAccountFields, this never blanks a field: empty values leave the stored ones
     * alone. userProfile is not checked for null, so callers must check it, as saveProfile does.
     */
    public void copyProfileFields(UserProfile userProfile) {
        if (!TextUtils.isEmpty(userProfile.getNickName())) {
            this.userInfo.setNickName(userProfile.getNickName());
        }

        if (!TextUtils.isEmpty(userProfile.getSex())) {
            this.userInfo.setSex(userProfile.getSex());
        }

        if (!TextUtils.isEmpty(userProfile.getGradeCode())) {
            this.userInfo.setGradeCode(userProfile.getGradeCode());
        }

        if (!TextUtils.isEmpty(userProfile.getPhaseCode())) {
            this.userInfo.setPhaseCode(userProfile.getPhaseCode());
        }

    }

    @Override
    public void clearCache() {
        // The logout request reads session and user id before clearUserInfo below replaces the
        // user, so these lines must stay first.
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.param.userId = this.userInfo.getUserId();
        logoutRequest.param.session = this.userInfo.getSession();
        String jsonData = this.gson.toJson(logoutRequest);
        this.postAccountRequest("/logout/exit", jsonData, new LogoutCallback(this));
        // Local state is cleared at once without waiting for the reply, and LogoutCallback ignores
        // both outcomes, so a failed server logout still leaves the app logged out.
        this.clearUserInfo();
    }

    @Override
    public void uploadHeadPic(String headPic, String suffix, Callback callback) {
        UploadHeadPicRequest uploadHeadPicRequest = new UploadHeadPicRequest();
        uploadHeadPicRequest.param.head = headPic;
        uploadHeadPicRequest.param.type = suffix;
        uploadHeadPicRequest.param.session = this.userInfo.getSession();
        String jsonData = this.gson.toJson(uploadHeadPicRequest);
        this.postAccountRequest("/userinfo/update/headPic", jsonData, new UploadHeadPicCallback(this, callback));
    }

    @Override
    public void refreshLoginState(Callback callback) {
        // Refreshing needs a stored phone, which copyAccountFields saves at login; without one the
        // caller gets an error with empty code and message.
        String phone = this.userInfo.getPhone();
        if (TextUtils.isEmpty(phone)) {
            this.notifyError("", "", callback);
        } else {
            this.xxjLogin(phone, callback);
        }
    }

    public void requestPhoneNumber(String userId, Callback<RequestPhoneResult> callback) {
        GetUserRequest queryPhoneRequest = new GetUserRequest();
        queryPhoneRequest.param.userId = userId;
        String jsonRequest = this.gson.toJson(queryPhoneRequest);
        this.postAccountRequest("/general/query/getCaller", jsonRequest, new RequestPhoneCallback(this, callback));
    }

    /**
     * accountResponse must not be null, because getIsNew is read before saveAccount's own null
     * check.
     */
    public void handleLoginSync(UserAccountResult accountResponse, String phone, Callback<UserInfo> callback) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "handleSyncInfoAfterLogin() | ");
        }

        // new users get the masked phone number as nickname
        if (accountResponse.getIsNew() == 1 && !TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Example: "13812345678" becomes "138****5678", keeping the first three and last four
            // digits. The name is set on the reply before saving, so the stored user gets the
            // masked name.
            accountResponse.setNickName(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
        this.saveAccount(accountResponse, phone);
        if (accountResponse.getIsNew() == 1 && !TextUtils.isEmpty(phone) && phone.length() == 11) {
            UserProfile modifyUserInfoRequest = new UserProfile();
            modifyUserInfoRequest.setNickName(this.userInfo.getNickName());
            // The masked nickname is pushed to the server with a null callback, so the caller's
            // callback is not tied to it. A profile holding only a nickname passes
            // modifyUserInfo's grade and phase check.
            this.modifyUserInfo(modifyUserInfoRequest, null);
        }
        AccountExtras extras = accountResponse.getExtras();
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "handleSyncInfoAfterLogin() |  accountResponse.mData： " + accountResponse);
        }

        // With both codes already on the account, the XXJ login starts now. Otherwise the union
        // user info is fetched first; PhoneSyncCallback then logs into XXJ once the info is
        // stored, or returns the current user if the fetch fails.
        if (extras != null && !TextUtils.isEmpty(extras.getGradeCode()) && !TextUtils.isEmpty(extras.getPhaseCode())) {
            this.loginXxjAfterSync(phone, callback);
        } else {
            this.queryUnionUserInfo(new PhoneSyncCallback(this, phone, callback));
        }
    }

    /**
     * Asks the union service about the current user id. SyncXxjCallback takes the first record and
     * writes it to the server profile, and through XxjAccountCallback to the local user.
     */
    public void queryUnionUserInfo(Callback callback) {
        GetUserAppsRequest requestSync = new GetUserAppsRequest();
        requestSync.param.userId = this.userInfo.getUserId();
        requestSync.param.appIds = "YOUR_APP_ID";
        String jsonData = this.gson.toJson(requestSync);
        this.postAccountRequest("/general/union/queryUserInfo", jsonData, new SyncXxjCallback(this, callback));
    }

    public void loginXxjAfterSync(String phone, Callback<UserInfo> callback) {
        // LoginXxjCallback answers with userInfo on success and clears the user on failure, so a
        // failed XXJ login ends logged out.
        this.xxjLogin(phone, new LoginXxjCallback(this, callback));
    }

    public void clearUserInfo() {
        // A fresh empty UserInfo, rather than null, keeps userInfo usable everywhere, and isLogin
        // turns false because the session is now empty.
        this.userInfo = new UserInfo();
        RunConfig.putString("user_info", null);
    }
}
