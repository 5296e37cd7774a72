/*
 * Holds public string and long values with no methods or checks, so callers read and write each
 * field directly.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

public class RemoteConfig {
    public String weary;
    /**
     * No defaults are set, so an unassigned long field reads as 0 and an unassigned string field
     * reads as null.
     */
    public long pradyumna;
    public long wake;
    public long imperial;
    public long offenders;
    public long values;
    public String routes;
    public String bikes11;
    public String bikes41;
    public String bikes21;
    public String bikes31;
    public String bikes12;
    public String bikes42;
    public String bikes22;
    public String bikes32;
    public String rogue;
    public String diamonds;
}
