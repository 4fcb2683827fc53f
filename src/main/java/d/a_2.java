package d;

import a0.s_2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Pairs building a launch intent with parsing its returned result.
 */
public abstract class a_2 {

    public abstract Intent a(FragmentActivity context, Object input);

    public abstract Object c(int resultCode, Intent intent);

    // No immediate result by default.
    public s_2 b(FragmentActivity context, Object input) {
        return null;
    }
}
