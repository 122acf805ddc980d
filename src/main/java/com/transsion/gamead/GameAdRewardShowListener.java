/*
 * Show callbacks plus onRewarded, called when the user earns the reward.
 */
package com.transsion.gamead;

public interface GameAdRewardShowListener extends GameAdShowListener {
    void onRewarded();
}
