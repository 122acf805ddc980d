package com.transsion.gamead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The game's view for a native ad: it holds the TextViews that GameNativeAdViewBinder names. */
public class GameNativeAdView extends FrameLayout {
    /**
     * Two-argument constructor, so the view can be inflated from layout XML.
     */
    public GameNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
