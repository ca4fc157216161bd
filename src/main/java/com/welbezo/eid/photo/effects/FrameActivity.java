/*
 * Shows a grid of frame images and returns the tapped position to whichever activity started it.
 * onCreate inflates the layout, adds a banner, starts loading an interstitial, and fills the grid
 * with FrameAdapter only when the intent's SelectObject extra is 1. A tap shows the interstitial,
 * sets RESULT_OK with the position under "result", and finishes. The lifecycle methods pass pause,
 * resume and destroy on to the banner's AdView.
 */
package com.welbezo.eid.photo.effects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FrameActivity extends Activity {
	GoogleBannerAd gbanner;
	private InterstitialAd interstitial;
	AdRequest adRequest = new AdRequest.Builder().build();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        
        // Must come after setContentView, because GoogleBannerAd looks up R.id.bannerAd in this
        // activity's views.
        gbanner = new GoogleBannerAd(this);
        
        
    	interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.loadAd(adRequest);

        GridView gridView = (GridView) findViewById(R.id.frame_view);
        
        Intent intent = getIntent();
        // For any other value, including 0 when the extra is absent, no adapter is set and the
        // grid stays empty.
        if(intent.getExtras().getInt("SelectObject")==1)
        gridView.setAdapter(new FrameAdapter(this));
        
       
        // click event handler for grid view
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // send the clicked position back as the result
            	interstitial.show();
                // Tapping the third cell returns 2, which FrameAdapter maps to obj_44.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", position);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        
    }
    @Override
    protected void onDestroy() {
       // The banner is destroyed before the activity finishes tearing down.
       if (gbanner.adView != null) {
          gbanner.adView.destroy();
       }
       super.onDestroy();
    }

    @Override
    protected void onResume() {
    	super.onResume();
       if (gbanner.adView != null) {
          gbanner.adView.resume();
       }
    }

    @Override
    protected void onPause() {
       // The banner pauses before the activity pauses; onResume resumes it after.
       if (gbanner.adView != null) {
          gbanner.adView.pause();
       }
       super.onPause();
    }
    
    
    
}
