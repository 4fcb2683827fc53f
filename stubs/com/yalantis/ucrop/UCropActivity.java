// Stand-in for uCrop's crop screen: shows the photo of the InputUri extra upright; "完成" writes it (the whole
// picture) as JPEG at the CompressionQuality extra to the OutputUri extra and returns that Uri, or uCrop's error result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /** uCrop's result code for a failed crop; the Throwable is in the Error extra. */
    public static final int RESULT_ERROR = 96;
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            photo = com.bumptech.glide.RequestBuilder.decode(getContentResolver(), getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri"), 0, 0);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        FrameLayout page = new FrameLayout(this);
        page.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setImageBitmap(photo);
        page.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView done = new TextView(this);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setTextSize(18);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        done.setPadding(padding, padding, padding, padding);
        done.setOnClickListener(v -> crop());
        page.addView(done, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(page);
    }

    private void crop() {
        Uri output = getIntent().getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // Always JPEG here; real uCrop honours the CompressionFormatName extra.
            photo.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra("com.yalantis.ucrop.CompressionQuality", 90), out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // Only the Uri is returned; real uCrop also adds the crop's size, aspect ratio and
        // offsets.
        setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        finish();
    }

    private void fail(Exception e) {
        setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        finish();
    }
}
