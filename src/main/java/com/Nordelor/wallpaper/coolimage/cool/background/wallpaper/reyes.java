package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

/**
 * One ad slot's settings, parsed from a slot string of the remote settings (bikes21, bikes22,
 * bikes31, bikes32): eight fields separated by ';', in the order
 * spares;commentary;budgetary;arranging;mohak;dictionary;jean;stole.
 * Any other string, such as "", gives a slot whose caps are 0, so it never loads an ad.
 */
public class reyes {
    // today's show cap (compared with Interstitials.shownToday) and click cap (compared with
    // Interstitials.clickedToday)
    public long spares;
    public long commentary;
    // Interstitials.isDue's offset, interval and limit
    public long budgetary;
    public long arranging;
    public long mohak;
    // the network name handed to Interstitials.setNetwork
    public String dictionary = "";
    // the ad id; Unity ids are "gameId#placementId"
    public String jean = "";
    // the delay in ms before the ad shows
    public long stole;

    public reyes(String slot) {
        String[] fields = slot.split(";");
        if (fields.length != 8) {
            return;
        }
        spares = Long.parseLong(fields[0].trim());
        commentary = Long.parseLong(fields[1].trim());
        budgetary = Long.parseLong(fields[2].trim());
        arranging = Long.parseLong(fields[3].trim());
        mohak = Long.parseLong(fields[4].trim());
        dictionary = fields[5].trim();
        jean = fields[6].trim();
        stole = Long.parseLong(fields[7].trim());
    }
}
