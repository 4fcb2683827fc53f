// Stand-in for Material's AnimationUtils interpolators.
package animation;

import android.view.animation.LinearInterpolator;

public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();

    private Interpolators() {
    }
}
