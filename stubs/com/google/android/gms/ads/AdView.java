// Stand-in for the ad SDK's banner, which is not served: no ad service is asked; once a request
// is loaded it keeps it and shows the word "Ad" so that the slot is seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setText("Ad");
    }
}
