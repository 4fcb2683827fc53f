/*
 * Feedback screen whose back control and email text share one listener class. An integer passed
 * with the activity tells the two apart.
 */
package com.bramelia.correcthelper.settings;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeedbackClickListener;

import com.bramelia.correcthelper.R;

import androidx.appcompat.app.AppCompatActivity;

import v7.d_2;

public class FeedbackActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_2.f(getWindow());
        setContentView(R.layout.settings_activity_feedback);

        RelativeLayout title = findViewById(R.id.back);
        // Same listener class as the email view below; only the integer argument differs between
        // the two.
        title.setOnClickListener(new FeedbackClickListener(this, 0));

        TextView email = findViewById(R.id.feedback_email);
        // Passing 1 instead of 0 selects the email action within the shared listener.
        email.setOnClickListener(new FeedbackClickListener(this, 1));
    }

}
