/*
 * Checks the statues dialog's buttons: mandan, which opens the store page, a link or the gallery
 * again; echoes, which shows a preloaded ad before closing when one is ready; and bulletins, which
 * closes. The dialog is reached either by setting a wallpaper from the gallery or by building it
 * directly after prefs are written. Which target mandan opens depends on the cached config's
 * diamonds, the "dialog" count, the "palash" count and today's ad count for the dialog slot.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The statues dialog that opens after a wallpaper is set or saved. */
public class DialogTest extends Harness {

    ActivityController<statues> openDialog(curtains gallery) {
        // mumbai sets the wallpaper, after which the gallery starts the dialog, taken here as the
        // next started statues.
        gallery.findViewById(R.id.mumbai).performClick();
        return next(gallery, statues.class);
    }

    @Test
    public void theFirstButtonOpensTheStorePageInTheStoreAppOrElseTheBrowserAndCountsIt() {
        curtains gallery = launch().get();
        String page = setting("trio") + gallery.getPackageName();
        // The first round runs with no store app installed, the second with one registered for the
        // page's VIEW intent.
        for (boolean storeInstalled : new boolean[] {false, true}) {
            if (storeInstalled) {
                ResolveInfo store = new ResolveInfo();
                store.activityInfo = new ActivityInfo();
                store.activityInfo.name = "Store";
                store.activityInfo.applicationInfo = new ApplicationInfo();
                store.activityInfo.applicationInfo.packageName = setting("hugh");
                // Registering the resolve info under the same ACTION_VIEW intent makes the page
                // resolvable, so the dialog targets the store package.
                shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), store);
            }
            statues dialog = openDialog(gallery).get();
            dialog.findViewById(R.id.mandan).performClick();
            Intent opened = shadowOf(dialog).getNextStartedActivity();
            if (storeInstalled) {
                assertEquals(setting("hugh"), opened.getComponent().getPackageName());
                assertEquals(Uri.parse(page), opened.getData());
            } else {
                // With nothing registered to resolve the page, the intent has no component and
                // carries the setting("mallikarjuna") address instead.
                assertNull(opened.getComponent());
                assertEquals(Uri.parse(setting("mallikarjuna") + gallery.getPackageName()), opened.getData());
            }
            assertEquals(1, prefs.getLong("dialog", 0));
            // Reset so that the second round again expects exactly one.
            prefs.edit().putLong("dialog", 0).apply();
        }
    }

    @Test
    public void theFirstButtonOnceRatedOrAfterAnAdTodayOpensTheLinkOrTheGallery() {
        launch();
        // The five cases read column-wise: 0 is rated and opens the gallery; 1 is unrated with one
        // ad today and opens the gallery; 2 has an upper-cased setting("burundi") and a rating and
        // opens the link; 3 has setting("casts") with one wallpaper set and opens the gallery; 4
        // is the same with two set and opens the link.
        String[] diamonds = {cached().diamonds, cached().diamonds, setting("burundi").toUpperCase(), setting("casts"), setting("casts")};
        long[] rated = {1, 0, 1, 1, 1};
        long[] wallpapersSet = {1, 1, 1, 1, 2};
        boolean[] link = {false, false, true, false, true};
        Intent opened;
        for (int i = 0; i < diamonds.length; i++) {
            RemoteConfig config = cached();
            config.diamonds = diamonds[i];
            prefs.edit().putString("orioles", new Gson().toJson(config)).putLong("palash", wallpapersSet[i])
                    .putLong("dialog", rated[i]).putLong("insider" + today + setting("collar"), 1 - rated[i]).apply();
            statues dialog = Robolectric.buildActivity(statues.class).setup().get();
            dialog.findViewById(R.id.mandan).performClick();
            opened = shadowOf(dialog).getNextStartedActivity();
            if (link[i]) {
                assertEquals(Uri.parse(setting("insane") + setting("foil")), opened.getData());
                int flags = Integer.parseInt(setting("natal"));
                // Every bit of setting("natal"), read as an int, must be set on the link intent;
                // other bits may also be present.
                assertEquals(flags, opened.getFlags() & flags);
            } else {
                assertEquals(relevance.class.getName(), opened.getComponent().getClassName());
                relevance screen = Robolectric.buildActivity(relevance.class, opened).setup().get();
                assertEquals(4, ((Gallery) screen.findViewById(R.id.slowing)).getCount());
            }
        }
    }

    @Test
    public void theSecondButtonShowsThePreloadedAdWhenReadyElseClosesAsDoesTheCloseButton() {
        curtains gallery = launch().get();
        statues dialog = openDialog(gallery).get();
        // With no slots published, echoes simply closes the dialog.
        dialog.findViewById(R.id.echoes).performClick();
        assertTrue(dialog.isFinishing());
        dialog = openDialog(gallery).get();
        dialog.findViewById(R.id.bulletins).performClick();
        assertTrue(dialog.isFinishing());

        RemoteConfig config = cached();
        config.bikes31 = slot("adhikara", "game#dialog-instant", 0);
        // The instant slot shows as the dialog opens; the preloaded slot, with its 600 ms
        // residency delay, is the one echoes uses.
        config.bikes32 = slot("sunset", "fb-dialog", 600);
        publish(7, config);
        gallery = launch().get();
        ActivityController<statues> opened = openDialog(gallery);
        assertEquals(Arrays.asList("dialog-instant"), shownAds());
        opened.get().findViewById(R.id.echoes).performClick();
        opened.pause();
        // The check after the wait expects only "fb-dialog", so the "dialog-instant" entry from
        // the opening must not carry over.
        ShadowLog.reset();
        waitInResidency(opened.get(), 600);
        assertEquals(Arrays.asList("fb-dialog"), shownAds());
        // The dialog stays open while the ad is up and finishes only when it resumes.
        assertFalse(opened.get().isFinishing());
        // back from the ad, the dialog closes
        opened.resume();
        assertTrue(opened.get().isFinishing());
    }

    @Test
    public void returningToTheDialogOtherwiseKeepsItOpenAndPreloadsAgain() {
        launch();
        RemoteConfig config = cached();
        config.bikes32 = slot("sunset", "fb-return", 0);
        publish(7, config);
        ActivityController<curtains> gallery = launch();
        ActivityController<statues> dialog = openDialog(gallery.get());
        assertTrue(Interstitials.isPreloaded(dialog.get()));
        // the user leaves the dialog; meanwhile the gallery goes away and releases its ads
        gallery.pause().stop().destroy();
        assertFalse(Interstitials.isPreloaded(dialog.get()));
        // Returning to the dialog without an ad result keeps it open, and it preloads again.
        dialog.pause().resume();
        idle();
        assertFalse(dialog.get().isFinishing());
        assertTrue(Interstitials.isPreloaded(dialog.get()));
    }
}
