/*
 * Runs a dialog screen whose texts, tags, link parts and ad settings are all read from the
 * "subtle" preferences in onCreate. onCreate then picks one of two layouts: a rating prompt with
 * the rating bar, or a plain message. It may also load and show an ad for one key and preload an
 * ad for another. The three click listeners open the store page or a configured link, start
 * relevance, show the preloaded ad, or finish. The "cheng" preference is a shared marker:
 * onCreate, the link branch, onResume and onDestroy write tags into it, and onResume compares it
 * with stored tags to decide whether the screen stays open.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class statues extends Activity {
    /**
     * Counts onResume calls since onCreate. onResume only checks the marker from the second call
     * on, so the first resume after creation never finishes the screen.
     */
    long resumeCount = 0;
    long wallpapersSetTotal;
    long launchCount;
    long ratedCount;
    long wallpapersSavedTotal;
    RemoteConfig defaultConfig;
    long wallpapersSet;
    long singleButtonCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String dialogTag;
    String adShownTag;
    String residencyTag;
    String linkPrefix;
    String totalKey;
    String sourceExtension;
    String necropsy;
    String defaultFlags;
    String storePackage;
    String errorSuffix;
    String webStorePrefix;
    String dialogAdKey;
    String resides;
    String fileExtension;
    String alwaysLinkMode;
    String studying;
    String browserTag;
    String mediaType;
    String extensionSeparator;
    String dialogPreloadKey;
    Button firstButton, secondButton;
    String storeUriPrefix;
    String pathSeparator;
    String expectedRogue;
    int linkFlags;
    long wallpapersSaved;
    String evenLinkMode;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;


        defaultConfig = new RemoteConfig();
        prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
        dialogTag = prefs.getString("anjuman", "");
        dialogAdKey = prefs.getString("climb", "");
        dialogPreloadKey = prefs.getString("exporter", "");
        residencyTag = prefs.getString("hernandez", "");
        adShownTag = prefs.getString("prithvi", "");
        browserTag = prefs.getString("thesaurus", "");
        totalKey = prefs.getString("collar", "");
        evenLinkMode = prefs.getString("casts", "");
        alwaysLinkMode = prefs.getString("burundi", "");
        storePackage = prefs.getString("hugh", "");
        studying = "";
        errorSuffix = prefs.getString("mclaren", "");
        mediaType = prefs.getString("intensity", "");
        extensionSeparator = prefs.getString("locality", "");
        resides = prefs.getString("mohan", "");
        pathSeparator = prefs.getString("himnish", "");
        fileExtension = prefs.getString("teachings", "");
        sourceExtension = prefs.getString("cock", "");
        storeUriPrefix = prefs.getString("trio", "");
        webStorePrefix = prefs.getString("mallikarjuna", "");
        linkPrefix = prefs.getString("insane", "");

        necropsy = prefs.getString("isaiah", "");
        defaultFlags = prefs.getString("dense", "");
        expectedRogue = prefs.getString("underwear", "");
        // Uses the "natal" string, or the "dense" string when "natal" is absent. Integer.parseInt
        // throws NumberFormatException if the chosen string is not a decimal integer.
        linkFlags = Integer.parseInt(prefs.getString("natal", defaultFlags));
        SharedPreferences.Editor conf = getSharedPreferences("subtle", Context.MODE_PRIVATE).edit();
        // Stamps the marker with this dialog's own tag, so a later onResume keeps the screen open
        // unless something else has overwritten "cheng".
        conf.putString("cheng", dialogTag);
        conf.apply();


        Gson gson = new Gson();

        String configJson = prefs.getString("orioles", "");
        RemoteConfig config = gson.fromJson(configJson, RemoteConfig.class);

        // These counters are loaded once here. ratedCount mirrors "dialog" and singleButtonCount
        // mirrors "suitable". The code that bumps the stored values also bumps these copies, so
        // later checks in the same session see the new counts.
        wallpapersSet = prefs.getLong("palash", 0);
        wallpapersSaved = prefs.getLong("ajit", 0);
        wallpapersSetTotal = prefs.getLong("mriganka", 0);
        wallpapersSavedTotal = prefs.getLong("plotting", 0);
        launchCount = prefs.getLong("ubiquitous", 0);
        ratedCount = prefs.getLong("dialog", 0);
        singleButtonCount = prefs.getLong("suitable", 0);


        setContentView(R.layout.bibtex);
        firstButton = findViewById(R.id.mandan);
        firstButton.setText(prefs.getString("sentencing", ""));

        secondButton = findViewById(R.id.echoes);
        secondButton.setText(prefs.getString("education", ""));
        firstButton.setOnClickListener(new FirstButtonListener());

        secondButton.setOnClickListener(new SecondButtonListener());

        Button close = findViewById(R.id.bulletins);
        RatingBar bar = findViewById(R.id.confirming);
        // The rating bar stays hidden unless the prompt branch below makes it visible.
        bar.setVisibility(View.GONE);
        close.setOnClickListener(new CloseListener());


        if (config.bikes31 == null) {
            config.bikes31 = "";
        }

        Interstitials.readSettings(statues.this);
        AdSlot dialogAdSlot = new AdSlot(config.bikes31);

        long adShownToday = Interstitials.shownToday(this, dialogAdKey);
        boolean showDialogAd = false;
        // The dialog ad needs today's shows and clicks for dialogAdKey below the slot's caps, and
        // nothing counted under "dialog" yet. It also needs the "valleys" flag and isDue to accept
        // the slot's offset, interval and limit.
        if (adShownToday < dialogAdSlot.showCap && Interstitials.clickedToday(this, dialogAdKey) < dialogAdSlot.clickCap && prefs.getLong("dialog", 0) < 1) {
            if (prefs.getBoolean("valleys", false)) {

                if (Interstitials.isDue(this, dialogAdKey, dialogAdSlot.offset, dialogAdSlot.interval, dialogAdSlot.limit)) {
                    showDialogAd = true;
                }
            }
        }

        // The prompt branch needs no ad counted under totalKey today, no dialog ad this time, no
        // recorded rating tap, and the single-button layout shown fewer than 5 times.
        // FirstButtonListener repeats most of this test to decide whether a tap opens the store
        // page.
        if (Interstitials.shownToday(this, totalKey) == 0 && !showDialogAd && ratedCount < 1 && singleButtonCount < 5) {

            TextView prompt = findViewById(R.id.aiman);
            prompt.setText(prefs.getString("todd", ""));
            bar.setVisibility(View.VISIBLE);


            // Parses the config again. From here on this object, not the first one, supplies
            // bikes32 for the preload slot.
            config = gson.fromJson(prefs.getString("orioles", ""), RemoteConfig.class);
            if (config.bikes32 == null) {
                config.bikes32 = "";
            }

            // noAdToday stays true unless "valleys" is set and an ad was counted under totalKey
            // today.
            boolean noAdToday = true;
            if (prefs.getBoolean("valleys", false)) {

                if (Interstitials.shownToday(this, totalKey) != 0) {
                    noAdToday = false;
                } else {
                    noAdToday = true;
                }
            }

            // Shows only the first button, centred, and counts how often that happened
            if ((noAdToday && (wallpapersSet + wallpapersSaved) > config.pradyumna && config.rogue.equals(expectedRogue)) || (wallpapersSetTotal + wallpapersSavedTotal) > 15 && (wallpapersSet + wallpapersSaved) > 1) {

                // Because && binds before ||, this block also runs when the all-time totals exceed
                // 15 and the session sum exceeds 1, whatever the config says. For example, totals
                // of 10+6=16 with a session sum of 1+1=2 qualify.
                Button second = findViewById(R.id.echoes);
                second.setVisibility(View.GONE);

                Button first = findViewById(R.id.mandan);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) first.getLayoutParams();
                // Passing 0 removes the ALIGN_PARENT_RIGHT rule, so the centring rule is the only
                // one that positions the button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                first.setLayoutParams(params);

                editor = prefs.edit();
                // Persists the count and bumps the in-memory copy. After 5 such layouts, the
                // prompt branch and the store-page tap are no longer offered.
                editor.putLong("suitable", prefs.getLong("suitable", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                singleButtonCount++;
            }


        } else {

            TextView prompt = findViewById(R.id.aiman);
            // The non-prompt layout uses alternate text and keeps the rating bar hidden.
            prompt.setText(prefs.getString("kamukh", ""));

        }


        TextView heading = findViewById(R.id.render);
        heading.setText(prefs.getString("asaoasav", ""));
        TextView message = findViewById(R.id.lasik);
        message.setText(prefs.getString("lungs", ""));


        if (showDialogAd) {
            // The network is set before loading so the ad is requested from the slot's own
            // network. The slot's delay is passed along with the load.
            Interstitials.setNetwork(dialogAdSlot.network);
            Interstitials.loadAndShow(dialogAdSlot.adId, statues.this, dialogAdSlot.delay, dialogAdKey);
        }


        // If the prompt branch was skipped, config is still the first parse and bikes32 may be
        // null, so it is reset to "" here.
        if (config.bikes32 == null) {
            config.bikes32 = "";
        }
        AdSlot preloadSlot = new AdSlot(config.bikes32);

        long preloadShownToday = Interstitials.shownToday(this, dialogPreloadKey);

        // Uses the same caps as the dialog ad, but for dialogPreloadKey and without isDue. The ad
        // preloaded here is shown later by SecondButtonListener, or replaced in onResume.
        if (preloadShownToday < preloadSlot.showCap && Interstitials.clickedToday(this, dialogPreloadKey) < preloadSlot.clickCap && prefs.getLong("dialog", 0) < 1 && prefs.getBoolean("valleys", false)) {
            Interstitials.setNetwork(preloadSlot.network);
            Interstitials.preload(preloadSlot.adId, statues.this, dialogPreloadKey);
        }
    }


    class FirstButtonListener implements View.OnClickListener {
        /**
         * Parsed once, when onCreate builds the listener, so later changes to "orioles" are not
         * seen on click.
         */
        RemoteConfig config = new Gson().fromJson(prefs.getString("orioles", ""), RemoteConfig.class);

        @Override
        public void onClick(View v) {

            // When the prompt conditions still hold, the tap opens the store page and increments
            // "dialog". Once "dialog" reaches 1, this prompt and every ad path gated on "dialog" <
            // 1 are switched off.
            if (Interstitials.shownToday(statues.this, totalKey) == 0 && ratedCount < 1 && singleButtonCount < 5) {
                try {
                    openStorePage(statues.this, statues.this.getPackageName());
                    editor = prefs.edit();
                    editor.putLong("dialog", 1 + prefs.getLong("dialog", 0));
                    editor.apply();
                    prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    ratedCount++;

                } catch (ActivityNotFoundException anfe) {
                    // If no activity can handle the store or web intent, the screen closes
                    // instead.
                    statues.this.finish();
                }
            } else {
                // In link mode, the configured link opens when the session sum is even and
                // diamonds matches evenLinkMode, or when diamonds matches alwaysLinkMode. For
                // example, 2+0=2 allows even mode, while 3 allows only always mode.
                if ((((wallpapersSet + wallpapersSaved) % 2 == 0 && config.diamonds.toLowerCase().equals(evenLinkMode)) || config.diamonds.toLowerCase().equals(alwaysLinkMode))) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + prefs.getString("foil", "")));
                    // Uses the flags parsed from preferences in onCreate.
                    browserIntent.addFlags(linkFlags);

                    try {
                        SharedPreferences conf = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                        // Sets the marker to browserTag before leaving. Unless browserTag equals a
                        // tag that onResume accepts, returning here finishes the screen.
                        conf.edit().putString("cheng", browserTag).apply();
                        statues.this.startActivity(browserIntent);
                    } catch (ActivityNotFoundException anfe) {
                        statues.this.finish();
                    }
                } else {
                    // Any other tap outside the prompt starts relevance and leaves this screen
                    // open underneath.
                    Intent f = new Intent(statues.this, relevance.class);
                    startActivity(f);
                }
            }


        }
    }


    class SecondButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Re-read on every tap, so the latest stored config decides the slot.
            RemoteConfig config = new Gson().fromJson(prefs.getString("orioles", ""), RemoteConfig.class);

            if (config.bikes32 == null) {
                config.bikes32 = "";
            }
            AdSlot slot = new AdSlot(config.bikes32);

            long shown = Interstitials.shownToday(statues.this, dialogPreloadKey);

            boolean preloadDue = false;
            // This is the same gate as the preload in onCreate, plus the isDue timing check.
            if (shown < slot.showCap && Interstitials.clickedToday(statues.this, dialogPreloadKey) < slot.clickCap && prefs.getLong("dialog", 0) < 1 && prefs.getBoolean("valleys", false)) {
                preloadDue = Interstitials.isDue(statues.this, dialogPreloadKey, slot.offset, slot.interval, slot.limit);
            }


            if (preloadDue) {

                // The preloaded ad is shown only if one is ready. If none is ready, or the slot is
                // not due, the screen finishes.
                if (Interstitials.isPreloaded(statues.this)) {
                    Interstitials.showPreloaded(statues.this, slot.delay, dialogPreloadKey);

                } else {
                    statues.this.finish();
                }


            } else {
                statues.this.finish();
            }


        }


    }

    class CloseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Closes the dialog without recording anything.
            statues.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        SharedPreferences conf = getSharedPreferences("subtle", Context.MODE_PRIVATE);
        // Resets the marker to this dialog's tag on the way out.
        conf.edit().putString("cheng", dialogTag).apply();

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;


        boolean keepOpen = false;
        // Skipped on the first resume, which follows onCreate directly.
        if (resumeCount > 1) {
            // residencyTag and dialogTag keep the screen open. adShownTag keeps it open only when
            // the ad that set it was shown for dialogAdKey.
            if (getSharedPreferences("subtle", Context.MODE_PRIVATE).getString("cheng", "").equals(residencyTag)) {
                keepOpen = true;


            } else if (getSharedPreferences("subtle", Context.MODE_PRIVATE).getString("cheng", "").equals(adShownTag)) {
                if (Interstitials.shownKey.equals(dialogAdKey)) {
                    keepOpen = true;
                }

            } else if (getSharedPreferences("subtle", Context.MODE_PRIVATE).getString("cheng", "").equals(dialogTag)) {
                keepOpen = true;


            }
            if (keepOpen) {


                RemoteConfig config = new Gson().fromJson(prefs.getString("orioles", ""), RemoteConfig.class);

                if (config.bikes32 == null) {
                    config.bikes32 = "";
                }

                AdSlot slot = new AdSlot(config.bikes32);

                long shown = Interstitials.shownToday(statues.this, dialogPreloadKey);

                // Once the screen stays open, this makes sure a preload exists for
                // dialogPreloadKey. A preload held under another key is released and replaced, and
                // a missing one is requested.
                if (shown < slot.showCap && Interstitials.clickedToday(statues.this, dialogPreloadKey) < slot.clickCap && prefs.getLong("dialog", 0) < 1 && prefs.getBoolean("valleys", false)) {


                    if (Interstitials.isPreloaded(statues.this)) {

                        if (!Interstitials.preloadKey.equals(dialogPreloadKey)) {
                            Interstitials.release(statues.this);
                            Interstitials.setNetwork(slot.network);
                            Interstitials.preload(slot.adId, statues.this, dialogPreloadKey);

                        }
                    } else {
                        Interstitials.setNetwork(slot.network);
                        Interstitials.preload(slot.adId, statues.this, dialogPreloadKey);

                    }
                }
            }
            // Either way the marker is reset to dialogTag, so the next resume is judged from a
            // known state. The screen finishes only when no tag matched.
            if (!keepOpen) {
                SharedPreferences tags = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                tags.edit().putString("cheng", dialogTag).apply();

                finish();
            } else {
                SharedPreferences tags = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                tags.edit().putString("cheng", dialogTag).apply();

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to Interstitials so it can react to screens it started.
        Interstitials.onResult(requestCode, resultCode, data);
    }

    // Opens the given package's page in the preferred app, otherwise through the fallback URL
    public void openStorePage(Context context, String packageName) {
        // Looks up every activity that can view the store URI for this package. It launches the
        // first one belonging to storePackage, with explicit component and task flags, and then
        // stops searching.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUriPrefix + packageName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);
        boolean storeFound = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                storeFound = true;
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);
                context.startActivity(i);
                break;
            }
        }
        // If no storePackage activity handled the URI, the web store prefix is used with a plain
        // view intent.
        if (!storeFound) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webStorePrefix + packageName));
            context.startActivity(browserIntent);
        }
    }

}
