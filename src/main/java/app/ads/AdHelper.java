/*
 * Puts an Audience Network banner of height 50 into the activity's banner_container, then loads
 * it. The two calls share only that container, so setupAds must run before loadAds, which takes
 * the container's first child as the banner to load.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.miridor.shreeshanidev.R;

/**
 * Puts an Audience Network banner into the screen's banner_container, then loads it.
 */
public class AdHelper {

    public static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    public static void setupAds(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        // Each call adds one more banner view, but loadAds only ever loads the one at index 0.
        container.addView(new AdView(activity, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50));
    }

    public static void loadAds(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        ((AdView) container.getChildAt(0)).loadAd();
    }
}
