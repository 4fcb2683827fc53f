/*
 * Zero-argument callback that, for actions 0, 1 and 2, casts its owner to MainActivity and asks
 * for the camera permission, returning Unit; any other action reports the activity as fully drawn.
 */
package app.wrongbook;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.bramelia.correcthelper.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResponseCallback implements Function0 {
    public final int action;
    public final FragmentActivity owner;

    public ResponseCallback(FragmentActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        int action = this.action;
        ComponentActivity owner = this.owner;
        // The owner is cast only in cases 0 to 2, so those actions need a MainActivity owner or
        // the cast throws ClassCastException; other actions work with any FragmentActivity.
        switch (action) {
            case 0:
                ((MainActivity) owner).requestCameraPermission();
                return Unit.INSTANCE;
            case 1:
                ((MainActivity) owner).requestCameraPermission();
                return Unit.INSTANCE;
            case 2:
                ((MainActivity) owner).requestCameraPermission();
                return Unit.INSTANCE;
            default:
                // This is the only branch that returns null instead of Unit.INSTANCE.
                owner.reportFullyDrawn();
                return null;
        }
    }
}
