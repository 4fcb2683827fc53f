/*
 * Exercises SplashActivity's privacy consent dialog under Robolectric: agreeing, declining,
 * opening the policy page, and starting with consent already stored. Each test builds the activity
 * and idles the main looper, then taps views in the latest dialog and checks stored consent, the
 * activities started and whether the splash finishes.
 */
package com.bramelia.correcthelper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;
import com.bramelia.correcthelper.settings.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks a view in the latest dialog and runs the work the click posted.
     */
    static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The splash ad is the container's first child; null means no ad has been added yet.
     */
    static ViewGroup splashAd(SplashActivity activity) {
        return (ViewGroup) activity.splashContainer.getChildAt(0);
    }

    @Test
    public void agreeStoresConsentShowsTheSplashAdAndSkipGoesToMainOnce() {
        SplashActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(splashAd(activity));

        tap(R.id.privacyAgree);

        // Agreeing commits consent, dismisses the dialog and sets jumpOnStop before the ad is
        // shown.
        assertTrue(activity.getSharedPreferences("app_prefs", 0).getBoolean("privacy_accepted", false));
        assertFalse(dialog.isShowing());
        assertTrue(activity.jumpOnStop);
        // Child 1 of the ad view is clicked as its skip control.
        splashAd(activity).getChildAt(1).performClick();
        // The ad's countdown would close it again; the app still goes to main only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Exactly one start of MainActivity is recorded: the first queued intent is main and the
        // queue is then empty, even after the ad's own countdown has had time to run.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineExitsOnlyOnASecondTapWithinTwoSeconds() {
        SplashActivity activity = start();

        tap(R.id.privacyDisagree);
        assertEquals("再次点击将退出应用", ShadowToast.getTextOfLatestToast());
        // A warning older than 2 s does not count: the next tap warns again.
        activity.startTimeMillis -= 2500;
        // After the backdated warning this tap only warns again and the activity stays; the tap
        // right after it falls within two seconds and finishes.
        tap(R.id.privacyDisagree);
        assertFalse(activity.isFinishing());
        tap(R.id.privacyDisagree);

        assertTrue(activity.isFinishing());
        // Declining never stores consent and starts no other activity.
        assertFalse(activity.getSharedPreferences("app_prefs", 0).getBoolean("privacy_accepted", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensThePolicyPageWhichHidesItsProgressOnceLoaded() {
        SplashActivity activity = start();

        // The policy link starts PrivacyPolicyActivity while the consent dialog stays showing.
        tap(R.id.privacyPolicy);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // The page-finished callback is called directly; it hides the progress bar as INVISIBLE,
        // not GONE.
        page.webView.getWebViewClient().onPageFinished(page.webView, url);
        assertEquals(View.INVISIBLE, page.progressBar.getVisibility());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void storedConsentGoesStraightToTheSplashAd() {
        // Stored consent skips the dialog, adds the one splash ad view and leaves the activity
        // running.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putBoolean("privacy_accepted", true).commit();

        SplashActivity activity = start();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, activity.splashContainer.getChildCount());
        assertFalse(activity.isFinishing());
    }
}
