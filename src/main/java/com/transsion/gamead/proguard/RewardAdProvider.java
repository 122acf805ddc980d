package com.transsion.gamead.proguard;

/** The rewarded ad that AdFactory hands out. */
public interface RewardAdProvider {
}
