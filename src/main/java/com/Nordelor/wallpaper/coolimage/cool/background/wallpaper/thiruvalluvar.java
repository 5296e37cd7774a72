/*
 * Pairs a public long with a public RemoteConfig as plain fields, with no behaviour.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

public class thiruvalluvar {
    public long drafting;
    public RemoteConfig happily;
}
