// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated name), on android.app.AlertDialog.
package g;

import android.content.Context;

public class i extends android.app.AlertDialog {
    public i(Context context) {
        super(context);
    }
}
