/*
 * Wraps a decoded Drawable as a Glide Resource, with behaviour chosen by kind. For kind 0 it
 * simply holds the drawable: recycle does nothing and getSize estimates 4 bytes per intrinsic
 * pixel. For other kinds the drawable must be a GifDrawable. Its size is the GIF decoder's buffers
 * plus the frame loader's extra size. recycle stops the animation, clears the loader's frame
 * requests and returns decoder buffers and bitmaps to the shared pools. initialize readies the
 * current bitmap for drawing.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.model.DialogHolder;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Preconditions;

// kind 0 wraps any drawable, any other value wraps a GifDrawable.
public final class DrawableResource implements Resource, Initializable
{
    /**
     * 0 for any drawable. Any other value makes recycle, getResourceClass and getSize cast
     * drawable to GifDrawable.
     */
    public final int kind;
    @Override
    public final void recycle()
    {
        switch (this.kind)
        {
            case 0:
                return;
            default:
            {
                GifDrawable animatedDrawable = (GifDrawable) this.drawable;
                animatedDrawable.stop();
                animatedDrawable.recycled = true;
                GifFrameLoader frameLoader = animatedDrawable.state.frameLoader;
                RequestManager requestManager = frameLoader.requestManager;
                frameLoader.callbacks.clear();
                Bitmap currentFrame = frameLoader.currentFrame;
                if (currentFrame != null)
                {
                    // The shown frame goes back to the bitmap pool, and the field is nulled so the
                    // pooled bitmap is no longer referenced here.
                    frameLoader.bitmapPool.put(currentFrame);
                    frameLoader.currentFrame = null;
                }
                frameLoader.isRunning = false;
                // Each of the three targets (current, next and pending) is cleared through the
                // request manager if set and then nulled, so none keeps a request alive after
                // recycle.
                Target current = frameLoader.current;
                if (current != null)
                {
                    requestManager.clear(current);
                    frameLoader.current = null;
                }
                Target next = frameLoader.next;
                if (next != null)
                {
                    requestManager.clear(next);
                    frameLoader.next = null;
                }
                Target pending = frameLoader.pending;
                if (pending != null)
                {
                    requestManager.clear(pending);
                    frameLoader.pending = null;
                }
                // Hand the decoder's buffers back to the shared pools.
                StandardGifDecoder gifDecoder = frameLoader.decoder;
                DialogHolder provider = gifDecoder.provider;
                // Each decoder array below is returned to the ArrayPool only when the provider has
                // one; otherwise it is not pooled.
                gifDecoder.header = null;
                byte[] block = gifDecoder.block;
                if (block != null)
                {
                    ArrayPool arrayPool = (ArrayPool) provider.pools;
                    if (arrayPool != null)
                    {
                        arrayPool.put(block);
                    }
                }
                int[] activeColors = gifDecoder.activeColors;
                if (activeColors != null)
                {
                    ArrayPool arrayPool = (ArrayPool) provider.pools;
                    if (arrayPool != null)
                    {
                        arrayPool.put(activeColors);
                    }
                }
                // The previous image is a Bitmap, so it goes to the BitmapPool held in the
                // provider's values, not to the ArrayPool.
                Bitmap previousImage = gifDecoder.previousImage;
                if (previousImage != null)
                {
                    ((BitmapPool) provider.values).put(previousImage);
                }
                gifDecoder.previousImage = null;
                gifDecoder.rawData = null;
                gifDecoder.transparentFlag = null;
                byte[] workBuffer = gifDecoder.workBuffer;
                if (workBuffer != null)
                {
                    ArrayPool arrayPool = (ArrayPool) provider.pools;
                    if (arrayPool != null)
                    {
                        arrayPool.put(workBuffer);
                    }
                }
                frameLoader.isCleared = true;
                return;
            }
        }
    }

    @Override
    public final Class getResourceClass()
    {
        switch (this.kind)
        {
            case 0:
                // For kind 0 the result is the wrapped drawable's concrete class, so it varies per
                // instance.
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final int getSize()
    {
        switch (this.kind)
        {
            case 0:
            {
                Drawable drawable = this.drawable;
                int width = drawable.getIntrinsicWidth();
                // Estimates 4 bytes per pixel, e.g. 100 x 50 gives 20000. A drawable with no
                // intrinsic size reports -1, which can make the product zero or negative, so the
                // result is floored at 1.
                return Math.max(1, drawable.getIntrinsicHeight() * width * 4);
            }
            default:
            {
                GifFrameLoader fl = ((GifDrawable) this.drawable).state.frameLoader;
                StandardGifDecoder gifDecoder = fl.decoder;
                // Adds the raw data up to its limit, the block buffer length and 4 bytes per
                // active colour int, then the loader's extraSize. With 1000, 256 and 256 colours
                // that is 1000 + 256 + 1024 = 2280 before extraSize. All three decoder arrays must
                // be non-null here.
                int sizeInBytes = gifDecoder.rawData.limit() + gifDecoder.block.length + (gifDecoder.activeColors.length * 4);
                return sizeInBytes + fl.extraSize;
            }
        }
    }

    @Override
    public void initialize()
    {
        switch (this.kind)
        {
            // Kind 1 assumes a GifDrawable that has a current frame. The default branch checks the
            // type and skips drawables that are neither bitmaps nor GIFs.
            case 1:
            {
                ((GifDrawable) this.drawable).state.frameLoader.currentFrame.prepareToDraw();
                return;
            }
            default:
            {
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable)
                {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                }
                else if (drawable instanceof GifDrawable)
                {
                    ((GifDrawable) drawable).state.frameLoader.currentFrame.prepareToDraw();
                }
            }
        }

    }

    private final void releaseState()
    {
    }

    public DrawableResource(Drawable drawable, int type)
    {
        this.kind = type;
        // Null is rejected here because every method dereferences drawable.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get()
    {
        // A drawable with a constant state is copied on each call, so callers get separate
        // instances. Without one, the same instance is returned every time.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null)
        {
            return this.drawable;
        }
        return constantState.newDrawable();
    }
    public final Drawable drawable;
}
