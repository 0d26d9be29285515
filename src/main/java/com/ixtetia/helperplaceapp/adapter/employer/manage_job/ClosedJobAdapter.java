/*
 * Feeds a RecyclerView with closed job posts, where a null list entry stands for a loading row at
 * the end of the list. Binding fills each card with the icon, a title, position text and three
 * server dates turned into display text, and wires three click targets. Delete asks for
 * confirmation and then calls the delete endpoint, dropping the row on success. Re-list asks for
 * confirmation, calls the relist endpoint and on success opens the job editor. The header opens
 * the full job view. The list given to the constructor is shared with the caller and is changed in
 * place by add_itrm and by a successful delete.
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.activity.helper.JobFullViewActivity;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.postData.manage_job.ManageJobPostData;
import com.ixtetia.helperplaceapp.model.postData.manage_job.RelistJob;
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobClosedList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClosedJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, build dialogs, look up strings and start activities.
     */
    Context context;
    /**
     * Rows to show, shared with the caller; a null entry is shown as the loading row rather than a
     * job.
     */
    List<ResponseManageJobClosedList.Datum> data;
    IxteTiaApplication application;
    /**
     * Written in populateItem with the formatted expiry date of the row being bound, so it holds
     * the text of the last row bound that had an expiry date.
     */
    String start_date;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public ClosedJobAdapter(Context context, List<ResponseManageJobClosedList.Datum> data, IxteTiaApplication ixteTiaApplication) {
        this.context = context;
        this.data = data;
        this.application = ixteTiaApplication;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // VIEW_TYPE_ITEM gets the job card layout; any other type falls through to the loading
        // layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.closed_job_view, parent, false);
            viewHolder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to fill in, so only job cards are populated.
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {

        }

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading entries, so a list of 3 jobs plus a null gives 4
        // rows.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 jobs and a trailing null, positions 0 to 2 are job cards and position 3 is the
        // loading row.
        return data.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Appends a null so the next layout shows a loading row at the end; it does not notify the
     * adapter, so the caller has to.
     */
    public void add_itrm() {
        data.add(null);
    }

    /**
     * Reads the Datum at position and fills the holder's views, then sets click listeners that
     * capture this bind-time position for the delete, re-list and open actions.
     */
    private void populateItem(final MyViewHolder question_holder, final int position) {
        // Glide is only started for a context that Utils.isValidContextForGlide accepts; the load
        // uses the application context and shows the user icon as a placeholder while the
        // thumbnail loads.
        if (Utils.isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(context.getDrawable(R.drawable.user_icon));
            Glide.with(context.getApplicationContext())
                    .load(data.get(position).getIconThumbnail())
                    .apply(requestOptions)
                    .into(question_holder.manage_job_icon);
        }

        // Without a job title the card falls back to the reference number.
        if (data.get(position).getJobTitle() != null) {
            question_holder.txt_job_name.setText(data.get(position).getJobTitle());
        } else {
            question_holder.txt_job_name.setText(data.get(position).getReferenceNo());
        }
        // Joins position and job type with " - ", so "Cook" and "Full time" give "Cook - Full
        // time"; with no job type the position name is shown alone.
        String job_position = data.get(position).getPositionName();
        if (data.get(position).getJobTypeName() != null) {
            job_position = job_position + " - " + data.get(position).getJobTypeName();
            question_holder.txt_job_description.setText(job_position);
        } else {
            question_holder.txt_job_description.setText(job_position);
        }

        // Each date is parsed with the server format from Utils.getDateFromServer and turned into
        // display text with Utils.getDateOrTime; a null date clears the view so a recycled card
        // does not keep the previous row's text.
        if (data.get(position).getStartDate() != null) {
            SimpleDateFormat formatter = Utils.getDateFromServer();
            Date date = null;
            try {
                date = formatter.parse(data.get(position).getStartDate());
                String job_start_date = Utils.getDateOrTime(date.getTime(), context);
                question_holder.txt_job_start_date.setText(job_start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            question_holder.txt_job_start_date.setText("");
        }


        if (data.get(position).getExpireDate() != null) {
            SimpleDateFormat formatter = Utils.getDateFromServer();
            Date date = null;
            try {
                date = formatter.parse(data.get(position).getExpireDate());
                start_date = Utils.getDateOrTime(date.getTime(), context);
                question_holder.txt_expiring_date.setText(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            question_holder.txt_expiring_date.setText("");
        }


        if (data.get(position).getPublishDate() != null) {
            SimpleDateFormat formatter = Utils.getDateFromServer();
            Date date = null;
            try {
                date = formatter.parse(data.get(position).getPublishDate());
                String publish_date = Utils.getDateOrTime(date.getTime(), context);
                question_holder.txt_publish_date.setText(publish_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            question_holder.txt_publish_date.setText("");
        }

        question_holder.btn_delete_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so it closes only through one of its two buttons.
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setMessage(context.getString(R.string.delete_job_message_draft))
                        .setPositiveButton(context.getResources().getString(R.string.delete_job),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Passes the bind-time position so deleteJob can remove
                                        // that entry from the list after the server confirms.
                                        deleteJob(data.get(position).getJobId(), position);
                                    }
                                }).setNegativeButton(context.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo)
                        .setTitle(R.string.app_name).setCancelable(false).show();
            }
        });

        question_holder.btn_republish_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relisting needs a confirmation first; the request is sent only from the positive
                // button.
                String message = context.getString(R.string.re_list_message);
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setMessage(message)
                        .setPositiveButton(context.getResources().getString(R.string.re_list),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The relist request carries the stored login token and
                                        // the row's job id.
                                        RelistJob relistJob = new RelistJob();
                                        relistJob.setLoginToken(Constant.login_token);
                                        relistJob.setJobId(data.get(position).getJobId());

                                        // The progress dialog shown here is hidden at the start of
                                        // both onResponse and onFailure.
                                        Utils.showProgressDialog(context);
                                        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                                        Call<JsonElement> call = apiInterface.jobActionRelistJob(relistJob);
                                        call.enqueue(new Callback<JsonElement>() {
                                            @Override
                                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                                Gson gson = new Gson();
                                                Utils.hideProgressDialog();
                                                // Only HTTP 200 bodies are parsed; any other code
                                                // shows the generic error through showAlertForHome.
                                                if (response.code() == 200) {
                                                    JsonElement element = response.body();
                                                    ResponseWithoutData response_data = gson.fromJson(element.toString(), ResponseWithoutData.class);
                                                    // A status of 1 means success; any other status
                                                    // shows the server's message.
                                                    if (response_data.getStatus() != 1) {
                                                        Utils.showAlert(context, response_data.getMessage());
                                                    } else {
                                                        // On success the job editor opens with the job id in
                                                        // a bundle stored under the "bundle" key; the row
                                                        // itself stays in this list.
                                                        Intent intent = new Intent(context, CreateJobPostActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                                                        intent.putExtra("bundle", bundle);
                                                        context.startActivity(intent);
                                                    }

                                                } else {
                                                    String error_message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                                                    Utils.showAlertForHome(context, error_message);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                                Utils.hideProgressDialog();
                                                // A failed call, such as no network, shows the
                                                // throwable's message.
                                                Utils.showAlert(context, t.getMessage());
                                            }
                                        });


                                    }
                                }).setNegativeButton(context.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).setIcon(R.drawable.just_logo)
                        .setTitle(R.string.app_name).setCancelable(false).show();


            }
        });

        // Tapping the card header opens the full job view for this job id, passed the same way as
        // to the editor.
        question_holder.layout_top_image_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobFullViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);

            }
        });

    }

    /**
     * Sends the job id as a string with the login token to the delete endpoint; on status 1 it
     * removes the entry at position and refreshes the whole list, and other outcomes show an alert
     * and leave the list as it is.
     */
    private void deleteJob(Integer jobId, int position) {
        Utils.showProgressDialog(context);
        ManageJobPostData data = new ManageJobPostData();
        data.setJobId(String.valueOf(jobId));
        data.setLoginToken(Constant.login_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.jobActionDeleteJob(data);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    JsonElement jsonElement = response.body();
                    Gson gson = new Gson();
                    ResponseWithoutData response_data = gson.fromJson(jsonElement.toString(), ResponseWithoutData.class);
                    if (response_data.getStatus() != 1) {
                        Utils.showAlert(context, response_data.getMessage());
                    } else {
                        // The qualified name is needed because the local request object named data
                        // hides the field.
                        ClosedJobAdapter.this.data.remove(position);
                        notifyDataSetChanged();
                    }
                } else {
                    String error_message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error_message);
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
     * Works like deleteJob but calls the republish endpoint, removing the entry at position when
     * the server returns status 1.
     */
    private void rePublish(Integer jobId, int position) {
        Utils.showProgressDialog(context);
        ManageJobPostData data = new ManageJobPostData();
        data.setJobId(String.valueOf(jobId));
        data.setLoginToken(Constant.login_token);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.jobActionRePublishJob(data);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    JsonElement jsonElement = response.body();
                    Gson gson = new Gson();
                    ResponseWithoutData response_data = gson.fromJson(jsonElement.toString(), ResponseWithoutData.class);
                    if (response_data.getStatus() != 1) {
                        Utils.showAlert(context, response_data.getMessage());
                    } else {
                        ClosedJobAdapter.this.data.remove(position);
                        notifyDataSetChanged();
                    }
                } else {
                    String error_message = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, error_message);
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
     * Looks up the card's views once when the row is inflated, so populateItem can set them on
     * every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView manage_job_icon;
        MyTextViewMedium txt_job_name;
        MyTextViewMedium txt_job_description;
        MyTextViewMedium txt_publish_date;
        MyTextViewMedium txt_expiring_date;
        MyTextViewMedium txt_job_start_date;
        Button btn_republish_job;
        Button btn_delete_job;
        ConstraintLayout layout_top_image_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            manage_job_icon = itemView.findViewById(R.id.manage_job_icon);
            txt_job_name = itemView.findViewById(R.id.txt_job_name);
            txt_job_description = itemView.findViewById(R.id.txt_job_description);
            txt_publish_date = itemView.findViewById(R.id.txt_publish_date);
            txt_expiring_date = itemView.findViewById(R.id.txt_expiring_date);
            txt_job_start_date = itemView.findViewById(R.id.txt_job_start_date);
            btn_republish_job = itemView.findViewById(R.id.btn_republish_job);
            btn_delete_job = itemView.findViewById(R.id.btn_delete_job);
            layout_top_image_title = itemView.findViewById(R.id.layout_top_image_title);
        }
    }

    /**
     * Holds the loading row, which has no views to bind.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
