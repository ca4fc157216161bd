/*
 * Like FrameActivity, but uses grid_layout and grid_view and fills the grid with FaceAdapter when
 * the SelectObjectCode extra is 1. A tap shows the interstitial, returns the tapped position under
 * "result" with RESULT_OK, and finishes. The lifecycle methods forward pause, resume and destroy
 * to the banner's AdView.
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

public class GridLayoutActivity extends Activity {

	GoogleBannerAd gbanner;
	private InterstitialAd interstitial;
	AdRequest adRequest = new AdRequest.Builder().build();
	private int columnWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		// Must follow setContentView so that GoogleBannerAd can find the bannerAd container.
		gbanner = new GoogleBannerAd(this);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitial.loadAd(adRequest);

		GridView gridView = (GridView) findViewById(R.id.grid_view);

		Intent intent = getIntent();
		// Any other value, including 0 when the extra is missing, leaves the grid without an
		// adapter.
		if (intent.getExtras().getInt("SelectObjectCode") == 1)
			gridView.setAdapter(new FaceAdapter(this));

		// click event handler for grid view
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// send the clicked position back as the result
				interstitial.show();
				Intent returnIntent = new Intent();
				// Tapping cell 5 returns 4, which FaceAdapter maps to thumb_obj_5.
				returnIntent.putExtra("result", position);
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity's own teardown.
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
