package com.ixtetia.helperplaceapp.adapter.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.chat_activity.ChatActivity;
import com.ixtetia.helperplaceapp.model.chat.ChatThread;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the chat thread list. A null entry is shown as a loading row, and getFilter narrows
 * the visible rows by name or agency name.
 */
public class ChatThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    Activity context;
    ArrayList<ChatThread> chatThreads;

    public ChatThreadAdapter(ArrayList<ChatThread> chatThreads, Activity context) {
        this.chatThreads = chatThreads;
        this.context = context;
        // cnctList starts as the same list object as chatThreads, so the row count matches the
        // full list until a filter runs.
        cnctList = chatThreads;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The viewType comes from getItemViewType; anything other than VIEW_TYPE_ITEM gets the
        // loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thead_list_view, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            populateItem((MyViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row, not a thread.
        return chatThreads.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count follows cnctList, the filtered view, and is 0 when it is null.
        return cnctList == null ? 0 : cnctList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // An empty query restores the full list rather than matching everything one by
                // one.
                if (charString.isEmpty()) {
                    cnctList = chatThreads;
                } else {
                    // Matching is a case-insensitive substring test on the trimmed name or
                    // agency_name. For example, "ann" matches " Anna ".
                    ArrayList<ChatThread> filteredList = new ArrayList<>();
                    for (ChatThread myAppliedJobs : chatThreads) {
//                  change this filtering condition as you want
                        if (myAppliedJobs.name.trim().toLowerCase().contains(charString.trim().toLowerCase())
                                || myAppliedJobs.agency_name.trim().toLowerCase().contains(charString.trim().toLowerCase())) {
                            filteredList.add(myAppliedJobs);
                        }
                    }
                    cnctList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = cnctList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // refresh the list with filtered data
                cnctList = (ArrayList<ChatThread>) results.values;
                // The whole list is redrawn, because the filtered rows have no stable mapping to
                // the previous positions.
                notifyDataSetChanged();
            }
        };
    }

    private void populateItem(ChatThreadAdapter.MyViewHolder holder, int position) {
        // A zero unread count hides the badge. INVISIBLE keeps its space, so the row layout does
        // not shift.
        if (chatThreads.get(position).unread_count != 0) {
            holder.unreadCoundBack.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(String.valueOf(chatThreads.get(position).unread_count));
        } else {
            holder.unreadCoundBack.setVisibility(View.INVISIBLE);
        }

        // The signed-in user's data is read from preferences on every bind. Its role decides how
        // agency threads are labelled below.
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, context);
        Gson gson = new Gson();
        String Json = preferencesHelper.getString(Constant.USER_DATA);
        User_Data user_data = gson.fromJson(Json, User_Data.class);

        if (chatThreads.get(position).user_role != null) {

            // Helper and employer threads show the person's own photo and name, labelled as a
            // direct chat.
            if (chatThreads.get(position).user_role.equalsIgnoreCase("Helper")
                    || chatThreads.get(position).user_role.equalsIgnoreCase("Employer")) {

                // The image load is skipped when Utils.isValidContextForGlide rejects the
                // activity. The application context ties the request to the app's lifetime rather
                // than the activity's.
                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context.getApplicationContext())
                            .load(chatThreads.get(position).profile_image)
                            .placeholder(R.drawable.user_icon)
                            .into(holder.profile);
                }

                holder.userName.setText(chatThreads.get(position).name.trim());

                holder.user_role.setText(context.getResources().getString(R.string.direct));

            } else if (chatThreads.get(position).user_role.equalsIgnoreCase("admin")) {

                if (Utils.isValidContextForGlide(context)) {
                    Glide.with(context.getApplicationContext())
                            .load(chatThreads.get(position).profile_image)
                            .placeholder(R.drawable.user_icon)
                            .into(holder.profile);
                }

                holder.userName.setText(chatThreads.get(position).name);
                holder.user_role.setText(R.string.support_team);

            } else {

                // An agency thread is shown under the agency's logo and name in two cases: an
                // employer viewer with resume_id 0, or a helper viewer with job_id 0. Otherwise it
                // falls to the plain name and raw role below.
                if (user_data.getRole_name().equalsIgnoreCase("Employer")
                        && chatThreads.get(position).user_role.equalsIgnoreCase("agency") && chatThreads.get(position).resume_id == 0) {

                    if (Utils.isValidContextForGlide(context)) {
                        Glide.with(context.getApplicationContext())
                                .load(chatThreads.get(position).agency_logo)
                                .placeholder(R.drawable.user_icon)
                                .into(holder.profile);
                    }

                    if (chatThreads.get(position).agency_name != null) {
                        holder.userName.setText(chatThreads.get(position).agency_name.trim());
                    }

                    if (chatThreads.get(position).user_role != null) {
                        holder.user_role.setText(chatThreads.get(position).user_role.trim());
                    }

                } else if (user_data.getRole_name().equalsIgnoreCase("helper")
                        && chatThreads.get(position).user_role.equalsIgnoreCase("agency") && chatThreads.get(position).job_id == 0) {

                    if (Utils.isValidContextForGlide(context)) {
                        Glide.with(context.getApplicationContext())
                                .load(chatThreads.get(position).agency_logo)
                                .placeholder(R.drawable.user_icon)
                                .into(holder.profile);
                    }

                    if (chatThreads.get(position).agency_name != null) {
                        holder.userName.setText(chatThreads.get(position).agency_name.trim());
                    }

                    if (chatThreads.get(position).user_role != null) {
                        holder.user_role.setText(chatThreads.get(position).user_role.trim());
                    }

                } else {

                    if (Utils.isValidContextForGlide(context)) {
                        Glide.with(context.getApplicationContext())
                                .load(chatThreads.get(position).profile_image)
                                .placeholder(R.drawable.user_icon)
                                .into(holder.profile);
                    }

                    holder.userName.setText(chatThreads.get(position).name);
                    holder.user_role.setText(chatThreads.get(position).user_role);
                }
            }
        } else {

            // A thread with no role is shown the same way as a direct chat.
            if (Utils.isValidContextForGlide(context)) {
                Glide.with(context.getApplicationContext())
                        .load(chatThreads.get(position).profile_image)
                        .placeholder(R.drawable.user_icon)
                        .into(holder.profile);
            }

            holder.userName.setText(chatThreads.get(position).name.trim());
            holder.user_role.setText(context.getResources().getString(R.string.direct));

        }

        if (chatThreads.get(position).last_message_timestamp != null) {

            try {
                // The timestamp is parsed in the server's date format. On a parse failure the
                // label is left as it was.
                Date m = Utils.getDateFromServer().parse(chatThreads.get(position).last_message_timestamp);

                holder.lastTimestamp.setText(Utils.getThreadScreenDateOrTime(m.getTime(), context));

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // position is captured at bind time. The bounds check guards against the list having
        // changed since then.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ChatThread> chatLists = new ArrayList<>();
                if (chatThreads.size() > 0 && position < chatThreads.size()) {
                    // ChatActivity receives a one-element list under "chat_list", wrapped in a
                    // Bundle stored as the "bundle" extra.
                    chatLists.add(chatThreads.get(position));

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chat_list", chatLists);
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("bundle", bundle);
                    // NEW_TASK is set on the intent before it is started from the activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Utils.showAlert(context, context.getResources().getString(R.string.some_error_occured_please_kill_your_app_restart));
                }
            }
        });

    }

    /**
     * Holds the progress bar of the loading row. The bar shows as inflated, since showLoadingView
     * sets nothing.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed

    }

    /**
     * Caches the row views once per inflated layout, so binding does not repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout nameView, unreadCoundBack;
        CircleImageView profile;
        TextView userName, unreadCount, user_role, lastTimestamp;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            profile = itemView.findViewById(R.id.profile_image);
            userName = itemView.findViewById(R.id.thredName);
            unreadCount = itemView.findViewById(R.id.unreadCount);
            // The separator line is looked up here but is not changed anywhere in this adapter.
            view = itemView.findViewById(R.id.horizontal_line);
            user_role = itemView.findViewById(R.id.user_role);
            lastTimestamp = itemView.findViewById(R.id.last_msg_time_stamp);
            unreadCoundBack = itemView.findViewById(R.id.unread_back);


        }
    }

    List<ChatThread> cnctList;

    /**
     * These values only need to differ from each other; onCreateViewHolder and getItemViewType
     * compare against them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
}
