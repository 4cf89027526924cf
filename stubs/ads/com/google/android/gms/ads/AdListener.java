// Stand-in for the ads SDK's AdListener: no ad is ever shown, so it is never called.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
