/*
 * Shows an employer's job posts in a RecyclerView and lets the employer act on each one.
 * getItemViewType picks one of four row layouts from each entry: a null entry gives a loading row,
 * and the status string chooses between the preview, hold and default layouts. Each populate
 * method fills its row and wires taps to the job view, candidate lists, chat and edit screens.
 * Hold, republish and delete are posted through Retrofit after a confirmation dialog. On success
 * the callback changes the shared list and calls notifyDataSetChanged, which rebinds every row, so
 * a changed status moves a row to a different layout.
 */
package com.ixtetia.helperplaceapp.adapter.employer.manage_job;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatMainActivity;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.employer.Find_Condidate_Activity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.manage_job.ManageJobPostData;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.ExpPosition;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobActvieList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One adapter serves all four row kinds. The shared list is the only source of truth;
 * getItemViewType reads it on every bind to pick a layout.
 */
public class ActiveJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type codes only need to be distinct. getItemViewType returns them and
     * onCreateViewHolder matches them.
     */
    private final int VIEW_TYPE_ITEM      = 0;
    private final int VIEW_TYPE_LOADING   = 1;
    private final int VIEW_TYPE_PREVIEW   = 2;
    private final int VIEW_TYPE_HOLD      = 3;

    /**
     * Used to inflate rows, build dialogs and start activities. It needs to be an Activity,
     * because AlertDialog and a plain startActivity without a new-task flag both need one.
     */
    Context context;
    /**
     * The caller passes this list in, and the adapter changes it directly. add_itrm appends a
     * null, hold and republish rewrite an entry's status, and delete removes an entry.
     */
    List<ResponseManageJobActvieList.Datum> data;
    String end_date;
    /**
     * Scratch values written by whichever row was bound last. They are read back within the same
     * bind to build the "posted on" and "start from" labels.
     */
    private String expired_date;
    private String publish_date;
    private String start_date;
    /**
     * Kept for access to master data; the constructor reads it once.
     */
    IxteTiaApplication application;
    List<ExpPosition> expPositions;

    /**
     * The application's master data must already be loaded, because the constructor walks through
     * it right away to read the position list.
     */
    public ActiveJobAdapter(Context context, List<ResponseManageJobActvieList.Datum> jobList, IxteTiaApplication application) {
        this.context = context;
        this.data    = jobList;
        this.application = application;
        // Read once at construction time; later changes to master data do not reach this adapter.
        this.expPositions = application.getMasterData_new().getData().getExpPosition();
    }

    /**
     * Inflates the layout that matches the code from getItemViewType. Each layout gets its own
     * holder class, so onBindViewHolder can route by instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Default layout, for any status other than preview or hold, such as "publish".
        if(viewType==VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.active_job_view, parent, false);
            return new MyViewHolder(view);
        } else if(viewType==VIEW_TYPE_PREVIEW){
            View view = LayoutInflater.from(context).inflate(R.layout.active_job_view_preview, parent, false);
            return new MyViewHolder_two(view);
        } else if(viewType==VIEW_TYPE_HOLD){
            View view = LayoutInflater.from(context).inflate(R.layout.active_job_view_hold, parent, false);
            return new MyViewHolder_three(view);
        }
        else {
            // The loading row is inflated with the parent's context rather than the adapter's
            // context field.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Routes by holder class, not by view type. Each holder class only ever comes from one layout,
     * so the two choices agree.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder){
            populateItem((MyViewHolder)holder, position);
        } else if(holder instanceof MyViewHolder_two){
            populateItem_two((MyViewHolder_two)holder, position);
        } else if(holder instanceof MyViewHolder_three){
            populateItem_three((MyViewHolder_three)holder, position);
        } else if(holder instanceof LoadingViewHolder){

        }
    }

    /**
     * Binds a job whose status is "hold". This layout's close button offers reactivation through
     * the republish endpoint instead of a hold.
     */
    private void populateItem_three(MyViewHolder_three holder, int position) {
        // Unlike the other two layouts, this one passes the thumbnail to Glide even when it is
        // null and does not branch to the placeholder drawable itself.
        if (Utils.isValidContextForGlide(context)) {
            // Uses the application context, so the image request is tied to the application's
            // lifetime rather than to the hosting activity.
            Glide.with(context.getApplicationContext())
                    .load(data.get(position).getIconThumbnail())
                    .placeholder(context.getDrawable(R.drawable.user_icon)).into(holder.manage_job_icon);
        }
        // A job without a title is shown by its reference number instead.
        if(data.get(position).getJobTitle()!=null) {
            holder.txt_job_name.setText(data.get(position).getJobTitle());
        } else {
            holder.txt_job_name.setText(data.get(position).getReferenceNo());
        }

        // Joins position and job type with " - ". For example, "Cook" and "Full Time" give "Cook -
        // Full Time". A null position with "Part Time" gives " - Part Time", and both null gives
        // an empty line.
        String expName = "";
        if(data.get(position).getPositionName()!=null) {
            expName = data.get(position).getPositionName();
        }
        if(data.get(position).getJobTypeName()!=null) {
            expName = expName + " - " + data.get(position).getJobTypeName();
        }

        holder.txt_job_description.setText(expName);

        if(data.get(position).getStartDate()!=null) {
            try {
                // Parses the server string with Utils.getDateFromServer, then formats the epoch
                // milliseconds for display through Utils.getDateOrTime.
                start_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getStartDate()).getTime(), context);
                holder.txt_job_start_date.setText(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            start_date = "";
            holder.txt_job_start_date.setText("");
        }

        if(data.get(position).getExpireDate()!=null) {
            try {
                // The expiry date is stored but not used in a label, since the labels below read
                // only the publish and start dates.
                expired_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getExpireDate()).getTime(), context);
                holder.txt_expiring_date.setText(expired_date);
            } catch (ParseException e) {
                expired_date = "";
                e.printStackTrace();
            }
        } else {
            expired_date = "";
            holder.txt_expiring_date.setText("");
        }

        if(data.get(position).getPublishDate()!=null) {
            try {
                publish_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getPublishDate()).getTime(), context);
                holder.txt_publish_date.setText(publish_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            publish_date = "";
            holder.txt_publish_date.setText("");
        }

        // Both labels read the scratch fields set just above, so they carry this row's values only
        // when the date blocks assigned them.
        holder.txt_date_publish.setText(context.getResources().getString(R.string.posted_on) + " : " + publish_date);
        holder.txt_date_start.setText(context.getResources().getString(R.string.start_from) + " " + start_date);

        // Each count is written only when present; a null count leaves the text view's current
        // text untouched.
        if(data.get(position).getRecomenddedResumeCount()!=null) {
            holder.txt_rec_count.setText(String.valueOf(data.get(position).getRecomenddedResumeCount()));
        }

        if(data.get(position).getApplicantCount()!=null) {
            holder.txt_applicant_count.setText(String.valueOf(data.get(position).getApplicantCount()));
        }

        if(data.get(position).getShortlistCount()!=null) {
            holder.txt_shortlist_count.setText(String.valueOf(data.get(position).getShortlistCount()));
        }

        if(data.get(position).getCnctedCount()!=null) {
            holder.txt_cncted_count.setText(String.valueOf(data.get(position).getCnctedCount()));
        }

        // The lambda captures the position at bind time. Any data change made through this adapter
        // calls notifyDataSetChanged, which rebinds the row with its current position.
        holder.layout_top_image_title.setOnClickListener(view -> {
                Intent intent = new Intent(context, JobFullViewActivity.class);
                Bundle bundle    = new Bundle();
                // The job id goes as a string inside a nested bundle stored under the extra key
                // "bundle", and every screen opened here gets it that way.
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
        });

        // The recommended, shortlisted and applicant tiles open the same candidate screen. They
        // differ only in the page_name code they send: "rec", "sho" or "app".
        holder.layout_rec.setOnClickListener(view -> {
                Intent intent = new Intent(context, Find_Condidate_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_name", "rec");
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
        });

        holder.layout_shortlisted.setOnClickListener(view -> {
                Intent intent = new Intent(context, Find_Condidate_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_name", "sho");
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
        });

        holder.layout_applicant.setOnClickListener(view -> {
                Intent intent = new Intent(context, Find_Condidate_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_name", "app");
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
        });

        // The contacted tile opens chat without passing a job id.
        holder.layout_cncted.setOnClickListener(view -> {
                Intent intent = new Intent(context, ChatMainActivity.class);
                context.startActivity(intent);
        });

        // Recomputes the expiry date from the entry instead of using the expired_date field. That
        // field holds whichever row was bound last, not necessarily the row whose button was
        // tapped.
        holder.btn_close.setOnClickListener(view -> {
            String expDate = "";
            try {
                if(data.get(position).getExpireDate()!=null) {
                    expDate = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getExpireDate()).getTime(), context);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The dialog is not cancelable, so it closes only through one of its two buttons.
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.recactive_job) + " " + expDate)
                    .setPositiveButton(context.getResources().getString(R.string.reActivate), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Reads the job id again when the button is pressed, so the request
                            // uses the entry now at this position.
                            reActiveJob(data.get(position).getJobId(), position);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });

        holder.btn_delete.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.delete_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.delete_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Delete is offered the same way in all three layouts and always goes
                            // through deleteJob.
                            deleteJob(data.get(position).getJobId(), position);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });

        // Editing opens CreateJobPostActivity with only the job id. The preview layout's close
        // action also sends a step number.
        holder.btn_view_job.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.edit_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.edit_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(context, CreateJobPostActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });
    }

    /**
     * Posts a republish request for one job. A progress dialog stays up until one of the two
     * callbacks hides it, and the result updates the row at the given position.
     */
    private void reActiveJob(Integer jobId, int position) {
        Utils.showProgressDialog(context);
        ManageJobPostData manageJobPostData = new ManageJobPostData();
        manageJobPostData.setJobId(String.valueOf(jobId));
        // Every job action sends the login token held in Constant along with the job id.
        manageJobPostData.setLoginToken(Constant.login_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The body is read as a raw JsonElement and only turned into ResponseWithoutData after the
        // HTTP code is checked.
        Call<JsonElement> responseCall = apiInterface.jobActionRePublishJob(manageJobPostData);
        responseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                // Only HTTP 200 is parsed. Any other code shows the generic error message, even if
                // the server sent a body.
                if(response.code() == 200) {
                    // The JsonElement's toString gives JSON text, which Gson maps to
                    // ResponseWithoutData.
                    ResponseWithoutData responseData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    // A status of 1 means success. Any other value shows the server's own message,
                    // and the list is left unchanged.
                    if(responseData.getStatus()!=1) {
                        Utils.showAlert(context, responseData.getMessage());
                    } else {
                        // "publish" matches neither "preview" nor "hold", so on the rebind
                        // getItemViewType returns VIEW_TYPE_ITEM and the row moves from the hold
                        // layout to the default one.
                        data.get(position).setStatus("publish");
                        // Rebinds every row, not just this one. This is also what refreshes the
                        // positions captured by click handlers.
                        notifyDataSetChanged();
                    }
                } else {
                    String message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    // Uses showAlertForHome for HTTP errors, while failures reported by the server
                    // or the network use showAlert.
                    Utils.showAlertForHome(context, message);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                // Network or conversion failures show the throwable's message directly.
                Utils.showAlert(context, t.getMessage());
            }
        });
    }

    /**
     * Binds a job whose status is "preview". Its close button does not call the server; instead it
     * sends the user back into the job editor.
     */
    private void populateItem_two(MyViewHolder_two holder, int position) {
        // A null thumbnail loads the user icon drawable directly, and a non-null one uses that
        // icon only as a placeholder while loading.
        if(data.get(position).getIconThumbnail()!=null) {
            if (Utils.isValidContextForGlide(context)) {
                Glide.with(context.getApplicationContext())
                        .load(data.get(position).getIconThumbnail())
                        .placeholder(context.getDrawable(R.drawable.user_icon)).into(holder.manage_job_icon);
            }
        } else {
            if (Utils.isValidContextForGlide(context)) {
                Glide.with(context.getApplicationContext())
                        .load(context.getDrawable(R.drawable.user_icon)).into(holder.manage_job_icon);
            }
        }

        if(data.get(position).getJobTitle()!=null) {
            holder.txt_job_name.setText(data.get(position).getJobTitle());
        } else {
            holder.txt_job_name.setText(data.get(position).getReferenceNo());
        }

        String expName = "";
        if(data.get(position).getPositionName()!=null) {
            expName = data.get(position).getPositionName();
        }
        if(data.get(position).getJobTypeName()!=null) {
            expName = expName + " - " + data.get(position).getJobTypeName();
        }

        holder.txt_job_description.setText(expName);

        // Date handling is the same as in the hold layout: on a parse error the start and publish
        // scratch fields keep their prior values, and the expiry field is cleared.
        if(data.get(position).getStartDate()!=null) {
            try {
                start_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getStartDate()).getTime(), context);
                holder.txt_job_start_date.setText(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            start_date = "";
            holder.txt_job_start_date.setText("");
        }

        if(data.get(position).getExpireDate()!=null) {
            try {
                expired_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getExpireDate()).getTime(), context);
                holder.txt_expiring_date.setText(expired_date);
            } catch (ParseException e) {
                expired_date = "";
                e.printStackTrace();
            }
        } else {
            expired_date = "";
            holder.txt_expiring_date.setText("");
        }

        if(data.get(position).getPublishDate()!=null) {
            try {
                publish_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getPublishDate()).getTime(), context);
                holder.txt_publish_date.setText(publish_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            publish_date = "";
            holder.txt_publish_date.setText("");
        }

        holder.txt_date_publish.setText(context.getResources().getString(R.string.posted_on) + " : " + publish_date);
        holder.txt_date_start.setText(context.getResources().getString(R.string.start_from) + " " + start_date);

        if(data.get(position).getRecomenddedResumeCount()!=null) {
            holder.txt_rec_count.setText(String.valueOf(data.get(position).getRecomenddedResumeCount()));
        }

        if(data.get(position).getApplicantCount()!=null) {
            holder.txt_applicant_count.setText(String.valueOf(data.get(position).getApplicantCount()));
        }

        if(data.get(position).getShortlistCount()!=null) {
            holder.txt_shortlist_count.setText(String.valueOf(data.get(position).getShortlistCount()));
        }

        if(data.get(position).getCnctedCount()!=null) {
            holder.txt_cncted_count.setText(String.valueOf(data.get(position).getCnctedCount()));
        }

        holder.layout_top_image_title.setOnClickListener(view -> {
            Intent intent = new Intent(context, JobFullViewActivity.class);
            Bundle bundle    = new Bundle();
            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        });

        holder.layout_rec.setOnClickListener(view -> {
            Intent intent = new Intent(context, Find_Condidate_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "rec");
            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        });

        holder.layout_shortlisted.setOnClickListener(view -> {
            Intent intent = new Intent(context, Find_Condidate_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "sho");
            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        });

        holder.layout_applicant.setOnClickListener(view -> {
            Intent intent = new Intent(context, Find_Condidate_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "app");
            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        });

        holder.layout_cncted.setOnClickListener(view -> {
            Intent intent = new Intent(context, ChatMainActivity.class);
            context.startActivity(intent);
        });

        // Closing a preview opens CreateJobPostActivity with the job id and an int "step" of 3 in
        // the nested bundle, not a server request.
        holder.btn_close.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.close_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.close_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(context, CreateJobPostActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                            // The edit button in this layout sends no step value, which is the
                            // only difference between the two editor launches in this method.
                            bundle.putInt("step", 3);
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });

        holder.btn_delete.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.delete_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.delete_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            deleteJob(data.get(position).getJobId(), position);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });

        holder.btn_view_job.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.edit_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.edit_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(context, CreateJobPostActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });
    }

    /**
     * Decides the layout for each row from the current list contents, which is why a status change
     * followed by a rebind moves a row to another layout.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row appended by add_itrm()
        if(data.get(position)==null){
            return VIEW_TYPE_LOADING;
        } else if(data.get(position).getStatus().equalsIgnoreCase("preview")){
            return VIEW_TYPE_PREVIEW;
        } else if(data.get(position).getStatus().equalsIgnoreCase("hold")){
            return VIEW_TYPE_HOLD;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Appends the null entry that getItemViewType turns into a loading row. It does not notify the
     * adapter, so the caller must signal the insertion for the row to appear.
     */
    public void add_itrm() {
        data.add(null);
    }

    /**
     * Holder for the default layout. All three holders look up the same ids, so each layout must
     * define every one of them, or the populate methods fail when they set text or listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView manage_job_icon;
        MyTextViewMedium txt_job_name;
        MyTextViewMedium txt_job_description;
        MyTextViewMedium txt_publish_date;
        MyTextViewMedium txt_expiring_date;
        MyTextViewMedium txt_job_start_date;
        MyTextViewMedium txt_rec_count;
        MyTextViewMedium txt_applicant_count;
        MyTextViewMedium txt_shortlist_count;
        MyTextViewMedium txt_cncted_count;
        Button btn_view_job;
        Button btn_close;
        Button btn_delete;
        LinearLayout layout_cncted;
        LinearLayout layout_shortlisted;
        LinearLayout layout_applicant;
        LinearLayout layout_rec;
        ConstraintLayout layout_top_image_title;
        MyTextViewMedium txt_date_publish;
        MyTextViewMedium txt_date_start;
        MyTextViewMedium txt_status;

        public MyViewHolder(View view) {
            super(view);
            manage_job_icon      = view.findViewById(R.id.manage_job_icon);
            txt_job_name         = view.findViewById(R.id.txt_job_name);
            txt_job_description  = view.findViewById(R.id.txt_job_description);
            txt_publish_date     = view.findViewById(R.id.txt_publish_date);
            txt_expiring_date    = view.findViewById(R.id.txt_expiring_date);
            txt_job_start_date   = view.findViewById(R.id.txt_job_start_date);
            txt_rec_count        = view.findViewById(R.id.txt_rec_count);
            txt_applicant_count  = view.findViewById(R.id.txt_applicant_count);
            txt_shortlist_count  = view.findViewById(R.id.txt_shortlist_count);
            // The field is named cncted, but the view id it looks up is txt_contacted_count.
            txt_cncted_count     = view.findViewById(R.id.txt_contacted_count);
            btn_view_job         = view.findViewById(R.id.btn_view_job);
            btn_close            = view.findViewById(R.id.btn_close);
            // The delete button is found under the id btn_view_delete, not btn_delete.
            btn_delete           = view.findViewById(R.id.btn_view_delete);
            layout_cncted        = view.findViewById(R.id.layout_contacted);
            layout_shortlisted   = view.findViewById(R.id.layout_shortlisted);
            layout_applicant     = view.findViewById(R.id.layout_applicant);
            layout_rec           = view.findViewById(R.id.layout_rec);
            layout_top_image_title     = view.findViewById(R.id.layout_top_image_title);
            txt_date_publish     = view.findViewById(R.id.txt_date_publish);
            txt_date_start       = view.findViewById(R.id.txt_date_start);
            txt_status           = view.findViewById(R.id.txt_status);
        }
    }

    /**
     * Holder for the preview layout. It has the same views as the default holder, minus the status
     * text.
     */
    public class MyViewHolder_two extends RecyclerView.ViewHolder {

        CircleImageView manage_job_icon;
        MyTextViewMedium txt_job_name;
        MyTextViewMedium txt_job_description;
        MyTextViewMedium txt_publish_date;
        MyTextViewMedium txt_expiring_date;
        MyTextViewMedium txt_job_start_date;
        MyTextViewMedium txt_rec_count;
        MyTextViewMedium txt_applicant_count;
        MyTextViewMedium txt_shortlist_count;
        MyTextViewMedium txt_cncted_count;
        Button btn_view_job;
        Button btn_close;
        Button btn_delete;
        LinearLayout layout_cncted;
        LinearLayout layout_shortlisted;
        LinearLayout layout_applicant;
        LinearLayout layout_rec;
        ConstraintLayout layout_top_image_title;
        MyTextViewMedium txt_date_publish;
        MyTextViewMedium txt_date_start;

        public MyViewHolder_two(View view) {
            super(view);
            manage_job_icon      = view.findViewById(R.id.manage_job_icon);
            txt_job_name         = view.findViewById(R.id.txt_job_name);
            txt_job_description  = view.findViewById(R.id.txt_job_description);
            txt_publish_date     = view.findViewById(R.id.txt_publish_date);
            txt_expiring_date    = view.findViewById(R.id.txt_expiring_date);
            txt_job_start_date   = view.findViewById(R.id.txt_job_start_date);
            txt_rec_count        = view.findViewById(R.id.txt_rec_count);
            txt_applicant_count  = view.findViewById(R.id.txt_applicant_count);
            txt_shortlist_count  = view.findViewById(R.id.txt_shortlist_count);
            txt_cncted_count     = view.findViewById(R.id.txt_contacted_count);
            btn_view_job         = view.findViewById(R.id.btn_view_job);
            btn_close            = view.findViewById(R.id.btn_close);
            btn_delete           = view.findViewById(R.id.btn_view_delete);
            layout_cncted        = view.findViewById(R.id.layout_contacted);
            layout_shortlisted   = view.findViewById(R.id.layout_shortlisted);
            layout_applicant     = view.findViewById(R.id.layout_applicant);
            layout_rec           = view.findViewById(R.id.layout_rec);
            layout_top_image_title     = view.findViewById(R.id.layout_top_image_title);
            txt_date_publish     = view.findViewById(R.id.txt_date_publish);
            txt_date_start       = view.findViewById(R.id.txt_date_start);
        }
    }

    /**
     * Holder for the hold layout, with the same view set as the preview holder.
     */
    public class MyViewHolder_three extends RecyclerView.ViewHolder {

        CircleImageView manage_job_icon;
        MyTextViewMedium txt_job_name;
        MyTextViewMedium txt_job_description;
        MyTextViewMedium txt_publish_date;
        MyTextViewMedium txt_expiring_date;
        MyTextViewMedium txt_job_start_date;
        MyTextViewMedium txt_rec_count;
        MyTextViewMedium txt_applicant_count;
        MyTextViewMedium txt_shortlist_count;
        MyTextViewMedium txt_cncted_count;
        Button btn_view_job;
        Button btn_close;
        Button btn_delete;
        LinearLayout layout_cncted;
        LinearLayout layout_shortlisted;
        LinearLayout layout_applicant;
        LinearLayout layout_rec;
        ConstraintLayout layout_top_image_title;
        MyTextViewMedium txt_date_publish;
        MyTextViewMedium txt_date_start;

        public MyViewHolder_three(View view) {
            super(view);
            manage_job_icon      = view.findViewById(R.id.manage_job_icon);
            txt_job_name         = view.findViewById(R.id.txt_job_name);
            txt_job_description  = view.findViewById(R.id.txt_job_description);
            txt_publish_date     = view.findViewById(R.id.txt_publish_date);
            txt_expiring_date    = view.findViewById(R.id.txt_expiring_date);
            txt_job_start_date   = view.findViewById(R.id.txt_job_start_date);
            txt_rec_count        = view.findViewById(R.id.txt_rec_count);
            txt_applicant_count  = view.findViewById(R.id.txt_applicant_count);
            txt_shortlist_count  = view.findViewById(R.id.txt_shortlist_count);
            txt_cncted_count     = view.findViewById(R.id.txt_contacted_count);
            btn_view_job         = view.findViewById(R.id.btn_view_job);
            btn_close            = view.findViewById(R.id.btn_close);
            btn_delete           = view.findViewById(R.id.btn_view_delete);
            layout_cncted        = view.findViewById(R.id.layout_contacted);
            layout_shortlisted   = view.findViewById(R.id.layout_shortlisted);
            layout_applicant     = view.findViewById(R.id.layout_applicant);
            layout_rec           = view.findViewById(R.id.layout_rec);
            layout_top_image_title     = view.findViewById(R.id.layout_top_image_title);
            txt_date_publish     = view.findViewById(R.id.txt_date_publish);
            txt_date_start       = view.findViewById(R.id.txt_date_start);
        }
    }

    /**
     * Binds a job in the default layout. As in the preview and hold layouts, a missing start or
     * publish date clears its text view here.
     */
    private void populateItem(MyViewHolder holder, int position) {
        // Same thumbnail handling as the preview layout: the user icon is loaded directly when
        // there is no thumbnail.
        if(data.get(position).getIconThumbnail()!=null) {
            if (Utils.isValidContextForGlide(context)) {
                Glide.with(context.getApplicationContext())
                        .load(data.get(position).getIconThumbnail())
                        .placeholder(context.getDrawable(R.drawable.user_icon)).into(holder.manage_job_icon);
            }
        } else {
            if (Utils.isValidContextForGlide(context)) {
                Glide.with(context.getApplicationContext())
                        .load(context.getDrawable(R.drawable.user_icon)).into(holder.manage_job_icon);
            }
        }

        // The title, description, dates and counts below follow the same rules as in the other two
        // layouts.
        if(data.get(position).getJobTitle()!=null) {
            holder.txt_job_name.setText(data.get(position).getJobTitle());
        } else {
            holder.txt_job_name.setText(data.get(position).getReferenceNo());
        }

        String expName = "";
        if(data.get(position).getPositionName()!=null) {
            expName = data.get(position).getPositionName();
        }
        if(data.get(position).getJobTypeName()!=null) {
            expName = expName + " - " + data.get(position).getJobTypeName();
        }

        holder.txt_job_description.setText(expName);

        if(data.get(position).getStartDate()!=null) {
            try {
                start_date  = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getStartDate()).getTime(), context);
                holder.txt_job_start_date.setText(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            start_date  = "";
            holder.txt_job_start_date.setText("");
        }

        // The expiry date is reset to an empty string when it is missing or cannot be parsed. The
        // start and publish dates are reset only when missing.
        if(data.get(position).getExpireDate()!=null) {
            try {
                expired_date    = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getExpireDate()).getTime(), context);
                holder.txt_expiring_date.setText(expired_date);
            } catch (ParseException e) {
                expired_date    = "";
                e.printStackTrace();
            }
        } else {
            expired_date    = "";
            holder.txt_expiring_date.setText("");
        }

        if(data.get(position).getPublishDate()!=null) {
            try {
                publish_date = Utils.getDateOrTime(Utils.getDateFromServer().parse(data.get(position).getPublishDate()).getTime(), context);
                holder.txt_publish_date.setText(publish_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            publish_date = "";
            holder.txt_publish_date.setText("");
        }

        // Labels use the scratch fields set above, so a publish date that fails to parse shows the
        // previous bind's value here.
        holder.txt_date_publish.setText(context.getResources().getString(R.string.posted_on) + " : " + publish_date);
        holder.txt_date_start.setText(context.getResources().getString(R.string.start_from) + " " + start_date);

        if(data.get(position).getRecomenddedResumeCount()!=null) {
            holder.txt_rec_count.setText(String.valueOf(data.get(position).getRecomenddedResumeCount()));
        }

        if(data.get(position).getApplicantCount()!=null) {
            holder.txt_applicant_count.setText(String.valueOf(data.get(position).getApplicantCount()));
        }

        if(data.get(position).getShortlistCount()!=null) {
            holder.txt_shortlist_count.setText(String.valueOf(data.get(position).getShortlistCount()));
        }

        if(data.get(position).getCnctedCount()!=null) {
            holder.txt_cncted_count.setText(String.valueOf(data.get(position).getCnctedCount()));
        }

        // The navigation tiles here match the other layouts and each captures the bind-time
        // position.
        holder.layout_top_image_title.setOnClickListener(view -> {
                Intent intent = new Intent(context, JobFullViewActivity.class);
                Bundle bundle    = new Bundle();
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
        });

        holder.layout_rec.setOnClickListener(view -> {
                Intent intent = new Intent(context, Find_Condidate_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_name", "rec");
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
        });

        holder.layout_shortlisted.setOnClickListener(view -> {
            Intent intent = new Intent(context, Find_Condidate_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "sho");
            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        });

        holder.layout_applicant.setOnClickListener(view -> {
            Intent intent = new Intent(context, Find_Condidate_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_name", "app");
            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);

        });

        holder.layout_cncted.setOnClickListener(view -> {
            Intent intent = new Intent(context, ChatMainActivity.class);
            context.startActivity(intent);
        });

        // In the default layout, the close button puts the job on hold. On success the status
        // becomes "hold" and the row is redrawn with the hold layout, whose close button then
        // offers reactivation.
        holder.btn_close.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.hold_job_message_new))
                    .setPositiveButton(context.getResources().getString(R.string.hold), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Reads the job id at tap time from the captured position.
                            holdJob(data.get(position).getJobId(), position);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });

        holder.btn_delete.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.delete_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.delete_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Confirmation goes through the same non-cancelable dialog as the
                            // other actions before deleteJob sends anything.
                            deleteJob(data.get(position).getJobId(), position);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });

        holder.btn_view_job.setOnClickListener(view -> {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setMessage(context.getString(R.string.edit_job_message))
                    .setPositiveButton(context.getResources().getString(R.string.edit_job), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(context, CreateJobPostActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setIcon(R.drawable.just_logo).setTitle(R.string.app_name).setCancelable(false).show();
        });
    }

    /**
     * Posts a hold request for one job, with the same request body, progress dialog and response
     * handling as reActiveJob but a different endpoint.
     */
    private void holdJob(Integer jobId, int position) {
        Utils.showProgressDialog(context);
        ManageJobPostData manageJobPostData = new ManageJobPostData();
        manageJobPostData.setJobId(String.valueOf(jobId));
        manageJobPostData.setLoginToken(Constant.login_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> responseCall = apiInterface.jobActionHoldJob(manageJobPostData);
        responseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                if(response.code() == 200) {
                    // The body's JSON text is parsed with Gson; only a status of 1 counts as
                    // success.
                    ResponseWithoutData responseData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if(responseData.getStatus()!=1) {
                        Utils.showAlert(context, responseData.getMessage());
                    } else {
                        // Setting "hold" makes getItemViewType return VIEW_TYPE_HOLD on the rebind
                        // that follows.
                        data.get(position).setStatus("hold");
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
     * Posts a delete request for one job. On success it removes the entry locally, without
     * fetching the list again.
     */
    private void deleteJob(Integer jobId, int position) {
        Utils.showProgressDialog(context);
        ManageJobPostData manageJobPostData = new ManageJobPostData();
        manageJobPostData.setJobId(String.valueOf(jobId));
        manageJobPostData.setLoginToken(Constant.login_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> responseCall = apiInterface.jobActionDeleteJob(manageJobPostData);
        responseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                Gson gson = new Gson();
                if(response.code() == 200) {
                    ResponseWithoutData responseData = gson.fromJson(response.body().toString(), ResponseWithoutData.class);
                    if(responseData.getStatus()!=1) {
                        Utils.showAlert(context, responseData.getMessage());
                    } else {
                        // Removes by position, so every later entry moves up by one. For example,
                        // deleting index 2 of 5 moves entries 3 and 4 to indexes 2 and 3.
                        data.remove(position);
                        // The full rebind gives every remaining row's handlers their new positions
                        // after the shift.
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
     * Counts every list entry, including a trailing null loading entry when add_itrm has added
     * one.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder for the loading row; it has no views to look up and nothing to bind.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
