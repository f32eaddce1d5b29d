/*
 * Shows a banner ad in the given container by trying a Facebook Audience Network banner first,
 * then an AdMob banner if that fails, then a StartApp banner if AdMob fails too. The constructor
 * does all the work: it initializes the Facebook SDK, adds the Facebook view and starts its load.
 * Each later network is tried only from the earlier one's error callback, so the networks are
 * tried strictly one after another.
 */
package com.app.loveslideshowmaker.AllAppCommon.AddUtils;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

public class BannerCommon
{
	public BannerCommon(final Activity activity, final RelativeLayout app_opti_banner_container)
	{
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		AppEventsLogger.activateApp(activity);

		AdSettings.addTestDevice("");

		AdView adView = new AdView(activity, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onError(Ad ad, AdError adError)
			{
				// Facebook banner failed: fall back to AdMob
				loadAdmobBanner(activity, app_opti_banner_container);
				Log.e("AddError", "FbAdd:-" + adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad)
			{
			}

			@Override
			public void onAdClicked(Ad ad)
			{
			}

			@Override
			public void onLoggingImpression(Ad ad)
			{
			}
		});
		// The Facebook view is added before loading so it can show as soon as it fills; after a
		// failure it stays in the container until an AdMob banner loads.
		app_opti_banner_container.addView(adView);
		adView.loadAd();
	}

	private void loadAdmobBanner(final Activity activity,
			final RelativeLayout app_opti_banner_container)
	{
		final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(activity);
		mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		mAdView.loadAd(new AdRequest.Builder().addTestDevice("").build());
		mAdView.setAdListener(new com.google.android.gms.ads.AdListener()
		{
			@Override
			public void onAdClosed()
			{
			}

			@Override
			public void onAdFailedToLoad(int i)
			{
				// AdMob failed as well: fall back to a StartApp banner
				Banner startAppBanner = new Banner(activity);
				// Added next to any views already in the container, such as the failed Facebook
				// view.
				app_opti_banner_container.addView(startAppBanner);

				Log.e("AddError", "Admob load failed");
			}

			@Override
			public void onAdLeftApplication()
			{
			}

			@Override
			public void onAdOpened()
			{
			}

			@Override
			public void onAdLoaded()
			{
				// Clears the failed Facebook view and any StartApp banner, so that only the AdMob
				// banner remains.
				app_opti_banner_container.removeAllViews();
				app_opti_banner_container.addView(mAdView);
			}
		});
	}
}
