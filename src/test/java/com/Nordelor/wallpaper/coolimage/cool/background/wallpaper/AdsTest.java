/*
 * Drives interstitial ads through the gallery, the statues dialog and Interstitials' static
 * methods, checking what shownAds() lists and the per-day counts kept in prefs. Most tests launch
 * once so that a config is cached, then edit that cached RemoteConfig, publish it and launch again
 * so the new slots take effect. A delayed ad goes through residency: the test waits out the slot's
 * delay, residency returns RESULT_OK, and only then does the ad show. The counts are keyed by a
 * prefix, today's date and the slot key, so tests set or clear them directly in prefs to reach a
 * cap.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Gallery;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Interstitials: instant (loadAndShow), preloaded (preload, showPreloaded), their caps and rules. */
public class AdsTest extends Harness {

    /** After a first launch, launches again with these slots published. */
    ActivityController<curtains> relaunchWith(String instant, String preloaded) {
        // Reads back the config cached by an earlier launch, which is why every caller launches
        // once first; only the two slots and two numeric fields are changed before publishing.
        RemoteConfig config = cached();
        config.bikes21 = instant;
        config.bikes22 = preloaded;
        config.offenders = 0;
        config.values = 2;
        publish(7, config);
        return launch();
    }

    @Test
    public void anInstantInterstitialShowsWhenResidencyReturnsAfterTheDelay() {
        launch();
        // The slot's 1500 ms delay is the time residency must wait before the ad appears and is
        // counted for today.
        curtains gallery = relaunchWith(slot("separating", "gms-instant", 1500), "").get();
        waitInResidency(gallery, 1500);
        assertEquals(Arrays.asList("gms-instant"), shownAds());
        assertEquals(1, Interstitials.shownToday(gallery, setting("fifteen")));
    }

    @Test
    public void diagnosticsTurnedOnByTheSettingsSkipTheAds() {
        launch();
        RemoteConfig config = cached();
        // Besides the slot, only weary differs from the cached config; after the relaunch "pride"
        // must be true, and even a slot with delay 0 lists no ad.
        config.weary = setting("rinse");
        config.bikes21 = slot("separating", "gms-skipped", 0);
        publish(7, config);
        launch();
        assertTrue(prefs.getBoolean("pride", false));
        assertEquals(Collections.emptyList(), shownAds());
    }

    @Test
    public void instantFacebookAndUnityAdsShowOnceLoadedAndAMalformedUnityIdOnlyToasts() {
        curtains gallery = launch().get();
        // The network name is passed upper-cased, yet "fb-instant" still shows, so the network
        // name is matched without regard to case.
        Interstitials.setNetwork(setting("sunset").toUpperCase());
        Interstitials.loadAndShow("fb-instant", gallery, 0L, "fb-key");
        Interstitials.setNetwork(setting("adhikara"));
        // The listed name is the part after "#", since the expected list holds "unity-instant".
        Interstitials.loadAndShow("game#unity-instant", gallery, 0L, "unity-key");
        idle();
        assertEquals(Arrays.asList("fb-instant", "unity-instant"), shownAds());
        // a finished Unity view counts like a click
        assertEquals(1, Interstitials.clickedToday(gallery, "unity-key"));

        // With "pride" set, an id with no "#" ends in the setting("overtime") toast and adds no
        // ad, so the count stays at two.
        prefs.edit().putBoolean("pride", true).apply();
        Interstitials.loadAndShow("unity-without-game", gallery, 0L, "unity-key");
        idle();
        assertEquals(setting("overtime"), ShadowToast.getTextOfLatestToast());
        assertEquals(2, shownAds().size());
    }

    @Test
    public void aPreloadedInterstitialShowsWhileBrowsingAndIsPreloadedAgainOnReturn() {
        launch();
        ActivityController<curtains> controller = relaunchWith("", slot("separating", "gms-gallery", 800));
        curtains gallery = controller.get();
        InterstitialAd preloaded = Interstitials.gmsInterstitialB;
        assertTrue(preloaded.isLoaded());
        Gallery items = gallery.findViewById(R.id.slowing);
        ShadowActivity.IntentForResult asked = null;
        // Selects items until the gallery starts residency for a result; i % count wraps past the
        // last item, and 19 tries bound the loop if no ad is ever asked for.
        for (int i = 1; asked == null && i < 20; i++) {
            items.setSelection(i % items.getCount());
            idle();
            asked = shadowOf(gallery).peekNextStartedActivityForResult();
        }
        // The gallery is paused as it would be while residency covers it; resuming afterwards must
        // replace the used preload with a new, loaded one.
        controller.pause();
        waitInResidency(gallery, 800);
        assertEquals(Arrays.asList("gms-gallery"), shownAds());
        controller.resume();
        idle();
        assertNotSame(preloaded, Interstitials.gmsInterstitialB);
        assertTrue(Interstitials.gmsInterstitialB.isLoaded());
    }

