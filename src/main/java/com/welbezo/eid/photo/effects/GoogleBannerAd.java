package com.welbezo.eid.photo.effects;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleBannerAd {

	public AdView adView;
	LinearLayout adlayout;

	public GoogleBannerAd(Activity activity) {

		// Create the adView
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		// The activity's content view must already be set and must hold a LinearLayout with id
		// bannerAd, or the lookup or the cast fails.
		adlayout = (LinearLayout) activity.findViewById(R.id.bannerAd);
		adlayout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load the adView with the ad request.
		adView.loadAd(adRequest);

	}

}
