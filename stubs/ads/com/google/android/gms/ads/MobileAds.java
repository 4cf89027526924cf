// Stand-in for the ads SDK's MobileAds, which no registry here serves: it loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
