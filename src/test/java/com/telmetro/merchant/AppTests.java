package com.telmetro.merchant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetro.merchant.ui.MainActivity;
import com.telmetro.merchant.ui.login.LoginActivity;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.stub.server.MerchantServer;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Test support: the server stand-in, waiting for background work, and the login a user goes through. */
public final class AppTests {

    private AppTests() {
    }

    /** Starts a fresh server stand-in and points the app at it, with no session left in memory. */
    public static MerchantServer startServer() {
        MerchantServer server = MerchantServer.start(0);
        ServerMerchant.I.setApiAddress(server.baseUrl());
        ServerMerchant.I.loginOut();
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity activity) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types phone and password on the login screen and taps 登录. */
    public static LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_storepwd)).setText(password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Taps a view and runs what the tap posts (ButterKnife's debouncing re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as a seeded merchant and returns the home screen it opens, once loaded. */
    public static MainActivity login(MerchantServer server, String role) {
        LoginActivity login = typeLogin(server.phone(role), server.password(role));
        Intent home = nextStarted(login);
        assertNotNull(home);
        final MainActivity main = launch(home);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((SwipeRefreshLayout) main.findViewById(R.id.rf_layout)).isRefreshing();
            }
        });
        return main;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text the screen shows, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
