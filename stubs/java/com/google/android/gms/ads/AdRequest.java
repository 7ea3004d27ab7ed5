package com.google.android.gms.ads;

/**
 * Stand-in for the ad network SDK's AdRequest: a request carries nothing here.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
