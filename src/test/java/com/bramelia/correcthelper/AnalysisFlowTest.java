/*
 * Runs whole analyses through MainActivity against a local ChatCompletionsServer. analyse hands a
 * cropped photo back as a crop result. Background work then calls the server, and the outcome
 * lands either as HTML in the result WebView or in the error dialog. Before each test,
 * startService clears AppDatabase.instance and sets the endpoint and key system properties to the
 * server; after each test, stopService closes the server and clears both properties. Tests change
 * server.reply and server.failing between analyses, and page and book read the HTML each WebView
 * last loaded. book and photo are shared with other test classes.
 */
package com.bramelia.correcthelper;

import static com.bramelia.correcthelper.MainActivityTest.idle;
import static com.bramelia.correcthelper.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrongbook.AiAnalysisTask;
import app.wrongbook.ImageAnalysisRepository;
import app.wrongbook.TaskType;
import app.wrongbook.WebAppBridge;

import com.bramelia.correcthelper.mode.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.ChatCompletionsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisFlowTest {
    /**
     * A correction reply in which question 1 is right (correctResult 1) and question 2 is wrong
     * (correctResult 2), each with one answer slot.
     */
    static final String CORRECTION = "{\"error_code\":0,\"error_msg\":\"\",\"result\":{\"imageResults\":[{\"paperSubject\":\"数学\",\"result\":["
            + "{\"seqence\":1,\"question\":\"1. 计算 12 + 30\",\"correctResult\":1,\"slot\":[{\"seqence\":1,\"correctResult\":1,\"reason\":\"计算正确\"}]},"
            + "{\"seqence\":2,\"question\":\"2. 计算 17 + 25\",\"correctResult\":2,\"slot\":[{\"seqence\":1,\"correctResult\":2,\"reason\":\"进位错误，应为 42\"}]}]}]}}";
    static final String TRANSLATION = "{\"segments\":[{\"index\":1,\"original\":\"Good morning\",\"translation\":\"早上好\"}]}";

    ChatCompletionsServer server;

    @Before
    public void startService() throws Exception {
        // Cleared so the wrong questions this test stores are counted from an empty start.
        AppDatabase.instance = null;
        server = new ChatCompletionsServer(CORRECTION);
        System.setProperty("QIANFAN_CHAT_ENDPOINT", server.url());
        System.setProperty("QIANFAN_API_KEY", "test-key");
    }

    @After
    public void stopService() {
        server.close();
        System.clearProperty("QIANFAN_CHAT_ENDPOINT");
        System.clearProperty("QIANFAN_API_KEY");
    }

    /** A cropped photo as the crop screen writes it. */
    static Uri photo(Activity activity, int width, int height) throws Exception {
        // The name comes from the width alone, so a second photo of the same width overwrites the
        // first.
        File file = new File(activity.getCacheDir(), "correct_helper/crops/cropped_" + width + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The crop screen hands the photo back for the feature chosen. */
    static void analyse(MainActivity main, TaskType type, Uri photo) {
        main.selectedTaskType = type;
        // These are the request code and extra key that onActivityResult reads for a finished
        // crop. The task type must be set before the call, since the result handler picks the
        // feature from it.
        main.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", photo));
    }

    /** Lets the main thread take what the background work posts until done (20 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of a 10 ms sleep, twice the bound of the other await helpers.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static String page(MainActivity main) {
        return shadowOf(main.resultWebView).getLastLoadDataWithBaseURL().data;
    }

    /** The wrong-book page last loaded, "" before the first. */
    public static String book(MainActivity main) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(main.wrongBookWebView).getLastLoadDataWithBaseURL();
        // getLastLoadDataWithBaseURL is null until the page first loads, hence the empty string.
        return data == null ? "" : data.data;
    }

    static void awaitPage(MainActivity main) throws InterruptedException {
        // A visible result container marks the end of an analysis. The loading view must be gone
        // by then, and the page must load with the asset folder as its base URL.
        await(() -> main.webResultContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.loadingView.getVisibility());
        assertEquals("file:///android_asset/", shadowOf(main.resultWebView).getLastLoadDataWithBaseURL().baseUrl);
    }

    static void assertContains(String text, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + text, text.contains(part));
        }
    }

    @Test
    public void aCorrectionEndsInItsPageTheWrongQuestionIsStoredAndThePagePreviewsThePhoto() throws Exception {
        MainActivity main = start(true, true, false).get();
        Uri photo = photo(main, 96, 64);
        analyse(main, TaskType.CORRECTION, photo);
        assertEquals("正在批改作业", main.loadingText.getText().toString());
        awaitPage(main);
        assertContains(page(main), "计算 12 + 30", "✓ 正确", "计算正确", "计算 17 + 25", "✗ 错误", "进位错误，应为 42");
        // Only the wrong question is stored: the toast, the count tag and the wrong-book page say so.
        // The tag and the page are two collectors of the same list, so each is waited for.
        await(() -> "已将 1 道错题收录到错题本".equals(ShadowToast.getTextOfLatestToast()) && "💾 已存1题".contentEquals(main.wrongBookTag.getText())
                && book(main).contains("计算 17 + 25"));
        String book = book(main);
        assertContains(book, "计算 17 + 25", "进位错误，应为 42", photo.toString());
        // The right question must not reach the wrong book. Only question 2 is stored.
        assertFalse(book.contains("计算 12 + 30"));

        // Loaded, the page is asked for its height, which then sizes the WebView; its toasts show.
        main.resultWebView.getWebViewClient().onPageFinished(main.resultWebView, "file:///android_asset/");
        idle();
        assertEquals("(typeof notifyResultContentHeightChanged === 'function') ? notifyResultContentHeightChanged() : null",
                shadowOf(main.resultWebView).getLastEvaluatedJavascript());
        WebAppBridge bridge = (WebAppBridge) shadowOf(main.resultWebView).getJavascriptInterface("ResultPageAndroid");
        // The height the page reports becomes the layout height of the WebView as given: 900 in,
        // 900 out.
        bridge.onContentHeightChanged(900);
        bridge.showToast("已复制");
        idle();
        assertEquals(900, main.resultWebView.getLayoutParams().height);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // The page's original-image button shows the photo; a tap beside it closes the preview.
        bridge.showOriginalImagePreview();
        await(() -> main.popupWindow != null);
        ViewGroup backdrop = (ViewGroup) main.popupWindow.getContentView();
        // Backdrop, then the frame, then the image: the first child of the first child.
        ImageView image = (ImageView) ((ViewGroup) backdrop.getChildAt(0)).getChildAt(0);
        int pixel = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
        // The photo was filled red and saved as JPEG, so the check allows for compression: red
        // above 200, green below 60.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
        // A tap on the frame around the image keeps the preview open. A tap on the backdrop closes
        // it and clears popupWindow.
        backdrop.getChildAt(0).performClick();
        assertTrue(main.popupWindow.isShowing());
        backdrop.performClick();
        assertNull(main.popupWindow);
    }

    @Test
    public void anExplanationAndATranslationEndInTheirPages() throws Exception {
        MainActivity main = start(true, true, false).get();
        server.reply = "{\"questions\":[{\"index\":1,\"question\":\"解方程 $2x + 3 = 7$\",\"knowledge_points\":[\"一元一次方程\"],\"method\":\"移项\","
                + "\"steps\":[\"两边减 3\",\"两边除以 2\"],\"answer\":\"$x = 2$\",\"notes\":[\"移项要变号\"]}]}";
        analyse(main, TaskType.EXPLANATION, photo(main, 64, 48));
        assertEquals(View.VISIBLE, main.loadingView.getVisibility());
        assertEquals("正在生成题目讲解", main.loadingText.getText().toString());
        awaitPage(main);
        assertContains(page(main), "第1题", "解方程", "data-latex=\"2x + 3 = 7\"", "一元一次方程", "移项", "<li>两边除以 2</li>", "x = 2", "移项要变号");

        server.reply = TRANSLATION;
        analyse(main, TaskType.TRANSLATION, photo(main, 64, 48));
        // Starting a new analysis hides the previous result at once, before the new one finishes.
        assertEquals(View.GONE, main.webResultContainer.getVisibility());
        awaitPage(main);
        assertContains(page(main), "第1段", "Good morning", "早上好", "class=\"container\"", "showOriginalImage(event)");
    }

    @Test
    public void aCutOffAMalformedAnEmptyAFailedReplyAndAnUnreadablePhotoEachEndInTheErrorDialog() throws Exception {
        MainActivity main = start(true, true, false).get();
        Uri photo = photo(main, 64, 48);
        // Each row holds a task type, the server reply, the expected dialog title and the expected
        // message. In row 0, one reason is inflated to 5000 characters, which yields the cut-off
        // outcome.
        String[][] cases = {
                {"CORRECTION", CORRECTION.replace("计算正确", "题".repeat(5000)), "批改未完成", "本次图片题目或作答区较多，批改内容未能完整生成。建议一次拍摄不超过 8～10 题，或按区域分段拍摄后再试。"},
                {"CORRECTION", "这不是 JSON", "批改未完成", "批改结果格式异常，本次结果未展示。请重试。"},
                // The server fails.
                {"CORRECTION", "这不是 JSON", "批改未完成", "服务暂不可用，请稍后再试"},
                // The photo cannot be read.
                {"TRANSLATION", "这不是 JSON", "图片翻译未完成", "图片处理失败，请重新选择或拍摄。"},
                // An empty list, or an object of another shape, parses to a payload with no items.
                {"EXPLANATION", "{\"questions\":[]}", "图片无法识别", "未识别到完整题目，请拍清题干、选项和公式后重试。"},
                {"TRANSLATION", "{\"segments\":[]}", "图片无法识别", "未识别到可翻译的文字，请拍清图片内容后重试。"},
                {"EXPLANATION", "{\"answer\":\"42\"}", "题目讲解未完成", "讲解结果格式异常，本次结果未展示。请重试。"},
                {"TRANSLATION", "{\"answer\":\"42\"}", "图片翻译未完成", "翻译结果格式异常，本次结果未展示。请重试。"},
        };
        for (int i = 0; i < cases.length; i++) {
            server.reply = cases[i][1];
            // Only row 2 makes the server fail. Row 3 hands over a file that does not exist.
            server.failing = i == 2;
            analyse(main, TaskType.valueOf(cases[i][0]), i == 3 ? Uri.fromFile(new File(main.getCacheDir(), "gone.jpg")) : photo);
            // The loading view hides whether the analysis ends in a page or in the error dialog.
            await(() -> main.loadingView.getVisibility() == View.GONE);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(cases[i][2], ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
            assertEquals(cases[i][3], ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
            dialog.findViewById(R.id.dialogConfirm).performClick();
            // Confirming the dialog leaves no result page on screen.
            assertEquals(View.GONE, main.webResultContainer.getVisibility());
        }
    }

    @Test
    public void aResultOrFailureOfAnOlderRequestIsDropped() throws Exception {
        MainActivity main = start(true, true, false).get();
        Uri photo = photo(main, 64, 48);
        server.reply = TRANSLATION;
        analyse(main, TaskType.TRANSLATION, photo);
        awaitPage(main);
        // The request id of the finished analysis is captured before the next analysis moves
        // latestRequestId on.
        long older = main.latestRequestId;
        String base64 = new ImageAnalysisRepository(main).imageToResizedBase64(photo);

        analyse(main, TaskType.TRANSLATION, photo);
        // The older request's late answers, a page and a failure, arrive while the newer one runs.
        new AiAnalysisTask(main, TaskType.TRANSLATION, "", base64, older, photo).run();
        server.failing = true;
        new AiAnalysisTask(main, TaskType.CORRECTION, "", base64, older, photo).run();
        assertEquals(View.VISIBLE, main.loadingView.getVisibility());
        assertEquals(View.GONE, main.webResultContainer.getVisibility());
        // The older failure must not raise a dialog either.
        assertNull(ShadowDialog.getLatestDialog());

        // With the server answering again, the newer request must still end in its page.
        server.failing = false;
        awaitPage(main);
    }
}
