/*
 * Handles the feedback screen's buttons: mode 0 closes the activity, and any other mode writes a
 * feedback email to the configured address. The body carries the app version, device model and
 * Android release. When no app can take the mailto intent, or launching the chooser fails, the
 * address is copied to the clipboard instead.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bramelia.correcthelper.R;
import com.bramelia.correcthelper.settings.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    private final int mode;
    private final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                String email = SettingsConfig.getInstance().email;
                // A null or blank address stops here with a toast; after this check the trimmed
                // address is used everywhere.
                if(email == null||email.trim().isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.settings_feedback_no_email_app),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the targets to email apps; Uri.encode
                // keeps characters such as spaces or '?' in the address from breaking the URI.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + Uri.encode(email.trim())));
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT,
                        activity.getString(R.string.settings_feedback_email_subject));

                String versionName;
                // If the package lookup throws, the settings_loading_default string goes into the
                // body in place of the version name.
                try {
                    versionName = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch(Exception e) {
                    Log.w("SettingsMenuBinder","Unable to resolve version name for feedback",e);
                    versionName = activity.getString(R.string.settings_loading_default);
                }
                feedbackIntent.putExtra(Intent.EXTRA_TEXT,
                        activity.getString(R.string.settings_feedback_email_body,
                                versionName, Build.MODEL, Build.VERSION.RELEASE));

                // A null result means no installed app handles mailto, so a chooser would have
                // nothing to offer.
                if(feedbackIntent.resolveActivity(activity.getPackageManager()) == null) {
                    SettingsMenuBinder.copyFeedbackEmail(activity, email.trim());
                } else {
                    try {
                        activity.startActivity(Intent.createChooser(feedbackIntent,
                                activity.getString(R.string.settings_feedback_chooser)));
                    } catch(ActivityNotFoundException ignored) {
                        // Starting the chooser can still fail here; the same clipboard copy as
                        // above is used.
                        Log.w("SettingsMenuBinder","No email app can handle feedback intent",ignored);
                        SettingsMenuBinder.copyFeedbackEmail(activity, email.trim());
                        return;
                    }
                }
        }
    }
}
