/*
 * Shows a user's reminders in a RecyclerView and lets each row be edited or deleted through server
 * calls. onBindViewHolder fills rows from reminderDataList, and a null entry in that list becomes
 * a loading row. Each row's popup menu opens either a full-screen edit dialog, wired by
 * editRemider, or a delete confirmation that leads to deleteReminder. editRemider builds an
 * Add_Edit_Reminder request from the form fields, the date picker and the interval spinner, and on
 * OK hands it to editReminder. Both network methods show a progress dialog and post with the login
 * token from Constant; on a success status they update reminderDataList in place and redraw the
 * whole list.
 */
package com.ixtetia.helperplaceapp.adapter.reminder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.adapter.employer.MySpinnerAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.reminder.Add_Edit_Reminder;
import com.ixtetia.helperplaceapp.model.postData.reminder.Delete_Reminder;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.reminder.AddReminderResponse;
import com.ixtetia.helperplaceapp.model.responseData.reminder.ReminderData;
import com.ixtetia.helperplaceapp.ui.CustomSpinnerSelection;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over the list object the caller passes in, so every removal and insertion made here also
 * changes the caller's list.
 */
public class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ReminderData> reminderDataList;
    IxteTiaApplication application;
    /**
     * Interval labels taken from the application. editRemider appends the "please select" hint to
     * this same list, and spinner positions 0 to 3 are read as Weekly, Monthly, Yearly and Once,
     * so the code relies on the first four labels being in that order.
     */
    ArrayList<String> recurring_interval;
    /**
     * Last date picked in any edit dialog, stored as year-month-day without zero padding; day 7 of
     * month index 4 gives "year-5-7".
     */
    public String final_date;
    /**
     * The parts of the picked date as strings, overwritten on each picker selection and used only
     * to build final_date.
     */
    private String days;
    private String months;
    private String years;
    /**
     * View-type codes returned by getItemViewType; a null list entry selects the loading layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Stores references, not copies, to the list and to the application's interval list, so the
     * hint added later changes the application's list too.
     */
    public ReminderAdapter(Context context, List<ReminderData> reminderDataList, IxteTiaApplication application) {
        this.context = context;
        this.reminderDataList = reminderDataList;
        this.application = application;
        this.recurring_interval = application.getRecurring_interval();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The item layout is inflated with the adapter's context, and the loading row with the
        // parent's context.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.remider_view, parent, false);
            return new MyViewholder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Here we are checking whether item is LoadingViewHolder or MyViewholder
        if (holder instanceof MyViewholder) {
            populateView((MyViewholder) holder, position);
        } else populat((LoadingViewHolder) holder, position);
    }

    /**
     * Fills one reminder row and wires its popup menu. The start date is parsed as yyyy-MM-dd and
     * its millis are formatted by Utils.getDateOrTime; a parse failure only logs the stack trace
     * and leaves the date text untouched. The interval is matched case-insensitively against four
     * server values and shown as a localized label; any other value leaves txt_recurring as it is.
     */
    private void populateView(final MyViewholder holder, final int position) {
        holder.reminder_name.setText(reminderDataList.get(position).getReminderName());
        if (reminderDataList.get(position).getStartDate() != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d;
            try {
                d = formatter.parse(reminderDataList.get(position).getStartDate());
                holder.reminder_date.setText(Utils.getDateOrTime(d.getTime(), context));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        holder.reminder_note.setText(reminderDataList.get(position).getNote());

        if ("Weekly".equalsIgnoreCase(reminderDataList.get(position).getRecurringInterval())) {
            holder.txt_recurring.setText(context.getString(R.string.weekly));
        } else if ("Monthly".equalsIgnoreCase(reminderDataList.get(position).getRecurringInterval())) {
            holder.txt_recurring.setText(context.getString(R.string.monthly));
        } else if ("Yearly".equalsIgnoreCase(reminderDataList.get(position).getRecurringInterval())) {
            holder.txt_recurring.setText(context.getString(R.string.yearly));
        } else if ("Once".equalsIgnoreCase(reminderDataList.get(position).getRecurringInterval())) {
            holder.txt_recurring.setText(context.getString(R.string.once));
        }
        // The position captured here is the bind-time index; edit and delete later use it to find
        // the reminder in reminderDataList.
        holder.popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context, holder.popup);
                popupMenu.getMenuInflater().inflate(R.menu.delet_edit_menu, popupMenu.getMenu());

                // Returning false at the end reports the menu item as not consumed, but the chosen
                // action has already run by then.
                popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) menuItem -> {
                    switch (menuItem.getItemId()) {
                        case R.id.edit_reminder:
                            // Full-screen dialog that reuses the add_reminder layout. The toolbar
                            // back arrow only dismisses it, and editRemider prefills and wires the
                            // fields before the dialog is shown.
                            final Dialog dialog = new Dialog(context, R.style.FullScreenDialogStyle);
                            dialog.setContentView(R.layout.add_reminder);

                            final Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.toolbar);
                            toolbar.setNavigationIcon(R.drawable.back_black);
                            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            toolbar.setTitle(context.getResources().getString(R.string.edit_reminder));
                            editRemider(dialog, position);
                            dialog.show();

                            break;
                        case R.id.delete_reminder:
                            // Deletion proceeds only after the user confirms; cancel, or tapping
                            // outside the alert, just closes it.
                            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                    .setTitle(context.getResources().getString(R.string.app_name))
                                    .setMessage(R.string.are_you_sure_want_to_delet_it)
                                    .setPositiveButton(context.getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            deleteReminder(position);
                                        }
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }).setIcon(R.drawable.just_logo).setCancelable(true).show();
                            break;
                        default:
                            break;
                    }


                    return false;
                });
                popupMenu.show();

            }
        });


    }

    /**
     * Sends the reminder's id and login token. On HTTP 200 the body is re-parsed as
     * ResponseWithoutData, and only status 1 removes the row locally. Any other status shows the
     * server's message, a non-200 code shows a generic error, and a transport failure shows the
     * throwable's message.
     */
    private void deleteReminder(int position) {
        Utils.showProgressDialog(context);
        Delete_Reminder delete = new Delete_Reminder();
        delete.setId(reminderDataList.get(position).getId());
        delete.setLoginToken(Constant.login_token);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).deleteReminder(delete);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Hidden first, so the progress dialog is cleared whatever the outcome.
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ResponseWithoutData response1 = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if (response1.getStatus() != 1) {
                        Utils.showAlert(context, response1.getMessage());
                    } else {
                        // Removes the entry at the captured index and redraws the whole list
                        // instead of notifying a single removal.
                        reminderDataList.remove(position);
                        notifyDataSetChanged();
                    }

                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }

        });
    }

    /**
     * Prefills the edit dialog from the reminder at position and builds a fresh Add_Edit_Reminder
     * from the user's input. The request starts empty. Name and note are copied only when
     * non-empty, the date comes from the picker or falls back to the stored date, and the interval
     * is set only by the spinner listener. OK checks the name, then the date, then the interval,
     * and alerts on the first one that is missing.
     */
    private void editRemider(Dialog dialog, int position) {
        final Add_Edit_Reminder add_edit_reminder = new Add_Edit_Reminder();
        final MyEditTextMedium edt_reminder_name = (MyEditTextMedium) dialog.findViewById(R.id.edt_reminder_name);
        final MyEditTextMedium edt_reminder_note = (MyEditTextMedium) dialog.findViewById(R.id.edt_reminder_note);
        final MyEditTextMedium edt_start_date = (MyEditTextMedium) dialog.findViewById(R.id.edt_start_date);
        final CustomSpinnerSelection interval_spinner = (CustomSpinnerSelection) dialog.findViewById(R.id.interval_spinner);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        edt_reminder_name.setText(reminderDataList.get(position).getReminderName());
        edt_reminder_note.setText(reminderDataList.get(position).getNote());

        if (reminderDataList.get(position).getStartDate() != null) {

            String k = reminderDataList.get(position).getStartDate();

            if (k != null) {
                // Reorders the stored yyyy-MM-dd into dd/MM/yyyy for display; the picker's click
                // handler parses this display form back.
                String[] array = k.split("-");
                String date = array[2] + "/" + array[1] + "/" + array[0];
                edt_start_date.setText(date);

            }
        }

        edt_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int year;
                int month;
                int day;
                // Existing text is split on "/" as day, month and year. One is taken off the month
                // because Calendar months start at 0, so a shown month of 05 becomes index 4.
                if (edt_start_date.getText().toString().length() != 0) {
                    String date = edt_start_date.getText().toString();
                    c.set(Integer.parseInt(date.split("/")[2]), Integer.parseInt(date.split("/")[1]) - 1, Integer.parseInt(date.split("/")[0]));
                    // Use the date already entered as the default date in the picker
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Use the current date as the default date in the picker
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                }


                // Create a new instance of DatePickerDialog and show it
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    // The picker's month is zero-based, so one is added for both the display text
                    // and the request date. Neither value is zero-padded: day 7 of index 4 shows
                    // "7/5/year" and stores "year-5-7".
                    public void onDateSet(DatePicker view, int edt_year, int edt_month, int edt_day) {
                        edt_start_date.setText(edt_day + "/" + (edt_month + 1) + "/" + edt_year);
                        days = String.valueOf(edt_day);
                        months = String.valueOf(edt_month + 1);
                        years = String.valueOf(edt_year);
                        final_date = years + "-" + months + "-" + days;
                        add_edit_reminder.setStartDate(final_date);

                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        // The hint is added only if absent, so reopening the dialog does not duplicate it; because
        // it is appended, it lands at the end of the list.
        if (!recurring_interval.contains(context.getString(R.string.please_select_interval))) {
            recurring_interval.add(context.getString(R.string.please_select_interval));
        }
        String[] intervals = recurring_interval.toArray(new String[recurring_interval.size()]);
        MySpinnerAdapter intervals_spinner = new MySpinnerAdapter(context, R.layout.custom_spiner_item, intervals);
        intervals_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        interval_spinner.setAdapter(intervals_spinner);

        // A stored interval name selects position 0 to 3. Any other value, or null, passes the
        // adapter's count as the selection instead.
        if (reminderDataList.get(position).getRecurringInterval() != null) {
            if (reminderDataList.get(position).getRecurringInterval().equalsIgnoreCase("Weekly")) {
                interval_spinner.setSelection(0);
            } else if (reminderDataList.get(position).getRecurringInterval().equalsIgnoreCase("Monthly")) {
                interval_spinner.setSelection(1);
            } else if (reminderDataList.get(position).getRecurringInterval().equalsIgnoreCase("Yearly")) {
                interval_spinner.setSelection(2);
            } else if (reminderDataList.get(position).getRecurringInterval().equalsIgnoreCase("Once")) {
                interval_spinner.setSelection(3);
            } else {
                interval_spinner.setSelection(intervals_spinner.getCount());
            }


        } else {
            interval_spinner.setSelection(intervals_spinner.getCount());
        }



        interval_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The last entry is the "please select" hint
                if (!(recurring_interval.size() - 1 == i)) {


                    // Positions 0 to 3 map to server values. Selecting the hint at the last index
                    // leaves the request's interval unchanged, so OK keeps refusing until a real
                    // interval has been selected.
                    switch (i) {
                        case 0:
                            add_edit_reminder.setRecurringInterval("Weekly");
                            break;
                        case 1:
                            add_edit_reminder.setRecurringInterval("Monthly");
                            break;
                        case 2:
                            add_edit_reminder.setRecurringInterval("Yearly");
                            break;
                        case 3:
                            add_edit_reminder.setRecurringInterval("Once");
                            break;
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a new pick, the reminder's stored yyyy-MM-dd date is sent unchanged.
                if (add_edit_reminder.getStartDate() == null) {
                    add_edit_reminder.setStartDate(reminderDataList.get(position).getStartDate());
                }
                // Empty fields are skipped, not cleared. An emptied name leaves reminderName null
                // and fails the check below, while an emptied note is simply left out of the
                // request.
                if (edt_reminder_name.getText().length() > 0) {
                    add_edit_reminder.setReminderName(edt_reminder_name.getText().toString());
                }
                if (edt_reminder_note.getText().length() > 0) {
                    add_edit_reminder.setNote(edt_reminder_note.getText().toString());
                }


                if (add_edit_reminder.getReminderName() != null) {
                    if (add_edit_reminder.getStartDate() != null) {
                        if (add_edit_reminder.getRecurringInterval() != null) {
                            // The dialog closes before the request so the progress dialog shows
                            // over the list. The id and token are set only after validation
                            // passes.
                            dialog.dismiss();
                            add_edit_reminder.setId(reminderDataList.get(position).getId());
                            add_edit_reminder.setLoginToken(Constant.login_token);
                            editReminder(add_edit_reminder, position);
                        } else {
                            Utils.showAlert(context, context.getResources().getString(R.string.please_select_reminder_interval));
                        }
                    } else {
                        Utils.showAlert(context, context.getResources().getString(R.string.please_select_remider_date));
                    }

                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.please_reminder_enter_name));
                }

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the request through saveReminder. Success here is status 2, unlike the status 1 that
     * delete checks. The returned ReminderData replaces the entry at position, so the row shows
     * the server's copy; errors are reported the same way as in deleteReminder.
     */
    private void editReminder(Add_Edit_Reminder add_edit_reminder, int position) {

        Utils.showProgressDialog(context);
        Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).saveReminder(add_edit_reminder);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    AddReminderResponse addReminderResponse = gson.fromJson(response.body().toString(), AddReminderResponse.class);
                    if (addReminderResponse.getStatus().intValue() != 2) {
                        Utils.showAlert(context, addReminderResponse.getMessage());
                    } else {
                        // Removing and then inserting at the same index keeps the row in its
                        // place; a full redraw follows.
                        reminderDataList.remove(position);
                        reminderDataList.add(position, addReminderResponse.getData());
                        notifyDataSetChanged();

                    }

                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(context, t.getMessage());
            }
        });


    }


    /**
     * The count includes loading placeholders, since null entries stay in the list.
     */
    @Override
    public int getItemCount() {
        return reminderDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row; every other entry is a normal reminder item.
        return reminderDataList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Appends the entry and redraws the whole list; adding null would add a loading row.
     */
    public void addItem(ReminderData reminderData) {
        reminderDataList.add(reminderData);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one reminder row; popup is the anchor for the edit/delete menu.
     */
    private class MyViewholder extends RecyclerView.ViewHolder {
        ImageView popup;
        MyTextViewMedium reminder_name, reminder_note, reminder_date, txt_recurring;

        public MyViewholder(View itemView) {
            super(itemView);
            popup = itemView.findViewById(R.id.popup_menu);
            reminder_name = itemView.findViewById(R.id.reminder_name);
            reminder_note = itemView.findViewById(R.id.reminder_note);
            reminder_date = itemView.findViewById(R.id.reminder_date);
            txt_recurring = itemView.findViewById(R.id.txt_recurring);
        }
    }

    /**
     * Holder for the loading row shown for null entries.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout_view;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            layout_view = itemView.findViewById(R.id.layout_view);

        }
    }

    /**
     * Loading rows need no data binding, so nothing is done here.
     */
    private void populat(LoadingViewHolder holder, int position) {

    }
}
