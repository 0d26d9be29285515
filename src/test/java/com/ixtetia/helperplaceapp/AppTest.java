package com.ixtetia.helperplaceapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.services.ChatService;
import com.ixtetia.helperplaceapp.model.responseData.employer.LoginData;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.socket.thread.EventThread;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.Store;

/**
 * Base of the app's tests: the replacement server runs (AppTestRunner), the libraries the merged
 * manifest would start are started, and a few steps a user takes (start the app, follow to the next
 * screen, type, tap, wait for the server) are at hand.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected static ReplacementServer server() {
        return AppTestRunner.SERVER;
    }

    protected static Store store() {
        return AppTestRunner.SERVER.store();
    }

    /**
     * What the system does for the app and Robolectric leaves out: it starts the libraries'
     * content providers, and it runs ChatService, whose binder the home binds to.
     */
    @Before
    public void startLibraries() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ixtetia.helperplaceapp.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ixtetia.helperplaceapp.FacebookInitProvider");
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent chat = new Intent(app, ChatService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(chat.getComponent(),
                Robolectric.buildService(ChatService.class, chat).create().get().onBind(chat));
        // FileProvider keeps the folders it resolved for the process; each test has new ones.
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The end of the app's process: its socket closes, so no later test hears it, and the static
     * flag the search screens set while resumed is cleared.
     */
    @After
    public void endProcess() {
        IxteTiaApplication app = (IxteTiaApplication) RuntimeEnvironment.getApplication();
        app.getmSocket().off();
        app.getmSocket().disconnect();
        Constant.fromChat = false;
    }

    /** Runs the main looper, its clock included, while the app's calls to the server go on, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                StringBuilder log = new StringBuilder();
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    if (item.type >= android.util.Log.INFO) {
                        log.append('\n').append(item.tag).append(": ").append(item.msg).append(item.throwable != null ? " " + item.throwable : "");
                    }
                }
                fail("timed out waiting for " + what + log);
            }
            idle(100);
        }
    }

    /** Lets the app run for about the given time (main looper clock and real time). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(Math.min(millis, 50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user pulls the list down far enough to refresh it: the spinner shows and the list's refresh starts. */
    protected static void refresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user refreshes a list and scrolls to its end before the server can answer (the store is held meanwhile). */
    protected static void refreshAndScrollToTheEnd(SwipeRefreshLayout swipe, RecyclerView list) {
        synchronized (store()) {
            refresh(swipe);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(100);
        }
    }

    /** Waits until the app's calls to the server are answered, and lets the app take the replies in. */
    protected static void answered() {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitUntil("the replies", () -> client.dispatcher().runningCallsCount() == 0);
        idle(100);
    }

    /** Waits until the app starts the given screen, without running it. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app has started the given screen, then runs it as the system would. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The screen goes to the back, covered by the one it starts, as the system pauses and stops it. */
    protected static void leave(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
    }

    /**
     * Sets up a screen while the socket's events wait, as the network makes them wait on a device:
     * the chat screens emit before they register their receivers in onResume, and the loopback
     * server could answer in between.
     */
    protected static <T> T whileSocketWaits(Supplier<T> setup) {
        CountDownLatch hold = new CountDownLatch(1);
        EventThread.exec(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            return setup.get();
        } finally {
            hold.countDown();
        }
    }

    /** Starts the app from the launcher and follows it to the screen it routes to. */
    protected static <T extends Activity> T startApp(Class<T> expected) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(expected);
    }

    /** A user of the given role ("Helper" or "Employer") signs in with e-mail and password, as LoginActivity stores it. */
    protected static String signIn(String role) {
        String email;
        synchronized (store()) {
            email = role.toLowerCase() + store().next("email") + "@example.org";
            store().addUser(role, "Test", role, email, "secret1");
        }
        try {
            OkHttpClient client = new OkHttpClient();
            String body = "{\"email_address\":\"" + email + "\",\"password\":\"secret1\"}";
            Request request = new Request.Builder().url(server().baseUrl() + "api/login")
                    .post(RequestBody.create(body, MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                Gson gson = new Gson();
                LoginData login = gson.fromJson(response.body().string(), LoginData.class);
                PreferencesHelper prefs = new PreferencesHelper(Constant.USER_PREFS, RuntimeEnvironment.getApplication());
                prefs.putString(Constant.USER_DATA, gson.toJson(login.getUser_data()));
                prefs.putString(Constant.LOGIN_TOKEN, login.getUser_data().getLogin_token());
                prefs.putLogin_status(Constant.LOGIN_STATUS, true);
                return login.getUser_data().getLogin_token();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        assertNotNull("field " + id, field);
        field.setText(text);
    }

    protected static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        assertNotNull("field " + id, field);
        field.setText(text);
    }

    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        idle(50);
    }

    protected static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        idle(50);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A signed-in user of the role starts the app and lands on the home. */
    protected static MainActivity startHome(String role) {
        signIn(role);
        return startApp(MainActivity.class);
    }

    /** The texts a screen or dialog shows, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence error = ((TextView) view).getError();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
            if (error != null) {
                out.append(error).append('\n');
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
