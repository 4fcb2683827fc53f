/*
 * Handles button clicks on the parent verification screen: action 0 closes the activity, and any
 * other action validates the entered name and ID number. On success it stores a verified flag,
 * shows a toast and finishes with RESULT_OK. Each failed check shows its own toast, moves focus to
 * the field at fault and leaves the activity open.
 */
package app.wrongbook;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bramelia.correcthelper.ParentVerifyActivity;
import com.bramelia.correcthelper.R;

import app.correction.HtmlTemplates;

import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class ParentVerifyClickListener implements View.OnClickListener {
    /**
     * 0 means close; every other value runs the verification.
     */
    public final int action;
    public final ParentVerifyActivity activity;

    public ParentVerifyClickListener(ParentVerifyActivity parentVerifyActivity, int action) {
        this.action = action;
        this.activity = parentVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        ParentVerifyActivity parentVerifyActivity = this.activity;
        switch (this.action) {
            case 0:
                parentVerifyActivity.finish();
                return;
            default:
                EditText realNameInput = parentVerifyActivity.realNameInput;
                String realName = StringsKt.trim(realNameInput.getText().toString()).toString();
                EditText idCardInput = parentVerifyActivity.idCardInput;
                String idCard = idCardInput.getText().toString();
                // The ID is trimmed, upper-cased and written back into its field before any check,
                // so the user sees the normalized text even when validation fails.
                String upperCase = StringsKt.trim(idCard).toString().toUpperCase(Locale.ROOT);
                parentVerifyActivity.idCardInput.setText(upperCase);
                // Checks run in a fixed order (empty name, empty ID, name shorter than 2
                // characters, ID format), so only the first problem is reported.
                if (realName.length() == 0) {
                    Toast.makeText(parentVerifyActivity, R.string.parent_verify_name_empty, Toast.LENGTH_SHORT).show();
                    parentVerifyActivity.realNameInput.requestFocus();
                    return;
                }
                if (upperCase.length() == 0) {
                    Toast.makeText(parentVerifyActivity, R.string.parent_verify_id_empty, Toast.LENGTH_SHORT).show();
                    parentVerifyActivity.idCardInput.requestFocus();
                    return;
                }
                if (realName.length() < 2) {
                    Toast.makeText(parentVerifyActivity, R.string.parent_verify_name_invalid, Toast.LENGTH_SHORT).show();
                    parentVerifyActivity.realNameInput.requestFocus();
                    return;
                }
                validate: {
                    // Only lengths 15 and 18 can pass: 15 must be all digits, and 18 must be 17
                    // digits followed by a digit or X, the lowercase x being unreachable after
                    // upper-casing.
                    if (upperCase.length() == 15 || upperCase.length() == 18) {
                        String pattern = upperCase.length() == 15 ? "^\\d{15}$" : upperCase.length() == 18 ? "^\\d{17}[0-9Xx]$" : null;
                        if (pattern == null) {
                            break validate;
                        }
                        if (Pattern.matches(pattern, upperCase)) {
                            // A 15-character ID has no check character and succeeds on the pattern
                            // alone.
                            if (upperCase.length() == 18) {
                                // weighted sum of the first 17 digits selects the expected check character
                                int sum = 0;
                                // Weights are taken by position from ID_CHECK_WEIGHTS, which needs
                                // at least 17 entries; sum % 11 lies in 0..10, so ID_CHECK_CHARS
                                // needs 11.
                                for (int i = 0; i < 17; i++) {
                                    char digitChar = upperCase.charAt(i);
                                    int digit = Character.digit((int) digitChar, 10);
                                    if (digit < 0) {
                                        throw new IllegalArgumentException("Char " + digitChar + " is not a decimal digit");
                                    }
                                    sum += digit * HtmlTemplates.ID_CHECK_WEIGHTS[i];
                                }
                                // A mismatched check character falls through to the invalid-ID
                                // toast, as does any length or pattern failure.
                                if (HtmlTemplates.ID_CHECK_CHARS[sum % 11] != Character.toUpperCase(upperCase.charAt(17))) {
                                    break validate;
                                }
                            }
                            // Only a boolean flag is recorded, through an asynchronous apply();
                            // the name and the ID themselves are not stored.
                            parentVerifyActivity.getSharedPreferences("parent_verify_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_parent_verified", true).apply();
                            Toast.makeText(parentVerifyActivity, R.string.parent_verify_success, Toast.LENGTH_SHORT).show();
                            parentVerifyActivity.setResult(Activity.RESULT_OK);
                            parentVerifyActivity.finish();
                            return;
                        }
                    }
                }
                Toast.makeText(parentVerifyActivity, R.string.parent_verify_id_invalid, Toast.LENGTH_SHORT).show();
                parentVerifyActivity.idCardInput.requestFocus();
                return;
        }
    }
}
