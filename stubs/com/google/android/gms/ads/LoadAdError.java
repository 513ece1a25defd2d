/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt: a load error. The stand-in's loads never fail. */
package com.google.android.gms.ads;

public class LoadAdError {
}
