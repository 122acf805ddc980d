// Stand-in for the ad network SDK (not the SDK itself): the reward a user earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
