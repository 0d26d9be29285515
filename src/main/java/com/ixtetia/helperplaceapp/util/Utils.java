package com.ixtetia.helperplaceapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;

import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers used across the app: alerts and the progress dialog, server dates, chat
 * notifications, share links on Constant.SHARE_BASE_URL, device facts and small checks.
 */
public class Utils {

    /** Channel of the chat notifications (the same one the FCM service uses). */
    private static final String NOTIFICATION_CHANNEL_ID = "my_channel_01";
    private static final String NOTIFICATION_CHANNEL_NAME = "com.socketio";

    private static Dialog progressDialog;

    // ---- dialogs

    /** Shows message in an alert with an OK button. */
    public static void showAlert(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Alert for the generic "unexpected error" cases of the screens: message and OK. */
    public static void showAlertForHome(Context context, String message) {
        showAlert(context, message);
    }

    /** Shows one non-cancellable spinner over the screen until hideProgressDialog(). */
    public static void showProgressDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(context));
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the dialog's window was already gone with its activity
            }
            progressDialog = null;
        }
    }

    /** Shows text in a small popup under the anchor (the tooltip icons of the job-post form). */
    public static void toolTips(View anchor, Context context, String text) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(Color.DKGRAY);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public static void setButtonTypeFace(Context context, Button button) {
        button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- dates

    /**
     * Format of the server's dates and times: ISO-8601 in UTC, e.g. "2024-05-01T10:20:30.000Z"
     * (the fraction and zone after the seconds are not read). A new instance per call.
     */
    public static SimpleDateFormat getDateFromServer() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** A date for display, e.g. "07 Mar 2024". */
    public static String getDateOrTime(long time, Context context) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    /** Chat thread list and "last seen": the time for today, "Yesterday", else the date. */
    public static String getThreadScreenDateOrTime(long time, Context context) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        if (isSameDay(then, now)) {
            return android.text.format.DateFormat.getTimeFormat(context).format(new Date(time));
        }
        now.add(Calendar.DATE, -1);
        if (isSameDay(then, now)) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        }
        return getDateOrTime(time, context);
    }

    /** Date and time of a chat message (English screens), e.g. "07 Mar 2024 10:15 AM". */
    public static String getDateAndTime(long time, Context context) {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(new Date(time));
    }

    /** "Applied" and how long ago, e.g. "Applied 3 days ago" (application times). */
    public static String getDateDifference(long time, Context context) {
        return context.getString(R.string.applied) + " " + relativeTime(time);
    }

    /** How long ago a job was published, e.g. "3 days ago". */
    public static String getDateDifference_for_publish(long time, Context context) {
        return relativeTime(time);
    }

    private static String relativeTime(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    // ---- text

    public static String convertHtmlToString(String html) {
        if (html == null) {
            return "";
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---- notifications

    public static void makeNotificationChannel(String id, String name, int importance, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Notification of a chat message: title and text, identified by the thread id; a tap opens
     * that thread in ChatActivity.
     */
    public static void SendNotification(Context context, String message, String title, int threadId) {
        makeNotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH, context);
        Intent intent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.THREA_ID, String.valueOf(threadId));
        intent.putExtra(Constant.BUNDLE, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, threadId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.just_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManagerCompat.from(context).notify(threadId, builder.build());
    }

    /** Removes the notification of that chat thread. */
    public static void clearNotofication(int threadId, Context context) {
        NotificationManagerCompat.from(context).cancel(threadId);
    }

    // ---- sharing (links on the public site Constant.SHARE_BASE_URL)

    /** Shares message and the link SHARE_BASE_URL + path (e.g. "job/slug", "blog/slug"). */
    public static void shareApp(Context context, String path, String message) {
        share(context, message, Constant.SHARE_BASE_URL + path);
    }

    /** Shares message and the link SHARE_BASE_URL + path (e.g. "resume/slug", "agency/slug"). */
    public static void shareApp_with_message(Context context, String path, String message) {
        share(context, message, Constant.SHARE_BASE_URL + path);
    }

    /** Shares the event page SHARE_BASE_URL + "event/" + slug, after message when there is one. */
    public static void shareApp_event(Context context, String eventUrl, String message) {
        share(context, message, Constant.SHARE_BASE_URL + Constant.EVENT_BASE_URL + eventUrl);
    }

    private static void share(Context context, String message, String link) {
        String text = TextUtils.isEmpty(message) ? link : message + "\n" + link;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    // ---- device and connection

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String name = model.toLowerCase(Locale.ENGLISH).startsWith(manufacturer.toLowerCase(Locale.ENGLISH))
                ? model : manufacturer + " " + model;
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** False when Glide must not load into this context (null, or an activity being destroyed). */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }
}
