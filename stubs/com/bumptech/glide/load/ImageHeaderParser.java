// Stand-in for Glide's ImageHeaderParser (its default parser): tells WebP and AVIF, still or animated, from their first bytes.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class ImageHeaderParser {
    /** RIFF size WEBP, then a VP8X chunk whose flags byte (20) has bit 2 set for an animation. */
    private static final int HEADER_LENGTH = 21;

    public enum ImageType {
        WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN
    }

    /** Reads the header without moving the buffer's position. */
    public ImageType getType(ByteBuffer buffer) {
        ByteBuffer view = buffer.duplicate();
        byte[] header = new byte[Math.min(HEADER_LENGTH, view.remaining())];
        view.get(header);
        return typeOf(header, header.length);
    }

    /** Reads the header from the stream; the caller resets it. */
    public ImageType getType(InputStream stream) throws IOException {
        byte[] header = new byte[HEADER_LENGTH];
        int length = 0;
        for (int n; length < HEADER_LENGTH && (n = stream.read(header, length, HEADER_LENGTH - length)) > 0; ) {
            length += n;
        }
        return typeOf(header, length);
    }

    private static ImageType typeOf(byte[] header, int length) {
        if (length >= HEADER_LENGTH && is(header, 0, "RIFF") && is(header, 8, "WEBP")) {
            return is(header, 12, "VP8X") && (header[20] & 0x02) != 0 ? ImageType.ANIMATED_WEBP : ImageType.WEBP;
        }
        // An ISO media file: its ftyp box names the major brand, avis for an image sequence.
        if (length >= 12 && is(header, 4, "ftyp")) {
            if (is(header, 8, "avis")) {
                return ImageType.ANIMATED_AVIF;
            }
            if (is(header, 8, "avif")) {
                return ImageType.AVIF;
            }
        }
        // JPEG, PNG and GIF come out UNKNOWN here; Glide's default parser names them.
        return ImageType.UNKNOWN;
    }

    private static boolean is(byte[] header, int offset, String tag) {
        return new String(header, offset, 4, StandardCharsets.US_ASCII).equals(tag);
    }
}
