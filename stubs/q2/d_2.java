// Stand-in for Glide's ObjectKey under its obfuscated name; the loader keeps no cache to key.
package q2;

public final class d_2 implements v1.e_2 {
    public d_2(String object) {
    }
}
