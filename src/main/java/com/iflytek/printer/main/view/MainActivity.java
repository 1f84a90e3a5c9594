/*
 * Main screen of the app: three bottom tabs whose fragments are created on first click and
 * afterwards shown or hidden, a MainPresenterImpl for login, printer reconnection and scanning, an
 * automatic update check, and an announcement dialog shown once per version. onCreate builds the
 * version checker, tabs and presenter in that order, checks for updates only after privacy
 * consent, then requests the global config, whose result shows the announcement on the UI thread.
 * The update fields at the end are shared with UpdateListener and the dialog listeners in this
 * package.
 */
package com.iflytek.printer.main.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Unit;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.libversionupdate.UpdateCallback;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.commonui.BottomTabLayout;
import com.iflytek.printer.commonui.OnTabClickListener;
import com.iflytek.printer.commonui.TabItem;
import com.iflytek.printer.globalconfig.GlobalConfigHelper;
import com.iflytek.printer.globalconfig.model.AnnouncementConfig;
import com.iflytek.printer.globalconfig.model.GlobalConfigData;
import com.iflytek.printer.depend.appconfig.DeviceInfoProvider;
import com.iflytek.printer.depend.channel.TimeHelper;
import com.iflytek.printer.depend.dialog.DialogHelper;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.discovery.DiscoveryMaterialManager;
import com.iflytek.printer.discovery.ui.DiscoveryFragment;
import com.iflytek.printer.learn.view.LearnFragment;
import com.iflytek.printer.main.presenter.MainPresenter;
import com.iflytek.printer.main.presenter.MainPresenterImpl;
import com.iflytek.printer.update.DownloadProgressView;
import com.iflytek.printer.update.VersionChecker;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.login.ForceLogoutReceiver;
import com.iflytek.printer.user.login.view.MobileLoginActivity;
import com.iflytek.printer.user.login.view.SetUserGradeActivity;
import com.iflytek.printer.user.userinfo.view.UserInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseStatusBarActivity
        implements OnTabClickListener, MainView {
    private final static String TAG = "MainActivity";

    public BottomTabLayout tabLayout;
    public MainPresenter mainPresenter;
    public LazyLoadFragment currentFragment;
    public ForceLogoutReceiver loginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // updateListener is a field initializer, so it already exists when the checker is built
        // here.
        updateManager = new VersionChecker(updateListener);
        initBottomTabs();
        initPresenter();
        if (RunConfig.isPrivacyPolicyAuthorized()) {
            checkUpdate();
        }

        // The method reference is passed as a Kotlin function, which is why onAnnouncementConfig
        // returns Unit.
        GlobalConfigHelper.INSTANCE.refreshConfig(this::onAnnouncementConfig);
    }

    private Unit onAnnouncementConfig(GlobalConfigData config) {
        // The passed config is not used because showAnnouncement reads the announcement again;
        // runOnUiThread makes sure the dialog is built on the main thread, whichever thread
        // delivers the result.
        runOnUiThread(this::showAnnouncement);
        return null;
    }

    private void showAnnouncement() {
        AnnouncementConfig config = GlobalConfigHelper.INSTANCE.getAnnouncement();
        if (config == null) {
            LogUtils.error(TAG, "no announcement");
            return;
        }
        // Only equality is tested: stored 3 with config 3 skips, while any other version, higher
        // or lower, goes on to be shown.
        int latestShown = RunConfig.getInt("announcement_version", 0);
        if (latestShown == config.version) {
            LogUtils.error(TAG, "announcement shown before, no need to show again");
            return;
        }
        // user group: 0 all users, 1 old users, 2 new users
        if (config.userGroup == 1) {
            if (isOldUser()) {
                LogUtils.error(TAG, "announcement only for old user");
                return;
            }
            showAnnouncementDialog(config);
        } else if (config.userGroup == 2) {
            if (!isOldUser()) {
                LogUtils.error(TAG, "announcement only for new user");
                return;
            }
            showAnnouncementDialog(config);
        } else if (config.userGroup == 0) {
            showAnnouncementDialog(config);
        } else {
            LogUtils.error(TAG, "announcement user_group config is not 0/1/2");
        }
    }

    public void showAnnouncementDialog(AnnouncementConfig config) {
        Dialog dialog = DialogHelper.createMessageDialog(
                this, config.title, config.content, config.btnText);
        // The version is stored on dismiss rather than on show, so it is recorded only once the
        // user closes the dialog.
        dialog.setOnDismissListener(dialogInterface -> saveAnnouncementVersion(config, dialogInterface));
        dialog.show();
    }

    private static void saveAnnouncementVersion(AnnouncementConfig config, DialogInterface dialogInterface) {
        RunConfig.putInt("announcement_version", config.version);
    }

    // true when the recorded upgrade-from version equals the installed version
    public boolean isOldUser() {
        // Values come from SplashActivity.migrateVersionInfo. Example: a fresh install of code 20
        // without earlier consent stores 20 for both keys, giving true; after an update to 21 the
        // upgrade-from value is 20, giving false.
        int old = RunConfig.getInt("upgrade_from_version_code", 0);
        int current = DeviceInfoProvider.getInstance(this).getVersionCode();
        return old == current;
    }

    public void checkUpdate() {
        long refuseTime = RunConfig.getLong("last_refuse_update_timemills", 0);
        long checkTime = RunConfig.getLong("last_check_update_timemills", 0);
        long currentTimeMills = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "check update. lastRefuseUpdateTimeMills = " + refuseTime
                    + ", lastCheckUpdateTimeMills = " + checkTime + ",currentTimeMills = " + currentTimeMills);
        }

        // Both tests must pass: more than one day (86,400,000 ms) since the day value of the last
        // check, and more than seven days (604,800,000 ms) since the day value of the last
        // refusal. Math.abs makes a stored time in the future count the same way, and both
        // products fit in an int.
        if (Math.abs(currentTimeMills - TimeHelper.toDayMillis(checkTime)) > 24 * 60 * 60 * 1000
                && Math.abs(currentTimeMills - TimeHelper.toDayMillis(refuseTime)) > 7 * 24 * 60 * 60 * 1000) {
            if (LogUtils.isEnabled()) {
                LogUtils.debug(TAG, "meet confition check update");
            }
            updateManager.requestVersion(false);
            // The check time is saved only when a request is made here; the refusal time is
            // written only by RefuseUpdateListener.
            RunConfig.putLong("last_check_update_timemills", System.currentTimeMillis());
        } else {
            if (LogUtils.isEnabled()) {
                LogUtils.debug(TAG, "not meet confition check update");
            }
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    public void initPresenter() {
        mainPresenter = new MainPresenterImpl();
        // The view is attached first because checkLoginState may post a task that calls the view.
        mainPresenter.attachView(this);
        // If no user is logged in, the login screen is posted; then, when online, the model
        // callback is registered, the logout receiver is set up and the last printer is
        // reconnected.
        mainPresenter.checkLoginState();
        mainPresenter.loadInitialData();
        registerLogoutReceiver();
        mainPresenter.reconnectLastPrinter();
        // Opens grade setup for a logged-in user when the set_grade flag is false and either the
        // grade or the phase code is empty.
        if (AccountManagerImpl.getInstance().isLogin() && !RunConfig.getBoolean("set_grade", false) &&
                (TextUtils.isEmpty(AccountManagerImpl.getInstance().getUserInfo().getGradeCode()) || TextUtils.isEmpty(AccountManagerImpl.getInstance().getUserInfo().getPhaseCode()))) {
            startActivity(new Intent(this, SetUserGradeActivity.class));
        }
    }

    public void initBottomTabs() {
        tabLayout = findViewById(R.id.bottomTabLayout);
        ArrayList<TabItem> tabItems = new ArrayList<>();

        TabItem learnTab = new TabItem(R.drawable.ic_learn_tab,
                R.string.tabbaritemname_learn, R.drawable.bg_main_bottom_tab_learn,
                R.drawable.anim_learn_tab, LearnFragment.class);
        tabItems.add(learnTab);

        TabItem discoverTab = new TabItem(R.drawable.ic_find_tab,
                R.string.tabbaritemname_discovery, R.drawable.bg_main_bottom_tab_discovery,
                R.drawable.anim_find_tab, DiscoveryFragment.class);
        tabItems.add(discoverTab);

        TabItem userTab = new TabItem(R.drawable.ic_my_tab,
                R.string.tabbaritemname_user, R.drawable.bg_main_bottom_tab_my,
                R.drawable.anim_my_tab, UserInfoFragment.class);
        tabItems.add(userTab);
        // This activity is the click listener for every tab; index 0 is the learn tab, added first
        // above.
        tabLayout.setTabs(tabItems, this);
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopScan calls the printer manager's release each time the screen goes to the
        // background.
        mainPresenter.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching removes the presenter's connection listener from the shared printer manager,
        // and the receiver registered in initPresenter is removed next.
        mainPresenter.detachView();
        unregisterLogoutReceiver();
    }

    @Override
    public void onTabClick(TabItem tab) {
        try {
            // Fragments are tagged with their class's simple name, so each tab class gets at most
            // one fragment here, which is reused and kept alive while hidden rather than replaced.
            LazyLoadFragment fragment = (LazyLoadFragment) getSupportFragmentManager().findFragmentByTag(tab.fragmentClass.getSimpleName());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment == null) {
                // newInstance needs a public no-argument constructor; if it fails, the exceptions
                // below are only logged, nothing is committed and currentFragment keeps its old
                // value.
                fragment = tab.fragmentClass.newInstance();
                transaction.add(R.id.fragmentContainer, fragment, tab.fragmentClass.getSimpleName());
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.commit();
            } else {
                transaction.show(fragment);
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.commit();
            }
            currentFragment = fragment;
        } catch (InstantiationException e) {
            if (LogUtils.isEnabled()) {
                LogUtils.debug(TAG, "onTabClick() | e ：" + e);
            }
        } catch (IllegalAccessException e) {
            if (LogUtils.isEnabled()) {
                LogUtils.debug(TAG, "onTabClick() | e ：" + e);
            }
        }
        // Runs on every tab click, including ones whose fragment could not be created.
        DiscoveryMaterialManager.getInstance(this).refreshIfExpired();
    }

    @Override
    public void showCode(int resId) {
        ToastUtil2.showToast(this, resId, false);
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(this, MobileLoginActivity.class);
        intent.putExtra("entrance", "1");
        startActivity(intent);
    }

    public void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.iflytek.printer.LOGOUT");
        loginReceiver = new ForceLogoutReceiver();
        // A local broadcast receiver only gets broadcasts sent inside this app's process with the
        // logout action; it is paired with unregisterLogoutReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }

    public void unregisterLogoutReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessagePair(String message1, String message2) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Update state shared with UpdateListener, UpdateConfirmListener and DownloadCancelListener;
     * the dialog and progress view stay null until the user accepts a download with storage
     * permission.
     */
    public VersionChecker updateManager;
    public Dialog updateDialog;
    public DownloadProgressView downloadProgressView;

    public UpdateCallback updateListener = new UpdateListener(this);
}
