/*
 * Robolectric tests, run with native graphics, that exercise app and Glide-related classes through
 * their calls. They cover decoding an animated WebP from a buffer and from a stream, recycling a
 * hand-built GIF resource into its pools, copying that GIF's bytes, adding and removing headers,
 * the default viewing conditions' fields, a themed button's tint, emoji loading and a serial task
 * queue. gif() wires the decoder, frame loader and target by setting their fields directly. The
 * field cleared counts the target's onLoadCleared calls.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.emoji2.text.EmojiCompat;

import app.dispatch2.ViewingConditions;
import app.executor.SerialTaskQueue;
import app.image.AnimatedImageDecoder;
import app.image.DrawableResource;
import app.model.DialogHolder;
import app.permission.EmojiInitTask;
import app.transform2.BufferCopier;
import app.transform2.Headers;
import app.ui.theme.MaterialThemeButton;

import com.bramelia.correcthelper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;
import com.bumptech.glide.request.target.Target;
import okhttp3.Headers.Builder;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image loader's, Material's and AndroidX's pieces in the tree, each through its public calls. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    // Two 2x2 frames, and one still frame, made with img2webp.
    private static final byte[] ANIMATED_WEBP = Base64.getDecoder().decode("UklGRoQAAABXRUJQVlA4WAoAAAACAAAAAQAAAQAAQU5JTQYAAAD/////AABBTk1GKAAAAAAAAAAAAAEAAAEAAGQAAAJWUDhMDwAAAC8BQAAABxD9j/4HIqL/AQBBTk1GKAAAAAAAAAAAAAEAAAEAAGQAAABWUDhMDwAAAC8BQAAABxDR//4HIqL/AQA=");
    private static final byte[] STILL_WEBP = Base64.getDecoder().decode("UklGRhwAAABXRUJQVlA4TA8AAAAvAUAAAAcQ/Y/+ByKi/wEA");

    @Test
    public void animatedWebpIsDecodedToADrawableAndAStillOneDeclined() throws Exception {
        // Both decoders share this parser list and array pool. The one built with 0 is fed
        // ByteBuffers below, and the one built with 1 is fed streams.
        DialogHolder parsers = new DialogHolder(new ArrayList<>(List.of(new ImageHeaderParser())), new ArrayPool());
        AnimatedImageDecoder buffers = new AnimatedImageDecoder(parsers, 0);
        AnimatedImageDecoder streams = new AnimatedImageDecoder(parsers, 1);
        assertTrue(buffers.handles(ByteBuffer.wrap(ANIMATED_WEBP), null));
        // Asking for 1 by 1 gives an intrinsic width of 1. The stream decode below passes 0, 0 and
        // gets width 2, so zero sizes keep the frames' own size.
        AnimatedImageDrawable scaled = (AnimatedImageDrawable) buffers.decode(ByteBuffer.wrap(ANIMATED_WEBP), 1, 1, null).get();
        assertEquals(1, scaled.getIntrinsicWidth());
        // The header check leaves the stream where it was, so the same stream then decodes.
        ByteArrayInputStream stream = new ByteArrayInputStream(ANIMATED_WEBP);
        assertTrue(streams.handles(stream, null));
        assertEquals(2, ((AnimatedImageDrawable) streams.decode(stream, 0, 0, null).get()).getIntrinsicWidth());
        // handles has to tell an animated WebP from a still one, not just recognise the container.
        assertFalse(buffers.handles(ByteBuffer.wrap(STILL_WEBP), null));
        assertFalse(streams.handles(new ByteArrayInputStream(STILL_WEBP), null));
    }

    /**
     * Its length is part of the size total asserted in the recycling test.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0};
    private int cleared;

    private DrawableResource gif() {
        Context context = RuntimeEnvironment.getApplication();
        StandardGifDecoder decoder = new StandardGifDecoder(new DialogHolder(new BitmapPool(), new ArrayPool()), ByteBuffer.wrap(GIF));
        // These buffers and the previous image are set by hand, so recycle has each one to return
        // to the pools asserted below.
        decoder.block = new byte[255];
        decoder.activeColors = new int[256];
        decoder.workBuffer = new byte[16];
        decoder.previousImage = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        GifFrameLoader loader = new GifFrameLoader(new RequestManager(Glide.get(context), context), decoder, new BitmapPool(),
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // The same counting target is set as both current and pending, so a full clear reaches it
        // twice and cleared ends at 2.
        loader.current = new Target() {
            public void onLoadCleared() { cleared++; }
            public void onLoadFailed() { }
            public void onResourceReady(Object resource) { }
        };
        loader.pending = loader.current;
        return new DrawableResource(new GifDrawable(loader), 1);
    }

    @Test
    public void recyclingAGifResourceGivesItsBuffersAndBitmapsToThePools() {
        DrawableResource resource = gif();
        GifFrameLoader loader = ((GifDrawable) resource.drawable).state.frameLoader;
        StandardGifDecoder decoder = loader.decoder;
        Bitmap frame = loader.currentFrame;
        Bitmap previous = decoder.previousImage;
        // The expected total is 10 + 255 + 1024 + 16 = 1305 bytes. That is GIF.length, the
        // 255-byte block, 256 ints of 4 bytes each, and 2*2 pixels of 4 bytes each.
        assertEquals(GIF.length + 255 + 256 * 4 + 2 * 2 * 4, resource.getSize());
        resource.recycle();
        // After recycle, each array and bitmap sits in the pool of its own kind, and block is
        // pooled before workBuffer.
        ArrayPool arrays = (ArrayPool) decoder.provider.pools;
        assertEquals(Arrays.asList(decoder.block, decoder.workBuffer), arrays.bytes);
        assertEquals(List.of(decoder.activeColors), arrays.ints);
        assertEquals(List.of(frame), loader.bitmapPool.bitmaps);
        assertEquals(List.of(previous), ((BitmapPool) decoder.provider.values).bitmaps);
        assertEquals(2, cleared);
        assertTrue(loader.isCleared && loader.callbacks.isEmpty() && loader.current == null && loader.pending == null);
    }

    @Test
    public void bufferCopierCopiesAGifDrawablesBytes() {
        DrawableResource resource = gif();
        // SHARED hands back the very same resource object. The instance built with 1 turns the
        // resource into the GIF's bytes instead.
        assertSame(resource, BufferCopier.SHARED.apply(resource, null));
        assertArrayEquals(GIF, (byte[]) new BufferCopier(1).apply(resource, null).get());
    }

    @Test
    public void headersAddTrimmedAndRemoveIgnoringCase() {
        Headers headers = new Headers(4);
        // Values are trimmed on add and names match without regard to case, so both Accept lines
        // come back, in insertion order, under "ACCEPT".
        headers.add("Accept", "  text/html ");
        headers.add("accept", "*/*");
        headers.add("X-Id", "7");
        assertEquals(List.of("text/html", "*/*"), headers.asArray().values("ACCEPT"));
        headers.remove("ACCEPT");
        // remove drops every line with that name in any case, which leaves X-Id alone, as in a
        // Headers built with only that line.
        assertEquals(new Builder().add("X-Id", "7").build(), headers.asArray());
        // A value that OkHttp's strict checks would refuse is passed on as stored.
        headers.remove("X-Id");
        headers.add("From", "中文说明");
        headers.add("Content-Type", "text/plain");
        assertEquals(List.of("中文说明", "text/plain"), List.of(headers.asArray().value(0), headers.asArray().value(1)));
        // The class lookups pass over the header strings rather than cast them.
        assertNull(headers.find(String.class));
        assertEquals(List.of(), headers.findAll(String.class, Integer.class));
    }

    @Test
    public void defaultViewingConditionsHoldTheirFormulasValues() {
        ViewingConditions v = ViewingConditions.DEFAULT;
        // Worked out apart, in double precision, from the CAM16 formulas for D65 and an L* 50 grey.
        float[] expected = {0.18418652F, 29.980997F, 1.0169192F, 1.0169192F, 0.69F, 1.0F, 1.0211777F, 0.98630773F,
                0.9339605F, 0.38848145F, 0.78948262F, 1.9091696F};
        float[] actual = {v.n, v.aw, v.nbb, v.ncb, v.c, v.nc, v.rgbD[0], v.rgbD[1], v.rgbD[2], v.fl, v.fLRoot, v.z};
        assertArrayEquals(expected, actual, 1e-4F);
    }

    @Test
    public void materialThemeButtonTakesItsTintFromTheTheme() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialColors);
        // Inflating through the themed wrapper resolves the button's attributes from
        // Theme_MaterialColors. A null parent means no root layout params are applied.
        MaterialThemeButton button = (MaterialThemeButton) LayoutInflater.from(themed).inflate(R.layout.material_theme_button, null);
        button.setUseMaterialThemeColors(true);
        ColorStateList tint = button.getButtonTintList();
        int checked = android.R.attr.state_checked;
        int enabled = android.R.attr.state_enabled;
        // Black at 54 % and at 38 % over white.
        assertEquals(0xFF1E88E5, tint.getColorForState(new int[]{enabled, checked}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[]{enabled}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{checked}, 0));
    }

    @Test
    public void emojiInitTaskLoadsOnlyWhenAnInstanceExists() {
        // instance is static, so the test clears it first and again at the end to leave other
        // tests unaffected. With no instance, running the task built with 1 must return without
        // error.
        EmojiCompat.instance = null;
        new EmojiInitTask(1).run();
        EmojiCompat emoji = new EmojiCompat();
        EmojiCompat.instance = emoji;
        // With an instance present, the task built with 0 leaves it unloaded, and the one built
        // with 1 loads it.
        new EmojiInitTask(0).run();
        assertFalse(emoji.loaded);
        new EmojiInitTask(1).run();
        assertTrue(emoji.loaded);
        EmojiCompat.instance = null;
    }

    @Test
    public void serialTaskQueueRunsTasksInTurnAndGoesOnAfterOneThrows() throws Exception {
        // These threads drop uncaught exceptions quietly, so the failing task below neither prints
        // nor ends the test. With four threads, only the queue can be what keeps the tasks in
        // order.
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r);
            thread.setUncaughtExceptionHandler((t, e) -> { });
            return thread;
        });
        SerialTaskQueue queue = new SerialTaskQueue(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        // The first task sleeps 50 ms; without serial order, task 3 would finish first and the
        // list would read 3, 1.
        queue.execute(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            order.add(1);
        });
        queue.execute(() -> {
            throw new IllegalStateException("task failed");
        });
        queue.execute(() -> order.add(3));
        queue.execute(done::countDown);
        // The last task counts the latch down, so a successful wait means all earlier tasks ran in
        // order. The two-second limit keeps a stalled queue from hanging the test.
        assertTrue(done.await(2, TimeUnit.SECONDS));
        // 2 is missing because its task threw, and 3 still ran after it.
        assertEquals(List.of(1, 3), order);
        pool.shutdown();
    }
}
