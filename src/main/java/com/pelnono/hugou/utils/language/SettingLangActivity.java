/*
 * Shows a list of three language choices and lets the user mark one, then stores that choice when
 * the bottom button is pressed. initView builds the list from the stored language type. Item taps
 * change the selected flags on that same list and update selectedType. Pressing the bottom button
 * saves selectedType through LangManager, disconnects the injected socket client if present,
 * finishes every activity on the stack and opens the main screen.
 */
package com.pelnono.hugou.utils.language;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.activity.MainNewActivity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingLangActivity extends BaseActivity<SettingLangActDelegate> {
    @Inject
    NettyTcpClient nettyClient;

    private LangAdapter langAdapter;
    private List<LangItem> langList = new ArrayList<>();
    /**
     * Id of the currently marked choice (0, 1 or 2, matching the ids built in getSetLangList); it
     * is only persisted when the bottom button is pressed.
     */
    private int selectedType = 0;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection must run here so nettyClient can be filled in; onClick still checks it for
        // null.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<SettingLangActDelegate> getDelegateClass() {
        return SettingLangActDelegate.class;
    }

    public static void startActivity(Activity preActivity) {
        preActivity.startActivity(new Intent(preActivity, SettingLangActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_lang);
        langAdapter = new LangAdapter(this, R.layout.item_select_lang);
        viewDelegate.setAdapter(langAdapter);
        // The stored type decides which item starts selected. For example, a stored value of 2
        // marks the third (English) entry, and a value outside 0 to 2 leaves no item selected.
        selectedType = LangManager.getInstance().getLangType(this);
        // langList is replaced by this new list, and the adapter receives the same instance, so
        // later flag changes in clearOther reach the rows the adapter shows.
        langList = getSetLangList(selectedType);
        langAdapter.setDatas(langList);
    }

    /**
     * Builds the items with ids 0, 1 and 2 in display order, and marks as selected only the item
     * whose id equals selectId. The third item takes its two texts from different resources.
     */
    public List<LangItem> getSetLangList(int selectId) {
        List<LangItem> mList = new ArrayList<>();
        LangItem langItem = new LangItem(0, getResStr(R.string.app_lang_system), getResStr(R.string.app_lang_system), selectId == 0);
        mList.add(langItem);
        langItem = new LangItem(1, getResStr(R.string.app_lang_cn), getResStr(R.string.app_lang_cn), 1 == selectId);
        mList.add(langItem);
        langItem = new LangItem(2, getResStr(R.string.app_lang_en_text), getResStr(R.string.app_lang_en), 2 == selectId);
        mList.add(langItem);
        return mList;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        langAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<LangItem>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, LangItem langItem, int position) {
                selectLang(langItem);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, LangItem langItem, int position) {
                return false;
            }
        });

        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
    }

    private void selectLang(LangItem langItem) {
        // selectedType is set before the early return, so tapping the already-marked item still
        // leaves it as the pending choice.
        selectedType = langItem.getId();
        if (langItem.isSelected()) {
            return;
        }

        langItem.setSelected(true);
        clearOther(langItem.getId());
        // The list is redrawn only when the selection actually moved to a new item.
        langAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the flag on every item except the one with the given id, which keeps exactly one item
     * marked after a tap.
     */
    private void clearOther(int resId) {
        for (LangItem langItem : langList) {
            if (langItem.getId() != resId) {
                langItem.setSelected(false);
            }
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that ClickUtils rejects for this view are ignored.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }

        if (v.getId() == R.id.tv_bottom_btn) {
            Logger.debug("selectedType::::" + selectedType);
            // The type is saved first. After that the client is disconnected, the whole activity
            // stack is finished and the main screen is started from the delegate's activity.
            LangManager.getInstance().setLangType(this,selectedType);
            if(nettyClient!=null){
                nettyClient.disConnect();
            }

            ActivityStack.getInstance().finishAll();
            MainNewActivity.startActivity(viewDelegate.getActivity());

        }
    }
}
