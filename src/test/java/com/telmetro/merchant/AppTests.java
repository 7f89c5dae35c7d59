package com.telmetro.merchant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telmetro.merchant.ui.MainActivity;
import com.telmetro.merchant.ui.login.LoginActivity;
import com.telmetro.merchant.ui.userinfo.OpenVipActivity;
import com.telmetro.merchant.ui.userinfo.WebActivity;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.stub.server.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Test support: the server stand-in, waiting for background work, and the login a user goes through. */
public final class AppTests {

    private AppTests() {
    }

    /**
     * Starts a fresh server stand-in and points the app at it, with no session left in memory.
     * Storage access is granted as a user who allowed it before, so the home screen's request for
     * it starts no permission screen.
     */
    public static MerchantServer startServer() {
        MerchantServer server = MerchantServer.start(0);
        ServerMerchant.I.setApiAddress(server.baseUrl());
        ServerMerchant.I.loginOut();
        // The chat client outlives a test; no one is logged in to it at the start of the next.
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server;
    }

    /** Base of the test classes: a fresh server stand-in ({@link #startServer()}) for each test. */
    public abstract static class ServerTest {

        protected MerchantServer server;

        @Before
        public void startTheServer() {
            server = startServer();
        }

        @After
        public void stopTheServer() {
            server.stop();
        }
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

    /** Waits until the view {@code id} of the screen shows a text (loaded in the background). */
    public static void awaitText(final Activity activity, final int id) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).length() > 0;
            }
        });
    }

    /** Waits until the view {@code id} of the screen shows {@code expected}. */
    public static void awaitText(final Activity activity, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).equals(expected);
            }
        });
    }

    /** Waits until the latest toast says {@code text}. */
    public static void awaitToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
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

    /** Taps the home screen's function tile named {@code name}. */
    public static void clickTile(MainActivity main, String name) {
        android.support.v7.widget.RecyclerView tiles = main.findViewById(R.id.rv_function);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.tv_function)).getText().toString().equals(name)) {
                click(tile);
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Types the text into the screen's text view {@code id}. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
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

    /**
     * Makes the logged-in, certified merchant of {@code role} (home screen {@code main}) VIP through
     * the app's own purchase flow: home 开通会员 -> the VIP page's 立即开通 -> OpenVipActivity paying
     * with Alipay -> the page's updatevip. The test class needs
     * {@code @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk")}.
     * Returns once the server has the merchant as VIP and the home screen is resumed.
     */
    public static void becomeVip(final MerchantServer server, final String role, MainActivity main) {
        click(main.findViewById(R.id.tv_open_vip));
        Intent page = nextStarted(main);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, page).setup();
        click(web.get().findViewById(R.id.tv_vip_timeout));
        Intent open = nextStarted(web.get());
        final OpenVipActivity pay = launch(open);
        awaitText(pay, R.id.actv_annual_fee);
        click(pay.findViewById(R.id.acrb_ali_pay));
        click(pay.findViewById(R.id.tv_next));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        shadowOf(web.get()).receiveResult(open, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(server.merchant(role).get("isVip").getAsString());
            }
        });
        web.pause().stop().destroy();
        instrumentation.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * The row of a list at an adapter position, laying the list out first when it has not been
     * (lists in dialogs, lists changed since the last layout pass).
     */
    public static View rowAt(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** Ticks the entry named {@code name} in a SelectClassTypeDialog and taps its 确定. */
    public static void chooseInDialog(android.app.Dialog dialog, String name) {
        android.support.v7.widget.RecyclerView list = dialog.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                click(row.findViewById(R.id.item_layout));
                click(dialog.findViewById(R.id.tv_sure));
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /**
     * Answers the image picker (lzy ImageGridActivity) the screen has just started: a PNG is
     * chosen in the system's picker and the picker's result goes back to the screen.
     */
    public static void pickImage(Activity screen) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult toGrid = shadowOf(screen).getNextStartedActivityForResult();
        Activity grid = Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, toGrid.intent).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult system = shadowOf(grid).getNextStartedActivityForResult();
        android.net.Uri image = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A"
                + System.nanoTime());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(grid.getContentResolver()).registerInputStream(image, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(grid).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(screen).receiveResult(toGrid.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The system picker's intent stays in the started list; the next screen the test follows comes after it.
        shadowOf(screen).clearNextStartedActivities();
    }

    /**
     * Asks the server stand-in directly (as the app would, with the session's token and the given
     * name/value pairs) and returns its whole answer; for checking what the server keeps.
     */
    public static com.google.gson.JsonObject post(MerchantServer server, String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder("token=" + ServerMerchant.I.getToken());
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path + "?" + query).openConnection();
        http.setRequestMethod("POST");
        try (java.io.Reader in = new java.io.InputStreamReader(http.getInputStream(), "UTF-8")) {
            return new com.google.gson.Gson().fromJson(in, com.google.gson.JsonObject.class);
        }
    }
}
