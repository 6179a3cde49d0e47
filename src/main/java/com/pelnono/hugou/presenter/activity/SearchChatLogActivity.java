/*
 * Searches the messages of one chat as the user types. The chat id and type come from the intent.
 * Each text change queries ChatMsgDao for messages whose content matches the formatted text and
 * hands the result, along with the text, to SearchChatLogAdapter. Clearing the field empties the
 * adapter and returns the view to its initial state without querying.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.other.adapter.SearchChatLogAdapter;
import com.pelnono.hugou.presenter.other.delegate.SearchChatLogActDelegate;
import com.pelnono.hugou.utils.DisplayNameFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索聊天记录
 */
public class SearchChatLogActivity extends BaseActivity<SearchChatLogActDelegate> implements TextWatcher {
    private static final String USEID = "userId";
    private static final String CHATTYPE = "chattype";

    private SearchChatLogAdapter chatLogAdapter;
    private List<ChatMsgTable> list = new ArrayList();
    private long chatId;
    private int chatType;

    public static void startActivity(Context context, long userId, int chattype) {
        Intent intent = new Intent(context, SearchChatLogActivity.class);
        intent.putExtra(USEID, userId);
        intent.putExtra(CHATTYPE, chattype);
        context.startActivity(intent);
    }

    @Override
    protected Class<SearchChatLogActDelegate> getDelegateClass() {
        return SearchChatLogActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing chat id gives -1 and a missing type gives 0; both are passed to the query as
        // they are.
        chatId = getIntent().getLongExtra(USEID, -1);
        chatType = getIntent().getIntExtra(CHATTYPE, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.search_chat_record);
        viewDelegate.setBackText(preTitle);
        viewDelegate.setEmptyMsg(R.string.search_chatmsg_tip);
    }

    @Override
    protected void initValue() {
        super.initValue();
        chatLogAdapter = new SearchChatLogAdapter(this, R.layout.item_search_chatlog);
        chatLogAdapter.setChatType(chatType);
        viewDelegate.setAdapter(chatLogAdapter);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setTextChangedListener(this, R.id.edit_search);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The work happens in afterTextChanged, so each edit queries the database once with the full
     * current text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text skips the query: the adapter is cleared and view state 0 is shown with no
        // data.
        if (editable.length() == 0) {
            chatLogAdapter.setSearchContent("");
            chatLogAdapter.clearData();
            chatLogAdapter.notifyDataSetChanged();
            viewDelegate.setIsExitstData(false);
            viewDelegate.setViewState(0);
            return;
        } else {
            chatLogAdapter.setSearchContent(editable.toString());
        }
        // Runs synchronously on the UI thread, with the text passed through DisplayNameFormatter;
        // the last argument, 2, is passed through unchanged.
        list = ChatMsgDao.getInstance().getSearchListByLikeContent(chatId, chatType,
                DisplayNameFormatter.format(editable.toString()), 2);
        // Matches give view state 0 with data, and none gives state 1 without data; for example,
        // typing a word that never appears in the chat shows state 1.
        if (list.size() > 0) {
            viewDelegate.setIsExitstData(true);
            viewDelegate.setViewState(0);
        } else {
            viewDelegate.setIsExitstData(false);
            viewDelegate.setViewState(1);
        }
        chatLogAdapter.setDatas(list);
    }
}
