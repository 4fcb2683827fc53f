// Stand-in for Glide's EncoderRegistry.Entry: a data class and its encoder.
package registry;

import load.ItemFormatter;

public final class ClassEntry {
    public final Class type;
    public final ItemFormatter value;

    public ClassEntry(Class type, ItemFormatter value) {
        this.type = type;
        this.value = value;
    }
}
