/*
 * Runs as a short-lived screen that launches the camera or gallery as soon as it is created and
 * returns the processed image to its caller. onCreate reads the options and starts one request.
 * onActivityResult turns the reply into a source Uri and passes it through cropImage, which
 * decodes, crops, scales and writes a JPEG. It then sets the result and finishes. cameraFile is
 * the state shared between launching the camera, saving instance state and reading the reply, so a
 * recreated screen can still find the captured photo.
 */
package com.ixtetia.helperplaceapp.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo with the system camera (image_picker_option 0) or gallery (1), crops it to the
 * centre at the ratio aspect_ratio_x : aspect_ratio_Y when lock_aspect_ratio is set, scales it
 * down to max_width x max_height when set_bitmap_max_width_height is set, and returns the JPEG
 * as a file Uri in the result extra "path". Files live in the cache folder "camera".
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * Callers implement this to receive the choice made in showImagePickerOptions; the dialog row
     * index picks the callback.
     */
    public interface PickerOptionListener {

        void onTakeCameraSelected();

        void onChooseGallerySelected();

        void onRemovePhoto();
    }

    /**
     * Request codes tell the camera and gallery replies apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;
    private static final String CACHE_FOLDER = "camera";

    private boolean lockAspectRatio;
    private boolean setBitmapMaxWidthHeight;
    private int aspectRatioX;
    private int aspectRatioY;
    private int maxWidth;
    private int maxHeight;
    /**
     * Target file the camera app writes into; it is set before the camera launches and restored
     * from saved state after recreation.
     */
    private File cameraFile;

    /** The choice dialog of the callers: camera, gallery or removing the photo. */
    public static void showImagePickerOptions(Context context, PickerOptionListener listener) {
        String[] options = {"Take a picture", "Choose from gallery", "Remove photo"};
        new AlertDialog.Builder(context)
                .setTitle("Set a photo")
                .setItems(options, (dialog, which) -> {
                    // Index 0 picks the camera and 1 the gallery; any other index, here the third
                    // row, removes the photo.
                    switch (which) {
                        case 0:
                            listener.onTakeCameraSelected();
                            break;
                        case 1:
                            listener.onChooseGallerySelected();
                            break;
                        default:
                            listener.onRemovePhoto();
                            break;
                    }
                })
                .show();
    }

    /** Deletes the photos this picker left in the cache. */
    public static void clearCache(Context context) {
        File folder = new File(context.getCacheDir(), CACHE_FOLDER);
        // listFiles gives null when the folder does not exist yet, so a never-used picker deletes
        // nothing; failed deletes are ignored.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras, cropping and scaling are off, and the fallbacks are a 1:1 ratio and a
        // 1000 by 1000 bound; the ratio's Y key uses a capital letter, so callers must use that
        // exact spelling.
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", 1);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", 1);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        maxWidth = intent.getIntExtra("max_width", 1000);
        maxHeight = intent.getIntExtra("max_height", 1000);
        // On recreation, only the pending camera path is restored and no second picker is
        // launched; the outstanding result is then delivered to this new instance.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("camera_file");
            cameraFile = path == null ? null : new File(path);
            return;
        }
        // Any option other than 0, including a missing extra read as -1, opens the gallery.
        if (intent.getIntExtra("image_picker_option", -1) == 0) {
            takeCameraImage();
        } else {
            chooseImageFromGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    private void takeCameraImage() {
        cameraFile = newCacheFile("capture_");
        // The camera writes through a content Uri rather than a raw file path; getUriForFile
        // throws if no FileProvider with this authority covers the cache folder.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // These flags grant the camera app access to write the photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    private void chooseImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = null;
        if (resultCode == RESULT_OK) {
            // A cancelled request, a lost cameraFile or an empty gallery reply all leave source
            // null, which ends in RESULT_CANCELED.
            if (requestCode == REQUEST_IMAGE_CAPTURE && cameraFile != null) {
                source = Uri.fromFile(cameraFile);
            } else if (requestCode == REQUEST_GALLERY_IMAGE && data != null) {
                source = data.getData();
            }
        }
        Uri result = source == null ? null : cropImage(source);
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("path", result);
            setResult(RESULT_OK, intent);
        }
        // Every path finishes the screen, so the caller always gets exactly one result.
        finish();
    }

    /** Decodes the picked image, crops and scales it as asked and writes it as a JPEG. */
    private Uri cropImage(Uri source) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions without allocating pixels; the stream is
            // opened again below because this pass has consumed it.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            // subsample very large photos while staying above the wanted size
            int limit = setBitmapMaxWidthHeight ? Math.max(maxWidth, maxHeight) : 2048;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Halves the sample size while the smaller side would stay at least limit. For an
            // 8000x6000 photo with no bound, limit 2048: 6000/2 is 3000, which is at least 2048,
            // so the size becomes 2; 6000/4 is 1500, so it stops and decodes 4000x3000.
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= limit) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // Centre crop, for example 4000x3000 at 1:1: cropHeight starts at 4000, exceeds 3000,
            // so the crop is 3000x3000 at x 500; long arithmetic keeps large widths times the
            // ratio from overflowing int.
            if (lockAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int cropWidth = width;
                int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
                if (cropHeight > height) {
                    cropHeight = height;
                    cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
                }
                bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                        Math.max(cropWidth, 1), Math.max(cropHeight, 1));
            }
            // Only shrinks, keeping the aspect ratio: 3000x3000 with a 1000x1000 bound gives a
            // scale of 0.333 and a 1000x1000 result.
            if (setBitmapMaxWidthHeight && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            // Output goes to a new cache file, which stays there until clearCache is called.
            File out = newCacheFile("cropped_");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return Uri.fromFile(out);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File newCacheFile(String prefix) {
        File folder = new File(getCacheDir(), CACHE_FOLDER);
        // Creates the cache folder on first use; the folder may already exist.
        folder.mkdirs();
        return new File(folder, prefix + System.currentTimeMillis() + ".jpg");
    }
}
