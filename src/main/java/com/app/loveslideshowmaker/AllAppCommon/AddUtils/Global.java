/*
 * Application subclass that holds app-wide state: interstitial ads from three networks, shared
 * bitmaps, color and position values, and one background audio player. onCreate loads a primary
 * and a reserved interstitial for both Facebook and AdMob, plus two StartApp ads. goTo shows the
 * first ad that is ready and starts the target activity only when that ad is dismissed; if no ad
 * is ready, it starts the activity at once. The dismiss listeners read the activity, targetIntent
 * and loadonly fields stored by the latest goTo call, and they reload their ad for the next call.
 * Audio start and stop requests run in order on one executor thread.
 */
package com.app.loveslideshowmaker.AllAppCommon.AddUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.app.loveslideshowmaker.OnPlayAudioListener;
import com.app.loveslideshowmaker.System.VideoMaker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.alterac.blurkit.BlurKit;

public class Global extends MultiDexApplication
{
	/**
	 * goTo checks and shows only startAppAd.
	 */
	private static StartAppAd startAppAd;
	private static StartAppAd startAppAd_reserved;

	InterstitialAd admob_inter;
	InterstitialAd admob_inter_reserved;

	com.facebook.ads.InterstitialAd fb_inter;
	com.facebook.ads.InterstitialAd fb_inter_reserved;

	AdRequest request;

	boolean showAds;
	boolean showFinalAd;
	/**
	 * goTo resets this to false, and every dismiss or hide listener starts targetIntent only while
	 * it is false.
	 */
	boolean loadonly;
	Intent targetIntent;
	/**
	 * The Context from the latest goTo call. The ad listeners start targetIntent from it after
	 * goTo has returned.
	 */
	Context activity;

	Global applicationClass;
	public Bitmap bitmapOld, bitmapNew;
	Bitmap image;
	static Bitmap temp_image;
	private AudioManager mAudioManager;
	/**
	 * Volatile because the audio thread writes it, while pauseAudio and resumeAudio read it on the
	 * caller's thread.
	 */
	private volatile MediaPlayer mAudioPlayer;
	/**
	 * Starts and stops run on this one thread, in the order asked for.
	 */
	private final ExecutorService audioThread = Executors.newSingleThreadExecutor();

	public Bitmap getImage()
	{
		return image;
	}

	public void setImage(Bitmap image)
	{
		this.image = image;
	}

