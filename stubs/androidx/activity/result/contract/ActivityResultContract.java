// Stand-in for AndroidX's ActivityResultContract: builds the launch intent and parses the returned result.
package androidx.activity.result.contract;

import a0.s_2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Pairs building a launch intent with parsing its returned result.
 */
public abstract class ActivityResultContract {

    public abstract Intent createIntent(FragmentActivity context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    // No immediate result by default.
    public s_2 getSynchronousResult(FragmentActivity context, Object input) {
        return null;
    }
}
