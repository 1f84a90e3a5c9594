package com.iflytek.printer.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.bean.SendMsgResult;
import com.iflytek.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server for each test and drives the app's asynchronous account calls. */
public abstract class UserTestBase {
    protected BackendServer server;
    /** Requests received before this test began. */
    protected int receivedBefore;

    @Before
    public void startServer() throws Exception {
        // One server for all tests: the app's Retrofit clients keep the first address.
        server = BackendServer.shared();
        server.store().clear();
        receivedBefore = server.received().size();
        resetRunConfig();
    }

    /** RunConfig outlives the test: each starts and leaves signed out, update windows open. */
    @After
    public void resetRunConfig() {
        RunConfig.putString("user_info", null);
        RunConfig.putBoolean("set_grade", false);
        RunConfig.putLong("last_check_update_timemills", 0);
        RunConfig.putLong("last_refuse_update_timemills", 0);
        RunConfig.setPrivacyPolicyAuthorized(false);
        AccountManagerImpl.instance = null;
    }

    /** Requests received during this test. */
    protected java.util.List<com.iflytek.stub.server.StubRequest> received() {
        return server.received().subList(receivedBefore, server.received().size());
    }

    /** Runs the main looper until cond holds (requests finish on other threads). */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that from started next, of class cls, created and resumed. */
    protected static <T extends Activity> T started(Activity from, Class<T> cls) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                next.set(i);
                return true;
            }
            if (i != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(cls, next.get()).setup().get();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> serverUser(String phone) {
        for (Object u : server.store().map("users").values()) {
            if (phone.equals(((Map<String, Object>) u).get("phone"))) {
                return (Map<String, Object>) u;
            }
        }
        return null;
    }

    /** The code the stand-in "sent" to phone. */
    @SuppressWarnings("unchecked")
    protected String smsCode(String phone) {
        Map<String, Object> sms = (Map<String, Object>) server.store().map("smscodes").get(phone);
        return sms == null ? null : (String) sms.get("code");
    }

    /** Signs phone in through the account manager's SMS calls, as MsgLoginActivity does. */
    protected UserInfo signIn(String phone) {
        AtomicReference<SendMsgResult> sent = new AtomicReference<>();
        AccountManagerImpl.getInstance().sendLoginMsg(phone, new Result<>(sent));
        await(() -> sent.get() != null);
        AtomicReference<UserInfo> user = new AtomicReference<>();
        AccountManagerImpl.getInstance().login(phone, smsCode(phone), sent.get().getMsgId(), new Result<>(user));
        await(() -> user.get() != null);
        assertNotNull(user.get().getSession());
        return user.get();
    }

    /** A registered user with a grade, as the stand-in keeps it. */
    protected void registerUser(String phone, String nickname, String gradeCode, String phaseCode) {
        Map<String, Object> user = new java.util.LinkedHashMap<>();
        String id = "u" + server.store().nextId();
        user.put("userid", id);
        user.put("phone", phone);
        user.put("nickname", nickname);
        user.put("gradecode", gradeCode);
        user.put("phasecode", phaseCode);
        server.store().map("users").put(id, user);
    }

    static final class Result<T> implements Callback<T> {
        final AtomicReference<T> ref;

        Result(AtomicReference<T> ref) {
            this.ref = ref;
        }

        @Override
        public void onResult(T result) {
            ref.set(result);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            fail("account call failed: " + errorCode + " " + errorMessage);
        }
    }
}
