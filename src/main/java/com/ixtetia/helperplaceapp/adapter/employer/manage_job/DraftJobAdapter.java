/*
 * Feeds a RecyclerView with draft job posts, where a null list entry stands for a loading row at
 * the end of the list. Binding shows the icon, a title or reference number, the start date and how
 * many creation steps are complete. It also wires three click targets: delete confirms, calls the
 * delete endpoint and drops the row on success; publish stores the job id on the application
 * object, confirms and opens the job editor at the completed step; and the header opens the full
 * job view. The list given to the constructor is shared with the caller and is changed in place by
 * add_itrm and by a successful delete.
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
import com.ixtetia.helperplaceapp.model.responseData.ResponseWithoutData;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobDraftList;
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

public class DraftJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Rows to show, shared with the caller; a null entry is shown as the loading row rather than a
     * draft.
     */
    List<ResponseManageJobDraftList.Datum> data;
    /**
     * Receives the job id of a draft when its publish button is tapped.
     */
    IxteTiaApplication application;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public DraftJobAdapter(Context context, List<ResponseManageJobDraftList.Datum> data, IxteTiaApplication ixteTiaApplication) {
        this.context = context;
        this.data = data;
        this.application = ixteTiaApplication;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // VIEW_TYPE_ITEM gets the draft card layout; any other type falls through to the loading
        // layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.draft_job_view, parent, false);
            viewHolder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to fill in, so only draft cards are populated.
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {

        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to the loading row, so 2 drafts plus a trailing null give a loading
        // row at position 2.
        return data.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Appends a null for the loading row without notifying the adapter; the caller has to notify
     * it.
     */
    public void add_itrm() {
        data.add(null);
    }

    /**
     * Fills the holder from the Datum at position and sets click listeners that capture this
     * bind-time position.
     */
    private void populateItem(final MyViewHolder question_holder, final int position) {

        // Glide is only started for a context that Utils.isValidContextForGlide accepts, showing
        // the user icon as a placeholder while the thumbnail loads.
        if (Utils.isValidContextForGlide(context)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(context.getDrawable(R.drawable.user_icon));
            Glide.with(context.getApplicationContext())
                    .load(data.get(position).getIconThumbnail())
                    .apply(requestOptions)
                    .into(question_holder.draft_job_icon);
        }
        String start_date;

        // Without a job title the card falls back to the reference number.
        if (data.get(position).getJobTitle() != null) {
            question_holder.txt_job_name.setText(data.get(position).getJobTitle());
        } else {
            question_holder.txt_job_name.setText(data.get(position).getReferenceNo());
        }

        // A null start date clears the text so a recycled card does not keep the previous row's
        // date; a parse error prints the stack trace and leaves the text as it was.
        if (data.get(position).getStartDate() != null) {
            SimpleDateFormat formatter = Utils.getDateFromServer();
            Date date = null;
            try {
                date = formatter.parse(data.get(position).getStartDate());
                start_date = Utils.getDateOrTime(date.getTime(), context);
                // Prefixes the formatted date with the start date label and ": ", giving the
                // label, a colon and then the date.
                start_date = context.getResources().getString(R.string.start_date) + ": " + start_date;
                question_holder.txt_job_created.setText(start_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            question_holder.txt_job_created.setText("");
        }

        // If the step string contains "x", every "x" is replaced with the completed step count, so
        // a string "x/4" with 2 steps gives the completed label followed by "2/4"; otherwise the
        // count is placed between the completed label and the step string.
        String completed_step = context.getString(R.string.four_steps);
        if (completed_step.contains("x")) {
            question_holder.txt_steps.setText(context.getString(R.string.completed) + completed_step.replaceAll("x", data.get(position).getStep_completed() + ""));
        } else {
            question_holder.txt_steps.setText(context.getString(R.string.completed)
                    + data.get(position).getStep_completed() + context.getString(R.string.four_steps));
        }

        question_holder.btn_delete_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setMessage(context.getString(R.string.delete_job_message_draft))
                        .setPositiveButton(context.getResources().getString(R.string.delete_job),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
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

        question_holder.btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job id is stored on the application object before the dialog opens, so it is
                // set even when the user cancels.
                application.job_id = data.get(position).getJobId();
                new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setMessage(context.getString(R.string.mange_publish_message))
                        .setPositiveButton(context.getResources().getString(R.string.edit_job),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        Intent intent = new Intent(context, CreateJobPostActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                                        // The editor receives the completed step count as "step"
                                        // alongside the job id, both inside the bundle stored
                                        // under "bundle".
                                        bundle.putInt("step", data.get(position).getStep_completed());
                                        intent.putExtra("bundle", bundle);
                                        context.startActivity(intent);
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

        // Tapping the card header opens the full job view for this draft's job id.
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
     * Sends the job id as a string with the login token to the delete endpoint; on HTTP 200 with
     * status 1 it removes the entry at position and refreshes the whole list, while any other
     * status, HTTP code or network failure shows an alert and keeps the list.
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
                        DraftJobAdapter.this.data.remove(position);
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
     * Looks up the draft card's views once when the row is inflated, so populateItem can set them
     * on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView draft_job_icon;
        MyTextViewMedium txt_job_created;
        MyTextViewMedium txt_job_name;
        Button btn_publish;
        Button btn_delete_job;
        MyTextViewMedium txt_steps;
        ConstraintLayout layout_top_image_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            draft_job_icon = itemView.findViewById(R.id.draft_job_icon);
            txt_job_created = itemView.findViewById(R.id.txt_job_created);
            txt_job_name = itemView.findViewById(R.id.txt_job_name);
            btn_publish = itemView.findViewById(R.id.btn_publish);
            btn_delete_job = itemView.findViewById(R.id.btn_delete_job);
            txt_steps = itemView.findViewById(R.id.txt_steps);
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
