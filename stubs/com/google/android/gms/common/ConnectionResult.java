// Stand-in for Play services' result codes (see GoogleApiAvailability in this folder).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
