// Stand-in for AndroidX's ComponentActivity, on android.app.Activity: activity-result
// launchers on startActivityForResult/requestPermissions, and the scope behind lifecycleScope.
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class ComponentActivity extends android.app.Activity {
    /** Made by lifecycleScope on first use; cancelled when the activity is destroyed. */
    public CoroutineScope coroutineScope;
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();

    /** Request codes run from 0xA000 up, clear of the codes the app passes itself (1001). */
    public final ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        // Codes here are 0xA000 plus registration order, with no lifecycle check. AndroidX instead
        // draws random codes from its registry and throws when registering after the activity has
        // started.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, 0xA000 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onActivityResult(requestCode, RESULT_OK,
                new Intent().putExtra(ActivityResultContracts.RequestPermission.EXTRA_PERMISSION_GRANT_RESULTS, grantResults));
    }

    @Override
    protected void onDestroy() {
        if (coroutineScope != null) {
            CoroutineScopeKt.cancel(coroutineScope, null);
        }
        super.onDestroy();
    }
}
