// Stand-in for Glide's ImageHeaderParserUtils: the first type that one of the parsers knows.
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {
    /** How far a parser may read into a stream before it is reset. */
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    private ImageHeaderParserUtils() {
    }

    public static ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        for (ImageHeaderParser parser : parsers) {
            ImageType type = parser.getType(buffer);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Each parser reads from the same mark, and the stream is reset after it. The pool would lend
     * the read buffer; these parsers read only a few header bytes.
     */
    public static ImageType getType(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool pool)
            throws IOException {
        if (stream == null) {
            return ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new BufferedInputStream(stream);
        }
        stream.mark(MARK_READ_LIMIT);
        for (ImageHeaderParser parser : parsers) {
            try {
                ImageType type = parser.getType(stream);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageType.UNKNOWN;
    }
}
