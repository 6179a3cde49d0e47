/*
 * Shows a group's message log. The screen reads the group passed in the intent and asks the server
 * for the group's messages, starting from the time of the newest locally stored log row. It hands
 * the response to a background task, and only after that task finishes does it reload the group's
 * chat messages from the local log database into a ChatAdapter. groupId is set in getIntentData
 * and must be in place before initValue starts the request. If the server reply is not a success,
 * no task runs and the list is never built; a transport error only shows a toast.
 */
package com.pelnono.hugou.presenter.activity;

import javax.inject.Inject;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.impl.api.ImApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.manager.LogDbManager;
import com.pelnono.hugou.db.table.GroupMsgLogTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.ImMsg;
import com.pelnono.hugou.model.ImOfflineMessage;
import com.pelnono.hugou.model.ImOfflineMessageForImMsg;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.PushGroupAllMessageParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.adapter.ChatAdapter;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.other.delegate.GroupChatLogActDelegate;
import com.pelnono.hugou.utils.GsonHelper;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：群消息记录
 */
public class GroupChatLogActivity extends BaseActivity<GroupChatLogActDelegate> {
    /**
     * Intent extra key shared by startActivity and getIntentData; the extra carries a serialized
     * GroupTable.
     */
    static final String GROUPTABLE = "group";
    private long groupId;
    private GroupTable groupTable;
    /**
     * Backing list handed to the adapter; getShowData clears and refills it from the database on
     * each call.
     */
    private List<ChatMsgTable> data = new ArrayList<>();
    private ChatAdapter adapter;

    /**
     * Filled by the Dagger injector during setupComponent; its token goes into the message
     * request.
     */
    @Inject
    GetUserInfo getUserInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection has to happen here so getUserInfo is set before initValue calls getLogData.
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context, GroupTable groupTable) {
        Intent intent = new Intent(context, GroupChatLogActivity.class);
        intent.putExtra(GROUPTABLE, groupTable);
        context.startActivity(intent);
    }

    @Override
    protected Class<GroupChatLogActDelegate> getDelegateClass() {
        return GroupChatLogActDelegate.class;
    }


    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.action_log);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Expects the extra written by startActivity; the group arrives as the deserialized
        // Serializable extra.
        groupTable = (GroupTable) getIntent().getSerializableExtra(GROUPTABLE);
        groupId = groupTable.getId();
    }

    @Override
    protected void initValue() {
        super.initValue();
        getLogData();
    }

    private void getLogData() {
        // Local log rows for this group; the raw List is cast element by element below.
        List groupMsgLogTables = LogDbManager.getInstance().getQueryByWhere(GroupMsgLogTable.class, "chatId=?", groupId);
        // Starting point for the server request: 0 when there are no local rows, otherwise the
        // time of the last row the query returned.
        long timestamp = 0;
        if (groupMsgLogTables != null && groupMsgLogTables.size() > 0) {
            GroupMsgLogTable groupMsgLogTable = (GroupMsgLogTable) groupMsgLogTables.get(groupMsgLogTables.size() - 1);
            timestamp = groupMsgLogTable.getTime();

        }
        // The trailing 0 is passed through as given; the user id comes from preferences and the
        // token from the injected user info.
        PushGroupAllMessageParam pushGroupAllMessageParam = new PushGroupAllMessageParam(PreferenceUtils.getUserId(), groupId, getUserInfo.getToken(), timestamp, 0);
        ImApi.getInstance().groupAllMessage(pushGroupAllMessageParam, new CommonCallback<CommonEntityList<ImOfflineMessage>>() {
            @Override
            public void onSuccess(CommonEntityList<ImOfflineMessage> result, String msg) {
                // Only a successful result starts the background task; otherwise nothing further
                // happens and the list stays empty.
                if (result.isSuccess()) {
                    List<ImOfflineMessage> data = result.getData();
                    new OperateOffLineGroupMessage().execute(data);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Rebuilds the list from LogDbManager.getChatMessages, creates a new adapter on each call,
     * then scrolls through smoothTo.
     */
    private void getShowData() {
        data.clear();
        data.addAll(LogDbManager.getInstance().getChatMessages(groupId));
        adapter = new ChatAdapter(this, data);
        viewDelegate.setAdapter(adapter);
        viewDelegate.smoothTo();
    }

    /**
     * Walks the fetched messages off the main thread; onPostExecute runs back on the main thread,
     * which is why getShowData is called from there.
     */
    private class OperateOffLineGroupMessage extends AsyncTask<List<ImOfflineMessage>, Void, Void> {
        @Override
        protected Void doInBackground(List<ImOfflineMessage>... lists) {
            List<ImOfflineMessage> list = lists[0];
            for (int i = 0; i < list.size(); i++) {
                ImOfflineMessage imOffLineMessage;
                // Entries of type 10 are taken as they are; every other entry is converted to the
                // ImMsg-wrapping form.
                if (list.get(i).getType() == 10) {
                    imOffLineMessage = list.get(i);
                } else {
                    ImOfflineMessage obj = list.get(i);
                    // Serializes the generic message with Gson and parses it again as
                    // ImOfflineMessageForImMsg so that its msg can be read as an ImMsg.
                    String json = GsonHelper.getInstance().toJson(obj);
                    ImOfflineMessageForImMsg imOfflineMessageForImMsg =
                            GsonUtils.fromJson(json, ImOfflineMessageForImMsg.class);
                    ImMsg imChatMsg = imOfflineMessageForImMsg.getMsg();
                    try {
                        // The ImMsg is turned back into JSON so uniqueKey can be read by name;
                        // optString yields an empty string when the key is absent.
                        JSONObject jsonObject = new JSONObject(GsonHelper.getInstance().toJson(imChatMsg));
                        String s = jsonObject.optString("uniqueKey");
                        // Looks up a stored log row with the same UniqueKey; when one exists, the
                        // key is only written to the debug log.
                        GroupMsgLogTable groupMsgLogTable =
                                LogDbManager.getInstance().getQueryByColumnValue(GroupMsgLogTable.class, "UniqueKey", s);
                        if (groupMsgLogTable != null) {
                            Log.d("log：", s);
                        }
                    } catch (JSONException e) {
                        // A JSON parse failure is printed and the loop goes on with the next
                        // message.
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Shows the database contents once the loop has ended.
            getShowData();
        }
    }

}
