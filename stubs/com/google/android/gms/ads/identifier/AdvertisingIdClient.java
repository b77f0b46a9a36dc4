// Stand-in for AdvertisingIdClient (play-services-ads-identifier). The Advertising ID comes from
// Google Play services, which this host lacks, so every lookup fails with an IOException.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services is not available");
    }

    /** The answer of a lookup, which this stand-in never gives. */
    public abstract static class Info {
        public abstract String getId();
    }
}
