// Stand-in for AndroidX emoji2's EmojiCompat: there is no emoji font here, so load() only marks the metadata loaded.
package androidx.emoji2.text;

public class EmojiCompat {
    /** Set once EmojiCompat is set up. */
    public static volatile EmojiCompat instance;
    public volatile boolean loaded;

    public static EmojiCompat get() {
        EmojiCompat emojiCompat = instance;
        if (emojiCompat == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return emojiCompat;
    }

    public void load() {
        loaded = true;
    }
}
