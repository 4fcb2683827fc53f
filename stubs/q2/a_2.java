// Stand-in for Glide's AndroidResourceSignature under its obfuscated name; the loader keeps no cache to key.
package q2;

public final class a_2 implements v1.e_2 {
    public a_2(int nightMode, v1.e_2 applicationVersion) {
    }
}