	public int getColor()
	{
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	private int color = Color.RED;
	private int position = 0;

	/**
	 * Returns this so that calls can be chained.
	 */
	public Global setBitmapOld(Bitmap bitmapOld)
	{
		this.bitmapOld = bitmapOld;

		return this;
	}

	// Shows the first loaded interstitial (Facebook, AdMob, then StartApp) before starting targetIntent
	public void goTo(Context activity, Intent targetIntent, boolean showAds, boolean showFinalAd)
	{
		// These values are stored in fields because the listener that navigates fires later, when
		// the ad closes, not inside this call.
		this.activity = activity;
		this.targetIntent = targetIntent;
		this.showAds = showAds;
		this.showFinalAd = showFinalAd;
		// With this false, closing the ad also moves on to targetIntent.
		loadonly = false;

		try
		{
			if (showAds && showFinalAd)
			{
				// Example: if the primary Facebook ad is not loaded but the reserved one is, the
				// reserved ad is shown. Its onInterstitialDismissed then reloads it and starts
				// targetIntent.
				if (fb_inter != null && fb_inter.isAdLoaded())
				{
					fb_inter.show();
				}
				else if (fb_inter_reserved != null && fb_inter_reserved.isAdLoaded())
				{
					fb_inter_reserved.show();
				}
				else if (admob_inter != null && admob_inter.isLoaded())
				{
					admob_inter.show();
				}
				else if (admob_inter_reserved != null && admob_inter_reserved.isLoaded())
				{
					admob_inter_reserved.show();
				}
				else if (startAppAd.isReady())
				{
					StartAppShowAds();
				}
				else
				{
					// No ad from any network is ready, so the app navigates right away instead of
					// waiting for a dismissal.
					activity.startActivity(targetIntent);
				}
			}
			else if (showAds && !showFinalAd)
			{
				if (fb_inter != null && fb_inter.isAdLoaded())
				{
					fb_inter.show();
				}
				else if (fb_inter_reserved != null && fb_inter_reserved.isAdLoaded())
				{
					fb_inter_reserved.show();
				}
				else if (admob_inter.isLoaded())
				{
					admob_inter.show();
				}
				else if (admob_inter_reserved.isLoaded())
				{
					admob_inter_reserved.show();
				}
				else if (startAppAd.isReady())
				{
					StartAppShowAds();
				}
				else
				{
					activity.startActivity(targetIntent);
				}
			}
			else if (!showAds && !showFinalAd)
			{
				activity.startActivity(targetIntent);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Passed to requestAudioFocus; its callback does nothing, so losing focus does not pause the
	 * player.
	 */
	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioFocusListener();

	@Override
	public void onCreate()
	{
		super.onCreate();

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		applicationClass = Global.this;
		AdSettings.setIsChildDirected(true);

		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "G");

		BlurKit.init(this);
		MultiDex.install(this);
		VideoMaker.create(this.getApplicationContext());
		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		// One request is shared by every AdMob load, including the reloads after each close.
		request = new AdRequest.Builder().addTestDevice("").build();
		// Loads the reserved set before the primary set is created.
		load_reserve_ads();

		admob_inter = new InterstitialAd(this);
		admob_inter.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		admob_inter.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();

				// Reloads right after closing so that a later goTo can find this ad ready again.
				admob_inter.loadAd(request);

				if (!loadonly)
				{
					activity.startActivity(targetIntent);
				}
			}
		});
		admob_inter.loadAd(request);

		fb_inter = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
		fb_inter.setAdListener(new InterstitialAdListener()
		{
			@Override
			public void onError(Ad ad, AdError adError)
			{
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

			@Override
			public void onInterstitialDisplayed(Ad ad)
			{
			}

			@Override
			public void onInterstitialDismissed(Ad ad)
			{
				fb_inter.loadAd();

				if (!loadonly)
				{
					activity.startActivity(targetIntent);
				}
			}
		});

		fb_inter.loadAd();

		startAppAd = new StartAppAd(this);
		startAppAd.loadAd(new AdEventListener()
		{
			@Override
			public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "onReceiveAd");
			}

			@Override
			public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "onFailedToReceiveAd");
			}
		});
	}

	/**
	 * Builds a second Facebook and AdMob interstitial on the same units. One of a pair can be
	 * shown while the other is still reloading after a dismissal.
	 */
	void load_reserve_ads()
	{
		admob_inter_reserved = new InterstitialAd(this);
		admob_inter_reserved.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		admob_inter_reserved.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				admob_inter_reserved.loadAd(request);

				if (!loadonly)
				{
					activity.startActivity(targetIntent);
				}
			}
		});
		admob_inter_reserved.loadAd(request);

		fb_inter_reserved = new com.facebook.ads.InterstitialAd(this,
				"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
		fb_inter_reserved.setAdListener(new InterstitialAdListener()
		{
			@Override
			public void onError(Ad ad, AdError adError)
			{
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

			@Override
			public void onInterstitialDisplayed(Ad ad)
			{
			}

			@Override
			public void onInterstitialDismissed(Ad ad)
			{
				fb_inter_reserved.loadAd();

				if (!loadonly)
				{
					activity.startActivity(targetIntent);
				}
			}
		});

		fb_inter_reserved.loadAd();

		startAppAd_reserved = new StartAppAd(this);
		startAppAd_reserved.loadAd(new AdEventListener()
		{
			@Override
			public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "onReceiveAd");
			}

			@Override
			public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "onFailedToReceiveAd");
			}
		});
	}

	/**
	 * Navigation happens in both adHidden and adNotDisplayed, so the target activity starts
	 * whether or not the StartApp ad appeared.
	 */
	private void StartAppShowAds()
	{

		startAppAd.showAd(new AdDisplayListener()
		{
			@Override
			public void adHidden(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "adHidden");
				if (!loadonly)
				{
					activity.startActivity(targetIntent);
				}
			}

			@Override
			public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "adDisplayed");
			}

			@Override
			public void adClicked(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "adClicked");
			}

			@Override
			public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad)
			{
				Log.e("Start", "adNotDisplayed");
				if (!loadonly)
				{
					activity.startActivity(targetIntent);
				}
			}

		});
	}

	/**
	 * Empty handler; focus changes have no effect on playback.
	 */
	class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
	{
		@Override
		public void onAudioFocusChange(int i)
		{

		}
	}

	public void requestAudioFocus()
	{
		mAudioManager
				.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	/**
	 * Plays the file on the audio thread in place of any current player. callback.duration
	 * receives the length in milliseconds once playback starts, and callback.finish runs on
	 * completion.
	 */
	public void startAudio(final String filepath, final OnPlayAudioListener callback)
	{
		// Queued behind any earlier start or stop, so requests take effect in the order they were
		// made.
		audioThread.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The old player is released on this thread, before the new one is made.
					new StopAudioRunnable().run();

					// Focus is requested before the new player is created and started.
					requestAudioFocus();

					// MediaPlayer.create returns null when it cannot prepare the file, which is
					// why the null checks below are needed.
					mAudioPlayer = MediaPlayer
							.create(getApplicationContext(), Uri.parse(filepath));

					// The completion listener is set only with a non-null callback, so
					// callback.finish is never called on null.
					if (callback != null && mAudioPlayer != null)
					{
						mAudioPlayer.setOnCompletionListener(new PlayerCompletionListener());
					}

					if (mAudioPlayer != null)
					{
						mAudioPlayer.start();
						if (callback != null)
						{
							// Reported after start, in milliseconds as MediaPlayer gives it.
							callback.duration(mAudioPlayer.getDuration());
						}
					}
				}
				catch (Exception e)
				{
					// The exception is only printed, and the executor thread goes on to run later
					// queued requests.
					e.printStackTrace();
				}
			}

			class PlayerCompletionListener implements MediaPlayer.OnCompletionListener
			{
				@Override
				public void onCompletion(final MediaPlayer player)
				{
					callback.finish();
				}
			}
		});
	}

	/**
	 * Releases the current player, if there is one, and forgets it.
	 */
	class StopAudioRunnable implements Runnable
	{
		@Override
		public void run()
		{
			// In the shown calls this runs only on the audio thread. So after startAudio followed
			// by stopAudio, the stop runs after the start and releases the new player.
			if (mAudioPlayer != null)
			{
				mAudioPlayer.release();
				// Clearing the field makes pauseAudio and resumeAudio skip a released player.
				mAudioPlayer = null;
			}
		}
	}

	public void stopAudio()
	{
		audioThread.execute(new StopAudioRunnable());
	}

	public void pauseAudio()
	{
		try
		{
			// Runs on the caller's thread, not through the queue, so it acts on whichever player
			// is current at that moment; a start still waiting in the queue is not affected.
			if (mAudioPlayer != null && mAudioPlayer.isPlaying())
			{
				mAudioPlayer.pause();
			}
		}
		catch (final Exception e)
		{
		}
	}

	public void resumeAudio()
	{
		// Continues a paused player from where it stopped; a player that has completed starts
		// again from the beginning.
		if (mAudioPlayer != null && !mAudioPlayer.isPlaying())
		{
			mAudioPlayer.start();
		}
	}
}
