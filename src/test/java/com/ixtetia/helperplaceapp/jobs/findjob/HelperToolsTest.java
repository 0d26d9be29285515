/*
 * Drives the helper tools reached from home tiles: weather, currency converter, public holidays
 * and reminders. Each test signs a helper in, opens the home, taps a tile, follows the started
 * activity and compares its views with the stub server's data. Results saved by the app are read
 * back from the shared store under its lock or from the app preferences. The currency test sets a
 * Robolectric system property that the @After method clears, so no other test inherits it.
 */
package com.ixtetia.helperplaceapp.jobs.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.PublicHolidayActivity;
import com.ixtetia.helperplaceapp.activity.ReminderActivity;
import com.ixtetia.helperplaceapp.activity.helper.CurrencyExchnageActivity;
import com.ixtetia.helperplaceapp.activity.helper.WeatherActivity;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Store;

/** The helper's tools of the home: weather, currency converter, public holidays, reminders. */
public class HelperToolsTest extends HelperJobsBase {

    /** The forecast for the job location, today's temperature in Celsius, then in Fahrenheit; none while the location is unknown. */
    @Test
    public void weather() {
        // A plain sign-in leaves the user with no country set, so the weather screen has no
        // location.
        signIn("Helper");
        MainActivity unknown = home();
        tap(unknown, R.id.layout_helper_weather);
        WeatherActivity nowhere = follow(WeatherActivity.class);
        // Without a location the screen shows a dialog saying no weather is available instead of a
        // forecast.
        assertTrue(texts(latestDialog()).contains(nowhere.getString(R.string.weather_information_not_available)));

        // A second helper signs in, and country 1 is set on them directly in the store.
        String token = signIn("Helper");
        synchronized (store()) {
            store().user(token).addProperty("country_id", 1);
        }
        MainActivity main = home();
        tap(main, R.id.layout_helper_weather);
        WeatherActivity weather = follow(WeatherActivity.class);
        View screen = weather.getWindow().getDecorView();
        // Polls until the forecast has loaded, shown in Celsius first.
        waitUntil("the forecast", () -> text(screen, R.id.txt_main_temp).equals("19.5\u00B0"));
        assertEquals("Few clouds", text(screen, R.id.txt_weather_name));
        RecyclerView days = weather.findViewById(R.id.weather_recycler);
        // Seven day rows, the first of them labelled today.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(rows(days), rows(days).startsWith(weather.getString(R.string.today)));

        // Tapping the unit label toggles the display to Fahrenheit.
        tap(weather, R.id.txt_temp_type);
        assertEquals("\u00B0F", text(screen, R.id.txt_temp_type));
        // 19.5 °C converts as 19.5 * 9 / 5 + 32 = 67.1 °F.
        assertEquals("67.1\u00B0", text(screen, R.id.txt_main_temp));
    }

