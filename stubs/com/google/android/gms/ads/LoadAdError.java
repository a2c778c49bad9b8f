// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served here).
package com.google.android.gms.ads;

/**
 * The error of a failed load. The stand-in never fails a load, so none is ever made.
 */
public class LoadAdError {
}
