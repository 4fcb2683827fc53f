package com.bramelia.correcthelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Starts the app as a phone would and writes a PNG of each screen it reaches to target/appstart/
 * (a page shown in a WebView is also saved as the HTML it loaded). Not a test: run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static final File OUT = new File("target/appstart");
    int shots;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bramelia.correcthelper");
        Activity splash = open(launch);
        shot(splash, "consent");

        for (int link : new int[]{R.id.privacyUserAgreement, R.id.privacyPolicy}) {
            tap(latestDialog().findViewById(link));
            Activity page = open(shadowOf(splash).getNextStartedActivity());
            WebView webView = page.findViewById(R.id.webview);
            String url = shadowOf(webView).getLastLoadedUrl();
            // The engine's part: the bundled page loads at once.
            webView.getWebViewClient().onPageStarted(webView, url, null);
            webView.getWebViewClient().onPageFinished(webView, url);
            savePage(webView, shot(page, url.substring(url.lastIndexOf('/') + 1, url.length() - 5)));
            tap(page.findViewById(R.id.back));
            assertTrue(page.isFinishing());
        }

        tap(latestDialog().findViewById(R.id.privacyAgree));
        idle();
        shot(splash, "splash-ad");

        tap(withText(splash.findViewById(R.id.splashContainer), "跳过"));
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        shot(main, "home");

        tap(main.findViewById(R.id.featureCorrect));
        shot(main, "parent-gate");
        tap(latestDialog().findViewById(R.id.dialogConfirm));
        shot(open(shadowOf(main).getNextStartedActivity()), "parent-verify");
    }

    /** Starts the activity the intent names, as the system would, and lets it settle. */
    Activity open(Intent intent) throws ClassNotFoundException {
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
        try (InputStream in = webView.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            Files.write(new File(OUT, name + ".html").toPath(), in.readAllBytes());
        }
    }

    /** The first view under root that shows the text, as a user looks for it. */
    static View withText(View root, String text) {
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
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, 720, 1280);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownerOf(dialog) == activity) {
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                View decor = dialog.getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
                canvas.save();
                canvas.translate(40, (1280 - decor.getMeasuredHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        String name = String.format("%02d-%s", ++shots, what);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return name;
    }

    static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }
}
