// Stand-in for the Audience Network SDK: a banner that is an empty view of the size's height; no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Empty here; the real SDK requests an ad over the network.
     */
    public void loadAd() {
    }
}
