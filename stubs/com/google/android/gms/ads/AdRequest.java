// Stand-in for Google Mobile Ads' AdRequest: serves no ads, so the test devices are not used.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