    @Test
    public void aSlotStopsAtTodaysShowCapOrClickCap() {
        launch();
        String key = setting("fifteen");
        // One day earlier in milliseconds, formatted as yyyy-MM-dd by java.sql.Date and stripped
        // of dashes to match the date part of the count keys; a count under that key must not
        // block today.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        // The fields in order are show cap 1, click cap 1, offset 0, interval 1, limit 1000,
        // network, id and delay 0, so the first show already fills the show cap.
        relaunchWith("1;1;0;1;1000;" + setting("separating") + ";gms-capped;0", "");
        assertEquals(1, prefs.getLong("insider" + today + key, 0));
        launch();
        // The show count is cleared but the click count sits at its cap of 1, so the next launch
        // still shows nothing and the list stays at one.
        prefs.edit().putLong("insider" + today + key, 0).putLong("username" + today + key, 1).apply();
        launch();
        assertEquals(1, shownAds().size());
        // Both of today's counts are 0 and only yesterday's show count is 1, so this launch shows
        // a second ad.
        prefs.edit().putLong("username" + today + key, 0).putLong("insider" + yesterday + key, 1).apply();
        launch();
        assertEquals(2, shownAds().size());
    }

    @Test
    public void isDuePassesOnCallOffsetPlusOneThenEveryIntervalWhileBelowTheLimit() {
        curtains gallery = launch().get();
        // A stored count of 4 is below the limit of 5, so calls 3, 6 and 9 pass: offset 2 plus
        // one, then every interval of 3.
        prefs.edit().putLong("sarfarazkey", 4).apply();
        StringBuilder passed = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            passed.append(Interstitials.isDue(gallery, "key", 2L, 3L, 5L) ? "+" : ".");
        }
        assertEquals("..+..+..+", passed.toString());
        // At count 5 the next three calls are calls 10 to 12; the 3-call interval alone would pass
        // call 12, so its failure comes from 5 no longer being below the limit of 5.
        prefs.edit().putLong("sarfarazkey", 5).apply();
        Interstitials.isDue(gallery, "key", 2L, 3L, 5L);
        Interstitials.isDue(gallery, "key", 2L, 3L, 5L);
        assertFalse(Interstitials.isDue(gallery, "key", 2L, 3L, 5L));
    }

    @Test
    public void aPreloadedAdShowsOnlyInTheActivityClassThatLoadedItAndOnAnOkResultOfItsRequest() {
        curtains gallery = launch().get();
        statues dialog = Robolectric.buildActivity(statues.class).setup().get();
        Interstitials.setNetwork(setting("adhikara"));
        // The ad is preloaded from the gallery, so only an activity of curtains' class counts as
        // holding it; the statues dialog does not.
        Interstitials.preload("game#unity-own", gallery, "own-key");
        idle();
        assertFalse(Interstitials.isPreloaded(dialog));
        assertTrue(Interstitials.isPreloaded(gallery));

        prefs.edit().putBoolean("pride", true).apply();
        // Showing from the wrong class gives only the setting("nations") toast and adds nothing to
        // today's count.
        Interstitials.showPreloaded(dialog, 500, "own-key");
        assertEquals(setting("nations"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Interstitials.shownToday(gallery, "own-key"));
        Interstitials.showPreloaded(gallery, 500, "own-key");
        assertEquals(1, Interstitials.shownToday(gallery, "own-key"));
        // The show starts an activity for result; only that request code together with RESULT_OK
        // lets the ad appear, so a different code or a cancel leaves the list empty.
        int request = shadowOf(gallery).getNextStartedActivityForResult().requestCode;
        Interstitials.onResult(request + 1, Activity.RESULT_OK, null);
        Interstitials.onResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), shownAds());
        Interstitials.onResult(request, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("unity-own"), shownAds());
    }

    @Test
    public void aSlotStringGivesCapsRuleNetworkIdAndDelayAndAnEmptyOneHasNoCaps() {
        // The semicolon-separated fields map in order to show cap, click cap, offset, interval,
        // limit, network, id and delay, and the id keeps its "#".
        AdSlot slot = new AdSlot("3;2;1;4;9;Unity;game#placement;250");
        assertEquals(Arrays.asList(3L, 2L, 1L, 4L, 9L, 250L),
                Arrays.asList(slot.showCap, slot.clickCap, slot.offset, slot.interval, slot.limit, slot.delay));
        assertEquals("Unity", slot.network);
        assertEquals("game#placement", slot.adId);
        // An empty string leaves both caps at 0.
        AdSlot empty = new AdSlot("");
        assertEquals(0, empty.showCap);
        assertEquals(0, empty.clickCap);
    }
}
