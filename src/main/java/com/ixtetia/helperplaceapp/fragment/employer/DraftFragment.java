/*
 * Shows an employer's saved draft job posts and sends every start of a new job post through a
 * check for existing drafts. onCreate parses master data JSON from preferences into the
 * application object, keeps its skill list, and copies the stored login token into the shared
 * constant used by both network calls. Each onResume refreshes the list from the server. Status 0
 * shows an empty-state card, status 1 fills the recycler, and any other status alerts the server's
 * message. Either create button repeats the same request: with no drafts it clears the
 * application's job-wizard state and opens CreateJobPostActivity directly, and otherwise it shows
 * a dialog for resuming a draft or starting fresh.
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
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.employer.CreateJobPostActivity;
import com.ixtetia.helperplaceapp.adapter.employer.manage_job.DraftJobAdapter;
import com.ixtetia.helperplaceapp.adapter.employer.manage_job.JobSelectorAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.responseData.employer.AllMasterData;
import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.model.responseData.employer.manage_job.ResponseManageJobDraftList;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.RecyclerViewClickListener;
import com.ixtetia.helperplaceapp.util.Utils;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DraftFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ProgressBar progressBar;

    RecyclerView draft_job_recycler;
    Button btn_start_btn;
    CardView layout_messag;
    LinearLayout btn_create_job;
    /**
     * Holds the parsed master data and the job-wizard state (job_id and step_one to step_three)
     * that is reset before a new post.
     */
    IxteTiaApplication application;
    /**
     * Skills taken from master data; their checked flags are cleared before each new post so the
     * wizard opens with no skill selected.
     */
    List<Skill> skillList_mster;
    PreferencesHelper preferencesHelper;

    /**
     * Passes values through setArguments rather than the constructor, because the framework
     * restores these arguments when it recreates the fragment.
     */
    public static DraftFragment newInstance(String param1, String param2) {
        DraftFragment fragment = new DraftFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public DraftFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // requireNonNull throws at once if the fragment has no host activity or context, instead
        // of failing later on a null.
        application = (IxteTiaApplication) Objects.requireNonNull(getActivity()).getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, Objects.requireNonNull(getContext()));
        // Master data is stored as a JSON string; Gson turns it into AllMasterData, which is
        // placed on the application before the skill list is read from it.
        String masterDataString = preferencesHelper.getString(Constant.MASTER_DATA);
        Gson gson = new Gson();
        AllMasterData allMasterData = gson.fromJson(masterDataString, AllMasterData.class);
        application.setMasterData_new(allMasterData);
        skillList_mster = application.getMasterData_new().getData().getSkills();
        PreferencesHelper preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, getContext());
        // The token is copied only when one is stored, so an absent preference leaves
        // Constant.login_token as it was.
        if ((preferencesHelper.getString(Constant.LOGIN_TOKEN)) != null) {
            Constant.login_token = preferencesHelper.getString(Constant.LOGIN_TOKEN);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_draft, container, false);
        init(view);
        return view;
    }

    /**
     * Must run before onResume, because the request callbacks use the progress bar, recycler, card
     * and button that are looked up here.
     */
    private void init(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        btn_start_btn = view.findViewById(R.id.btn_start_btn);
        draft_job_recycler = view.findViewById(R.id.draft_job_recycler);
        // All three views share this fragment's onClick, which dispatches on the view id.
        btn_start_btn.setOnClickListener(this);
        layout_messag = view.findViewById(R.id.layout_messag);
        btn_create_job = view.findViewById(R.id.btn_create_job);
        layout_messag.setOnClickListener(this);
        btn_create_job.setOnClickListener(this);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        draft_job_recycler.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example when coming back from
        // CreateJobPostActivity, so the list reflects drafts saved there.
        getDraftJobList();
    }


    private void getDraftJobList() {
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> apiResponseCall = apiInterface.getManageJobListDraft(Constant.login_token);
        apiResponseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // Only HTTP 200 is parsed: the JsonElement body is turned back into text and
                // mapped onto the typed draft-list model.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ResponseManageJobDraftList responseManageJobDraftList = gson.fromJson(response.body().toString(), ResponseManageJobDraftList.class);
                    // The status field chooses the branch: 0 means no drafts, 1 means drafts are
                    // present, and any other value is reported as a server message.
                    int flag = responseManageJobDraftList.getStatus();
                    switch (flag) {
                        case 0:
                            // With no drafts, only the message card is shown; the create-job
                            // button and the list are hidden.
                            layout_messag.setVisibility(View.VISIBLE);
                            btn_create_job.setVisibility(View.GONE);
                            draft_job_recycler.setVisibility(View.GONE);
                            break;
                        case 1:
                            //Draft List
                            DraftJobAdapter adapter = new DraftJobAdapter(getContext(), responseManageJobDraftList.getData(), application);
                            adapter.add_itrm();
                            draft_job_recycler.setAdapter(adapter);
                            // With drafts present, the list and the create-job button are shown
                            // and the empty-state card is hidden.
                            btn_create_job.setVisibility(View.VISIBLE);
                            layout_messag.setVisibility(View.GONE);
                            draft_job_recycler.setVisibility(View.VISIBLE);
                            break;
                        default:
                            Utils.showAlert(getContext(), responseManageJobDraftList.getMessage());
                            break;
                    }
                } else if (isAdded()) {
                    String apiFault = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(), apiFault);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network failure, the spinner is hidden and the throwable's own message is
                // shown as the alert text.
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    @Override

    public void onClick(View view) {
        // Both buttons check for existing drafts before starting a new job post
        switch (view.getId()) {
            case R.id.btn_create_job:
                getDraftJobList1();
                break;
            case R.id.btn_start_btn:
                getDraftJobList1();
                break;
        }
    }

    /**
     * Sends the same draft-list request as getDraftJobList, but its result decides navigation
     * instead of filling the list.
     */
    private void getDraftJobList1() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> apiResponseCall = apiInterface.getManageJobListDraft(Constant.login_token);
        apiResponseCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressBar.setVisibility(View.GONE);
                // Once the user has left the screen, the fragment can open nothing.
                if (response.code() == 200 && isAdded()) {
                    Gson gson = new Gson();
                    ResponseManageJobDraftList responseManageJobDraftList = gson.fromJson(response.body().toString(), ResponseManageJobDraftList.class);
                    int flag = responseManageJobDraftList.getStatus();
                    switch (flag) {
                        case 0:
                            // No drafts: the shared wizard state (skill checks, job id and the
                            // three step objects) is cleared before opening the create screen, so
                            // nothing from an earlier post carries over.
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
                            // Drafts exist: the user chooses between resuming one and starting a
                            // new post in the dialog.
                            showPopup(responseManageJobDraftList.getData());
                            break;
                        default:
                            Utils.showAlert(getContext(), responseManageJobDraftList.getMessage());
                            break;
                    }
                } else if (isAdded()) {
                    String apiFault = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlert(getContext(), apiFault);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showAlert(getContext(), t.getMessage());
            }
        });
    }

    /**
     * Full-screen chooser with four exits: the toolbar arrow cancels, the back text dismisses, the
     * create text starts a fresh post, and tapping a listed draft resumes it.
     */
    private void showPopup(final List<ResponseManageJobDraftList.Datum> data) {
        final Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.setContentView(R.layout.find_candidate_diilogview);
        dialog.setContentView(R.layout.find_candidate_diilogview);
        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        toolbar.setTitle(getString(R.string.app_name));
        MyTextViewMedium diloag_back = dialog.findViewById(R.id.diloag_back);
        MyTextViewMedium diloag_create = dialog.findViewById(R.id.diloag_create);
        diloag_create.setVisibility(View.VISIBLE);
        // Repeats the reset done for status 0 in getDraftJobList1; keep the two in step if the
        // wizard state on the application changes.
        diloag_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // The title tells the user that a pending job already exists.
        txt_title.setText(getContext().getString(R.string.already_pending_job));
        RecyclerView dilog_recycler = dialog.findViewById(R.id.dilog_recycler);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getContext());
        dilog_recycler.setLayoutManager(mLayoutManager);
        // Rows come straight from the draft list returned with status 1.
        JobSelectorAdapter adapter = new JobSelectorAdapter(getContext(), data);
        dilog_recycler.setAdapter(adapter);
        // The clicked position indexes the same data list the adapter was built from, so it picks
        // that draft's job id.
        adapter.SetOnItemClickListener(new RecyclerViewClickListener() {
            @Override
            public void onClick(View clickView, int position) {
                Intent intent = new Intent(getContext(), CreateJobPostActivity.class);
                Bundle bundle = new Bundle();
                // The job id is sent as a string, for example 42 becomes "42", inside a nested
                // bundle under the key "bundle". The receiving activity must read that bundle
                // first and then Constant.JOB_ID.
                bundle.putString(Constant.JOB_ID, String.valueOf(data.get(position).getJobId()));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                // The dialog is closed after the activity starts, so returning from the create
                // screen lands on the refreshed list instead of the chooser.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
