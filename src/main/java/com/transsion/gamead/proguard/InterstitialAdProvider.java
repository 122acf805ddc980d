package com.transsion.gamead.proguard;

/** The interstitial that AdFactory hands out. */
public interface InterstitialAdProvider {
}
