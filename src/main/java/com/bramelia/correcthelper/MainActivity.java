package com.bramelia.correcthelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ads.AdManager;
import app.ads.DialogDismissClickListener;
import app.correction.Block;
import app.correction.CorrectionRenderer;
import app.model.DialogHolder;
import app.settings.AppCacheCleaner;
import app.settings.SettingsClickListener;
import app.settings.SettingsConfig;
import app.settings.SettingsMenuBinder;
import app.update.UpdateChecker;
import app.wrongbook.AdLoadListener;
import app.wrongbook.AdSdkCallback;
import app.wrongbook.CaptureResultHandler;
import app.wrongbook.ClearDatabaseJobKt;
import app.wrongbook.ConsentClickListener;
import app.wrongbook.ContentFormatter;
import app.wrongbook.DelayedRunnable;
import app.wrongbook.DialogShowListener;
import app.wrongbook.DismissClickListener;
import app.wrongbook.ImageLoadTarget;
import app.wrongbook.JsConsoleClient;
import app.wrongbook.ProcessImageJobKt;
import app.wrongbook.QianfanContentResult;
import app.wrongbook.QuestionData;
import app.wrongbook.ResponseCallback;
import app.wrongbook.ScrollListener;
import app.wrongbook.TaskType;
import app.wrongbook.WebAppBridge;
import app.wrongbook.WebPageListener;
import app.wrongbook.WrongBookBridge;
import app.wrongbook.WrongBookWebClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.bramelia.correcthelper.mode.AppDatabase;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlinx.coroutines.Job;

/**
 * The home screen: the three features (拍照批改, 题目讲解, 拍照翻译), the result page below them,
 * the wrong-question book and the banner ad.
 */
