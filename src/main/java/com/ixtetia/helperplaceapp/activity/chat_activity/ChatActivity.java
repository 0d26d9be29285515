/*
 * Shows one chat thread and keeps it live over the Socket.IO socket held by the application
 * object. onCreate picks the thread from the launching bundle: either a thread id looked up in a
 * thread list restored from preferences, or a ready-made list. If the id is not found, the server
 * is asked for the thread, and the screen waits for the reply. Requests go out through
 * mSocket.emit, and results come back as broadcasts that the receiver routes to one handler per
 * action. The handlers and the adapter share the application's message model and thread list
 * model, and init must run only after list holds the open thread, because nearly every emit reads
 * list.get(0).
 */
package com.ixtetia.helperplaceapp.activity.chat_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.chat.ChatConversationAdapter;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.ReportUser;
import com.ixtetia.helperplaceapp.model.ReportUserResponse;
import com.ixtetia.helperplaceapp.model.chat.ChatMessageModel;
import com.ixtetia.helperplaceapp.model.chat.ChatThread;
import com.ixtetia.helperplaceapp.model.chat.ChatThreadListModel;
import com.ixtetia.helperplaceapp.model.chat.Delete_and_Block;
import com.ixtetia.helperplaceapp.model.chat.Message;
import com.ixtetia.helperplaceapp.model.chat.ReciveMesasgeUpdate;
import com.ixtetia.helperplaceapp.model.chat.template.GetThreadDetail_Response;
import com.ixtetia.helperplaceapp.model.chat.template.TemplateDatum;
import com.ixtetia.helperplaceapp.model.chat.template.ThreadDetail_data;
import com.ixtetia.helperplaceapp.model.responseData.employer.User_Data;
import com.ixtetia.helperplaceapp.ui.MyEditTextMedium;
import com.ixtetia.helperplaceapp.ui.MyTextViewBold;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.ApiClient;
import com.ixtetia.helperplaceapp.util.ApiInterface;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.Socket;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the action-bar back button and the send button through onClick; every other
 * listener is an anonymous class created in init or reportUser.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Always this activity, kept so that dialogs, Utils calls and anonymous listeners have a
     * context to pass.
     */
    Activity context;
    IxteTiaApplication application;
    ImageView back;
    /**
     * True while an older page of messages is being fetched. onScrolled sets it after loadMore,
     * and chatlistUpdate clears it when the page is appended, so one scroll to the end cannot
     * start a second request.
     */
    boolean isLoading = false;
    ImageButton send_button, bt_attachment;
    private Socket mSocket;
    RecyclerView chatConversationList;
    PreferencesHelper preferencesHelper;
    EditText et_message;
    ChatConversationAdapter adapter;
    CircleImageView profile;
    TextView user_name, user_status, chat_info_close;
    /**
     * The thread on screen is list.get(0); no other index is read. emit, getOnLineUpdate,
     * nowTyping, sendMesage and readMessage all take its chat_token, so list must hold at least
     * one thread before any of them runs.
     */
    ArrayList<ChatThread> list;
    RelativeLayout msg_info_layout, msg_send_layout, template_view;
    private Gson gson;
    /**
     * Set while a revert timer from is_user_Typing is pending, so repeated typing events start no
     * second timer.
     */
    boolean isTyping = false;
    GridView template_grid;
    ChipGroup chat_template;
    /**
     * Copied from application.chatTemplate when the activity is created. When it is null no chips
     * are built, and the attachment button only shows an alert.
     */
    List<TemplateDatum> templateDatumList;
    /**
     * Filled by the getThreadDetail response in init and null until then. The template panel will
     * not open while it is null, which lets getMessage read it without a null check.
     */
    ThreadDetail_data threadDetailData;
    /**
     * Becomes true once the thread to show is known and init has run or is about to run.
     * newTHreadInfo checks it so that the screen is built only once.
     */
    boolean thread_status=false;
    /**
     * Keeps later resumes from registering the receiver again. The receiver stays registered until
     * onDestroy, so broadcasts are handled while the activity is stopped as well.
     */
    boolean receiver_registered=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The custom action bar view must be in place before init, which looks up the back button,
        // avatar, name and status views inside it.
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_action_bar_layout);

        context = this;
        application = (IxteTiaApplication) getApplication();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, ChatActivity.this);
        // One socket shared through the application object; every emit in this class goes through
        // it.
        mSocket = application.getmSocket();
        gson = new Gson();
        Intent intent = getIntent();
        // The caller packs its extras in a nested Bundle under the key "bundle"; InfoActivity is
        // launched the same way in onOptionsItemSelected.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (application.chatTemplate!=null)
            templateDatumList = application.chatTemplate.getData();
        // First launch mode: a thread id arrives as a string under "thrad_id", spelled as the
        // caller writes it. Without that key the else branch expects a serialized list instead.
        if (bundle != null && bundle.getString("thrad_id") != null) {
            // Integer.parseInt throws NumberFormatException if the extra is not a decimal number;
            // requireNonNull cannot fail here because the if already checked the value.
            int thread_id = Integer.parseInt(Objects.requireNonNull(bundle.getString("thrad_id")));
            // The thread list stored as JSON under "chat_model" replaces the application's current
            // thread list model. If nothing usable is stored the model can be null, which the next
            // check allows for.
            String model = preferencesHelper.getString("chat_model");
            application.setThreadListModel(gson.fromJson(model, ChatThreadListModel.class));
            if (application.getThreadListModel()!=null && application.getThreadListModel().getChatThreads()!=null){
                // Linear search by thread_id. On a match, list becomes a one-thread list and the
                // message model is cleared, so the next ChatMessageList broadcast is treated as a
                // first page.
                for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
                    if (application.getThreadListModel().getChatThreads().get(i).thread_id == thread_id) {
                        thread_status=true;
                        list = new ArrayList<>();
                        list.add(0, application.getThreadListModel().getChatThreads().get(i));
                        application.setMessageModel(null);
                        break;
                    }
                }
            }
            // Unknown thread: ask the server for it with GetNewThreadInfo. Nothing is drawn until
            // the NewThreadInfo broadcast reaches newTHreadInfo, which fills list and calls init
            // and getOnLineUpdate.
            if (!thread_status){
                emitDataForNewThread(thread_id);
            }else {
                init();
                getOnLineUpdate();
            }

        } else {
            if (bundle != null) {
                // Second launch mode: the caller passes the thread list ready-made under
                // "chat_list", the same key onOptionsItemSelected uses for InfoActivity.
                list = (ArrayList<ChatThread>) bundle.getSerializable("chat_list");
                Log.d("chatTOken", list.toString());
            }
            // In this mode the thread is known at once, so init and the presence subscription run
            // immediately.
            thread_status=true;
            init();
            getOnLineUpdate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.fromChat is true while this screen is between onResume and onStop; onStop sets
        // it back to false.
        Constant.fromChat = true;
        // ContextCompat.registerReceiver needs androidx.core 1.9, which this build cannot link: the
        // framework call as MainActivity makes it. It is registered once, on the first resume.
        if (!receiver_registered) {
            receiver_registered = true;
            // From API 33, runtime receivers must declare whether other apps may send to them;
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from inside the app.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, intentFilter(), RECEIVER_NOT_EXPORTED);
            } else {
                // Before API 33 the receiver is protected by a permission whose name is built from
                // the package name, so only senders holding that permission can deliver to it.
                registerReceiver(receiver, intentFilter(), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
        // Redraw on every return to the screen, since broadcast handlers may have changed the
        // shared message list while it was hidden.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A thread_id of 0 is treated as no thread, so Utils.clearNotofication is only called for
        // a real id.
        if (list != null && list.size() > 0 && list.get(0).thread_id != 0) {
            Utils.clearNotofication(list.get(0).thread_id, this);
        }
    }

    /**
     * Builds the screen for list.get(0). It starts the thread-detail request, creates a chip per
     * template, wires the input, fills the header, chooses between the send bar and the
     * closed-chat notice, and finally asks for the first page of messages with emit(0). The stored
     * USER_DATA must parse to a user, because its role is read without a null check.
     */
    private void init() {
        User_Data user_data = new Gson().fromJson(preferencesHelper.getString(Constant.USER_DATA), User_Data.class);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request is asynchronous, so threadDetailData stays null until onResponse runs. A
        // failed call is ignored, which leaves the template panel unavailable for the rest of the
        // visit.
        Call<JsonElement> call = apiInterface.getThreadDetail(Constant.login_token, list.get(0).thread_id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Gson gson = new Gson();
                if (response.code() == 200) {
                    GetThreadDetail_Response getThreadDetailResponse = gson.fromJson(response.body().toString(), GetThreadDetail_Response.class);
                    if (getThreadDetailResponse.getStatus() == 1) {
                        // Only the first entry of the response data is used, and only when status
                        // is 1. A non-200 code shows a generic error alert instead.
                        threadDetailData = getThreadDetailResponse.getData().get(0);
                    }
                } else {
                    String unexpected_error_occurred = context.getResources().getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, unexpected_error_occurred);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
        View customView = getSupportActionBar().getCustomView();
        chat_template=findViewById(R.id.chat_template);
        if (templateDatumList!=null){

            for (int i=0; i<templateDatumList.size(); i++) {
                // Each chip is inflated without a parent and then added to chat_template below,
                // one chip per template in list order.
                Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_category, null, false);
                chip.setText(templateDatumList.get(i).getMessageType());
                // 10 dp of left and right padding converted to pixels for the current screen; at a
                // display density of 2.0 this gives 20 px. Top and bottom padding is 0.
                chip.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        context.getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        context.getResources().getDisplayMetrics()), 0);
                // The listener is an anonymous class, so it needs an effectively final copy of the
                // loop index to pick its own template.
                int finalI = i;
                chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // clearCheck below unchecks the chip and fires this listener again with
                        // isChecked false; this guard ignores that second call.
                        if (isChecked){
                            // Replace each template placeholder with the matching thread detail value
                            String template_message= templateDatumList.get(finalI).getMessageText();
                            // Entry i of application.getTemplateList() is matched with case i of
                            // getMessage, so both must stay in the same order. Every occurrence of
                            // a placeholder is replaced, and a null value is replaced with
                            // nothing.
                            for (int i=0; i<application.getTemplateList().size(); i++) {
                                if (template_message.contains(application.getTemplateList().get(i)))
                                {
                                    String msg= getMessage(i);
                                    template_message=template_message.replace(application.getTemplateList().get(i),msg != null ? msg : "");
                                }
                            }
                            // The field is cleared before the new text is set, so the template
                            // replaces whatever the user had typed rather than being appended.
                            et_message.setText("");
                            et_message.setText(template_message);
                            template_view.setVisibility(View.GONE);
                            // Unchecking the chip after use means the next tap on the same chip
                            // checks it again and fills the text again.
                            chat_template.clearCheck();
                        }
                    }
                });
                chat_template.addView(chip);
            }
        }
        // These views are looked up after the chip loop, which is fine because the chip listeners
        // read et_message and template_view only when a chip is tapped.
        template_grid = findViewById(R.id.template_grid);
        template_view = findViewById(R.id.grid_view_message);
        bt_attachment = findViewById(R.id.bt_attachment);
        et_message = findViewById(R.id.et_message);
        // The template button is shown for every user role except helper, compared without case.
        if (!user_data.getRole_name().equalsIgnoreCase("helper")) {
            bt_attachment.setVisibility(View.VISIBLE);
        }else {
            bt_attachment.setVisibility(View.GONE);
        }
        bt_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel needs both the template list and the thread details, because
                // getMessage reads threadDetailData directly.
                if (templateDatumList!=null && threadDetailData!=null){
                    template_view.setVisibility(View.VISIBLE);
                    Utils.hideSoftKeyboard(context);
                } else {
                    Utils.showAlert(context,getResources().getString(R.string.no_messages_available));
                }
            }
        });
        et_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field hides the template panel; returning false lets the
                // EditText still take focus and place the cursor.
                template_view.setVisibility(View.GONE);
                return false;
            }
        });
        chat_info_close = findViewById(R.id.chat_info_close);
        msg_info_layout = findViewById(R.id.rl_msg_layout);
        msg_send_layout = findViewById(R.id.rl_bottom);
        back = customView.findViewById(R.id.back_button);
        back.setOnClickListener(this);
        profile = customView.findViewById(R.id.profile_icon);
        user_name = customView.findViewById(R.id.name_user);
        user_status = customView.findViewById(R.id.staus_of_user);

        // The header depends on the other party's role. Helper and employer show the person; admin
        // shows no closed-chat text. An agency shows its logo and name when the user is an
        // employer and resume_id is 0, or a helper and job_id is 0. Every other case falls back to
        // the person's name.
        if (list.get(0).user_role.equalsIgnoreCase("Helper") || list.get(0).user_role.equalsIgnoreCase("Employer")) {
            // The image is loaded only when Utils.isValidContextForGlide accepts the context, and
            // uses the application context so the request is not tied to this activity.
            if (Utils.isValidContextForGlide(context))
                Glide.with(getApplicationContext()).load(list.get(0).profile_image).placeholder(R.drawable.user_icon).into(profile);
            user_name.setText(list.get(0).name.trim());
            chat_info_close.setText(getString(R.string.chat_with_me) + " " + list.get(0).name + " " + getString(R.string.is_closed));
        } else if (list.get(0).user_role.equalsIgnoreCase("admin")) {
            if (Utils.isValidContextForGlide(context))
                Glide.with(getApplicationContext()).load(list.get(0).profile_image).placeholder(R.drawable.user_icon).into(profile);
            user_name.setText(list.get(0).name);
        } else if (user_data.getRole_name().equalsIgnoreCase("Employer") && list.get(0).user_role.equalsIgnoreCase("agency") && list.get(0).resume_id == 0) {
            if (Utils.isValidContextForGlide(context))
                Glide.with(getApplicationContext()).load(list.get(0).agency_logo).placeholder(R.drawable.user_icon).into(profile);
            // A null agency_name leaves the header name as the layout set it.
            if (list.get(0).agency_name != null) {
                user_name.setText(list.get(0).agency_name.trim());
            }
            chat_info_close.setText(getString(R.string.chat_with_me) + " " + list.get(0).agency_name + " " + getString(R.string.is_closed));
        } else if (user_data.getRole_name().equalsIgnoreCase("helper") && list.get(0).user_role.equalsIgnoreCase("agency") && list.get(0).job_id == 0) {
            if (Utils.isValidContextForGlide(context))
                Glide.with(getApplicationContext()).load(list.get(0).agency_logo).placeholder(R.drawable.user_icon).into(profile);
            if (list.get(0).agency_name != null) {
                user_name.setText(list.get(0).agency_name.trim());
            }
            chat_info_close.setText(getString(R.string.chat_with_me) + " " + list.get(0).agency_name + " " + getString(R.string.is_closed));
        } else {
            if (Utils.isValidContextForGlide(context))
                Glide.with(getApplicationContext()).load(list.get(0).profile_image).placeholder(R.drawable.user_icon).into(profile);
            user_name.setText(list.get(0).name.trim());
            chat_info_close.setText(getString(R.string.chat_with_me) + " " + list.get(0).name + " " + getString(R.string.is_closed));
        }

        send_button = findViewById(R.id.bt_send);
        send_button.setOnClickListener(this);
        chatConversationList = findViewById(R.id.recyclerView);
        // The scroll listener drives paging: reaching the last fully visible item requests the
        // next, older page.
        chatConversationList.addOnScrollListener(onScrollListener);
        // Messages can be sent only when plan_active_status is non-zero and block_status is not 1.
        // For example, plan 1 with block 1 hides the send bar and shows the closed-chat notice.
        if (list.get(0).plan_active_status != 0) {
            if (list.get(0).block_status != 1) {
                msg_send_layout.setVisibility(View.VISIBLE);
                msg_info_layout.setVisibility(View.GONE);
            } else {
                msg_send_layout.setVisibility(View.GONE);
                msg_info_layout.setVisibility(View.VISIBLE);
            }

        } else {
            msg_send_layout.setVisibility(View.GONE);
            msg_info_layout.setVisibility(View.VISIBLE);
        }
        // Clearing the message model makes the first ChatMessageList reply take the first-page
        // branch of chatlistUpdate, which creates and binds the adapter; emit(0) then asks for
        // messages from index 0.
        application.setMessageModel(null);
        emit(0);

        // Every text change, including the setText calls made after sending and after a template
        // is chosen, emits NowTyping.
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nowTyping();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns the thread-detail value for placeholder index pos, in the same order as
     * application.getTemplateList(). The caller runs only when the panel was opened with
     * threadDetailData set. Indexes outside 0 to 21 return null, which the caller replaces with
     * nothing.
     */
    private String getMessage(int pos) {
        String date = "";
        switch (pos) {
            case 0:
                // Index 0 is the helper name; indexes 0 to 10 take candidate or helper fields and
                // 11 to 21 take employer or job fields.
                return threadDetailData.getHelperName();
            case 1:
                // The server date is parsed with Utils.getDateFromServer and then formatted for
                // display. If the date is missing or parsing fails, the empty string from the start
                // of the method is returned.
                try {
                    date=Utils.getDateOrTime(Utils.getDateFromServer().parse(threadDetailData.getNextJobAvailableDate()).getTime(),context);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                return date;
            case 2:
                return  threadDetailData.getCandidateNationality();
            case 3:
                return threadDetailData.getCandidateJobPosition();
            case 4:
                // String concatenation turns these non-String values into text; for example, pos 4
                // returns the candidate job type as a string.
                return "" + threadDetailData.getCandidateJobType();
            case 5:
                return "" + threadDetailData.getHelperExperience();
            case 6:
                return "" + threadDetailData.getAge();
            case 7:
                return threadDetailData.getGender();
            case 8:
                return threadDetailData.getHelperReligion();
            case 9:
                return threadDetailData.getLocationName();
            case 10:
                // The job start date is handled the same way as index 1: parsed, formatted for
                // display, or left empty on failure.
                try {
                    date=Utils.getDateOrTime(Utils.getDateFromServer().parse(threadDetailData.getJobStartDate()).getTime(),context);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                return date;
            case 11:
                return threadDetailData.getEmployerNationality();
            case 12:
                return threadDetailData.getEmployerJobPosition();
            case 13:
                return threadDetailData.getEmployerJobType();
            case 14:
                return "" + threadDetailData.getEmployerReqExperienceMin();
            case 15:
                return "" + threadDetailData.getEmployerReqExperienceMax();
            case 16:
                return "" + threadDetailData.getEmployerReqAgeMin();
            case 17:
                return "" + threadDetailData.getEmployerReqAgeMax();
            case 18:
                return threadDetailData.getEmployerReqGender();
            case 19:
                return threadDetailData.getEmployerReqReligion();
            case 20:
                return threadDetailData.getEmployerCnctEmail();
            case 21:
                // The job description is converted from HTML to plain text by
                // Utils.convertHtmlToString before it goes into the message box.
                return Utils.convertHtmlToString(threadDetailData.getJobDescription());
            default:
                return null;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup_menu, menu);
        // For an admin thread the fourth item of popup_menu is hidden; the check is skipped when
        // list is null or empty.
        if (list != null && list.size() > 0 && list.get(0).user_role.equalsIgnoreCase("admin")) {
            menu.getItem(3).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info:
                Bundle bundle = new Bundle();
                // InfoActivity gets the same list under "chat_list" inside "bundle", the layout
                // that onCreate's second branch reads.
                bundle.putSerializable("chat_list", list);
                Intent intent = new Intent(ChatActivity.this, InfoActivity.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.delet:
                delete_thread();
                break;
            case R.id.block:
                block_thread();
                break;

            case R.id.report_user:
                reportUser();
                break;

        }
        // Each handled item also falls through to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the note dialog layout, relabelled for reporting. The text must be longer than 60
     * characters: exactly 60 is rejected with an inline error, while 61 closes the dialog and
     * sends the report.
     */
    private void reportUser() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_note_layout);
        MyTextViewMedium title_txt = dialog.findViewById(R.id.title_txt);
        title_txt.setText(getString(R.string.report_user));
        MyTextViewBold cancelView = dialog.findViewById(R.id.txt_note_cancel);
        MyTextViewBold saveView = dialog.findViewById(R.id.txt_note_save);
        saveView.setText(getString(R.string.report_user));
        MyEditTextMedium edt_text = dialog.findViewById(R.id.edt_note);
        edt_text.setHint(getString(R.string.message_for_report_user));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_text.getText().toString().length()>60) {
                    dialog.dismiss();
                    reportUserApi(edt_text.getText().toString());
                } else {
                    edt_text.setError(getString(R.string.message_should_have_more_than_60_charactor));
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the report over HTTP with type "chat" and the open thread's id as the url field. A
     * progress dialog is shown before the call and hidden in both callbacks; the server's message
     * or the failure text is then shown in an alert.
     */
    private void reportUserApi(String message) {
        ReportUser reportUser=new ReportUser();
        reportUser.setLogin_token(Constant.login_token);
        reportUser.setMessage(message);
        reportUser.setType("chat");
        reportUser.setUrl(list.get(0).thread_id);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonElement> call = apiInterface.reportPost(reportUser);
        Utils.showProgressDialog(context);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Utils.hideProgressDialog();
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    ReportUserResponse explorePeopleResponse = gson.fromJson(response.body().toString(), ReportUserResponse.class);
                    explorePeopleResponse.getStatus();
                    Utils.showAlert(context, explorePeopleResponse.getMessage());
                } else {
                    String unexpected_error_occurred = getString(R.string.unexpected_error_occurred_please_try_after_sometime);
                    Utils.showAlertForHome(context, unexpected_error_occurred);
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
     * Admin threads cannot be blocked. For anyone else, confirming emits BlockThread with the
     * thread's chat_token. The result comes back as a BlockedThread broadcast, which
     * delet_block_user handles by closing the screen.
     */
    private void block_thread() {
        if (list.get(0).user_role.equalsIgnoreCase("admin")) {
            Utils.showAlert(context, context.getString(R.string.you_can_not_block_admin));
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,R.style.AlertDialogTheme)
                    .setMessage(getString(R.string.delete_and_block_this_chat))
                    .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JSONObject jobj = new JSONObject();
                            try {
                                jobj.put("login_token", Constant.login_token);
                                jobj.put("chat_token", list.get(0).chat_token);
                                // If building the JSON throws, the emit is skipped and nothing is
                                // sent.
                                mSocket.emit("BlockThread", jobj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }).setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Same flow as block_thread but emits DeleteThread. It also checks that list is non-empty
     * before reading the role.
     */
    private void delete_thread() {
        if (list != null && list.size() > 0 && list.get(0).user_role.equalsIgnoreCase("admin")) {
            Utils.showAlert(context, context.getString(R.string.you_can_not_delet_admin));
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,R.style.AlertDialogTheme)
                    .setMessage(getString(R.string.delete_this_chat))
                    .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JSONObject jobj = new JSONObject();
                            try {
                                jobj.put("login_token", Constant.login_token);
                                jobj.put("chat_token", list.get(0).chat_token);
                                mSocket.emit("DeleteThread", jobj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            alertDialog.show();
        }
    }


    /**
     * Shared handler for the DeletedThread and BlockedThread replies. The thread with the reply's
     * thread_id is removed from the shared thread list and the screen finishes. Any exception,
     * such as a missing thread list model, is caught and logged.
     */
    private void delet_block_user(String data) {
        try {
            Delete_and_Block model = gson.fromJson(data, Delete_and_Block.class);
            for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
                if (application.getThreadListModel().getChatThreads().get(i).thread_id == model.thread_id) {
                    application.getThreadListModel().getChatThreads().remove(i);
                    // finish only schedules the activity to close; break is what ends the search.
                    finish();
                    break;
                }
            }
            application.getThreadListModel().getChatThreads().remove(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the status line only when the user_id matches the other party of the open thread.
     * The timestamp is parsed in the server's format and shown through
     * Utils.getThreadScreenDateOrTime.
     */
    private void user_lastSeen(String object) {
        try {
            JSONObject jobj = new JSONObject(object);
            int id = jobj.getInt("user_id");
            if (id == list.get(0).user_id) {
                Date date = Utils.getDateFromServer().parse(jobj.getString("timestamp"));
                user_status.setText(getString(R.string.last_seen) + " " + Utils.getThreadScreenDateOrTime(date.getTime(), ChatActivity.this));
            }
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on thread_id rather than user id. The first event shows "typing" and starts a
     * 3-second timer that sets the status back to online. Later events in that window only set the
     * text again and do not extend it: events at 0 s and 2 s still revert at 3 s.
     */
    private void is_user_Typing(String object) {

        try {
            JSONObject jobj = new JSONObject(object);
            int Thread_id = jobj.getInt("thread_id");
            if (list != null && list.size() > 0)
                if (Thread_id == list.get(0).thread_id) {
                    user_status.setText(getString(R.string.typing));
                    if (!isTyping) {
                        isTyping = true;
                        // Revert the status to "online" after a short delay
                        Timer timer = new Timer();
                        // Timer runs its task on a background thread, so the view change is posted
                        // with runOnUiThread, and cancel ends the timer thread after its one run.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        user_status.setText(getString(R.string.online));
                                        isTyping = false;
                                    }
                                });
                                timer.cancel();
                            }
                        }, 3000);

                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows online only when the user_id in the event is the other party of the open thread.
     */
    private void receiver_is_online(String object) {
        try {
            JSONObject jobj = new JSONObject(object);
            int id = jobj.getInt("user_id");
            if (id == list.get(0).user_id) {
                user_status.setText(getString(R.string.online));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets unread_count to 0 for the matching thread in the shared thread list; the messages on
     * screen are not changed.
     */
    private void read_message(String data) {
        ReciveMesasgeUpdate model = gson.fromJson(data, ReciveMesasgeUpdate.class);
        if (application.getThreadListModel()!=null && application.getThreadListModel().getChatThreads() != null) {
            for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
                if (model.thread_id == application.getThreadListModel().getChatThreads().get(i).thread_id) {
                    application.getThreadListModel().getChatThreads().get(i).unread_count = 0;
                    break;
                }
            }
        }

    }

    /**
     * Handles the server's echo of a message this user sent. Messages are kept newest first: index
     * 0 is the latest, and older pages are added at the end. If the first page has not arrived
     * yet, the message model is null and the echo is dropped.
     */
    private void sent_message(String data) {
        Message model = gson.fromJson(data, Message.class);
        Log.d("Socket _onSentMessage", data + "   " + model);
        if (list != null && list.size() > 0 && model.thread_id == list.get(0).thread_id) {
            if (application == null) {
                return;
            }
            if (application.getMessageModel() == null) {
                return;
            }

            if (application.getMessageModel().getMessages() != null)
                application.getMessageModel().getMessages().add(0, model);

            if (adapter != null) {
                adapter.notifyItemInserted(0);
                adapter.notifyDataSetChanged();
            }
            if (application.getThreadListModel() != null && application.getThreadListModel().getChatThreads() != null) {
                for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
                    if (application.getThreadListModel().getChatThreads().get(i).thread_id == model.thread_id) {
                        // The thread moves to the top and the threads above it shift down.
                        Collections.rotate(application.getThreadListModel().getChatThreads().subList(0, i + 1), 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Public helper that swaps two entries of the shared thread list and redraws the adapter; both
     * indexes must be within the list or Collections.swap throws.
     */
    public void swapeItem(int fromIndexL, int toindex) {
        Collections.swap(application.getThreadListModel().getChatThreads(), fromIndexL, toindex);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A message for the open thread is put at the head unless the head already has the same
     * message_id. For example, a head with id 57 and an incoming 57 is not added again, but the
     * read receipt is still sent. A message for another thread shows a notification when that
     * thread is known; otherwise its details are requested first.
     */
    private void recevied_message(String data) {
        Message model = gson.fromJson(data, Message.class);
        Log.d("Socket _onMessageRecive", data + "   " + model);
        if (list != null && list.size() > 0 && model.thread_id == list.get(0).thread_id) {
            if (application.getMessageModel() != null && application.getMessageModel().getMessages() != null && (application.getMessageModel().getMessages().isEmpty() || application.getMessageModel().getMessages().get(0).message_id != model.message_id)) {
                application.getMessageModel().getMessages().add(0, model);
                adapter.notifyItemInserted(0);
                adapter.notifyDataSetChanged();
            }
            if (model != null) {
                readMessage(model.message_id);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            boolean is_thread_list=false;
            // The thread list model is checked for null on every pass, so a missing model just
            // ends the loop with is_thread_list false.
            for (int i = 0; application.getThreadListModel() != null && i < application.getThreadListModel().getChatThreads().size(); i++) {
                if (application.getThreadListModel().getChatThreads().get(i).thread_id == model.thread_id) {
                    is_thread_list=true;
                    break;
                }
            }
            if (is_thread_list)
                sendNotification(model);
            else
                emitDataForNewThread(model.thread_id);
        }
    }

    /**
     * Finds the message by message_id and replaces only its text. The message model must already
     * be loaded, since it is read without a null check.
     */
    private void onMessageEdited(String data) {
        Message model = gson.fromJson(data, Message.class);
        if (list != null && list.size() > 0 && model.thread_id == list.get(0).thread_id) {
            ArrayList<Message> msgList = application.getMessageModel().getMessages();
            for (int i = 0; i < msgList.size(); i++) {
                Log.e("TAG", "onMessageEdited: " + msgList.get(i).message_id + "  " + model.message_id);
                if (msgList.get(i).message_id == model.message_id) {
                    msgList.get(i).message = model.message;
                    if (adapter != null) {
                        adapter.notifyItemChanged(i, model.message);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Removes the message with a matching message_id, at most one, and tells the adapter which
     * position went away.
     */
    private void onMessageDeleted(String data) {
        Message model = gson.fromJson(data, Message.class);
        if (list != null && list.size() > 0 && model.thread_id == list.get(0).thread_id) {
            ArrayList<Message> msgList = application.getMessageModel().getMessages();
            for (int i = 0; i < msgList.size(); i++) {
                Log.e("TAG", "onMessageDeleted: " + msgList.get(i).message_id + "  " + model.message_id);
                if (msgList.get(i).message_id == model.message_id) {
                    msgList.remove(i);
                    if (adapter != null) {
                        adapter.notifyItemRemoved(i);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Prepends the new thread to the shared list and shows a notification for it. If the screen is
     * still waiting for its own thread, as after onCreate could not find the id, this thread
     * becomes list.get(0) and the screen is built.
     */
    private void newTHreadInfo(String data) {
        ChatThread model = gson.fromJson(data, ChatThread.class);
        if (application.getThreadListModel() != null && application.getThreadListModel().getChatThreads() != null)
            application.getThreadListModel().getChatThreads().add(0, model);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        sendNotification(model);
        // thread_status becomes true once a thread is open, so only the first such reply builds
        // the screen.
        if (!thread_status){
            thread_status=true;
            list=new ArrayList<>();
            list.add(model);
            init();
            getOnLineUpdate();
        }
    }

    /**
     * Chooses the notification title with the same role rules as the header in init, and uses the
     * thread's last_message as the text.
     */
    private void sendNotification(ChatThread model) {
        String name = "";
        if (model.user_role.equalsIgnoreCase("Helper") || model.user_role.equalsIgnoreCase("Employer")) {
            name = model.name;
        } else {
            // The user role is read fresh from preferences because this overload can run before
            // init has parsed it.
            User_Data user_data = new Gson().fromJson(new PreferencesHelper(Constant.USER_PREFS, context).getString(Constant.USER_DATA), User_Data.class);
            if (user_data.getRole_name().equalsIgnoreCase("Employer") && model.user_role.equalsIgnoreCase("agency") && model.resume_id == 0) {
                name = model.agency_name;
            } else if (user_data.getRole_name().equalsIgnoreCase("Helper") && model.user_role.equalsIgnoreCase("agency") && model.job_id == 0) {
                name = model.agency_name;
            } else {
                name = model.name;
            }
        }
        Utils.SendNotification(ChatActivity.this, model.last_message, name, model.thread_id);
    }

    /**
     * Asks the server for a thread's details by id; the answer arrives as a NewThreadInfo
     * broadcast.
     */
    private void emitDataForNewThread(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("login_token", Constant.login_token);
            object.put("thread_id", id);
            mSocket.emit("GetNewThreadInfo", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is taken from the first thread whose user_id equals the sender. It is the person's
     * name for helper or employer roles, otherwise the agency name. If no thread matches, the
     * title is left empty.
     */
    private void sendNotification(Message model) {
        String name = "";
        for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
            if (model.send_by == application.getThreadListModel().getChatThreads().get(i).user_id) {
                if (application.getThreadListModel().getChatThreads().get(i).user_role.equalsIgnoreCase("Helper") || application.getThreadListModel().getChatThreads().get(i).user_role.equalsIgnoreCase("Employer")) {
                    name = application.getThreadListModel().getChatThreads().get(i).name;
                } else {
                    name = application.getThreadListModel().getChatThreads().get(i).agency_name;
                }

                break;
            }
        }
        Utils.SendNotification(ChatActivity.this, model.message, name, model.thread_id);
    }

    /**
     * The first reply, while the message model is null, becomes the model and gets a new adapter.
     * Later replies are older pages: the last entry, the loading placeholder, is removed and the
     * page is appended. For example, 20 messages plus the placeholder drop to 20, so isSize is 20,
     * and 20 older ones bring the list to 40.
     */
    private void chatlistUpdate(String object) {
        if (application.getMessageModel() != null) {
            Gson gson = new Gson();
            String mesg_model = gson.toJson(application.getMessageModel().getMessages());
            String data = gson.toJson(application.getThreadListModel().getChatThreads());
            String chat_model = gson.toJson(application.getThreadListModel());
            // The current message list, thread list and thread model are attached as Crashlytics
            // custom keys, so a crash during paging carries this state.
            FirebaseCrashlytics.getInstance().setCustomKey("message_model", mesg_model);
            FirebaseCrashlytics.getInstance().setCustomKey("thread_list", data);
            FirebaseCrashlytics.getInstance().setCustomKey("thread", chat_model);
            int isSize = 0;
            // Drop the loading placeholder added by loadMore before appending the next page
            if (application.getMessageModel().getMessages().size() > 0) {
                application.getMessageModel().getMessages().remove(application.getMessageModel().getMessages().size() - 1);
                isSize = application.getMessageModel().getMessages().size();
            }
            ChatMessageModel model = gson.fromJson(String.valueOf(object), ChatMessageModel.class);
            application.getMessageModel().getMessages().addAll(model.getMessages());
            if (adapter != null) {
                adapter.notifyItemRemoved(isSize);
                adapter.notifyDataSetChanged();
            }
            // Clearing the flag lets the next scroll to the end request another page.
            isLoading = false;
        } else {
            application.setMessageModel(gson.fromJson(object, ChatMessageModel.class));
            adapter = new ChatConversationAdapter(ChatActivity.this, application.getMessageModel().getMessages());
            chatConversationList.setAdapter(adapter);
            // After the first page, a read receipt is sent for the newest message unless the
            // current user sent it.
            if (application.getMessageModel() != null && application.getMessageModel().getMessages() != null && application.getMessageModel().getMessages().size() != 0) {
                if (application.getMessageModel().getMessages().get(0).send_by != Constant.user_id) {
                    readMessage(application.getMessageModel().getMessages().get(0).message_id);
                }
            }
        }
    }

    /**
     * Twelve socket-driven actions; the receiver has one branch for each, and DeletedThread and
     * BlockedThread share a handler.
     */
    private static IntentFilter intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ChatMessageList");
        intentFilter.addAction("ReceivedMessage");
        intentFilter.addAction("SentMessage");
        intentFilter.addAction("ReadMessageUpdate");
        intentFilter.addAction("TypingStarted");
        intentFilter.addAction("ReceiverIsOnline");
        intentFilter.addAction("UserLastSeen");
        intentFilter.addAction("DeletedThread");
        intentFilter.addAction("BlockedThread");
        intentFilter.addAction("NewThreadInfo");
        intentFilter.addAction("receiveDeletedMessage");
        intentFilter.addAction("receiveUpdatedMessage");
        return intentFilter;
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and the handlers can
     * change views directly. Each broadcast carries its JSON payload as the string "object" inside
     * a Bundle under "bundle".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent paramIntent) {
            if (paramIntent == null || paramIntent.getAction() == null) {
                Log.e("BroadcastReceiver", "Received null intent or action");
                return;
            }

            // A broadcast without the nested bundle is logged and dropped.
            Bundle bundle = paramIntent.getBundleExtra("bundle");
            if (bundle == null) {
                Log.e("BroadcastReceiver", "Bundle is null for action: " + paramIntent.getAction());
                return;
            }

            String json = bundle.getString("object");
            
            // Routes each action to its handler with the payload string.
            if (paramIntent.getAction() == "ChatMessageList")
                chatlistUpdate(json);
            else if (paramIntent.getAction() == "ReceivedMessage")
                recevied_message(json);
            else if (paramIntent.getAction() == "SentMessage")
                sent_message(json);
            else if (paramIntent.getAction() == "ReadMessageUpdate")
                read_message(json);
            else if (paramIntent.getAction() == "ReceiverIsOnline")
                receiver_is_online(json);
            else if (paramIntent.getAction() == "TypingStarted")
                is_user_Typing(json);
            else if (paramIntent.getAction() == "UserLastSeen")
                user_lastSeen(json);
            else if (paramIntent.getAction() == "DeletedThread")
                delet_block_user(json);
            else if (paramIntent.getAction() == "BlockedThread")
                delet_block_user(json);
            else if (paramIntent.getAction() == "NewThreadInfo")
                newTHreadInfo(json);
            else if (paramIntent.getAction() == "receiveDeletedMessage")
                onMessageDeleted(json);
            else if (paramIntent.getAction() == "receiveUpdatedMessage")
                onMessageEdited(json);
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast needs the RecyclerView to use a LinearLayoutManager; any other manager
            // makes it throw.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int visibleItem = linearLayoutManager.getChildCount();
            // totalItem is read before loadMore adds its placeholder, so it equals the number of
            // messages loaded. With 20 loaded, loadMore(20) asks for messages from index 20.
            int totalItem = linearLayoutManager.getItemCount();

            Log.d("pagination", visibleItem + "   " + totalItem);


            // isLoading is set only after loadMore returns and is cleared in chatlistUpdate. If
            // loadMore throws, the flag stays false, so the next scroll tries again. Only a real
            // scroll pages: the call a layout makes (dx = dy = 0) may not change the adapter.
            if (dy != 0 && !isLoading && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                try {
                    loadMore(totalItem);
                    isLoading = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The null entry is the loading placeholder, so the adapter must accept null items.
     * chatlistUpdate removes the last entry when the page arrives.
     */
    private void loadMore(int j) {
        // A null entry serves as the loading indicator until the next page arrives
        application.getMessageModel().getMessages().add(null);
        adapter.notifyItemInserted(application.getMessageModel().getMessages().size() - 1);
        emit(j);
    }

    /**
     * Requests messages starting at from_index with direction "down". If a put fails, the partly
     * built object is still emitted.
     */
    private void emit(int from_index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_token", Constant.login_token);
            jsonObject.put("chat_token", list.get(0).chat_token);
            jsonObject.put("data_direction", "down");
            jsonObject.put("from_index", from_index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("GetChatMessages", jsonObject);
    }

    /**
     * Subscribes to the other party's presence; the matching StopOnlineUpdate is sent only from
     * onBackPressed through stopOnlineUpdate.
     */
    private void getOnLineUpdate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_token", Constant.login_token);
            jsonObject.put("chat_token", list.get(0).chat_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("GetOnlineUpdate", jsonObject);
    }

    private void nowTyping() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_token", Constant.login_token);
            jsonObject.put("chat_token", list.get(0).chat_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("NowTyping", jsonObject);
        Log.d("", "53");
    }

    /**
     * Does nothing when list was never set, as when the screen is left before the thread is known.
     */
    private void stopOnlineUpdate() {
        JSONObject jsonObject = new JSONObject();
        if (list != null) {
            try {
                jsonObject.put("login_token", Constant.login_token);
                jsonObject.put("chat_token", list.get(0).chat_token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("StopOnlineUpdate", jsonObject);
        }

    }

    /**
     * Wraps the text in msg_obj with msg_type "text" and adds the stored language in lower case.
     * With no stored language, putting null removes the "lang" key. The message is not added to
     * the list here; it appears when the SentMessage echo reaches sent_message.
     */
    private void sendMesage(String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_token", Constant.login_token);
            jsonObject.put("chat_token", list.get(0).chat_token);
            JSONObject jobject = new JSONObject();
            jobject.put("msg_type", "text");
            jobject.put("msg", msg);
            jsonObject.put("msg_obj", jobject);
            if (preferencesHelper.getString(Constant.LANGUAGE) != null) {
                jsonObject.put("lang", preferencesHelper.getString(Constant.LANGUAGE).toLowerCase());
            } else {
                jsonObject.put("lang", preferencesHelper.getString(Constant.LANGUAGE));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("SendMessage", jsonObject);
    }

    /**
     * Tells the server this user has read message msg_id in the open thread.
     */
    private void readMessage(int msg_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_token", Constant.login_token);
            jsonObject.put("chat_token", list.get(0).chat_token);
            jsonObject.put("message_id", msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("IHaveReadMessage", jsonObject);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.bt_send:
                // Text that is empty after trimming is ignored. Otherwise the trimmed text is sent
                // and the field is cleared, which also emits NowTyping through the text watcher.
                if (et_message.getText().toString().trim().length() > 0) {
                    sendMesage(et_message.getText().toString().trim());
                    et_message.setText("");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass closes the activity, and then the presence subscription for this thread
        // is stopped.
        super.onBackPressed();
        stopOnlineUpdate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Constant.fromChat = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered, as when the activity is destroyed before its first resume; that case is
            // caught and logged.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

}
