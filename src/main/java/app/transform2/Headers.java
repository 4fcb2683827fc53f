/*
 * Flat list holding header name/value pairs: add appends the name and then the trimmed value, so
 * names sit at even indexes and values at odd ones, which asArray and remove rely on when they
 * step by two. find and findAll scan the same list for EncoderRegistry.Entry and ClassPair
 * elements and skip every other element type.
 */
package app.transform2;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.provider.EncoderRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Headers {
    public final ArrayList entries;

    // kind 只决定列表的初始容量
    public Headers(int kind) {
        switch (kind) {
            case 1:
                entries = new ArrayList();
                return;
            case 2:
                entries = new ArrayList();
                return;
            case 3:
                entries = new ArrayList();
                return;
            case 4:
                entries = new ArrayList(20);
                return;
            default:
                entries = new ArrayList();
                return;
        }
    }

    public void add(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        entries.add(name);
        // Only the value is trimmed, e.g. add("Accept", " text/html ") stores "Accept" and
        // "text/html".
        entries.add(StringsKt.trim(value).toString());
    }

    public okhttp3.Headers asArray() {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        for (int i = 0; i < entries.size(); i += 2) {
            // addUnsafeNonAscii still validates the name but accepts non-ASCII characters in the
            // value.
            builder.addUnsafeNonAscii((String) entries.get(i), (String) entries.get(i + 1));
        }
        return builder.build();
    }
    public synchronized Encoder find(Class cl){
        final int len=entries.size();
        for(int i=0;i<len;i++){
            if(!(entries.get(i) instanceof EncoderRegistry.Entry)) continue;
            EncoderRegistry.Entry be=(EncoderRegistry.Entry)entries.get(i);
            // The first entry in list order whose dataClass is cl or a supertype of it wins; the
            // result is null when none matches.
            if(be.dataClass.isAssignableFrom(cl)){
                return be.encoder;
            }
        }
        return null;
    }
    public synchronized ArrayList findAll(Class cl,Class tc){
        ArrayList ls=new ArrayList();
        // If cl already fits tc, the result is just [tc] and the list is not scanned; otherwise
        // each matching ClassPair target is added once, in list order.
        if(tc.isAssignableFrom(cl)){
            ls.add(tc);
            return ls;
        }
        final int len=entries.size();
        for(int i=0;i<len;i++){
            if(!(entries.get(i) instanceof ClassPair)) continue;
            ClassPair cp=(ClassPair)entries.get(i);
            if(cp.from.isAssignableFrom(cl)&&tc.isAssignableFrom(cp.to)){
                if(!ls.contains(cp.to))
                    ls.add(cp.to);
            }
        }
        return ls;
    }
    public void remove(String name) {
        int i = 0;
        while (i < entries.size()) {
            if (name.equalsIgnoreCase((String) entries.get(i))) {
                entries.remove(i);
                entries.remove(i);
                // Stepping back two cancels the increment below, so the pair that shifted into
                // index i is checked too; e.g. ["A","1","a","2"] with remove("a") empties the
                // list.
                i -= 2;
            }
            i += 2;
        }
    }
}
