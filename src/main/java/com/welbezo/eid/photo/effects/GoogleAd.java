/*
 * Wraps one interstitial ad that starts loading on construction. displayInterstitial shows the
 * current ad and then requests the next one with the same AdRequest.
 */
package com.welbezo.eid.photo.effects;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAd {
	
	private InterstitialAd interstitial;
	AdRequest adRequest = new AdRequest.Builder().build();
	
	public GoogleAd(Context context){
		interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.loadAd(adRequest);
	}

	public void loadInterstitial() {
        interstitial.loadAd(adRequest);
	}

	public void displayInterstitial() {
		interstitial.show();
		// Reloading right after show prepares an ad for the next call.
		loadInterstitial();
	}
}
