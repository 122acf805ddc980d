/*
 * Show callbacks: started, failed with a code and message, or closed.
 */
package com.transsion.gamead;

public interface GameAdShowListener {
    void onShow();

    void onShowFailed(int code, String message);

    void onClose();
}
