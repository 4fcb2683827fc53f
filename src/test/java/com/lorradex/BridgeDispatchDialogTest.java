/*
 * Checks the ad-SDK glue layer under Robolectric: state dispatchers that route enum states to
 * listener interfaces, bridges that turn coded SparseArray calls into method calls, a dialog
 * helper, a dispatch task and a permission callback. Calls and callbacks append to the shared log
 * field, and each test compares that log with the sequence it expects. Listeners and the dispatch
 * target are built as dynamic proxies, so any interface can be recorded without writing an
 * implementation of it.
 */
package com.lorradex;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.SparseArray;

import app.permission.TaggedPermissionCallback;
import com.bytedance.msdk.api.activity.TTDelegateActivity;
import com.lorradex.callback.*;
import com.lorradex.core.EventTime;
import com.lorradex.core.StateDispatcher;
import com.lorradex.dislike.DislikeCallbackWrapper;
import com.lorradex.drawvideo.DrawVideoListenerWrapper;
import com.lorradex.events.*;
import com.lorradex.express.ExpressRenderListenerImpl;
import com.lorradex.interaction.AdInteractionListenerWrapper;
import com.lorradex.listener.*;
import com.lorradex.pny.DialogHelper;
import com.lorradex.pny.DialogOptions;
import com.lorradex.source.BaseSource;
import com.lorradex.state.*;
import com.lorradex.yw.DispatchTarget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import task.dispatch.DispatchTask;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeDispatchDialogTest {
    /**
     * JUnit makes a new instance for each test method, so the log starts empty per test; tests
     * clear it between phases themselves.
     */
    private final List<String> log = new ArrayList<>();

    /**
     * Builds a proxy for the given listener interface; each call records the method name, the
     * source's plugin and business strings and the event time. Arguments 0 and 1 are cast to
     * BaseSource and EventTime, so every recorded method must take those two first.
     */
    private Object recorder(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            BaseSource source = (BaseSource) args[0];
            log.add(method.getName() + " " + source.plugin + source.business + ((EventTime) args[1]).millis);
            return null;
        });
    }

    @Test
    public void dispatchersDeliverEachStateToTheirOwnListenerKind() throws Exception {
        // Each row pairs a dispatcher class with its listener interface and every state it should
        // dispatch.
        Object[][] kinds = {
                {AppStateDispatcher.class, AppStateListener.class, AppState.values()},
                {MarketStateDispatcher.class, MarketStateListener.class, MarketState.values()},
                {PlayerStateDispatcher.class, PlayerStateListener.class, PlayerState.values()},
                {RenderStateDispatcher.class, RenderStateListener.class, RenderState.values()},
                {ResourceStateDispatcher.class, ResourceStateListener.class, ResourceState.values()},
                {ViewAttachDispatcher.class, ViewAttachStateListener.class, ViewAttachState.values()},
                {ViewStateDispatcher.class, ViewStateListener.class, ViewState.values()}};
        for (int k = 0; k < kinds.length; k++) {
            // Every dispatcher is built with plugin p and business b, which the recorder prints as
            // pb.
            @SuppressWarnings("unchecked")
            StateDispatcher<Object, ?> dispatcher = (StateDispatcher<Object, ?>)
                    ((Class<?>) kinds[k][0]).getConstructor(String.class, String.class).newInstance("p", "b");
            dispatcher.addListener((com.lorradex.core.BaseListener) recorder((Class<?>) kinds[k][1]));
            // The second listener implements the next row's interface, wrapping to the first row
            // after the last; since only matching calls are expected, a dispatcher must skip
            // listeners of another kind.
            dispatcher.addListener((com.lorradex.core.BaseListener) recorder((Class<?>) kinds[(k + 1) % kinds.length][1]));
            List<String> expected = new ArrayList<>();
            for (Enum<?> state : (Enum<?>[]) kinds[k][2]) {
                dispatcher.dispatchState(state, new EventTime(7));
                // The expected method is derived from the enum name: REQED and VISIBLED are
                // respelled, then each underscore part is capitalised and joined after on, so a
                // state named AD_REQED would expect onAdRequested pb7.
                String name = state.name().replace("REQED", "REQUESTED").replace("VISIBLED", "VISIBLE");
                StringBuilder method = new StringBuilder("on");
                for (String part : name.split("_")) method.append(part.charAt(0)).append(part.substring(1).toLowerCase());
                expected.add(method.toString() + " pb7");
            }
            // The log is cleared after dispatching but before idling, so calls made synchronously
            // inside dispatchState are discarded and only deliveries posted to the main looper
            // count.
            log.clear();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, log);
        }
    }

    /**
     * Builds a SparseArray from alternating integer keys and values; arguments must come in
     * key-value pairs.
     */
    private static SparseArray<Object> call(Object... pairs) {
        SparseArray<Object> sp = new SparseArray<>();
        for (int i = 0; i < pairs.length; i += 2) sp.put((Integer) pairs[i], pairs[i + 1]);
        return sp;
    }

    /**
     * Key under which each call stores its operation code.
     */
    private static final int CODE = -99999987;

    @Test
    public void bridgesMapCodesToOperations() {
        // Wrappers are compared with fn by identity, so a bridge that hands fn through to its
        // wrapper logs true.
        Function<SparseArray<Object>, Object> fn = sp -> null;
        BiddingBridge bidding = new BiddingBridge() {
            public void win(Double price) { log.add("win " + price); }
            public void loss(Double price, String reason, String winner) { log.add("loss " + price + reason + winner); }
            public void setPrice(Double price) { log.add("price " + price); }
            public void setAdInteractionListener(AdInteractionListenerWrapper l) { log.add("interaction " + (l.function == fn)); }
        };
        DislikeBridge dislike = new DislikeBridge() {
            public void showDislikeDialog() { log.add("show"); }
            public void setDislikeInteractionCallback(DislikeCallbackWrapper c) { log.add("callback " + (c.function == fn)); }
            public void setDislikeSource(String source) { log.add("source " + source); }
            public void resetDislikeStatus() { log.add("reset"); }
            public boolean isShow() { return true; }
        };
        DownloadBridge download = new DownloadBridge() {
            public void changeDownloadStatus() { log.add("change"); }
            public void cancelDownload() { log.add("cancel"); }
        };
        VideoBridge video = new VideoBridge() {
            public void setPauseIcon(Bitmap icon, int size) { log.add("pause " + size + (icon != null)); }
            public void setCanInterruptVideoPlay(boolean can) { log.add("interrupt " + can); }
            public void setDrawVideoListener(DrawVideoListenerWrapper l) { log.add("draw " + (l.function == fn)); }
            public void setExpressRenderListener(ExpressRenderListenerImpl l) { log.add(l.getClass().getSimpleName()); }
        };
        Bitmap icon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // In each row the CODE entry picks the operation and keys 0, 1 and 2 carry its arguments.
        // Rows run in the order of the expected log; code 140111 with key 1 set builds
        // ExpressRenderListenerImpl and without it ExpressRenderListenerAlt. The last four rows,
        // an empty call and unknown code 1 on each bridge, must log nothing.
        Object[][] calls = {
                {bidding, call(CODE, 210101, 0, 2.5)}, {bidding, call(CODE, 210102, 0, 3.0, 1, "102", 2, "other")},
                {bidding, call(CODE, 210103, 0, 1.0)}, {bidding, call(CODE, 210104, 0, fn)},
                {dislike, call(CODE, 240101)}, {dislike, call(CODE, 240102, 0, fn)}, {dislike, call(CODE, 240103, 0, "s")},
                {dislike, call(CODE, 240104)}, {download, call(CODE, 222101)}, {download, call(CODE, 222102)},
                {video, call(CODE, 140111, 0, fn, 1, 1)}, {video, call(CODE, 140111, 0, fn)},
                {video, call(CODE, 170101, 0, true)}, {video, call(CODE, 170102, 0, icon, 1, 24)}, {video, call(CODE, 170103, 0, fn)},
                {bidding, call()}, {dislike, call(CODE, 1)}, {download, call(CODE, 1)}, {video, call(CODE, 1)}};
        for (Object[] c : calls) {
            // Every operation returns null, including the unknown codes and the empty call.
            assertNull(((Function<SparseArray<Object>, Object>) c[0]).apply((SparseArray<Object>) c[1]));
        }
        assertEquals(Arrays.asList("win 2.5", "loss 3.0102other", "price 1.0", "interaction true", "show", "callback true",
                "source s", "reset", "change", "cancel", "ExpressRenderListenerImpl", "ExpressRenderListenerAlt",
                "interrupt true", "pause 24true", "draw true"), log);
        // Code 240105 returns isShow's value; code -99999986 returns an empty SparseArray for
        // bidding, the same object on repeated download calls, and video's own
        // values().sparseArray(); a null call returns null.
        assertEquals(Boolean.TRUE, dislike.apply(call(CODE, 240105)));
        assertEquals(0, ((SparseArray<?>) bidding.apply(call(CODE, -99999986))).size());
        assertSame(download.apply(call(CODE, -99999986)), download.apply(call(CODE, -99999986)));
        assertSame(video.values().sparseArray(), video.apply(call(CODE, -99999986)));
        assertNull(video.apply(null));
    }

    @Test
    public void dialogHelperShowsDialogsWhoseButtonsReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogOptions options = new DialogOptions();
        options.title = "T";
        options.message = "M";
        options.positiveText = "OK";
        options.negativeText = "No";
        options.callback = new DialogOptions.Callback() {
            public void onPositive(DialogInterface d) { log.add("positive " + d.getClass().getSimpleName()); }
            public void onNegative(DialogInterface d) { log.add("negative"); }
            public void onCancel(DialogInterface d) { log.add("cancel"); }
        };
        // Both dialog styles must route positive, negative and cancel to the callback, and the
        // positive callback receives the AlertDialog itself.
        for (boolean custom : new boolean[]{false, true}) {
            AlertDialog dialog = DialogHelper.showDialog(activity, custom, options);
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            DialogHelper.showDialog(activity, custom, options).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            DialogHelper.showDialog(activity, custom, options).cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("positive AlertDialog", "negative", "cancel", "positive AlertDialog", "negative", "cancel"), log);

        log.clear();
        // Queued dialogs show one at a time: the second appears only after the first is answered,
        // and a queued dialog's positive callback receives a NoopDialog rather than the
        // AlertDialog.
        DialogHelper.enqueueDialog(new WeakReference<Context>(activity), false, options);
        DialogHelper.enqueueDialog(new WeakReference<Context>(activity), true, new DialogOptions());
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("positive NoopDialog"), log);
        assertNotSame(first, ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

        // Once the host is finishing, showDialog still returns a dialog but leaves it unshown, in
        // both styles.
        activity.finish();
        assertFalse(DialogHelper.showDialog(activity, false, options).isShowing());
        assertFalse(DialogHelper.showDialog(activity, true, options).isShowing());
    }

    @Test
    public void appSideRunsTheActionItsCodeNames() {
        DispatchTarget target = (DispatchTarget) Proxy.newProxyInstance(DispatchTarget.class.getClassLoader(),
                new Class<?>[]{DispatchTarget.class}, (proxy, method, args) -> log.add(method.getName()));
        // Modes 0, 1 and -1 each make one call on the target: dispatchPrimary, dispatchDirect and
        // dispatchFallback respectively.
        for (int mode : new int[]{0, 1, -1}) new DispatchTask(target, mode).run();
        assertEquals(Arrays.asList("dispatchPrimary", "dispatchDirect", "dispatchFallback"), log);

        TTDelegateActivity activity = Robolectric.buildActivity(TTDelegateActivity.class).setup().get();
        // A denial through the tagged callback finishes the host activity.
        new TaggedPermissionCallback(activity, "loc").onDenied("android.permission.ACCESS_FINE_LOCATION");
        assertTrue(activity.isFinishing());
    }
}
