/*
 * Checks how each launch syncs remote settings: the counter it stores under "designate", the
 * config cached under "orioles" and the flags "valleys" and "pride". Each case sets up state with
 * one launch, publishes changed settings with publish(), launches again and inspects preferences.
 * Launches share the in-memory database and preferences within a test, so a later launch sees what
 * earlier ones wrote.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Remote settings sync (onCreate) and the rules applyConfig applies. */
public class SyncTest extends Harness {

    /** Launches once (publishing or reading the defaults), then publishes changed settings. */
    void firstLaunchThenPublish(long counter, boolean diagnostics) {
        launch();
        RemoteConfig config = cached();
        // imperial is set to 0 so a run that applies these settings can be told apart from one
        // that keeps the defaults, which test against the "laboratory" value.
        config.imperial = 0;
        if (diagnostics) {
            config.weary = setting("rinse");
        }
        publish(counter, config);
    }

    @Test
    public void firstLaunchPublishesTheDefaultsAndAppliesThem() {
        launch();
        thiruvalluvar node = remote();
        // On a first launch, the published counter is the local "dresden" value and is stored
        // under "designate" too.
        assertEquals(Long.parseLong(setting("dresden")), node.drafting);
        assertEquals(prefs.getLong("designate", 0), node.drafting);
        assertEquals(setting("orioles"), new com.google.gson.Gson().toJson(node.happily));
        assertEquals(Long.parseLong(setting("laboratory")), node.happily.imperial);
        assertTrue(prefs.getBoolean("valleys", false));
        assertFalse(prefs.getBoolean("pride", true));
    }

    @Test
    public void aDifferentCounterFetchesCachesAndAppliesTheRemoteSettings() {
        firstLaunchThenPublish(7, true);
        launch();
        // After a fetch, "designate" holds the remote counter, here 7.
        assertEquals(7, prefs.getLong("designate", 0));
        assertEquals(0, cached().imperial);
        // a random slot above imperial turns the ads off; weary as expected turns diagnostics on
        assertFalse(prefs.getBoolean("valleys", true));
        assertTrue(prefs.getBoolean("pride", false));
    }

    @Test
    public void anEqualCounterOr999KeepsTheCachedSettings() {
        launch();
        long local = Long.parseLong(setting("dresden"));
        // Each counter runs a full publish-and-relaunch cycle; for both the local count and 999,
        // the stored counter and cached imperial stay at their defaults.
        for (long counter : new long[] {local, 999}) {
            firstLaunchThenPublish(counter, false);
            launch();
            assertEquals(local, prefs.getLong("designate", 0));
            assertEquals(Long.parseLong(setting("laboratory")), cached().imperial);
            assertTrue(prefs.getBoolean("valleys", false));
        }
    }

    @Test
    public void aFailedReadOrNoNetworkUsesTheCacheOnlyWhenItsCountReachedTheMinimum() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that each offline pass can restore the network afterwards.
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        launch();
        long minimum = Long.parseLong(setting("dresden"));
        // minimum + 50 is at or above the minimum, so the cached diagnostics still apply and
        // "pride" is expected true; for minimum - 1 it is expected false.
        for (long counter : new long[] {minimum + 50, minimum - 1}) {
            for (boolean offline : new boolean[] {false, true}) {
                firstLaunchThenPublish(counter, true);
                launch();
                RemoteConfig plain = cached();
                plain.weary = setting("timirbaran");
                // The newer counter + 1 cannot be read, so "designate" must stay at counter,
                // showing that nothing was fetched.
                publish(counter + 1, plain);
                if (offline) {
                    shadowOf(network).setActiveNetworkInfo(null);
                } else {
                    FirebaseDatabase.readError = "Permission denied";
                }
                launch();
                assertEquals(counter, prefs.getLong("designate", 0));
                assertEquals(counter >= minimum, prefs.getBoolean("pride", false));
                // readError is static and the network is shared, so both are restored before the
                // next pass launches.
                FirebaseDatabase.readError = null;
                shadowOf(network).setActiveNetworkInfo(connected);
            }
        }
    }
}
