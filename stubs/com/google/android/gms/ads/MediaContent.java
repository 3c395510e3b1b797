/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves plain local ads
 * asynchronously on the main looper, so that the app's own ad code runs. Not the real SDK.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
