// Stand-in for Croperino's pick-and-crop screen (com.mikelau.croperino is not served here): starts
// the camera (writing to the cache folder through the app's FileProvider, authority
// "<package>.provider") or the gallery, crops the photo to the largest centred square, saves it as a
// JPEG in the cache folder and finishes with its file Uri, or with RESULT_CANCELED.
package com.mikelau.croperino;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CroperinoActivity extends Activity {

    static final String EXTRA_CAMERA = "croperino_camera";

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_FILE = 2;
    private static final String STATE_CAPTURE = "croperino_capture";

    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                File capture = new File(folder(), "capture.jpg");
                captureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", capture);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE, captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = requestCode == REQUEST_TAKE_PHOTO ? captureUri : (data != null ? data.getData() : null);
        Uri cropped = null;
        if (resultCode == RESULT_OK && source != null) {
            cropped = cropToSquare(source);
        }
        if (cropped == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(cropped));
        }
        finish();
    }

    private Uri cropToSquare(Uri source) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The crop needs no user input here: it always takes the largest centred square, so a
        // 4000x3000 photo gives a 3000x3000 square starting at x 500, y 0. Croperino itself shows
        // a crop screen where the user moves the box.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        File out = new File(folder(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(out);
    }

    private File folder() {
        File folder = new File(getCacheDir(), "croperino");
        folder.mkdirs();
        return folder;
    }
}
