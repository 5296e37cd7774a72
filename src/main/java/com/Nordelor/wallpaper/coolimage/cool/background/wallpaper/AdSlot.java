package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

/**
 * One ad slot's settings, parsed from a slot string of the remote settings (bikes21, bikes22,
 * bikes31, bikes32): eight fields separated by ';', in the order
 * showCap;clickCap;offset;interval;limit;network;adId;delay.
 * Any other string, such as "", gives a slot whose caps are 0, so it never loads an ad.
 */
public class AdSlot {
    // today's show cap (compared with Interstitials.shownToday) and click cap (compared with
    // Interstitials.clickedToday)
    public long showCap;
    public long clickCap;
    // Interstitials.isDue's offset, interval and limit
    public long offset;
    public long interval;
    public long limit;
    // the network name handed to Interstitials.setNetwork
    public String network = "";
    // the ad id; Unity ids are "gameId#placementId"
    public String adId = "";
    // the delay in ms before the ad shows
    public long delay;

    public AdSlot(String slot) {
        String[] fields = slot.split(";");
        if (fields.length != 8) {
            return;
        }
        showCap = Long.parseLong(fields[0].trim());
        clickCap = Long.parseLong(fields[1].trim());
        offset = Long.parseLong(fields[2].trim());
        interval = Long.parseLong(fields[3].trim());
        limit = Long.parseLong(fields[4].trim());
        network = fields[5].trim();
        adId = fields[6].trim();
        delay = Long.parseLong(fields[7].trim());
    }
}