    /**
     * The currency converter converts with the server's rates, keeps the chosen pair for the next
     * visit, and takes a lone decimal point as 0 when the currencies are swapped.
     */
    @Test
    public void currencyConverter() {
        // The screen selects again the item just selected; Robolectric's spinner would report that as a new selection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        signIn("Helper");
        MainActivity main = home();
        tap(main, R.id.layout_helper_currency_exchange);
        CurrencyExchnageActivity converter = follow(CurrencyExchnageActivity.class);
        View screen = converter.getWindow().getDecorView();
        // The date label shows the day of the server's rates, which is today in the stub.
        waitUntil("the rates", () -> text(screen, R.id.txt_date).equals(Store.day(Store.now())));
        // USD to INR by default: 100 * 90.1 / 1.08
        type(converter, R.id.edt_currency_second, "100");
        // Lets the text watcher run before the result is read.
        idle(50);
        assertEquals("8342.59 " + converter.getString(R.string.indian_ruppees), text(screen, R.id.txt_to_currency));

        Spinner to = converter.findViewById(R.id.currency_spinner_second);
        // Index 2 of the second spinner is the Hong Kong dollar, changing the pair at once.
        to.setSelection(2);
        waitUntil("the new pair", () -> text(screen, R.id.txt_to_currency).equals("782.41 " + converter.getString(R.string.hongkong_dollar)));
        // The newly chosen code is written to preferences, which is how the next visit restores
        // it.
        assertEquals("HKD", prefs().getString(Constant.CURRENCY_CODE_TWO));

        // Clearing the amount empties the result rather than showing a zero.
        type(converter, R.id.edt_currency_second, "");
        assertEquals("", text(screen, R.id.txt_to_currency));

        // Finishes the screen; the home activity stays in place for the second tap.
        converter.finish();
        tap(main, R.id.layout_helper_currency_exchange);
        CurrencyExchnageActivity again = follow(CurrencyExchnageActivity.class);
        // The second spinner comes back on the Hong Kong dollar, read from the saved preference.
        assertEquals(converter.getString(R.string.hongkong_dollar),
                ((Spinner) again.findViewById(R.id.currency_spinner_second)).getSelectedItem().toString());
        View shown = again.getWindow().getDecorView();
        waitUntil("the rates again", () -> text(shown, R.id.txt_date).equals(Store.day(Store.now())));
        // A lone decimal point is not a number by itself.
        type(again, R.id.edt_currency_second, ".");
        tap(again, R.id.img_swap);
        // The swap makes the US dollar the target currency, and the lone point is converted as 0.
        waitUntil("the swapped pair", () -> text(shown, R.id.txt_to_currency).equals("0.00 " + again.getString(R.string.US_dollar)));
    }

    /** Public holidays of the chosen country, a year later, and a year with none. */
    @Test
    public void publicHolidays() {
        signIn("Helper");
        MainActivity main = home();
        tap(main, R.id.layout_public_holiday);
        PublicHolidayActivity holidays = follow(PublicHolidayActivity.class);
        Spinner country = holidays.findViewById(R.id.spinner_country);
        // The loop does not break, so the last item named Hong Kong is the one selected.
        for (int k = 0; k < country.getCount(); k++) {
            if (country.getItemAtPosition(k).toString().equals("Hong Kong")) {
                country.setSelection(k);
            }
        }
        RecyclerView list = holidays.findViewById(R.id.public_holiday_list);
        // The screen opens on the current year, taken from the same clock as here.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), text(holidays.getWindow().getDecorView(), R.id.txt_year));
        // Christmas Day is expected among the current year's holidays.
        waitUntil("the holidays of " + year, () -> shown(list).contains("Christmas Day"));

        tap(holidays, R.id.right_arrow);
        // Next year's list must have replaced this year's: Christmas Day is gone and Lunar New
        // Year is shown.
        waitUntil("the holidays of " + (year + 1), () -> !shown(list).contains("Christmas Day") && shown(list).contains("Lunar New Year"));

        tap(holidays, R.id.left_arrow);
        // Two steps back from next year lands on last year, for which the server lists no
        // holidays.
        tap(holidays, R.id.left_arrow);
        waitUntil("no holidays in " + (year - 1), () -> latestDialog() != null && texts(latestDialog()).contains("No public holidays are listed for Hong Kong"));
        // With no holidays the list is hidden, and the message appears in a dialog.
        assertEquals(View.GONE, list.getVisibility());
    }

