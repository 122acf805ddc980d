package com.transsion.gamead.proguard;

/** The banner that AdFactory hands out. */
public interface BannerAdApi {
}
