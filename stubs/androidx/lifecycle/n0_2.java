// Stand-in for AndroidX's LifecycleOwnerKt (obfuscated name): e(owner) is lifecycleScope.
package androidx.lifecycle;

import androidx.activity.n_2;

import kotlinx.coroutines.CoroutineScope;

public final class n0_2 {
    private n0_2() {
    }

    public static CoroutineScope e(n_2 owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
