// Stand-in for AndroidX's ActivityResultContracts: starting an activity for its result, and asking for one permission.
package androidx.activity.result.contract;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Input: the Intent to start; result: ActivityResult (the result code and data). */
    public static final class StartActivityForResult extends ActivityResultContract {
        @Override
        public Intent createIntent(FragmentActivity context, Object input) {
            return (Intent) input;
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }

    /** Input: a permission name; result: Boolean granted, at once when it is already granted. */
    public static final class RequestPermission extends ActivityResultContract {
        public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
        public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
        public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

        @Override
        public Intent createIntent(FragmentActivity context, Object input) {
            return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[]{(String) input});
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            int[] grants = intent == null ? null : intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
            return resultCode == -1 && grants != null && grants.length > 0 && grants[0] == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public a0.s_2 getSynchronousResult(FragmentActivity context, Object input) {
            return context.checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED ? new a0.s_2(Boolean.TRUE) : null;
        }
    }
}
