/*
 * Base class for app tests that launch the launcher activity under Robolectric and drive it.
 * Before each test it empties the in-memory database tree, clears the forced read error and opens
 * the "subtle" preferences. AsyncTask work goes into a queue, and idle() is the one place that
 * runs it together with the main looper. Helpers publish a node at the app's path and read it
 * back. Others read settings and the cached config from preferences, pick shown ads out of the
 * log, sample pixel colours and follow the activities the app starts.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Starts the app as the launcher does and drives it; the settings come from res/raw/franchise. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Harness {
    /**
     * AsyncTask jobs queue here instead of running, so a decode only happens when idle() drains
     * the list in FIFO order.
     */
    final List<Runnable> background = new ArrayList<>();
    /**
     * java.sql.Date prints yyyy-MM-dd in the JVM's default time zone, so dropping the hyphens
     * leaves eight digits.
     */
    final String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    SharedPreferences prefs;

    @Before
    public void cleanServer() {
        // Must run before anything launches, or tasks started during setup would go to the default
        // executor and escape idle().
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The database and its readError are static for the whole process, so state left by an
        // earlier test would leak into this one without this reset.
        FirebaseDatabase.readError = null;
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
        // Mode 0 is MODE_PRIVATE; every setting(), cached() and counter check reads this same
        // file.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("subtle", 0);
    }

    ActivityController<curtains> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start and resume; the idle() that follows
        // lets posted database reads and queued decodes finish before the test looks at anything.
        ActivityController<curtains> controller = Robolectric.buildActivity(curtains.class, intent).setup();
        idle();
        return controller;
    }

    /** Runs queued decodes and everything due on the main thread. */
    void idle() {
        // Background jobs can post to the main thread, and main-thread work can queue new jobs, so
        // the loop repeats until a full pass leaves the queue empty.
        do {
            while (!background.isEmpty()) {
                background.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!background.isEmpty());
    }

    String setting(String key) {
        // A key that is missing gives "", so a slot or path built from it silently contains
        // nothing there.
        return prefs.getString(key, "");
    }

    /** A slot string: caps 5 shows and 5 clicks, shown on every call, network and id, delay. */
    String slot(String networkKey, String adId, long delay) {
        // With setting(networkKey) = "x", slot(networkKey, "id", 3000) gives
        // "5;5;0;1;1000;x;id;3000".
        return "5;5;0;1;1000;" + setting(networkKey) + ";" + adId + ";" + delay;
    }

    /** Publishes these settings under this counter at the app's node. */
    void publish(long counter, RemoteConfig config) {
        thiruvalluvar node = new thiruvalluvar();
        node.drafting = counter;
        node.happily = config;
        // The two settings are joined with no separator added, and the database splits the result
        // on '/'; remote() reads the same path.
        FirebaseDatabase.getInstance().getReference(setting("greenberg") + setting("whats")).setValue(node);
    }

    RemoteConfig cached() {
        return new Gson().fromJson(setting("orioles"), RemoteConfig.class);
    }

    thiruvalluvar remote() {
        // The one-element array lets the anonymous listener hand back its result. The listener
        // runs only on the main looper, so idle() must come before reading it, and it stays null
        // if nothing is stored or the read is cancelled.
        final thiruvalluvar[] node = new thiruvalluvar[1];
        FirebaseDatabase.getInstance().getReference(setting("greenberg") + setting("whats"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        node[0] = snapshot.getValue(thiruvalluvar.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle();
        return node[0];
    }

    /** The ads the stand-ins showed, by id. */
    List<String> shownAds() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only INFO lines starting "show " count, so "not loaded" and "not ready" lines are
            // skipped; substring(5) drops the prefix and leaves the id.
            if (item.type == Log.INFO && item.msg.startsWith("show ")) {
                shown.add(item.msg.substring(5));
            }
        }
        return shown;
    }

    /** The colour of the wallpaper at this position of R.array.robot. */
    int wallpaperColour(int position) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String name = resources.getStringArray(R.array.robot)[position];
        // The array holds drawable names, which are resolved as identifiers in the package that
        // owns R.array.robot.
        int id = resources.getIdentifier(name, "drawable", resources.getResourcePackageName(R.array.robot));
        // The top-left pixel serves as the image's fingerprint; it has real pixel data because the
        // class runs in NATIVE graphics mode.
        return BitmapFactory.decodeResource(resources, id).getPixel(0, 0);
    }

    int previewColour(Activity activity) {
        ImageView preview = activity.findViewById(R.id.dylan);
        // The preview must hold a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Starts the activity the given one asked for, as the system does. */
    <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Taking the next started intent removes it from the queue; if nothing was started it is
        // null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** residency shows its text, returns OK once the delay has passed, and the caller gets it. */
    void waitInResidency(Activity caller, long delay) {
        // The same intent is handed back in receiveResult at the end, which is how Robolectric
        // matches the result to the caller's request.
        Intent wait = shadowOf(caller).getNextStartedActivityForResult().intent;
        residency screen = Robolectric.buildActivity(residency.class, wait).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("royalties"), text.getText().toString());
        // Waiting half the delay and then the rest checks that the screen closes no sooner than
        // the delay. For example, with 3000 it is still open at 1500 ms and finishing at 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay / 2));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay / 2));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // While the wait screen is up, no ad may have been shown.
        assertEquals(Collections.emptyList(), shownAds());
        // This delivers RESULT_OK to the caller's onActivityResult, as the finished screen would.
        shadowOf(caller).receiveResult(wait, Activity.RESULT_OK, null);
    }
}
