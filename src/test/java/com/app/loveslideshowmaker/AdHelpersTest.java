/*
 * Robolectric tests on a plain activity. The first checks that each of the three ad helpers leaves
 * its fallback view in its container. The second checks that Global.goTo starts the target screen
 * for two flag combinations and nothing for the third. idle, next and assertStarted are shared
 * helpers from AppScreensTest.
 */
package com.app.loveslideshowmaker;

import static com.app.loveslideshowmaker.AppScreensTest.assertStarted;
import static com.app.loveslideshowmaker.AppScreensTest.idle;
import static com.app.loveslideshowmaker.AppScreensTest.next;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.NativeCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.SmallCommon;
import com.app.loveslideshowmaker.AllAppCommon.StartActivity;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad helpers and Global.goTo, with no ad network answering.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    @Test
    public void helpersEndOnTheirFallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout banner = new RelativeLayout(activity);
        FrameLayout nativeSlot = new FrameLayout(activity);
        FrameLayout smallSlot = new FrameLayout(activity);
        // The constructors do all the work; the objects themselves are not kept.
        new BannerCommon(activity, banner);
        new NativeCommon(activity, nativeSlot);
        new SmallCommon(activity, smallSlot);
        idle();
        idle();
        // The banner container must end with a StartApp Banner view.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof Banner);
        // Finding install_btn in a slot shows that a layout holding that button was put into it.
        assertNotNull(nativeSlot.findViewById(R.id.install_btn));
        assertNotNull(smallSlot.findViewById(R.id.install_btn));
    }

    @Test
    public void goToStartsTheTargetAtOnceUnlessOnlyTheFinalAdIsAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Global global = (Global) activity.getApplication();
        Intent target = new Intent(activity, StartActivity.class);
        // The flags true, true and then false, false each start StartActivity right away.
        global.goTo(activity, target, true, true);
        assertStarted(StartActivity.class);
        global.goTo(activity, target, false, false);
        assertStarted(StartActivity.class);
        // With false, true nothing is started, so next() returns null.
        global.goTo(activity, target, false, true);
        assertNull(next());
    }
}
