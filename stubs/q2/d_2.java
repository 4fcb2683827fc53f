// Stand-in for Glide's ObjectKey under its obfuscated name.
package q2;

public final class d_2 implements v1.e_2 {
    private final Object object;

    public d_2(String object) {
        this.object = object;
    }
}
