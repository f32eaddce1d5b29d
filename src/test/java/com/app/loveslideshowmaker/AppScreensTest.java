/*
 * Drives the intro, splash, skip, exit and home screens under Robolectric and checks which screen
 * or store page each tap or back press opens. Every test builds its activity with start, which
 * runs the full setup lifecycle and then drains the paused main looper, so work posted during
 * creation has already run. Started intents are read through next, which pops one intent from the
 * application's queue at a time; so each assertStarted or assertOpensStore consumes exactly one
 * intent, and a later null from next proves nothing more was launched. The helpers are static
 * because SlideshowTest and VideoMakerTest import them.
 */
package com.app.loveslideshowmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.loveslideshowmaker.Activity.FirstVideoActivity;
import com.app.loveslideshowmaker.AllAppCommon.BackActivity;
import com.app.loveslideshowmaker.AllAppCommon.Intro.SharedPrefs;
import com.app.loveslideshowmaker.AllAppCommon.Intro.ViewPagerActivity;
import com.app.loveslideshowmaker.AllAppCommon.SkipActivity;
import com.app.loveslideshowmaker.AllAppCommon.SplashActivity;
import com.app.loveslideshowmaker.AllAppCommon.StartActivity;
import com.romainpiel.shimmer.ShimmerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

/**
 * The intro, splash, skip, exit and home screens, each run as the launcher reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    static void idle() {
        // Runs every task due now on the main looper without moving the clock; delayed tasks need
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, post-create, resume and visible; the
        // idle after it runs what those steps posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** The next activity started from anywhere in the app, or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> type) {
        Intent intent = next();
        // Comparing against null when nothing was started makes the assertion fail with expected
        // versus null instead of throwing on getComponent.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    static void assertOpensStore(String url) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Both the action and the exact URI must match, so a URI that differs in scheme or path
        // fails here even when it names the same app.
        assertEquals(Uri.parse(url), intent.getData());
    }

    static void tapRow(RecyclerView list, int position) {
        // getChildAt counts attached child views, not adapter positions, so this reaches only rows
        // that are currently laid out; the click goes to the row's view with id ad, not to the row
        // itself.
        list.getChildAt(position).findViewById(R.id.ad).performClick();
    }

    @Test
    public void introShowsTwoPagesThenTheSplashForGood() {
        ViewPagerActivity intro = start(ViewPagerActivity.class);
        ViewPager pager = intro.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The next button is expected to move the pager from page 0 to page 1 synchronously,
        // before any idle.
        intro.findViewById(R.id.next).performClick();
        assertEquals(1, pager.getCurrentItem());
        idle();
        // Tapping finish is expected to store the flag as the string True, launch the splash and
        // finish the intro.
        intro.findViewById(R.id.finish).performClick();
        assertEquals("True", new SharedPrefs(intro).getIsFirstTimeLoading());
        assertStarted(SplashActivity.class);
        assertTrue(intro.isFinishing());

        // A second launch with the flag already stored skips the pages: the intro starts the
        // splash straight away and finishes.
        ViewPagerActivity later = start(ViewPagerActivity.class);
        assertStarted(SplashActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void introFlagFalseStillShowsThePages() {
        // Any stored value other than the one written by finish leaves the intro on screen; here
        // False is expected to start nothing.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setIsFirstTimeLoading("False");
        ViewPagerActivity intro = start(ViewPagerActivity.class);
        assertFalse(intro.isFinishing());
        assertNull(next());
    }

    @Test
    public void splashOfflineOpensSkipAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash take its offline branch.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class);
        // Nothing is started at creation time; the skip screen appears only after one second of
        // looper time has passed.
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(SkipActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnlineRunsTheAdChainAndOpensSkipOnce() {
        SplashActivity splash = start(SplashActivity.class);
        // After the one-second delay, the five idle passes drain any tasks that each step of the
        // online chain posts for the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 5; i++) {
            idle();
        }
        assertStarted(SkipActivity.class);
        // A second null check proves that the chain started the skip screen exactly once and not
        // once per step.
        assertNull(next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipScreenListsAppsFillsItsSlotsAndOpensTheExitPrompt() {
        SkipActivity skip = start(SkipActivity.class);
        RecyclerView apps = skip.findViewById(R.id.TrendingAllApps_recycler_view);
        // The adapter is expected to hold 19 apps, and the dialog list below holds the same count.
        assertEquals(19, apps.getAdapter().getItemCount());
        tapRow(apps, 0);
        assertOpensStore("market://details?id=com.app.otgdriver");
        FrameLayout nativeSlot = skip.findViewById(R.id.NativeContainar);
        // The native slot is expected to be filled with a layout that contains an install button.
        assertTrue(nativeSlot.findViewById(R.id.install_btn) != null);

        skip.findViewById(R.id.add1).performClick();
        assertStarted(StartActivity.class);

        // Back on this screen opens the exit prompt dialog rather than leaving; the idle lets the
        // dialog show.
        skip.onBackPressed();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.text_dialog_suggest_title) instanceof ShimmerTextView);
        RecyclerView row = prompt.findViewById(R.id.default_recycler);
        assertEquals(19, row.getAdapter().getItemCount());
        prompt.findViewById(R.id.install_btn).performClick();
        assertOpensStore("https://play.google.com/store/apps/details?id=com.app.otgdriver");
        tapRow(row, 0);
        assertOpensStore("market://details?id=com.app.otgdriver");
        // Half a second of looper time passes before dismissal, so any delayed work the prompt
        // posted runs while it is still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        prompt.findViewById(R.id.btnNegative).performClick();
        assertFalse(prompt.isShowing());
        // The negative button only dismisses the prompt; the skip screen stays open.
        assertFalse(skip.isFinishing());
        // The prompt's shuffle leaves the screen's own rows opening the app each one shows.
        String[] shown = {"otgdriver", "lovephotoframes", "allvillage", "videoeditor"};
        // Rows 0 to 3 are expected to open, in order, the app each one displays.
        for (int i = 0; i < shown.length; i++) {
            tapRow(apps, i);
            assertOpensStore("market://details?id=com.app." + shown[i]);
        }

        skip.onBackPressed();
        idle();
        // The positive button of a new prompt is expected to open the exit screen and finish the
        // skip screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertStarted(BackActivity.class);
        assertTrue(skip.isFinishing());
    }

    @Test
    public void exitScreenNoGoesBackAndYesThanksThenEndsTheApp() {
        BackActivity back = start(BackActivity.class);
        RecyclerView apps = back.findViewById(R.id.TrendingAllApps_recycler_view);
        assertEquals(19, apps.getAdapter().getItemCount());
        // Back on the exit screen is expected to do nothing; the activity keeps running.
        back.onBackPressed();
        assertFalse(back.isFinishing());

        back.findViewById(R.id.btnYes).performClick();
        idle();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        TextView message = thanks.findViewById(R.id.exit_msg);
        assertTrue(message.getText().toString().contains(back.getString(R.string.app_name)));
        thanks.findViewById(R.id.send_feedback).performClick();
        assertOpensStore("market://details?id=com.app.loveslideshowmaker");

        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so that installing and restoring this manager are not
        // blocked; checkExit turns the app's System.exit call into an exception carrying its
        // status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The click must reach System.exit; the fail call is reached only if it returns
            // normally.
            thanks.findViewById(R.id.exit_dialog).performClick();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails, so later tests in the
            // same JVM can exit normally.
            System.setSecurityManager(before);
        }
        assertTrue(back.isFinishing());

        // A new exit screen checks the other button: No is expected to return to the skip screen
        // and finish.
        BackActivity again = start(BackActivity.class);
        again.findViewById(R.id.btnNo).performClick();
        assertStarted(SkipActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeAsksPermissionsStartsSharesRatesAndGoesBack() {
        StartActivity home = start(StartActivity.class);
        // The home screen is expected to request its permissions at creation time with request
        // code 100.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);

        home.findViewById(R.id.Start).performClick();
        assertStarted(FirstVideoActivity.class);

        home.findViewById(R.id.share).performClick();
        // Share is expected to start a chooser that wraps an image share whose text begins with
        // the app name and whose stream extra is set.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.app_name)));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        home.findViewById(R.id.Rate_us).performClick();
        assertOpensStore("market://details?id=com.app.loveslideshowmaker");
        RecyclerView apps = home.findViewById(R.id.default_recycler);
        // Index 1 is the second attached row, which is expected to open the allvillage store page.
        tapRow(apps, 1);
        assertOpensStore("market://details?id=com.app.allvillage");

        home.onBackPressed();
        assertStarted(SkipActivity.class);
        assertTrue(home.isFinishing());
    }
}
