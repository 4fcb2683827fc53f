// Stand-in for Glide's ApplicationVersionSignature under its obfuscated name: its key per package.
package q2;

import java.util.concurrent.ConcurrentHashMap;

public final class b_2 {
    public static final ConcurrentHashMap<String, v1.e_2> a = new ConcurrentHashMap<>();

    private b_2() {
    }
}
