/*
 * Shows the user's chat threads and keeps them current through socket requests and local
 * broadcasts. emitData sends GetThreadList over the application's socket. The receiver handles
 * ChatThreadList, ReceivedMessage and NewThreadInfo broadcasts, each carrying a JSON string under
 * bundle key "object". The thread list lives in the application object, and the adapter is built
 * on the list returned by getChatThreads(), so edits here take effect through notify calls. The
 * first page is also cached as JSON in preferences under "chat_model" and restored in onResume.
 * Paging appends a null placeholder row and sets isLoading until chatThreadList consumes the next
 * page.
 */
package com.ixtetia.helperplaceapp.activity.chat_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.BaseActivity;
import com.ixtetia.helperplaceapp.adapter.chat.ChatThreadAdapter;
import com.ixtetia.helperplaceapp.adapter.data_not_found.DataNotFoundAdapterChat;
import com.ixtetia.helperplaceapp.application.IxteTiaApplication;
import com.ixtetia.helperplaceapp.model.chat.ChatThread;
import com.ixtetia.helperplaceapp.model.chat.ChatThreadListModel;
import com.ixtetia.helperplaceapp.model.chat.Delete_and_Block;
import com.ixtetia.helperplaceapp.model.chat.Message;
import com.ixtetia.helperplaceapp.ui.MyTextViewMedium;
import com.ixtetia.helperplaceapp.util.Constant;
import com.ixtetia.helperplaceapp.util.PreferencesHelper;
import com.ixtetia.helperplaceapp.util.Utils;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMainActivity extends BaseActivity {
    Activity context;
    PreferencesHelper preferencesHelper;
    IxteTiaApplication application;
    Gson gson;
    RecyclerView chatThreadView;
    ChatThreadAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * True from the moment loadMore adds the placeholder until chatThreadList handles a reply, and
     * cleared on pull-to-refresh. While it is true, scrolling requests no more pages, and the next
     * ChatThreadList reply first removes the last row.
     */
    boolean isLoading = false;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The application's socket. This activity only emits on it.
     */
    private Socket mSocket;

    /**
     * Every broadcast, whatever its action, first goes through doYourUpdate with its from_index,
     * and this must happen before the dispatch below. For index 0 it empties the list so the reply
     * rebuilds it instead of appending to it. A payload without from_index throws JSONException,
     * which is printed; doYourUpdate is skipped but the action dispatch still runs.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String object = null;
            Bundle bundle = intent.getBundleExtra("bundle");
            object = bundle.getString("object");

            try {
                JSONObject jsonObject = new JSONObject(object);
                doYourUpdate(jsonObject.getInt("from_index"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if ("ChatThreadList".equals(intent.getAction())) {
                chatThreadList(object);
            } else if ("ReceivedMessage".equals(intent.getAction())) {
                message_recived(object);
            } else if ("NewThreadInfo".equals(intent.getAction())) {
                newTHreadInfo(object);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        application = (IxteTiaApplication) getApplication();

        context = this;
        gson = new Gson();
        mSocket = application.getmSocket();
        preferencesHelper = new PreferencesHelper(Constant.USER_PREFS, this);
        init();
        actionBar();
    }

    /**
     * Pull-to-refresh asks for page 0 again. The spinner is turned off in doYourUpdate when the
     * next broadcast with a readable from_index arrives.
     */
    private void init() {
        chatThreadView = (RecyclerView) findViewById(R.id.chatThreadList);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        layoutManager = new LinearLayoutManager(ChatMainActivity.this);
        chatThreadView.setLayoutManager(layoutManager);
        chatThreadView.addOnScrollListener(onScrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emitData(0);
                isLoading = false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Not exported, so only broadcasts sent from inside this app reach the receiver. The
        // matching unregister is in onPause.
        // ContextCompat.registerReceiver needs androidx.core 1.9, which this build cannot link: the
        // framework call as MainActivity makes it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intentFilter(), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter(), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }


        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Gson returns null for a null string. When the cached JSON gives no model, the old
        // adapter stays and only the request is sent.
        String stored_json = preferencesHelper.getString("chat_model");
        application.setThreadListModel(gson.fromJson(stored_json, ChatThreadListModel.class));
        if (application.getThreadListModel() != null) {
            // The request from index 0 is sent in both branches, and the cached list is shown in
            // the meantime.
            emitData(0);
            adapter = new ChatThreadAdapter(application.getThreadListModel().getChatThreads(), context);
            chatThreadView.setAdapter(adapter);
        } else {
            emitData(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the NewThreadInfo broadcast: the parsed thread is put at the top of the list and a
     * notification is raised for it. It is ignored while no list is loaded.
     */
    private void newTHreadInfo(String new_obj) {
        if (application.getThreadListModel() == null) {
            return;
        }
        ChatThread chatThread = gson.fromJson(new_obj, ChatThread.class);
        application.getThreadListModel().getChatThreads().add(0, chatThread);
        adapter.notifyDataSetChanged();
        sendNotification(chatThread);
    }


    /**
     * Helper and Employer threads, matched without regard to case, are titled with the person's
     * name; any other role uses agency_name. last_message becomes the notification text.
     */
    private void sendNotification(ChatThread chatThread) {
        String name = "";
        if (chatThread.user_role.equalsIgnoreCase("Helper") || chatThread.user_role.equalsIgnoreCase("Employer")) {
            name = chatThread.name;
        } else {
            name = chatThread.agency_name;
        }
        Utils.SendNotification(ChatMainActivity.this, chatThread.last_message, name, chatThread.thread_id);
    }

    /**
     * Removes the first thread whose thread_id matches the parsed Delete_and_Block and stops
     * there, so a later duplicate id stays in the list.
     */
    private void delet_block_user(String object) {
        Delete_and_Block delete_and_block = gson.fromJson(object, Delete_and_Block.class);
        for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
            if (application.getThreadListModel().getChatThreads().get(i).thread_id == delete_and_block.thread_id) {
                application.getThreadListModel().getChatThreads().remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The first loop only decides whether the thread is already listed, and the second finds it
     * again to update it. A message for an unknown thread is not added as a row; its thread
     * details are requested with emitDataForNewThread instead.
     */
    private void message_recived(String object) {
        if (application.getThreadListModel() == null) {
            return;
        }
        Message message = gson.fromJson(object, Message.class);
        boolean isPreviously_exist_thread = false;

        for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
            if (application.getThreadListModel().getChatThreads().get(i).thread_id == message.thread_id) {
                isPreviously_exist_thread = true;
                break;
            }
        }

        if (isPreviously_exist_thread) {
            for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
                if (application.getThreadListModel().getChatThreads().get(i).thread_id == message.thread_id) {
                    // The thread takes the message's timestamp and its unread count goes up by
                    // one.
                    application.getThreadListModel().getChatThreads().get(i).last_message_timestamp = message.timestamp;
                    application.getThreadListModel().getChatThreads().get(i).unread_count = application.getThreadListModel().getChatThreads().get(i).unread_count + 1;
                    // The message is put first in the loaded message list only if that list holds
                    // a message of the same thread and its first entry has a different message_id.
                    // This skips a message that is already at the head. An empty message list is
                    // left unchanged.
                    if (application.getMessageModel() != null) {
                        for (int di = 0; di < application.getMessageModel().getMessages().size(); di++) {
                            if (application.getMessageModel().getMessages().get(di).thread_id == message.thread_id &&
                                    application.getMessageModel().getMessages().get(0).message_id != message.message_id) {
                                application.getMessageModel().getMessages().add(0, message);
                                break;
                            }
                        }
                    }

                    sendNotification(message);
                    // The thread moves to the top and the rows above it shift down. With [A,
                    // B, C] and a message for C, the list becomes [C, A, B].
                    Collections.rotate(application.getThreadListModel().getChatThreads().subList(0, i + 1), 1);
                    // notifyItemMoved animates row i moving to row 0. notifyDataSetChanged then
                    // rebinds every row so the new timestamp and unread count show.
                    adapter.notifyItemMoved(i, 0);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            emitDataForNewThread(message);
        }


    }

    /**
     * Sends GetNewThreadInfo with the login token and the thread id. If building the JSON fails,
     * nothing is emitted.
     */
    private void emitDataForNewThread(Message message) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("login_token", Constant.login_token);
            obj.put("thread_id", message.thread_id);
            mSocket.emit("GetNewThreadInfo", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title comes from the first thread whose user_id equals the sender, using the same role
     * rule as for new threads. If no thread matches, the notification gets an empty name.
     */
    private void sendNotification(Message message) {
        String name = "";
        for (int i = 0; i < application.getThreadListModel().getChatThreads().size(); i++) {
            if (application.getThreadListModel().getChatThreads().get(i).user_id == message.send_by) {
                if (application.getThreadListModel().getChatThreads().get(i).user_role.equalsIgnoreCase("Helper") ||
                        application.getThreadListModel().getChatThreads().get(i).user_role.equalsIgnoreCase("Employer")) {
                    name = application.getThreadListModel().getChatThreads().get(i).name;

                } else {
                    name = application.getThreadListModel().getChatThreads().get(i).agency_name;
                }
                break;
            }

        }
        Utils.SendNotification(ChatMainActivity.this, message.message, name, message.thread_id);
    }

    /**
     * Works in two modes. With a list loaded, the payload is another page: its threads are
     * appended, and its data_direction and from_index replace the stored ones. With no list, at
     * first start or after doYourUpdate cleared it, the payload becomes the cached "chat_model"
     * and gets a new adapter.
     */
    private void chatThreadList(String object) {
        if (application.getThreadListModel() != null) {
            // drop the loading placeholder added by loadMore
            if (application.getThreadListModel().getChatThreads().size() > 0) {
                if (isLoading) {
                    application.getThreadListModel().getChatThreads().remove(application.getThreadListModel().getChatThreads().size() - 1);
                }
            }
            // After the placeholder is removed, index is the row it held. For example, 20 real
            // rows plus the placeholder give index 20, the position reported to notifyItemRemoved.
            int index = application.getThreadListModel().getChatThreads().size();
            ChatThreadListModel newData = gson.fromJson(object, ChatThreadListModel.class);
            application.getThreadListModel().setData_direction(newData.data_direction);
            application.getThreadListModel().setFrom_index(newData.from_index);
            application.getThreadListModel().getChatThreads().addAll(newData.getChatThreads());

            // The adapter is notified here only when this reply answers loadMore.
            if (isLoading) {
                adapter.notifyItemRemoved(index);
                adapter.notifyDataSetChanged();
            }
            isLoading = false;
        } else {
            // The payload is stored and then read back, so the list in use matches what onResume
            // restores next time.
            preferencesHelper.putString("chat_model", object);
            String stored_json = preferencesHelper.getString("chat_model");
            application.setThreadListModel(gson.fromJson(stored_json, ChatThreadListModel.class));
            adapter = new ChatThreadAdapter(application.getThreadListModel().getChatThreads(), context);
            chatThreadView.setAdapter(adapter);
            isLoading = false;
            ArrayList<String> dataNotfound = new ArrayList<String>();

            // An empty first page replaces the ChatThreadAdapter that was just set with
            // DataNotFoundAdapterChat, showing a single no-messages row.
            if (application.getThreadListModel().getChatThreads().size() == 0) {
                if (!dataNotfound.contains(getString(R.string.no_messages_available)))
                    dataNotfound.add(getString(R.string.no_messages_available));

                DataNotFoundAdapterChat jobPostListAdapter = new DataNotFoundAdapterChat(dataNotfound, ChatMainActivity.this, application);
                chatThreadView.setAdapter(jobPostListAdapter);
            }
        }
    }

    /**
     * Lists the same three actions the receiver dispatches on, so a broadcast with any other
     * action never reaches it.
     */
    private static IntentFilter intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ChatThreadList");
        intentFilter.addAction("ReceivedMessage");
        intentFilter.addAction("NewThreadInfo");
        return intentFilter;
    }


    /**
     * Exchanges the threads at positions to and from in the application's list and reports it to
     * the adapter with notifyItemMoved(to, from).
     */
    public void swapeItem(int to, int from) {
        Collections.swap(application.getThreadListModel().getChatThreads(), to, from);
        adapter.notifyItemMoved(to, from);
    }

    /**
     * Index 0 means a first page is arriving. The loaded list and its cache are dropped, so
     * chatThreadList rebuilds the list instead of appending a second copy of page 0. The refresh
     * spinner is stopped for any index.
     */
    private void doYourUpdate(int index) {
        if (application.getThreadListModel() != null && index == 0) {
            application.setThreadListModel(null);
            preferencesHelper.removeString("chat_model");
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Always asks for threads in the "down" direction starting at index. If a put fails, the
     * exception is printed and the partly filled object is still sent.
     */
    public void emitData(int index) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("login_token", Constant.login_token);
            obj.put("data_direction", "down");
            obj.put("from_index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("GetThreadList", obj);
    }

    /**
     * The placeholder has to be added before the request so that chatThreadList can remove it as
     * the last row when the page arrives.
     */
    private void loadMore(int index) {
        // null entry acts as the loading placeholder row
        application.getThreadListModel().getChatThreads().add(null);
        adapter.notifyItemInserted(application.getThreadListModel().getChatThreads().size() - 1);
        emitData(index);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            Log.d("pagination", visibleItemCount + "   " + totalItemCount);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // isLoading blocks new requests until chatThreadList handles the reply. A page is
            // requested when the last row is fully visible, starting at the current row count.
            // Only a real scroll pages: the call a layout makes (dx = dy = 0) may not change the adapter.
            if (dy != 0 && !isLoading) {
                if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1) {
                    // Pages only while the adapter's row count is no larger than the size of the
                    // list returned by application.getThreadList().
                    if (totalItemCount <= application.getThreadList().getChatThreads().size()) {
                        loadMore(totalItemCount);
                        // Receivers registered without a handler run on the main thread, so the
                        // reply to this request cannot be handled before the flag is set.
                        isLoading = true;
                    }
                }
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets the same back-title bar as the link activity, titled with the chat string. Its back
     * arrow finishes this activity.
     */
    private void actionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar_with_back_title);
            MyTextViewMedium txt_title = (MyTextViewMedium) findViewById(R.id.txt_title_actionbar_with_back_title);
            txt_title.setText(getResources().getString(R.string.helper_place_chat));
            Toolbar parent = (Toolbar) getSupportActionBar().getCustomView().getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
            ImageView imgvw_back = (ImageView) findViewById(R.id.img_back_actionbar_with_back_title);
            imgvw_back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            imgvw_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatMainActivity.this.finish();
                }
            });

        }
    }
}
