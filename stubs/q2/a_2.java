// Stand-in for Glide's AndroidResourceSignature under its obfuscated name.
package q2;

public final class a_2 implements v1.e_2 {
    private final int nightMode;
    private final v1.e_2 applicationVersion;

    public a_2(int nightMode, v1.e_2 applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }
}
