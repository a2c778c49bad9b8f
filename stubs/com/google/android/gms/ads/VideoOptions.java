// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK, not served here).
package com.google.android.gms.ads;

/**
 * Video options of a native ad request; the app keeps the defaults.
 */
public final class VideoOptions {

    VideoOptions() {
    }

    public static final class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
