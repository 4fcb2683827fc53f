package com.bramelia.correcthelper;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.wrongbook.ParentVerifyClickListener;

/**
 * The parent's real-name check before the camera: a name and an ID number; passing stores
 * parent_verify_prefs/is_parent_verified (ParentVerifyClickListener 1). Opened by MainActivity's gate.
 */
public class ParentVerifyActivity extends AppCompatActivity {
    /**
     * Public so ParentVerifyClickListener can read both inputs when the form is submitted.
     */
    public EditText realNameInput;
    public EditText idCardInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_verify);
        realNameInput = findViewById(R.id.realNameInput);
        idCardInput = findViewById(R.id.idCardInput);
        // Code 0 serves the back button and code 1 the check, which stores the flag on success.
        findViewById(R.id.back).setOnClickListener(new ParentVerifyClickListener(this, 0));
        findViewById(R.id.parentVerifySubmit).setOnClickListener(new ParentVerifyClickListener(this, 1));
    }
}