    /** A helper adds a reminder (name, date and interval are required), edits it and deletes it. */
    @Test
    public void reminders() {
        // The token identifies this user's reminders in the store.
        String token = signIn("Helper");
        MainActivity main = home();
        tap(main, R.id.layout_my_reminder);
        ReminderActivity screen = follow(ReminderActivity.class);
        RecyclerView list = screen.findViewById(R.id.reminder_recycler);
        // The empty list shows a message row instead of reminders.
        waitUntil("the empty list", () -> shown(list).contains("no reminders"));

        tap(screen, R.id.btn_create_job);
        // Kept as a reference because later validation messages replace the latest dialog.
        View form = latestDialog().getWindow().getDecorView();
        // Name, date and interval are checked in that order, each with its own message.
        tap(form, R.id.btn_ok);
        assertTrue(texts(latestDialog()).contains(screen.getString(R.string.please_reminder_enter_name)));
        type(form, R.id.edt_reminder_name, "Renew visa");
        type(form, R.id.edt_reminder_note, "Bring the contract");
        tap(form, R.id.btn_ok);
        assertTrue(texts(latestDialog()).contains(screen.getString(R.string.please_select_remider_date)));
        tap(form, R.id.edt_start_date);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so 4 is May, saved as 2030-05-20.
        picker.updateDate(2030, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        tap(form, R.id.btn_ok);
        assertTrue(texts(latestDialog()), texts(latestDialog()).contains(screen.getString(R.string.please_select_reminder_interval)));
        ((Spinner) form.findViewById(R.id.interval_spinner)).setSelection(1);
        // Lets the spinner's selection reach the form before submitting.
        idle(50);
        tap(form, R.id.btn_ok);
        waitUntil("the reminder", () -> shown(list).contains("Renew visa"));
        // This helper has only the one reminder, so index 0 is the new one.
        JsonObject saved = reminders(token).get(0);
        assertEquals("2030-05-20", Store.s(saved, "start_date"));
        // Spinner item 1 is saved as a monthly interval.
        assertEquals("Monthly", Store.s(saved, "recurring_interval"));
        assertEquals("Bring the contract", Store.s(saved, "note"));

        // The row's popup button opens a menu of Edit and Delete.
        tapRowView(list, "Renew visa", R.id.popup_menu);
        choose(screen.getString(R.string.edit_reminder));
        View edit = latestDialog().getWindow().getDecorView();
        // The edit form shows the stored date as day/month/year.
        assertEquals("20/05/2030", text(edit, R.id.edt_start_date));
        type(edit, R.id.edt_reminder_name, "Renew visa and passport");
        tap(edit, R.id.btn_ok);
        waitUntil("the edited reminder", () -> shown(list).contains("Renew visa and passport"));
        // The edit is saved to the store under the same reminder.
        assertEquals("Renew visa and passport", Store.s(reminders(token).get(0), "reminder_name"));
        // Fields the edit left alone keep their values.
        assertEquals("Monthly", Store.s(reminders(token).get(0), "recurring_interval"));

        tapRowView(list, "Renew visa and passport", R.id.popup_menu);
        // Delete asks for confirmation, and the positive button confirms it.
        choose(screen.getString(R.string.delete));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reminder must be gone from the store, not only from the list.
        waitUntil("the reminder deleted", () -> reminders(token).isEmpty());
        assertFalse(shown(list).contains("Renew visa"));
    }

    /**
     * Runs after every test here, so only currencyConverter runs with the real spinner selection.
     */
    @After
    public void fakeSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static PreferencesHelper prefs() {
        // A new helper over the app's user preferences each call, so it reads what the screen
        // wrote.
        return new PreferencesHelper(Constant.USER_PREFS, RuntimeEnvironment.getApplication());
    }

    /**
     * Returns this user's reminders as a new list collected under the store lock, so later store
     * changes do not affect it.
     */
    private static List<JsonObject> reminders(String token) {
        synchronized (store()) {
            int me = Store.i(store().user(token), "user_id");
            return store().reminders.values().stream().filter(x -> Store.i(x, "user_id") == me).collect(Collectors.toList());
        }
    }

    /** Chooses the item with the title in the popup menu on the screen. */
    private static void choose(String title) {
        // The popup menu is the most recent popup window the application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu items sit in a ListView nested in the popup's content view.
        ListView items = listIn(popup.getContentView());
        for (int k = 0; k < items.getAdapter().getCount(); k++) {
            // Compares the title of each item with the wanted one.
            if (title.equals(String.valueOf(((MenuItem) items.getAdapter().getItem(k)).getTitle()))) {
                // Clicks by position; no item view is needed.
                items.performItemClick(null, k, 0);
                idle(50);
                return;
            }
        }
        // Fails with the missing title when no item matches.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            ListView hit = listIn(((ViewGroup) view).getChildAt(k));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