public class MainActivity extends AppCompatActivity {
    public View homeLayout;
    public View homeCompactTitleBar;
    public View webResultContainer;
    public WebView resultWebView;
    public WebView wrongBookWebView;
    public boolean isEditMode;
    /** The photo of the current result, shown by the original-image preview. */
    public Uri photoUri;
    /** Counts preview requests; a preview target acts only while its number is the latest. */
    public long previewRequestCount;
    public PopupWindow popupWindow;
    public ImageLoadTarget imageTarget;
    public View bannerAdLayout;
    public ViewGroup bannerAdContainer;
    public TTNativeExpressAd bannerAd;
    /** Set once the user dislikes the banner; no banner loads after that. */
    public boolean adDisabled;
    private boolean compactTitleShown;
    /** The feature waiting for the parent gate (a ResponseCallback), run once verification is stored. */
    public Function0 pendingVerifyAction;
    /** The feature the user picked; its analysis starts once the photo is cropped. */
    public TaskType selectedTaskType;
    /** The camera's output file (launchCamera). */
    public String photoPath;
    /** Asks for the camera permission (the name is the code's own). */
    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CaptureResultHandler(this, 2));
    /** Opens ParentVerifyActivity (the name is the code's own). */
    public final ActivityResultLauncher cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureResultHandler(this, 0));
    public final ActivityResultLauncher cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureResultHandler(this, 1));
    /** The analysis request whose result or error may still show; older ones are dropped. */
    public long latestRequestId;
    public View loadingView;
    public TextView loadingText;
    /** The vision model's client: one chat-completions request per photo. */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS).build();
    /**
     * What each feature (TaskType order) asks the model for: the JSON its contract reads
     * (LlmCorrectionJsonContract, ExplanationJsonContract, TranslationJsonContract).
     */
    static final String[] AI_PROMPTS = {
            "你是作业批改老师。识别图片中的每道题和学生的作答，逐题、逐作答区批改。只输出一个 JSON 对象，不要输出其它文字或代码块："
                    + "{\"error_code\":0,\"error_msg\":\"\",\"result\":{\"imageResults\":[{\"paperSubject\":\"学科\",\"result\":[{\"seqence\":题号,\"question\":\"题干\",\"correctResult\":状态,"
                    + "\"slot\":[{\"seqence\":作答区序号,\"correctResult\":状态,\"reason\":\"批改理由\"}]}]}]}}。"
                    + "状态：1 正确，2 错误，3 未作答，0 无法判断。公式写成 $...$ 包裹的 LaTeX。图片中没有可批改的题目时输出 {\"error_code\":1001,\"error_msg\":\"原因\"}。",
            "你是解题老师。识别图片中的每道题并讲解。只输出一个 JSON 对象，不要输出其它文字或代码块："
                    + "{\"questions\":[{\"index\":题号,\"question\":\"题干\",\"knowledge_points\":[\"知识点\"],\"method\":\"解题方法\",\"steps\":[\"解题步骤\"],\"answer\":\"最终答案\",\"notes\":[\"易错提醒\"]}]}。"
                    + "公式写成 $...$ 包裹的 LaTeX。没有可识别的题目时输出 {\"questions\":[]}。",
            "你是翻译。识别图片中的文字，按段落逐段翻译（外文译成中文，中文译成英文）。只输出一个 JSON 对象，不要输出其它文字或代码块："
                    + "{\"segments\":[{\"index\":序号,\"original\":\"原文\",\"translation\":\"译文\"}]}。没有可翻译的文字时输出 {\"segments\":[]}。"
    };

    public AppDatabase database;
    /** Collects the saved-count tag (WrongBookListRenderer kind 0). */
    public Job homeJob;
    /** Collects the wrong-book page (WrongBookListRenderer kind 1). */
    public Job wrongBookJob;
    public TextView wrongBookTag;
    public View manageButton;
    public int totalItemCount;
    public View wrongBookEditBar;
    public TextView wrongBookSelected;
    public TextView wrongBookSelectAll;
    public View wrongBookDelete;
    public int selectedCount;

    public View settingsPage;
    public SettingsMenuBinder settingsMenuBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views can be looked up only after setContentView. Before it they would be null.
        homeLayout = findViewById(R.id.homeLayout);
        homeCompactTitleBar = findViewById(R.id.homeCompactTitleBar);
        webResultContainer = findViewById(R.id.webResultContainer);
        resultWebView = findViewById(R.id.txwebview);
        wrongBookWebView = findViewById(R.id.webWrongBook);
        bannerAdLayout = findViewById(R.id.bannerAdLayout);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        loadingView = findViewById(R.id.loadingView);
        loadingText = findViewById(R.id.loadingText);
        homeLayout.setOnScrollChangeListener(new ScrollListener(this));
        // The result page reports its height (WebPageListener 0, WebViewUpdater 0) and asks for the original image.
        resultWebView.getSettings().setJavaScriptEnabled(true);
        resultWebView.setWebViewClient(new WebPageListener(this, 0));
        resultWebView.addJavascriptInterface(new WebAppBridge(this), "ResultPageAndroid");
        // After the first layout the title bar follows the (possibly restored) scroll offset.
        homeLayout.post(new DelayedRunnable(this, 0));
        bindFeatures();
        setupAds();
        setupWrongBook();
        // onBackPressed and onDestroy read settingsPage and settingsMenuBinder without a null
        // check, so this must run in onCreate.
        setupSettingsPage();
    }

    @Override
    public void onBackPressed() {
        // While the settings page is open, Back closes it instead of leaving the screen.
        if (settingsPage.getVisibility() == View.VISIBLE) {
            settingsPage.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** The wrong-question book: the saved-count tag, the page and edit mode's bar. */
    private void setupWrongBook() {
        database = AppDatabase.pool.getDatabase(this);
        wrongBookTag = findViewById(R.id.tvWrongBookTag);
        manageButton = findViewById(R.id.btnWrongBookManage);
        wrongBookEditBar = findViewById(R.id.wrongBookEditBar);
        wrongBookSelected = findViewById(R.id.tvWrongBookSelected);
        wrongBookSelectAll = findViewById(R.id.btnWrongBookSelectAll);
        wrongBookDelete = findViewById(R.id.btnWrongBookDelete);
        manageButton.setOnClickListener(v -> enterWrongBookEditMode());
        // Passes true to select all, or false once everything is selected, so the same button
        // toggles.
        wrongBookSelectAll.setOnClickListener(v -> wrongBookWebView.evaluateJavascript(
                "selectAll(" + !allSelected() + ")", null));
        wrongBookDelete.setOnClickListener(v -> wrongBookWebView.evaluateJavascript("requestBatchDelete()", null));
        findViewById(R.id.btnWrongBookDone).setOnClickListener(v -> exitWrongBookEditMode());
        setupWrongBookWebView();
        homeJob = ClearDatabaseJobKt.launchClearDatabaseJob(this, 0);
    }

    /** (Re)starts the wrong-book page: its settings, clients and bridge, then the list job. */
    public void setupWrongBookWebView() {
        WebSettings settings = wrongBookWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page shows the stored photos by their file paths.
        settings.setAllowFileAccess(true);
        wrongBookWebView.setWebViewClient(new WrongBookWebClient());
        wrongBookWebView.setWebChromeClient(new JsConsoleClient());
        wrongBookWebView.addJavascriptInterface(new WrongBookBridge(this), "Android");
        // The old collector is cancelled first, so two jobs never render into the page at once.
        if (wrongBookJob != null) {
            wrongBookJob.cancel(null);
        }
        wrongBookJob = ClearDatabaseJobKt.launchClearDatabaseJob(this, 1);
    }

    public void enterWrongBookEditMode() {
        isEditMode = true;
        manageButton.setVisibility(View.GONE);
        wrongBookEditBar.setVisibility(View.VISIBLE);
        // Edit mode starts with nothing selected.
        updateSelectionUi(0);
        wrongBookWebView.evaluateJavascript("enterEditMode()", null);
    }

    public void exitWrongBookEditMode() {
        isEditMode = false;
        wrongBookWebView.evaluateJavascript("exitEditMode()", null);
        wrongBookEditBar.setVisibility(View.GONE);
        // The manage button comes back only when there is at least one saved item.
        manageButton.setVisibility(totalItemCount > 0 ? View.VISIBLE : View.GONE);
    }

    /** The page's selection: the count, delete only with one selected, and select all or none. */
    public void updateSelectionUi(int selectedCount) {
        this.selectedCount = selectedCount;
        wrongBookSelected.setText(getString(R.string.wrong_book_selected, selectedCount));
        wrongBookDelete.setEnabled(selectedCount > 0);
        // The dimmed button (40% opacity) shows that delete is off.
        wrongBookDelete.setAlpha(selectedCount > 0 ? 1f : 0.4f);
        wrongBookSelectAll.setText(allSelected() ? R.string.wrong_book_select_none : R.string.wrong_book_select_all);
    }

    private boolean allSelected() {
        // selectedCount > 0 is required, so with no saved items nothing counts as all selected and
        // the button offers select all. A count above the total still counts as all.
        return selectedCount > 0 && selectedCount >= totalItemCount;
    }

    /** The settings page over the home screen: its nine rows are SettingsClickListener kinds 0-8. */
    private void setupSettingsPage() {
        settingsPage = findViewById(R.id.settingsPage);
        findViewById(R.id.homeSettings).setOnClickListener(v -> settingsPage.setVisibility(View.VISIBLE));
        findViewById(R.id.settingsBack).setOnClickListener(v -> settingsPage.setVisibility(View.GONE));
        SettingsConfig config = SettingsConfig.getInstance();
        // Each time the screen is created the shared config gets a new cleaner, so the latest one
        // wins.
        config.cacheCleaner = new AppCacheCleaner();
        // The update address is a setting, the system property UPDATE_URL; without it a check fails.
        String updateUrl = System.getProperty("UPDATE_URL");
        config.updateChecker = updateUrl != null ? new UpdateChecker(updateUrl) : null;
        settingsMenuBinder = new SettingsMenuBinder(this, settingsPage);
        int[] rows = {R.id.settingsAbout, R.id.settingsCleanCache, R.id.settingsCheckUpdate, R.id.settingsFeatureIntro,
                R.id.settingsShare, R.id.settingsRate, R.id.settingsFeedback, R.id.settingsUserAgreement,
                R.id.settingsPrivacyPolicy};
        // The array index is the SettingsClickListener kind. Inserting a row in the middle
        // renumbers every row after it.
        for (int kind = 0; kind < rows.length; kind++) {
            findViewById(rows[kind]).setOnClickListener(new SettingsClickListener(settingsMenuBinder, kind));
        }
    }

    /**
     * The compact title bar fades in once the big title has scrolled away (64 dp) and fades out
     * above that; DelayedRunnable 1 hides it at the end of the fade-out.
     */
    public void onHomeScrolled(int scrollY) {
        // 64 dp in pixels, for example 176 px at density 2.75. Exactly at the threshold the bar
        // stays hidden.
        boolean show = scrollY > (int) (64 * getResources().getDisplayMetrics().density);
        // Runs only when the state changes, so scroll events do not restart the fade.
        if (show == compactTitleShown) {
            return;
        }
        compactTitleShown = show;
        View bar = homeCompactTitleBar;
        // Cancels a running fade, so the new one starts from the current alpha.
        bar.animate().cancel();
        if (show) {
            // A bar that is still fading out is visible. It fades back in from its current alpha
            // instead of jumping to 0.
            if (bar.getVisibility() != View.VISIBLE) {
                bar.setAlpha(0f);
                bar.setVisibility(View.VISIBLE);
            }
            bar.animate().alpha(1f).setDuration(150L).start();
        } else {
            bar.animate().alpha(0f).setDuration(150L).withEndAction(new DelayedRunnable(this, 1)).start();
        }
    }

    /** The banner area shows only while it holds an ad and ads were not turned off. */
    public void updateLoadingVisibility() {
        boolean hasBanner = !adDisabled && bannerAdContainer.getChildCount() > 0;
        bannerAdLayout.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
    }

    /** The result page reports its content height again (DelayedRunnable 4) after pending layout. */
    public void postWebResultRefresh() {
        resultWebView.post(new DelayedRunnable(this, 4));
    }

    public void loadBannerAd() {
        // Once the user dislikes a banner, no further banner is requested on this screen.
        if (adDisabled) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_BANNER_POS_ID").build();
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot, new AdLoadListener(this));
    }

    /** Each feature goes through the parent gate to the camera (ResponseCallback kinds 0-2 = TaskType order). */
    private void bindFeatures() {
        int[] ids = {R.id.featureCorrect, R.id.featureExplain, R.id.featureTranslate};
        for (int i = 0; i < ids.length; i++) {
            // Buttons are paired with TaskType in declaration order, so ids must follow that
            // order, as must the ResponseCallback kinds and AI_PROMPTS.
            TaskType taskType = TaskType.values()[i];
            ResponseCallback action = new ResponseCallback(this, i);
            // Each listener keeps its own loop copies of taskType and action.
            findViewById(ids[i]).setOnClickListener(view -> {
                selectedTaskType = taskType;
                runAfterParentVerify(action);
            });
        }
    }

    /** Runs the action once a parent has verified; until then it waits behind the gate dialog. */
    public void runAfterParentVerify(Function0 action) {
        // The stored flag skips the gate on every later tap.
        if (getSharedPreferences("parent_verify_prefs", Context.MODE_PRIVATE).getBoolean("is_parent_verified", false)) {
            action.invoke();
            return;
        }
        // Only one action waits. A second tap before verification replaces the first.
        pendingVerifyAction = action;
        AlertDialog dialog = newDialog(getText(R.string.parent_gate_title), getText(R.string.parent_gate_message), R.string.dialog_cancel, R.string.parent_gate_verify);
        dialog.findViewById(R.id.dialogCancel).setOnClickListener(new ConsentClickListener(this, dialog, 2));
        dialog.findViewById(R.id.dialogConfirm).setOnClickListener(new ConsentClickListener(dialog, this));
        dialog.show();
    }

    /**
     * The camera at once when allowed; else the reason and the request, or, once the permission was
     * asked for and refused for good, the way to the app's settings.
     */
    public void requestCameraPermission() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
            return;
        }
        AlertDialog dialog;
        // Asked before and no rationale now means Android will not show its prompt again, so only
        // the app's settings can grant the permission.
        if (getSharedPreferences("camera_permission_prefs", Context.MODE_PRIVATE).getBoolean("has_requested_permission", false)
                && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            dialog = newDialog(getText(R.string.camera_settings_title), getText(R.string.camera_settings_message), R.string.dialog_cancel, R.string.camera_settings_open);
            dialog.findViewById(R.id.dialogCancel).setOnClickListener(new DismissClickListener(dialog, 1));
            dialog.findViewById(R.id.dialogConfirm).setOnClickListener(new ConsentClickListener(this, dialog, 4));
        } else {
            // On the first request, or while Android would still prompt, the reason is shown
            // before the request.
            dialog = newDialog(getText(R.string.camera_rationale_title), getText(R.string.camera_rationale_message), R.string.dialog_cancel, R.string.camera_rationale_grant);
            dialog.findViewById(R.id.dialogCancel).setOnClickListener(new DismissClickListener(dialog, 0));
            dialog.findViewById(R.id.dialogConfirm).setOnClickListener(new ConsentClickListener(this, dialog, 1));
        }
        dialog.show();
    }

    /** The camera writes the photo into the cache through the FileProvider; CaptureResultHandler 1 crops it. */
    public void launchCamera() {
        File dir = new File(getCacheDir(), "correct_helper/photos");
        dir.mkdirs();
        // The time in milliseconds gives each shot a new file name.
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        // The authority must match the FileProvider declared for the app: the package name plus
        // ".fileprovider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        // The grants let the camera app write the photo through the content URI.
        cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    /** The crop screen (request code 1001, CaptureResultHandler 1) returns the cropped photo. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop screen's answer (1001) is handled here.
        if (requestCode != 1001) {
            return;
        }
        // With no output URI the answer is treated like a cancel, and nothing is shown.
        if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("com.yalantis.ucrop.OutputUri") != null) {
            photoUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            startAnalysis(selectedTaskType);
        } else if (resultCode == 96) {
            Toast.makeText(this, "图片裁剪失败，请重新拍摄", Toast.LENGTH_SHORT).show();
        }
    }

    /** A new request for photoUri: the old result goes, the task's message shows until hideLoading. */
    public void startAnalysis(TaskType taskType) {
        // Raised before the job starts, so a result of any earlier request is dropped when it
        // arrives.
        long requestId = ++latestRequestId;
        new DelayedRunnable(this, 3).run();
        loadingText.setText(taskType.message);
        loadingView.setVisibility(View.VISIBLE);
        // The job gets the id it must report back with. photoUri is read now and later changes do
        // not reach it.
        ProcessImageJobKt.launchProcessImageJob(this, requestId, taskType, photoUri, "");
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showAiErrorDialog(String title, String message) {
        AlertDialog dialog = newDialog(title, message, R.string.dialog_cancel, R.string.dialog_ok);
        // Only the confirm button shows, so the dialog works as a plain OK notice.
        dialog.findViewById(R.id.dialogCancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialogConfirm).setOnClickListener(new DismissClickListener(dialog, 2));
        dialog.show();
    }

    /**
     * One chat-completions request with the photo (imageText, Base64 JPEG), the feature's prompt and
     * the user's hint (promptText). The endpoint and the key are settings: the system properties
     * QIANFAN_CHAT_ENDPOINT (by default the service's) and QIANFAN_API_KEY.
     */
    public static QianfanContentResult callAiModel(TaskType feature, String promptText, String imageText) throws IOException {
        // A hint that is empty or only whitespace sends the prompt alone. Otherwise the hint is
        // appended untrimmed.
        String text = promptText.trim().isEmpty() ? AI_PROMPTS[feature.ordinal()] : AI_PROMPTS[feature.ordinal()] + "\n用户补充说明：" + promptText;
        // The photo goes inline as a data: URL. max_tokens 4096 caps the reply length.
        Map<String, Object> body = Map.of("model", "ernie-4.5-turbo-vl", "max_tokens", 4096, "messages", List.of(Map.of("role", "user", "content", List.of(
                Map.of("type", "image_url", "image_url", Map.of("url", "data:image/jpeg;base64," + imageText)),
                Map.of("type", "text", "text", text)))));
        Request request = new Request.Builder()
                .url(System.getProperty("QIANFAN_CHAT_ENDPOINT", "https://qianfan.baidubce.com/v2/chat/completions"))
                .header("Authorization", "Bearer " + System.getProperty("QIANFAN_API_KEY", ""))
                .post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json; charset=utf-8")))
                .build();
        String reply;
        try (Response response = httpClient.newCall(request).execute()) {
            // The body is read before the status check, so an error status still puts the server's
            // text into the message.
            reply = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + reply);
            }
        } catch (IOException e) {
            throw new IOException("服务请求失败：" + e.getMessage(), e);
        }
        // A reply that is not a JSON object throws Gson's runtime exceptions here, not
        // IOException.
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        // An error object in the reply fails the call even when the status was 2xx.
        if (json.has("error")) {
            throw new IOException("服务请求失败：" + json.get("error"));
        }
        // Only the first choice is read. A missing or empty choices array throws.
        JsonObject choice = json.getAsJsonArray("choices").get(0).getAsJsonObject();
        JsonElement flag = choice.get("flag");
        JsonElement finishReason = choice.get("finish_reason");
        JsonElement usage = json.get("usage");
        // finish_reason, flag and usage may be absent or JSON null, and then give null.
        return new QianfanContentResult(choice.getAsJsonObject("message").get("content").getAsString(),
                finishReason == null || finishReason.isJsonNull() ? null : finishReason.getAsString(),
                flag == null || flag.isJsonNull() ? null : flag.getAsInt(),
                usage == null || !usage.isJsonObject() ? null : usage.getAsJsonObject().get("completion_tokens").getAsInt());
    }

    /** The questions of a correction's result text: its 【题目】/【状态】/【批改】 blocks; status 2 is wrong. */
    public static List<QuestionData> parseQuestions(MainActivity context, String aiResponse) {
        List<QuestionData> questions = new ArrayList<>();
        // findAll from index 0 scans the whole text, so questions keep their order in the text.
        for (Object item : SequencesKt.toList(SequencesKt.map(CorrectionRenderer.BLOCK_PATTERN.findAll(aiResponse, 0), new ContentFormatter(4)))) {
            Block block = (Block) item;
            questions.add(new QuestionData(block.question, block.correction, block.statusCode == 2, block.statusCode));
        }
        return questions;
    }

    /** A home-screen dialog (dialog_confirm), styled by DialogShowListener once shown; its buttons are found after create(). */
    private AlertDialog newDialog(CharSequence title, CharSequence message, int cancel, int confirm) {
        View content = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        TextView titleView = content.findViewById(R.id.dialogTitle);
        titleView.setText(title);
        ((TextView) content.findViewById(R.id.dialogMessage)).setText(message);
        ((TextView) content.findViewById(R.id.dialogCancel)).setText(cancel);
        ((TextView) content.findViewById(R.id.dialogConfirm)).setText(confirm);
        AlertDialog dialog = new AlertDialog(this);
        dialog.setView(content);
        dialog.setOnShowListener(new DialogShowListener(titleView, dialog, this, getResources().getDisplayMetrics().density));
        dialog.create();
        return dialog;
    }

    /**
     * With consent stored (the splash screen stores it) the ad SDK starts and the banner loads
     * (AdSdkCallback, DelayedRunnable 10); without it this screen asks first (ConsentClickListener 0).
     */
    private void setupAds() {
        if (getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("privacy_accepted", false)) {
            AdManager.initSdk(this);
            AdManager.awaitSdkReady(new AdSdkCallback(this));
            return;
        }
        AlertDialog dialog = newDialog(getText(R.string.privacy_title), getText(R.string.main_privacy_message), R.string.privacy_disagree, R.string.privacy_agree);
        // Not cancelable, so Back or an outside tap cannot close it; one of the two buttons must
        // be chosen.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.dialogCancel).setOnClickListener(new DialogDismissClickListener(new DialogHolder(dialog, this), 1));
        dialog.findViewById(R.id.dialogConfirm).setOnClickListener(new ConsentClickListener(this, dialog, 0));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed and the reference cleared together with the screen.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (popupWindow != null) {
            // An open preview is closed so its window does not outlive the screen.
            popupWindow.dismiss();
        }
        settingsMenuBinder.destroyed = true;
        super.onDestroy();
    }
}
