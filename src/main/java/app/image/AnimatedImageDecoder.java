/*
 * A Glide ResourceDecoder that accepts only animated images and passes them to the platform
 * ImageDecoder. handles reads the image header with the parser list from parsers. It answers true
 * for animated WebP, and for animated AVIF on API level S and up. decode wraps the same input as
 * an ImageDecoder.Source and passes it to DialogHolder.decode with the requested size and options.
 * sourceKind fixes the input type both methods cast to, so one instance serves either ByteBuffer
 * or InputStream input, not both.
 */
package app.image;

import android.graphics.ImageDecoder;
import android.os.Build;

import app.model.DialogHolder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

// sourceKind 0 reads ByteBuffers, any other value reads InputStreams.
public final class AnimatedImageDecoder implements ResourceDecoder
{
    /**
     * Selects how handles and decode cast their input; a mismatched input type fails with
     * ClassCastException.
     */
    public final int sourceKind;
    /**
     * values holds the header parsers, cast to ArrayList. pools supplies the ArrayPool that the
     * stream branch lends to the header sniffing.
     */
    public final DialogHolder parsers;

    public AnimatedImageDecoder(DialogHolder holder, int kind)
    {
        this.sourceKind = kind;
        this.parsers = holder;
    }

    @Override
    public final boolean handles(Object object, Options options) throws IOException
    {
        switch (this.sourceKind)
        {
            case 0:
            {
                ByteBuffer buffer = (ByteBuffer) object;
                DialogHolder holder = this.parsers;
                ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType((ArrayList) holder.values, buffer);
                // AVIF counts only on API level S and above, so on older devices an animated AVIF
                // makes this return false.
                if (type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == ImageHeaderParser.ImageType.ANIMATED_AVIF))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            default:
            {
                InputStream inputStream = (InputStream) object;
                DialogHolder holder1 = this.parsers;
                ImageHeaderParser.ImageType type1 = ImageHeaderParserUtils.getType((ArrayList) holder1.values, inputStream, (ArrayPool) holder1.pools);
                if (type1 == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type1 == ImageHeaderParser.ImageType.ANIMATED_AVIF))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    @Override
    public final Resource decode(Object object, int outWidth, int outHeight, Options options)
            throws IOException
    {
        switch (this.sourceKind)
        {
            case 0:
            {
                return DialogHolder.decode(ImageDecoder.createSource((ByteBuffer) object), outWidth, outHeight, options);
            }
            default:
            {
                // The whole stream is first read into a ByteBuffer, because here the source is
                // built from a buffer.
                return DialogHolder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) object)), outWidth, outHeight, options);
            }
        }
    }
}
