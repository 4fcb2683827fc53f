// Stand-in for androidx.fragment.app.FragmentActivity (obfuscated name).
package androidx.fragment.app;

public class l0_2 extends androidx.activity.n_2 {
}
