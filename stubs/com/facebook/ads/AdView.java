/*
 * Stand-in for Facebook Audience Network's AdView, an ad service that no registry here serves.
 * It is an empty view that takes no room: it loads and shows no ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    /**
     * Releases nothing, unlike Audience Network's destroy, which frees the ad's resources.
     */
    public void destroy() {
    }
}
