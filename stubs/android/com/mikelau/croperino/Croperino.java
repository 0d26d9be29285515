// Stand-in for com.mikelau.croperino.Croperino (not served here): takes a photo with the camera or
// picks one from the gallery, crops it to the largest centred square and returns it to the calling
// activity's onActivityResult under REQUEST_CROP_PHOTO: RESULT_OK with the cropped JPEG's file Uri
// as the Intent data, or RESULT_CANCELED. The work is done by CroperinoActivity.
package com.mikelau.croperino;

import android.app.Activity;
import android.content.Intent;

public class Croperino {

    public static final int REQUEST_CROP_PHOTO = 3;

    public static void prepareGallery(Activity activity) {
        start(activity, false);
    }

    public static void prepareCamera(Activity activity) {
        start(activity, true);
    }

    private static void start(Activity activity, boolean camera) {
        Intent intent = new Intent(activity, CroperinoActivity.class);
        intent.putExtra(CroperinoActivity.EXTRA_CAMERA, camera);
        activity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
