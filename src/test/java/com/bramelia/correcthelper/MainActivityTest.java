/*
 * Drives MainActivity under Robolectric through its home-screen flows: the compact title bar, the
 * parent-verification gate, camera capture through the crop screen into analysis, a refused camera
 * permission, and the privacy consent with its banner ad. Each test seeds the consent and
 * verification flags in shared preferences, optionally grants the camera permission, then builds
 * and idles the activity through start. Interaction goes through tap and tapDialog, which click
 * and then drain the main looper so posted work has run before the next assertion. Results of
 * activities started for result are fed back by hand with receiveResult, so each flow's next step
 * is checked in order.
 */
package com.bramelia.correcthelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.wrongbook.TaskType;

import com.yalantis.ucrop.UCropActivity;

import server.ChatCompletionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Preferences are written with commit, not apply, so both flags are on disk before the
     * activity is built and sees them from its first lifecycle call. The permission is granted
     * only when camera is true; otherwise it keeps its default ungranted state, which makes main
     * request it.
     */
    static ActivityController<MainActivity> start(boolean consent, boolean verified, boolean camera) {
        app().getSharedPreferences("app_prefs", 0).edit().putBoolean("privacy_accepted", consent).commit();
        app().getSharedPreferences("parent_verify_prefs", 0).edit().putBoolean("is_parent_verified", verified).commit();
        if (camera) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the tasks already due on the main looper; without it, posted work such as dialog
     * dismissal or result handling would not have happened when the next assertion runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tapDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Takes the next recorded start-for-result off the queue; each call consumes one, so calls
     * must follow the order in which the activity started them.
     */
    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Answers the app's camera permission request as the system's prompt would. */
    static void answerCameraRequest(MainActivity main, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Robolectric records the request as a started activity too.
        nextForResult(main);
        // The grant is recorded before the callback so that a permission check made while handling
        // the result agrees with a granted answer; a denied answer leaves the permission
        // ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Replays the recorded request code and permission list with a single result, as a prompt
        // for one permission returns.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    @Test
    public void compactTitleBarShowsOnceTheTitleScrollsAwayAndHidesAgainAboveIt() {
        MainActivity activity = start(true, false, false).get();
        View bar = activity.homeCompactTitleBar;
        assertEquals(View.GONE, bar.getVisibility());

        // An offset of 200 must count as scrolled past the title, and 10 as back above it.
        activity.onHomeScrolled(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1f, bar.getAlpha(), 0f);

        activity.onHomeScrolled(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1f, bar.getAlpha(), 0f);
    }

    @Test
    public void aFeatureWaitsBehindTheParentGateUntilAValidIdIsVerified() {
        // Consent given and the camera granted, but no parent verification yet, so a feature must
        // stop at the gate.
        MainActivity main = start(true, false, true).get();

        // Tapping a feature and confirming its dialog starts the verification page for result
        // instead of the camera, because the parent is not verified.
        tap(main.findViewById(R.id.featureTranslate));
        tapDialog(R.id.dialogConfirm);
        ShadowActivity.IntentForResult verify = nextForResult(main);
        ParentVerifyActivity page = Robolectric.buildActivity(ParentVerifyActivity.class, verify.intent).setup().get();
        View submit = page.findViewById(R.id.parentVerifySubmit);
        // Three submissions check the validation order: with the name empty the name toast comes
        // first even though an ID is set; with a padded name the ID ending in 1 is rejected; the
        // same digits ending in a lowercase x pass and the page finishes.
        page.idCardInput.setText("11010519491231002X");
        tap(submit);
        assertEquals(page.getString(R.string.parent_verify_name_empty), ShadowToast.getTextOfLatestToast());
        page.realNameInput.setText(" 张三 ");
        page.idCardInput.setText("110105194912310021");
        tap(submit);
        assertEquals(page.getString(R.string.parent_verify_id_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.idCardInput.setText("11010519491231002x");
        tap(submit);
        assertTrue(page.isFinishing());
        // The page's result is handed back to main explicitly; only then does main carry on with
        // the feature it was holding in pendingVerifyAction.
        shadowOf(main).receiveResult(verify.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();

        // Verified: the chosen feature goes on to the camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextForResult(main).intent.getAction());
        // The task chosen before the gate survives verification, and the held action is cleared
        // once it has run.
        assertEquals(TaskType.TRANSLATION, main.selectedTaskType);
        assertNull(main.pendingVerifyAction);
    }

    @Test
    public void thePhotoGoesFromTheCameraThroughTheCropScreenBackToMain() throws Exception {
        // Verified but without the camera grant, so confirming a feature leads to the permission
        // prompt.
        MainActivity main = start(true, true, false).get();

        tap(main.findViewById(R.id.featureExplain));
        tapDialog(R.id.dialogConfirm);
        answerCameraRequest(main, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult camera = nextForResult(main);
        // The capture intent carries a content URI as its output, so the test writes a 64 by 48
        // JPEG through the content resolver to play the camera's part.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A RESULT_OK with no data is what a capture returns when it wrote to EXTRA_OUTPUT; main
        // answers by starting the crop screen for result.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = nextForResult(main);
        assertEquals(1001, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Clicking the button labelled 完成 makes the crop screen set its result; AppStart.withText
        // finds that view by its label.
        tap(AppStart.withText(cropper.getWindow().getDecorView(), "完成"));
        // The cropped photo starts its analysis: the model is the local stand-in.
        ChatCompletionsServer server = new ChatCompletionsServer(AnalysisFlowTest.TRANSLATION);
        // The endpoint property is set before the crop result is delivered, because delivering it
        // starts the analysis.
        System.setProperty("QIANFAN_CHAT_ENDPOINT", server.url());
        try {
            shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            // The photo at photoUri still decodes as 64 pixels wide after cropping with the
            // untouched selection.
            try (InputStream in = main.getContentResolver().openInputStream(main.photoUri)) {
                assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
            }
            assertEquals(TaskType.EXPLANATION, main.selectedTaskType);
            // The analysis does not finish inside receiveResult, so the test waits until the
            // loading view is gone.
            AnalysisFlowTest.await(() -> main.loadingView.getVisibility() == View.GONE);
        } finally {
            // Closing the server and clearing the property in finally keeps a failed assertion
            // from leaking the endpoint into later tests.
            server.close();
            System.clearProperty("QIANFAN_CHAT_ENDPOINT");
        }
    }

    @Test
    public void aRefusedCameraPermissionShowsItsToastAndAfterwardsLeadsToTheSettings() {
        MainActivity main = start(true, true, false).get();

        tap(main.findViewById(R.id.featureCorrect));
        tapDialog(R.id.dialogConfirm);
        // A denial shows the toast and leaves photoPath unset.
        answerCameraRequest(main, PackageManager.PERMISSION_DENIED);
        assertEquals("未获得相机权限，暂时无法使用拍照识别", ShadowToast.getTextOfLatestToast());
        assertNull(main.photoPath);

        // After the refusal, a second attempt starts the app-details settings screen instead of
        // requesting the permission again.
        tap(main.findViewById(R.id.featureCorrect));
        tapDialog(R.id.dialogConfirm);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutConsentMainAsksFirstThenShowsTheBannerUntilItIsDisliked() {
        // Without stored consent, main opens the consent dialog and adds no banner until it is
        // confirmed.
        MainActivity main = start(false, false, false).get();
        assertEquals(0, main.bannerAdContainer.getChildCount());

        // Confirming stores consent and loads the banner, whose express view becomes the
        // container's first child.
        tapDialog(R.id.dialogConfirm);

        assertTrue(app().getSharedPreferences("app_prefs", 0).getBoolean("privacy_accepted", false));
        View ad = main.bannerAdContainer.getChildAt(0);
        assertSame(main.bannerAd.getExpressAdView(), ad);
        assertEquals(View.VISIBLE, main.bannerAdLayout.getVisibility());
        // The ✕ control inside the ad view dislikes it: main hides the layout, drops its bannerAd
        // reference and detaches the view, and a later loadBannerAd adds nothing back.
        tap(AppStart.withText(ad, "✕"));
        assertEquals(View.GONE, main.bannerAdLayout.getVisibility());
        assertNull(main.bannerAd);
        assertNull(ad.getParent());
        main.loadBannerAd();
        idle();
        assertEquals(0, main.bannerAdContainer.getChildCount());
    }

    @Test
    public void aLoadErrorHidesTheBannerAndLeavingReleasesTheAd() {
        ActivityController<MainActivity> controller = start(true, false, false);
        MainActivity main = controller.get();
        View ad = main.bannerAd.getExpressAdView();
        assertEquals(View.VISIBLE, main.bannerAdLayout.getVisibility());

        // Clearing the active network makes the next load fail, and that failure hides the banner
        // layout.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.loadBannerAd();
        idle();
        assertEquals(View.GONE, main.bannerAdLayout.getVisibility());

        // The ad view captured before the failed reload is still detached on destroy.
        controller.destroy();
        assertNull(ad.getParent());
    }
}
