package com.ixtetia.helperplaceapp.jobs.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.AppTest;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.fragment.helper.ResumeFirstStepFragment;
import com.ixtetia.helperplaceapp.util.ImagePickerActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import jp.wasabeef.richeditor.RichEditor;

/** Steps a helper takes on the resume screens, shared by this package's tests. */
abstract class ResumeSteps extends AppTest {

    /** The static of step one: each test starts as a freshly started app would. */
    @Before
    public void freshPhotoFlag() {
        ResumeFirstStepFragment.profile_photo_upload = false;
    }

    /** A new helper signs in who has already set the country (Hong Kong), so the home asks no location. */
    static String signedInHelper() {
        String token = signIn("Helper");
        synchronized (store()) {
            store().user(token).addProperty("country_id", 1);
        }
        return token;
    }

    /**
     * A new helper signs in who already has a resume in the given state: a copy of the seeded
     * published resume of Maria, with its photo. Returns its id.
     */
    static int helperWithResume(String status) {
        String token = signedInHelper();
        synchronized (store()) {
            JsonObject me = store().user(token);
            JsonObject resume = store().resumes.get(1).deepCopy();
            int id = store().next("resume_id");
            resume.addProperty("resume_id", id);
            resume.addProperty("helper_id", me.get("user_id").getAsInt());
            resume.addProperty("resume_url", "maria-domestic-helper-" + id);
            resume.addProperty("status", status);
            store().resumes.put(id, resume);
            return id;
        }
    }

    /** The resume as the server stores it. */
    static JsonObject stored(int resumeId) {
        synchronized (store()) {
            return store().resumes.get(resumeId).deepCopy();
        }
    }

    static String stored(int resumeId, String key) {
        JsonElement value = stored(resumeId).get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The message of the alert on screen. */
    static String alert() {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog) : "";
    }

    /** Taps the photo, chooses the gallery and hands back the picked picture as the picker does. */
    static void choosePhoto(Activity wizard) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(wizard, R.id.img_user_photo);
        ListView options = ((AlertDialog) latestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("image_picker_option", -1));
        File photo = new File(wizard.getCacheDir(), "camera/cropped_1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));
    }

    /** Picks the entry with the given label in a spinner. */
    static void pick(View root, int spinnerId, String label) {
        Spinner spinner = root.findViewById(spinnerId);
        assertNotNull("spinner " + spinnerId, spinner);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                idle(50);
                return;
            }
        }
        throw new AssertionError("no " + label + " in spinner " + spinnerId);
    }

    static void pick(Activity screen, int spinnerId, String label) {
        pick(screen.getWindow().getDecorView(), spinnerId, label);
    }

    static String picked(Activity screen, int spinnerId) {
        return String.valueOf(((Spinner) screen.findViewById(spinnerId)).getSelectedItem());
    }

    /** Taps the first shown view (chip, button…) with this text. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view with text " + text, view);
        view.performClick();
        idle(50);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a date field and sets the date in the picker it opens. */
    static void date(View root, int fieldId, int year, int month, int day) {
        tap(root, fieldId);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    /** Writes in the rich editor: its page reports the new content through the callback URL it loads. */
    static void write(Activity wizard, String html) throws IOException {
        RichEditor editor = wizard.findViewById(R.id.edt_message_rich_editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
        idle(50);
    }

    static String step(Activity wizard) {
        return text(wizard.getWindow().getDecorView(), R.id.txt_step);
    }

    /** Taps Next and waits until the wizard shows the given step (or an alert). */
    static void next(Activity wizard, int stepText) {
        tap(wizard, R.id.btn_next);
        waitUntil(string(stepText), () -> string(stepText).equals(step(wizard)) || alert().length() > 0);
        assertEquals(alert(), string(stepText), step(wizard));
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Taps OK on every alert still open, the top one first. */
    static void okAll() {
        java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog) {
                press(shown.get(i), DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle(50);
    }
}
