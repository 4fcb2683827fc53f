// Stand-in for androidx.activity.ComponentActivity (obfuscated name), on android.app.Activity.
package androidx.activity;

public class n_2 extends android.app.Activity {
}
