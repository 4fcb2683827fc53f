package d;

import a0.s_2;

import android.content.Intent;

import androidx.fragment.app.l0_2;

/**
 * Pairs building a launch intent with parsing its returned result.
 */
public abstract class a_2 {

    public abstract Intent a(l0_2 context, Object input);

    public abstract Object c(int resultCode, Intent intent);

    // No immediate result by default.
    public s_2 b(l0_2 context, Object input) {
        return null;
    }
}
