/* Stand-in for the Facebook Audience Network SDK's banner AdView, not served by any registry here: no network; it shows a grey placeholder with the word "Ad" at the size's height, and loading does nothing more. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    /**
     * placementId is ignored here, while the SDK uses it to choose the ad to request.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int heightPx = Math.round(size.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
