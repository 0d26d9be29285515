/*
 * Shows the employer's closed job posts, fetched from the server, and sends the create-job buttons
 * into the job-posting flow. onCreate restores master data from saved preferences into the
 * application object, keeps its skill list, and loads the saved login token into the static
 * Constant.login_token used by every request. The closed list is requested when the view is built
 * and again on each resume, with a progress dialog from Utils shown while it loads. Creating a job
 * first fetches drafts. With none, the shared skill checks and the application's job_id and step
 * fields are cleared and CreateJobPostActivity opens. With drafts, a full-screen dialog offers
 * each draft or a new post.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.adapter.employer.manage_job.ClosedJobAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.manage_job.JobSelectorAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobClosedList;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobDraftList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClosedFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout btn_create_job;
    RecyclerView closed_job_recycler;
    IxteTiaApplication application;
    /**
     * Skills from the master data, kept so both create paths can clear each skill's checked flag
     * before a new post.
     */
    List<Skill> skillList_mster;
    /**
     * Empty-state card, shown when the server reports status 0 for the closed list.
     */
    CardView layout_messag;
    Button btn_start_btn;
    private String mParam1;
    private String mParam2;

    public ClosedFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static ClosedFragment newInstance(String param1, String param2) {
        ClosedFragment fragment = new ClosedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The fragment's activity supplies the application object, which holds the master data and
        // the job-post state shared with CreateJobPostActivity.
        application = (IxteTiaApplication) (getActivity().getApplication());

        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        String master_data = preferencesHelper.getString(Constant.MASTER_DATA);
        // The master data is stored in preferences as JSON and is parsed again on every onCreate,
        // then handed to the application object.
        AllMasterData allMasterData = new Gson().fromJson(master_data, AllMasterData.class);
        application.setMasterData_new(allMasterData);

        // Read after the setter above, so the list comes from the freshly parsed master data.
        skillList_mster = application.getMasterData_new().getData().getSkills();


        // The token is copied only when the preference exists; otherwise the static field keeps
        // its earlier value.
        if (preferencesHelper.getString(Constant.LOGIN_TOKEN) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_closed, container, false);
        // init runs while the view is being created, so every view it binds comes from this
        // freshly inflated layout.
        init(view);
        return view;
    }

    /**
     * Binds the views and listeners, and then starts the first closed-list request.
     */
    private void init(View view) {
        btn_start_btn = view.findViewById(R.id.btn_start_btn);
        btn_start_btn.setOnClickListener(this);
        btn_create_job = view.findViewById(R.id.btn_create_job);
        layout_messag = view.findViewById(R.id.layout_messag);
        // The card is registered for clicks, but onClick acts only on the two button ids, so a tap
        // on the card itself starts nothing.
        layout_messag.setOnClickListener(this);
        btn_create_job.setOnClickListener(this);
        closed_job_recycler = view.findViewById(R.id.closed_job_recycler);
        // A RecyclerView lays out nothing without a layout manager, so it is set before any
        // adapter arrives from the request.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        closed_job_recycler.setLayoutManager(layoutManager);
        getClosedJobList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getClosedJobList();
    }

    /**
     * Sends the closed-list request asynchronously with the saved token. Retrofit on Android calls
     * back on the main thread, which lets the callbacks change views directly.
     */
    private void getClosedJobList() {
        Utils.showProgressDialog(getContext());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getManageJobListClosed(Constant.login_token);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The progress dialog is hidden before the code is checked, so it closes for every
                // response code.
                Utils.hideProgressDialog();
                // Only an HTTP 200 body is parsed. Its status field then chooses the screen: 0
                // shows the empty card, 1 shows the list, and any other value shows the server's
                // message.
                if (response.code() == 200) {
                    ResponseManageJobClosedList closed_list = new Gson().fromJson(response.body().toString(), ResponseManageJobClosedList.class);
                    int status = closed_list.getStatus();

                    switch (status) {
                        case 0:
                            // With no closed jobs, the list and the top create button are hidden
                            // and the empty card is shown.
                            closed_job_recycler.setVisibility(View.GONE);
                            layout_messag.setVisibility(View.VISIBLE);
                            btn_create_job.setVisibility(View.GONE);
                            break;
                        case 1:

                            // A new adapter is built and set on each load, replacing the one from
                            // the previous load. The application object is passed to it too.
                            ClosedJobAdapter closed_job_adapter = new ClosedJobAdapter(getContext(), closed_list.getData(), application);

                            closed_job_adapter.add_itrm();
                            closed_job_recycler.setAdapter(closed_job_adapter);
                            // The list is made visible again here, since an earlier status-0 load
                            // may have hidden it.
                            closed_job_recycler.setVisibility(View.VISIBLE);
                            btn_create_job.setVisibility(View.VISIBLE);
                            layout_messag.setVisibility(View.GONE);
                            break;
                        default:
                            Utils.showAlert(getContext(), closed_list.getMessage());
                            break;
                    }

                } else if (isAdded()) {
                    String result = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(), result);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network or conversion failure: the dialog is hidden and the Throwable's message
                // is shown as the alert text.
                Utils.hideProgressDialog();
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both create buttons take the same draft-checking path.
        if (id == R.id.btn_create_job || id == R.id.btn_start_btn) {
            getDraftJobList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fetches the user's unfinished drafts, so that creating a job can offer to resume one rather
     * than always starting fresh.
     */
    private void getDraftJobList() {
        Utils.showProgressDialog(getContext());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.getManageJobListDraft(Constant.login_token);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Hidden first, so the progress dialog closes even when the fragment is no longer
                // attached.
                Utils.hideProgressDialog();
                // Once the user has left the screen, the fragment can open nothing.
                if (response.code() == 200 && isAdded()) {
                    ResponseManageJobDraftList draft_list = new Gson().fromJson(response.body().toString(), ResponseManageJobDraftList.class);
                    int status = draft_list.getStatus();
                    switch (status) {
                        case 0:
                            // No drafts: every skill is unchecked and the application's job_id and
                            // step fields are nulled before the activity opens, so no state from
                            // an earlier post carries over.
                            for (int i = 0; i < skillList_mster.size(); i++) {
                                skillList_mster.get(i).setChecked(false);
                            }
                            application.job_id = null;
                            application.step_one = null;
                            application.step_two = null;
                            application.step_three = null;
                            Intent intent = new Intent(getContext(), CreateJobPostActivity.class);
                            startActivity(intent);
                            break;
                        case 1:
                            // Drafts exist: the dialog lets the user pick one or start a new post.
                            showPopup(draft_list.getData());
                            break;
                        default:
                            Utils.showAlert(getContext(), draft_list.getMessage());
                            break;
                    }
                } else if (isAdded()) {
                    String result = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(), result);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Utils.hideProgressDialog();
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Builds a full-screen dialog listing the drafts. The toolbar arrow cancels it and the back
     * text dismisses it. The create text resets the shared state and opens a new post. A row tap
     * opens that draft by its job id and closes the dialog.
     */
    private void showPopup(List<ResponseManageJobDraftList.Datum> data) {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.find_candidate_diilogview);
        dialog.setContentView(R.layout.find_candidate_diilogview);
        Toolbar toolbar = dialog.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        toolbar.setTitle(getString(R.string.app_name));

        MyTextViewMedium diloag_back = dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium diloag_create = dialog.findViewById(R.id.diloag_create);
        diloag_create.setVisibility(View.VISIBLE);

        diloag_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This does the same reset as the no-draft case. The dialog stays open here,
                // unlike the row tap below.
                for (int i = 0; i < skillList_mster.size(); i++) {
                    skillList_mster.get(i).setChecked(false);
                }
                application.job_id = null;
                application.step_one = null;
                application.step_two = null;
                application.step_three = null;
                Intent intent = new Intent(getContext(), CreateJobPostActivity.class);
                startActivity(intent);


            }
        });

        diloag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        MyTextViewMedium txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(getContext().getString(R.string.already_pending_job));

        RecyclerView openings = dialog.findViewById(R.id.dilog_recycler);

        openings.setLayoutManager(new LinearLayoutManager(getContext()));
        JobSelectorAdapter jobSelectorAdapter = new JobSelectorAdapter(getContext(), data);
        openings.setAdapter(jobSelectorAdapter);
        jobSelectorAdapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The tapped position indexes the same list the adapter was built from, so the row
                // and the job id match.
                Intent intent = new Intent(getContext(), CreateJobPostActivity.class);
                Bundle bundle = new Bundle();
                // The numeric job id is sent as a string, so 42 becomes "42", under
                // Constant.JOB_ID. It sits in a nested bundle stored as the extra "bundle", and
                // the receiving activity must read that extra first.
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Shown only after every listener and the adapter are wired.
        dialog.show();
    }
}
