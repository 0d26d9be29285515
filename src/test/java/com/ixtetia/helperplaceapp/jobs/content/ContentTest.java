package com.ixtetia.helperplaceapp.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.activity.SplashActivity;
import com.ixtetia.helperplaceapp.activity.app_link_assistant.App_linkActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Steps shared by the tests of agencies, events, news and tips, links and the home. */
abstract class ContentTest extends AppTest {

    static final String SITE = "https://www.jobboard.example/";

    /** A new signed-in user of the role, given the state the server keeps for it, lands on the home. */
    static MainActivity home(String role, Consumer<JsonObject> state) {
        String token = signIn(role);
        synchronized (store()) {
            JsonObject user = store().user(token);
            user.addProperty("country_id", 1);
            state.accept(user);
        }
        MainActivity main = startApp(MainActivity.class);
        waitUntil("home data", () -> main.findViewById(com.ixtetia.helperplaceapp.R.id.progressBar).getVisibility() != View.VISIBLE);
        idle(500);
        return main;
    }

    /** The user opens the link: the system hands it to App_linkActivity; returns the screen the app then asks for. */
    static Intent openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClass(RuntimeEnvironment.getApplication(), App_linkActivity.class);
        Robolectric.buildActivity(App_linkActivity.class, view).setup();
        if (!com.ixtetia.helperplaceapp.util.Constant.fromChat) {
            follow(SplashActivity.class);
        }
        return nextScreen();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    static Intent nextScreen() {
        Intent[] next = new Intent[1];
        waitUntil("a started screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the screen the intent names, as the system would. */
    static <T extends Activity> T run(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What a share sheet offers: the text of the ACTION_SEND the app hands to the chooser. */
    static String shared(Intent started) {
        Intent send = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        waitUntil("row " + i, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.scrollToPosition(i);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
