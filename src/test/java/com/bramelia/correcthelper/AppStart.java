/*
 * Walks the app from launch to the settings screens as a user would, saving a numbered PNG through
 * shot at each step. First it seeds three wrong questions and points the update and model
 * endpoints at local servers. It then passes the consent dialog and its two linked pages, the
 * splash screen, the home screen and its edit mode, the parent gate and check, the camera
 * permission, the camera, the crop, the correction result and its photo preview, three settings
 * pages and the update dialog. open builds each activity from the intent the previous screen
 * started, and tap clicks then idles the main looper.
 */
package com.bramelia.correcthelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.model.WrongQuestion;
import app.model.WrongQuestionDao;
import app.wrongbook.WebAppBridge;

import com.bramelia.correcthelper.mode.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import server.ChatCompletionsServer;
import server.UpdateServer;

/**
 * Starts the app as a phone would and writes a PNG of each screen it reaches to target/appstart/
 * (a page shown in a WebView is also saved as the HTML it loaded). Not a test: run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * A relative path, so it resolves against the working directory of the run.
     */
    static final File OUT = new File("target/appstart");
    /**
     * Numbers the files in the order the screens were reached.
     */
    int shots;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        // The update address points at the local stand-in, whose certificate the JVM trusts.
        UpdateServer updates = new UpdateServer(2, "1.1", "1. 错题本支持批量删除\n2. 修复了已知问题");
        UpdateServer.trustByDefault();
        System.setProperty("UPDATE_URL", updates.url());
        // The vision model is the local stand-in, answering with one right and one wrong question.
        ChatCompletionsServer model = new ChatCompletionsServer("{\"error_code\":0,\"error_msg\":\"\",\"result\":{\"imageResults\":[{\"paperSubject\":\"数学\",\"result\":["
                + "{\"seqence\":1,\"question\":\"1. 计算：$25 + 17$\",\"correctResult\":1,\"slot\":[{\"seqence\":1,\"correctResult\":1,\"reason\":\"作答 42，进位正确。\"}]},"
                + "{\"seqence\":2,\"question\":\"2. 计算：$8 \\\\times 7$\",\"correctResult\":2,\"slot\":[{\"seqence\":1,\"correctResult\":2,"
                + "\"reason\":\"作答 54 不对：$8 \\\\times 7 = 56$，乘法口诀“七八五十六”记错了。\"}]}]}]}}");
        System.setProperty("QIANFAN_CHAT_ENDPOINT", model.url());
        System.setProperty("QIANFAN_API_KEY", "local-key");
        // Wrong questions saved by earlier corrections.
        WrongQuestionDao dao = AppDatabase.pool.getDatabase(RuntimeEnvironment.getApplication()).wrongQuestionDao();
        // Each question is stored with status 2 and an empty photo path.
        for (String[] q : new String[][]{{"3 + 5 × 2 = 16", "【状态】2\n先算乘法：5 × 2 = 10，再算加法：3 + 10 = 13。"},
                {"把 0.25 化成分数：0.25 = 1/5", "【状态】2\n0.25 = 25/100 = 1/4。"},
                {"I has a apple.", "【状态】2\n主语 I 后用 have；apple 以元音开头，用 an：I have an apple."}}) {
            // insert is a suspending function. From Java it is called through runBlocking, passing
            // the continuation next as its last argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) ->
                    dao.insert(new WrongQuestion("", q[0], q[1], "智能批改"), next));
        }
        // The package's launcher intent is used, so the first screen is the one the manifest
        // declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bramelia.correcthelper");
        Activity splash = open(launch);
        shot(splash, "consent");

        for (int link : new int[]{R.id.privacyUserAgreement, R.id.privacyPolicy}) {
            // The consent dialog stays up while each linked page opens, so the second link is
            // tapped on the same dialog.
            tap(latestDialog().findViewById(link));
            Activity page = open(shadowOf(splash).getNextStartedActivity());
            WebView webView = page.findViewById(R.id.webview);
            String url = shadowOf(webView).getLastLoadedUrl();
            // The engine's part: the bundled page loads at once.
            webView.getWebViewClient().onPageStarted(webView, url, null);
            webView.getWebViewClient().onPageFinished(webView, url);
            // The file name is the last URL segment without its last five characters, the length
            // of ".html". For example, …/agreement.html gives "agreement".
            savePage(webView, shot(page, url.substring(url.lastIndexOf('/') + 1, url.length() - 5)));
            tap(page.findViewById(R.id.back));
            assertTrue(page.isFinishing());
        }

        tap(latestDialog().findViewById(R.id.privacyAgree));
        idle();
        shot(splash, "splash-ad");

        // The skip control is found by its shown text.
        tap(withText(splash.findViewById(R.id.splashContainer), "跳过"));
        MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        // Home is ready once the count tag has text and the wrong-book page has loaded at least
        // once.
        await(() -> main.wrongBookTag.getText().length() > 0 && shadowOf(main.wrongBookWebView).getLastLoadDataWithBaseURL() != null);
        savePage(main.wrongBookWebView, shot(main, "home"));
        tap(main.manageButton);
        shot(main, "wrong-book-edit");
        tap(main.findViewById(R.id.btnWrongBookDone));

        tap(main.findViewById(R.id.featureCorrect));
        shot(main, "parent-gate");
        tap(latestDialog().findViewById(R.id.dialogConfirm));
        ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        // The gate dialog starts the verify screen for a result. That result is handed back to
        // main below, as the system would do it.
        ParentVerifyActivity verify = (ParentVerifyActivity) open(gate.intent);
        verify.realNameInput.setText("张三");
        verify.idCardInput.setText("11010519491231002X");
        shot(verify, "parent-verify");
        tap(verify.findViewById(R.id.parentVerifySubmit));
        shadowOf(main).receiveResult(gate.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        idle();
        shot(main, "camera-permission");
        tap(latestDialog().findViewById(R.id.dialogConfirm));
        // The system's prompt (recorded as a started activity too), answered with allow.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The prompt is also recorded as a started activity. It is consumed here so the next call
        // returns the camera intent.
        shadowOf(main).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted first, so a check of the app's permission inside the callback
        // agrees with the result passed to it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // The camera's part: a photo of the exercise where the app asked for it.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The photo is written to the EXTRA_OUTPUT address the app gave the camera. The camera
        // therefore returns a null data intent.
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            exercise().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Activity cropper = open(crop.intent);
        shot(cropper, "crop");
        // The crop screen's done control is found by its text.
        tap(withText(cropper.getWindow().getDecorView(), "完成"));
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shot(main, "correcting");
        // The correction is done once the result shows, the toast has appeared and the tag counts
        // 4, the three seeded rows plus the new wrong one.
        await(() -> main.webResultContainer.getVisibility() == View.VISIBLE && "已将 1 道错题收录到错题本".equals(ShadowToast.getTextOfLatestToast())
                && "💾 已存4题".contentEquals(main.wrongBookTag.getText()));
        savePage(main.resultWebView, shot(main, "result"));
        // The page's 🖼 原题 button, then a tap beside the photo.
        ((WebAppBridge) shadowOf(main.resultWebView).getJavascriptInterface("ResultPageAndroid")).showOriginalImagePreview();
        await(() -> main.popupWindow != null);
        shot(main, "original-image");
        tap(main.popupWindow.getContentView());
        // The model server is not needed after the result, so it is closed before the settings
        // screens.
        model.close();

        tap(main.findViewById(R.id.homeSettings));
        shot(main, "settings");
        for (int row : new int[]{R.id.settingsAbout, R.id.settingsFeatureIntro, R.id.settingsFeedback}) {
            tap(main.findViewById(row));
            Activity page = open(shadowOf(main).getNextStartedActivity());
            shot(page, page.getClass().getSimpleName());
            tap(page.findViewById(R.id.back));
        }
        tap(main.findViewById(R.id.settingsCheckUpdate));
        await(() -> main.settingsMenuBinder.activeDialog != null);
        shot(main, "update");
        tap(main.settingsMenuBinder.activeDialog.findViewById(R.id.update_later));
        updates.close();
    }

    /** A photo of two exercises as a pupil answered them. */
    static Bitmap exercise() {
        // A 900×560 white bitmap holds one right and one wrong sum, drawn as 72 px text.
        Bitmap photo = Bitmap.createBitmap(900, 560, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        canvas.drawText("1. 25 + 17 = 42", 70, 220, paint);
        canvas.drawText("2. 8 × 7 = 54", 70, 400, paint);
        return photo;
    }

    /** Lets the main thread take what other threads post to it until done (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity the intent names, as the system would, and lets it settle. */
    Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the component the intent names, so only explicit intents can be
        // opened.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** A WebView draws nothing here: the page it loaded is saved beside the screen's PNG. */
    static void savePage(WebView webView, String name) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        // A null URL means the page was loaded from a string, which is saved as is. Otherwise the
        // asset under the URL is copied.
        if (url == null) {
            String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            Files.write(new File(OUT, name + ".html").toPath(), page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream in = webView.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            Files.write(new File(OUT, name + ".html").toPath(), in.readAllBytes());
        }
    }

    /** The first view under root that shows the text, as a user looks for it. */
    static View withText(View root, String text) {
        // Searches depth-first, checking a view before its children and the children in order. It
        // returns null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The activity's window at 720x1280, with its showing dialogs drawn over it on a dim layer. */
    String shot(Activity activity, String what) throws Exception {
        // 720×1280 px is the 360×640 dp screen from @Config at xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, 720, 1280);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs owned by this activity are drawn, each on its own dim layer, so
            // two open dialogs darken the screen twice.
            if (dialog.isShowing() && ownerOf(dialog) == activity) {
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                View decor = dialog.getWindow().getDecorView();
                // Dialogs are exactly 640 px wide, leaving 40 px on each side, and at most 1280
                // tall. The vertical offset centres them, so a 400 px dialog starts at 440.
                decor.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
                canvas.save();
                canvas.translate(40, (1280 - decor.getMeasuredHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        // The preview popup is drawn last, over the window and any dialogs.
        if (activity instanceof MainActivity && ((MainActivity) activity).popupWindow != null) {
            draw(((MainActivity) activity).popupWindow.getContentView(), canvas, 720, 1280);
        }
        // "%02d" zero-pads the counter, so the third shot of home is named "03-home".
        String name = String.format("%02d-%s", ++shots, what);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return name;
    }

    static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps ContextWrappers until an Activity is found. If none is found, a non-activity
        // context is returned, which never equals the activity, so that dialog is not drawn.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    static void draw(View view, Canvas canvas, int width, int height) {
        // Measuring both sides as EXACTLY makes the view fill the whole bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }
}
