// Stand-in for AndroidX's ActivityResultLauncher: launch(input) launches through the activity's startActivityForResult or requestPermissions.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

public final class ActivityResultLauncher {
    public final ComponentActivity activity;
    public final int requestCode;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(ComponentActivity activity, int requestCode, ActivityResultContract contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** An answer known at once goes straight to the callback; the activity reports the others. */
    public void launch(Object input) {
        FragmentActivity context = (FragmentActivity) activity;
        a0.s_2 known = contract.getSynchronousResult(context, input);
        if (known != null) {
            // The callback runs inside launch here, whereas AndroidX posts a synchronous result to
            // the main thread, so it arrives only after launch returns.
            callback.onActivityResult(known.a);
            return;
        }
        Intent intent = contract.createIntent(context, input);
        if (ActivityResultContracts.RequestPermission.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            activity.requestPermissions(intent.getStringArrayExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS), requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
