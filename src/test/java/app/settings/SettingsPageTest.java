/*
 * Drives the settings rows of the home screen under Robolectric: cache clearing, update checks
 * against a local UpdateServer, the delayed loading dialog, and the screen or intent each row
 * starts. open builds MainActivity, and when given a server it first installs that server's trust
 * and sets the UPDATE_URL system property to its address. tap clicks a row by its view id. await
 * pumps the main looper while background work posts results back. UPDATE_URL is JVM-wide state, so
 * it is cleared after every test.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.R;
import com.bramelia.correcthelper.settings.AboutActivity;
import com.bramelia.correcthelper.settings.FeatureIntroActivity;
import com.bramelia.correcthelper.settings.FeedbackActivity;
import com.bramelia.correcthelper.settings.PrivacyPolicyActivity;
import com.bramelia.correcthelper.settings.UserAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    /**
     * Runs after each test, so an address one test set cannot leak into the next test's activity.
     */
    @After
    public void noUpdateAddress() {
        System.clearProperty("UPDATE_URL");
    }

    /** The home screen with the update address set to the stand-in, trusted as the JVM's default. */
    static MainActivity open(UpdateServer server) throws Exception {
        // A null server leaves UPDATE_URL untouched, so callers that need the no-address failure
        // must have cleared it first.
        if (server != null) {
            UpdateServer.trustByDefault();
            System.setProperty("UPDATE_URL", server.url());
        }
        // setup() takes the activity through create, start and resume, so the rows tapped later
        // already exist.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tap(MainActivity activity, int row) {
        activity.findViewById(row).performClick();
    }

    /** Lets the main thread run what other threads post to it until done (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep give the bound. Each round first runs whatever
        // other threads have queued on the main looper.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reports a timeout as a failure instead of returning quietly with the condition still
        // false.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndIgnoresATapWhileItRuns() throws Exception {
        MainActivity activity = open(null);
        File cache = activity.getCacheDir();
        // The file sits two folders deep, so the clear must remove nested folders. The zero-length
        // listing below shows that the correct_helper folder itself is gone.
        new File(cache, "correct_helper/crops").mkdirs();
        Files.write(new File(cache, "correct_helper/crops/cropped_1.jpg").toPath(), new byte[]{1});

        // The second tap lands while the first clear is still running. The single toast checked
        // after the one-second idle shows it was ignored.
        tap(activity, R.id.settingsCleanCache);
        tap(activity, R.id.settingsCleanCache);
        await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals(0, cache.listFiles().length);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        // Advancing the clock one second lets any delayed work from the second tap run, so a
        // second clear would raise the toast count to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowToast.shownToastCount());
        // Once the first clear has finished, a new tap is accepted again and gives a second toast.
        tap(activity, R.id.settingsCleanCache);
        await(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void updateCheckShowsTheUpdateForANewerVersionTheLatestToastForTheSameAndFailures() throws Exception {
        // newer reports version 1.1 with code 2. same reports 1.0 with code 1, matching the
        // version the About screen shows.
        try (UpdateServer newer = new UpdateServer(2, "1.1", "修复了已知问题");
             UpdateServer same = new UpdateServer(1, "1.0", "")) {
            MainActivity activity = open(newer);
            SettingsMenuBinder binder = activity.settingsMenuBinder;
            tap(activity, R.id.settingsCheckUpdate);
            await(() -> binder.activeDialog != null);
            Dialog dialog = binder.activeDialog;
            assertEquals("最新版本：1.1", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
            assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.update_notes)).getText().toString());
            // "Now" goes to an app store; none is installed here.
            dialog.findViewById(R.id.update_now).performClick();
            // The dialog closes even though no store resolves the link, and a toast says so.
            assertFalse(dialog.isShowing());
            assertEquals("未找到可用的应用商店", ShadowToast.getTextOfLatestToast());

            // The same activity checks again, this time against a server that fails, and must show
            // the failure toast.
            newer.failing = true;
            tap(activity, R.id.settingsCheckUpdate);
            await(() -> "检查更新失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

            tap(open(same), R.id.settingsCheckUpdate);
            await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

            // Without the address setting a check fails at once.
            System.clearProperty("UPDATE_URL");
            // Without the reset, the identical failure toast from the earlier check could satisfy
            // the assertion below.
            ShadowToast.reset();
            tap(open(null), R.id.settingsCheckUpdate);
            // There is no await here, so the failure toast must already show when the tap returns.
            assertEquals("检查更新失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aSlowCheckShowsTheLoadingDialogAfter500MsAndKeepsItUp500Ms() throws Exception {
        try (UpdateServer server = new UpdateServer(2, "1.1", "")) {
            // The server holds its answer until this latch is counted down, so the check stays in
            // flight while the clock is advanced.
            server.answering = new CountDownLatch(1);
            MainActivity activity = open(server);
            SettingsMenuBinder binder = activity.settingsMenuBinder;
            tap(activity, R.id.settingsCheckUpdate);
            // At 499 ms the loading dialog does not exist yet. The next 200 ms carry the clock
            // past 500 ms, where it must be showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
            assertEquals(null, binder.loadingDialog);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(binder.loadingDialog.isShowing());

            // The answer comes while the dialog shows; the dialog stays until it has shown 500 ms.
            server.answering.countDown();
            await(() -> !binder.checking);
            // The looper is advanced to checkStartTime + 499. For example, with checkStartTime
            // 1500 and the clock at 1800 once checking ends, it idles 199 ms to reach 1999. The
            // next 1 ms reaches 2000, which closes the loading dialog and opens the update dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(binder.checkStartTime + 499 - SystemClock.elapsedRealtime()));
            assertTrue(binder.loadingDialog.isShowing());
            // The update dialog waits until the loading dialog closes.
            assertEquals(null, binder.activeDialog);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertFalse(binder.loadingDialog.isShowing());
            Dialog update = binder.activeDialog;
            update.findViewById(R.id.update_later).performClick();
            // Runs what the click posted, so both the dismissal and the clearing of activeDialog
            // are visible.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(update.isShowing());
            assertEquals(null, binder.activeDialog);
        }
    }

    @Test
    public void eachRowOpensItsScreenOrIntent() {
        // No server and no UPDATE_URL are needed, since no row here checks for updates.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.homeSettings).performClick();
        int[] rows = {R.id.settingsAbout, R.id.settingsFeatureIntro, R.id.settingsFeedback, R.id.settingsUserAgreement,
                R.id.settingsPrivacyPolicy, R.id.settingsShare, R.id.settingsRate};
        Class<?>[] screens = {AboutActivity.class, FeatureIntroActivity.class, FeedbackActivity.class,
                UserAgreementActivity.class, PrivacyPolicyActivity.class};
        // rows and screens run in parallel for the first five entries. The last two rows, share
        // and rate, are checked by the contents of their intents.
        for (int i = 0; i < rows.length; i++) {
            tap(activity, rows[i]);
            // getNextStartedActivity consumes the intent it returns, so each pass sees only what
            // its own tap started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (i < screens.length) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else if (rows[i] == R.id.settingsShare) {
                // The share row starts a wrapper intent whose EXTRA_INTENT is the ACTION_SEND
                // intent.
                assertEquals(Intent.ACTION_SEND, started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
            } else {
                // No store resolves the market link here, so rating falls back to the web page.
                assertEquals("https://play.google.com/store/apps/details?id=com.bramelia.correcthelper",
                        started.getDataString());
            }
        }

        // With no mail app the feedback address is copied instead.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_email).performClick();
        assertEquals("邮箱地址已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
    }
}
