// Stand-in for androidx.activity.result.ActivityResultCallback (obfuscated name).
package c;

public interface b_2 {
    void a(Object result);
}
