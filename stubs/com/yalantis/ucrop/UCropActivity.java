// Stand-in for uCrop's crop screen: crops the centre of the picture to the ratio, scales it down to
// the largest size, writes it to the output and finishes with RESULT_OK (RESULT_CANCELED when the
// picture can't be read).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No crop screen is shown, unlike uCrop: the centre crop is made at once. The source is
        // read as a file path, so a content URI decodes to null and ends with RESULT_CANCELED.
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra("source");
        Uri output = in.getParcelableExtra("output");
        Bitmap bitmap = source == null ? null : BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        float ratio = in.getFloatExtra("ratio", (float) bitmap.getWidth() / bitmap.getHeight());
        int w = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
        int h = Math.min(bitmap.getHeight(), Math.round(w / ratio));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        float scale = Math.min(1f, Math.min((float) in.getIntExtra("maxWidth", w) / w, (float) in.getIntExtra("maxHeight", h) / h));
        Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        try (OutputStream os = new FileOutputStream(output.getPath())) {
            result.compress(Bitmap.CompressFormat.valueOf(in.getStringExtra("format")), in.getIntExtra("quality", 90), os);
            setResult(RESULT_OK, new Intent().putExtra("output", output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
