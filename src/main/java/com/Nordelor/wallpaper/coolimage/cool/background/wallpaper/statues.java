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
    long abline = 0;
    long sensationType;
    long weblog;
    long foxes;
    long vista;
    RemoteConfig seating;
    long rackets;
    long helmets;
    SharedPreferences sprite;
    SharedPreferences.Editor copied;
    String prominence;
    String revisionists;
    String research;
    String crops;
    String offhand;
    String bogus;
    String necropsy;
    String abduction;
    String meditation;
    String devolving;
    String chabad;
    String zhora;
    String resides;
    String bunyan;
    String basing;
    String studying;
    String sv;
    String dominican;
    String driv;
        String cruise;
    Button prey, suggest;
    String beauties;
    String coded;
    String expectedRogue;
    int advantage;
    long realism;
    String rowing;
    private InterstitialAd ipv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        abline = 0;


        seating = new RemoteConfig();
        sprite = getSharedPreferences("subtle", Context.MODE_PRIVATE);
        prominence = sprite.getString("anjuman", "");
        zhora = sprite.getString("climb", "");
        cruise = sprite.getString("exporter", "");
        research = sprite.getString("hernandez", "");
        revisionists = sprite.getString("prithvi", "");
        sv = sprite.getString("thesaurus", "");
        offhand = sprite.getString("collar", "");
        rowing = sprite.getString("casts", "");
        basing = sprite.getString("burundi", "");
        meditation = sprite.getString("hugh", "");
        studying = "";
        devolving = sprite.getString("mclaren", "");
        dominican = sprite.getString("intensity", "");
        driv = sprite.getString("locality", "");
        resides = sprite.getString("mohan", "");
        coded = sprite.getString("himnish", "");
        bunyan = sprite.getString("teachings", "");
        bogus = sprite.getString("cock", "");
        beauties = sprite.getString("trio", "");
        chabad = sprite.getString("mallikarjuna", "");
        crops = sprite.getString("insane", "");

        necropsy = sprite.getString("isaiah", "");
        abduction = sprite.getString("dense", "");
        expectedRogue = sprite.getString("underwear", "");
        advantage = Integer.parseInt(sprite.getString("natal", abduction));
        SharedPreferences.Editor conf = getSharedPreferences("subtle", Context.MODE_PRIVATE).edit();
        conf.putString("cheng", prominence);
        conf.apply();


        Gson gson = new Gson();

        String daily = sprite.getString("orioles", "");
        RemoteConfig am = gson.fromJson(daily, RemoteConfig.class);

        rackets = sprite.getLong("palash", 0);
        realism = sprite.getLong("ajit", 0);
        sensationType = sprite.getLong("mriganka", 0);
        vista = sprite.getLong("plotting", 0);
        weblog = sprite.getLong("ubiquitous", 0);
        foxes = sprite.getLong("dialog", 0);
        helmets = sprite.getLong("suitable", 0);


        setContentView(R.layout.bibtex);
        prey = (Button) findViewById(R.id.mandan);
        prey.setText(sprite.getString("sentencing", ""));

        suggest = (Button) findViewById(R.id.echoes);
        suggest.setText(sprite.getString("education", ""));
        prey.setOnClickListener(new shop());

        suggest.setOnClickListener(new warner());

        Button close = (Button) findViewById(R.id.bulletins);
        RatingBar bar = (RatingBar) findViewById(R.id.confirming);
        bar.setVisibility(View.GONE);
        close.setOnClickListener(new marketed());


        long distinctapks;
        long disctinctapksameauthor;
        if (am.bikes31 == null) {
            am.bikes31 = "";
        }

        Interstitials.readSettings(statues.this);
        AdSlot bb = new AdSlot(am.bikes31);

        long zhoravalue = Interstitials.shownToday(this, zhora);
        boolean zhorainstall = false;
        if (zhoravalue < bb.showCap && Interstitials.clickedToday(this, zhora) < bb.clickCap && sprite.getLong("dialog", 0) < 1) {
            if (sprite.getBoolean("valleys", false)) {

                distinctapks = bb.offset;
                disctinctapksameauthor = bb.interval;
                long distinctapksames = bb.limit;
                boolean ishack = Interstitials.isDue(this, zhora, distinctapks, disctinctapksameauthor, distinctapksames);
                if (ishack) {
                    zhorainstall = true;
                }
            }
        }

        if (Interstitials.shownToday(this, offhand) == 0 && zhorainstall == false && foxes < 1 && helmets < 5) {

            TextView cheatingText = (TextView) findViewById(R.id.aiman);
            cheatingText.setText(sprite.getString("todd", ""));
            bar.setVisibility(View.VISIBLE);


            am = gson.fromJson(sprite.getString("orioles", ""), RemoteConfig.class);
            if (am.bikes32 == null) {
                am.bikes32 = "";
            }

            new AdSlot(am.bikes32);
            boolean evidenceinstall = true;
            if (sprite.getBoolean("valleys", false)) {

                if (Interstitials.shownToday(this, offhand) != 0) {
                    evidenceinstall = false;
                } else {
                    evidenceinstall = true;
                }
            }

            // Shows only the first button, centred, and counts how often that happened
            if ((evidenceinstall && (rackets + realism) > am.pradyumna && am.rogue.equals(expectedRogue)) || (sensationType + vista) > 15 && (rackets + realism) > 1) {

                Button rate = (Button) findViewById(R.id.echoes);
                rate.setVisibility(View.GONE);

                Button first = (Button) findViewById(R.id.mandan);
                RelativeLayout.LayoutParams paramsfirst = (RelativeLayout.LayoutParams) first.getLayoutParams();
                paramsfirst.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                paramsfirst.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                first.setLayoutParams(paramsfirst);

                copied = sprite.edit();
                copied.putLong("suitable", sprite.getLong("suitable", 0) + 1);
                copied.apply();
                sprite = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                helmets++;
            }


        } else {

            TextView cheatingText = (TextView) findViewById(R.id.aiman);
            cheatingText.setText(sprite.getString("kamukh", ""));

        }


        TextView premedic = (TextView) findViewById(R.id.render);
        premedic.setText(sprite.getString("asaoasav", ""));
        TextView notific = (TextView) findViewById(R.id.lasik);
        notific.setText(sprite.getString("lungs", ""));


        if (zhorainstall) {
            Interstitials.setNetwork(bb.network);
            Interstitials.loadAndShow(bb.adId, statues.this, bb.delay, zhora);
        }


        if (am.bikes32 == null) {
            am.bikes32 = "";
        }
        AdSlot ocevaluate = new AdSlot(am.bikes32);

        long evidencevalue = Interstitials.shownToday(this, cruise);

        if (evidencevalue < ocevaluate.showCap && Interstitials.clickedToday(this, cruise) < ocevaluate.clickCap && sprite.getLong("dialog", 0) < 1 && sprite.getBoolean("valleys", false)) {
            Interstitials.setNetwork(ocevaluate.network);
            Interstitials.preload(ocevaluate.adId, statues.this, cruise);
        }
    }


    class shop implements View.OnClickListener {
        RemoteConfig scotia = new Gson().fromJson(sprite.getString("orioles", ""), RemoteConfig.class);

        @Override
        public void onClick(View v) {

            if (Interstitials.shownToday(statues.this, offhand) == 0 && foxes < 1 && helmets < 5) {
                try {
                    crypto(statues.this, statues.this.getPackageName());
                    copied = sprite.edit();
                    copied.putLong("dialog", 1 + sprite.getLong("dialog", 0));
                    copied.apply();
                    sprite = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    foxes++;

                } catch (ActivityNotFoundException anfe) {
                    statues.this.finish();
                }
            } else {
                if ((((rackets + realism) % 2 == 0 && scotia.diamonds.toLowerCase().equals(rowing)) || scotia.diamonds.toLowerCase().equals(basing))) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(crops + sprite.getString("foil", "")));
                    browserIntent.addFlags(advantage);

                    try {
                        SharedPreferences conf = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                        conf.edit().putString("cheng", sv).apply();
                        statues.this.startActivity(browserIntent);
                    } catch (ActivityNotFoundException anfe) {
                        statues.this.finish();
                    }
                } else {
                    Intent f = new Intent(statues.this, relevance.class);
                    startActivity(f);
                }
            }


        }
    }


    class warner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RemoteConfig bp = new Gson().fromJson(sprite.getString("orioles", ""), RemoteConfig.class);

            if (bp.bikes32 == null) {
                bp.bikes32 = "";
            }
            AdSlot bbsuggesting = new AdSlot(bp.bikes32);

            long creativecommonsvalue = Interstitials.shownToday(statues.this, cruise);

            boolean creativeinstall = false;
            if (creativecommonsvalue < bbsuggesting.showCap && Interstitials.clickedToday(statues.this, cruise) < bbsuggesting.clickCap && sprite.getLong("dialog", 0) < 1 && sprite.getBoolean("valleys", false)) {
                long creativeapks = bbsuggesting.offset;
                long disctinctapksameauthor = bbsuggesting.interval;
                long creativesames = bbsuggesting.limit;
                creativeinstall = Interstitials.isDue(statues.this, cruise, creativeapks, disctinctapksameauthor, creativesames);
            }


            if (creativeinstall == true) {

                if (Interstitials.isPreloaded(statues.this)) {
                    Interstitials.showPreloaded(statues.this, bbsuggesting.delay, cruise);

                } else {
                    statues.this.finish();
                }


            } else {
                statues.this.finish();
            }


        }


    }

    class marketed implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            statues.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        SharedPreferences conf = getSharedPreferences("subtle", Context.MODE_PRIVATE);
        conf.edit().putString("cheng", prominence).apply();

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        abline++;
        long sudheesh = abline;


        boolean duplicate = false;
        if (abline > 1) {
            if (abline > 1) {
                if (getSharedPreferences("subtle", Context.MODE_PRIVATE).getString("cheng", "").equals(research)) {
                    duplicate = true;


                } else if (getSharedPreferences("subtle", Context.MODE_PRIVATE).getString("cheng", "").equals(revisionists)) {
                    if (Interstitials.shownKey.equals(zhora)) {
                        duplicate = true;


                    } else if (Interstitials.shownKey.equals(cruise)) {

                    }

                } else if (getSharedPreferences("subtle", Context.MODE_PRIVATE).getString("cheng", "").equals(prominence)) {
                    duplicate = true;


                }
            }
            if (duplicate == true) {


                RemoteConfig bp = new Gson().fromJson(sprite.getString("orioles", ""), RemoteConfig.class);

                if (bp.bikes32 == null) {
                    bp.bikes32 = "";
                }

                AdSlot bbauthor = new AdSlot(bp.bikes32);

                long creativecommonsvalue = Interstitials.shownToday(statues.this, cruise);

                if (creativecommonsvalue < bbauthor.showCap && Interstitials.clickedToday(statues.this, cruise) < bbauthor.clickCap && sprite.getLong("dialog", 0) < 1 && sprite.getBoolean("valleys", false)) {


                    if (Interstitials.isPreloaded(statues.this)) {

                        if (!Interstitials.preloadKey.equals(cruise)) {
                            Interstitials.release(statues.this);
                            Interstitials.setNetwork(bbauthor.network);
                            Interstitials.preload(bbauthor.adId, statues.this, cruise);

                        }
                    } else {
                        Interstitials.setNetwork(bbauthor.network);
                        Interstitials.preload(bbauthor.adId, statues.this, cruise);

                    }
                }
            }
            if (duplicate == false) {
                SharedPreferences configDish = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                configDish.edit().putString("cheng", prominence).apply();

                finish();
            } else {
                SharedPreferences configDish = getSharedPreferences("subtle", Context.MODE_PRIVATE);
                configDish.edit().putString("cheng", prominence).apply();

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interstitials.onResult(requestCode, resultCode, data);
    }

    // Opens the given package's page in the preferred app, otherwise through the fallback URL
    public void crypto(Context context, String package_name) {
        String render = beauties;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(render + package_name));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);
        boolean wasmarket = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(meditation)) {
                wasmarket = true;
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
        if (!wasmarket) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(chabad + package_name));
            context.startActivity(browserIntent);
        }
    }

}
