/*
 * Shows the user's friends from the local relationship table, grouped under initial-letter codes,
 * and opens a chat with whichever friend is tapped. generateListViewData loads every row. sortData
 * keeps type-0 rows, gives each a display name and letter code on an IO thread and sorts them by
 * code. Back on the main thread it fills the base class's codes index and list, then calls
 * doInitLoadData. initData hands the injected userInfo to the base class. An address-book update
 * event reloads the list, and onDestroy unregisters the screen from EventBus.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.other.delegate.ContactsActDelegateBase;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DisplayNameFormatter;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.imbase.sort.StringComparator;
import com.pelnono.hugou.widget.popup.MoreMenuPopup;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendContactsActivity extends BaseContactsActivity<UserRelationshipTable> {
    /**
     * Every relationship row from the local store; an empty list replaces a null result so
     * sortData can stream it.
     */
    private List<UserRelationshipTable> contactsTables;

    @Inject
    GetUserInfo userInfo;
    // [初始化] 子组件、数据注入
    @Override
    protected void setupComponent () {
        super.setupComponent();

        // Fills userInfo, which initData then hands to the base class.
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FriendContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        super.initData();
        // Passes the injected user info to the base class's getUserInfo field.
        this.getUserInfo = userInfo;

    }

    @Override
    public void initView() {
        super.initView();
        // In the right header list only the item whose icon is R.string.iconfont_jiaohao acts,
        // opening a MoreMenuPopup on the window's decor view. Long clicks are consumed and do
        // nothing.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity item, int position) {
                if (item.getHeadIcon() == R.string.iconfont_jiaohao) {
                    MoreMenuPopup popup = new MoreMenuPopup(viewDelegate.getActivity(), getString(R.string.title_more), true);
                    popup.show(getWindow().getDecorView());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity item, int position) {
                return true;
            }
        });

    }

    public void onClickAvatar (int postion) {
    }

    @Override
    protected void generateListViewData() {
        // 获得好友列表
        contactsTables = UserRelationshipDao.getInstance().queryAll();
        if (contactsTables == null) {
            contactsTables = new ArrayList<>();
        }

        // 人员排序、集合
        sortData();
    }

    /**
     * codes is filled inside map on the IO thread. It is read in subscribe only after toSortedList
     * has emitted, when every row has already passed through map.
     */
    @SuppressLint("CheckResult")
    private void sortData() {
        final List<String> codes = new ArrayList<>();

        // 数据排序、集合
        Flowable
                .fromArray(contactsTables.toArray(new UserRelationshipTable[contactsTables.size()]))
                .filter((Predicate<UserRelationshipTable>) u -> u.getType() == 0)// 过滤非好友
                .map(u -> { // 设置显示名与首字母
                    String remark = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getUserName(u.getId()), u.getId());
                    // The code stays "#" unless the remark is non-empty, its first char is not
                    // type 3 for getCharType, and it has a pinyin first letter; that letter is
                    // then upper-cased.
                    String letter = "#";
                    if(!TextUtils.isEmpty(remark) && AppInfoUtils.INSTANCE.getCharType(remark.charAt(0)) != 3 && !TextUtils.isEmpty(PinyinUtils.getFirstLetter(remark))) {
                        letter = PinyinUtils.getFirstLetter(remark).toUpperCase();
                    }
                    u.setShowName(remark);
                    u.setCode(letter);

                    // Each letter enters codes once, however many friends share it.
                    if (!codes.contains(letter)) {
                        codes.add(letter);
                    }

                    return u;
                })
                .toSortedList((a, b) -> new StringComparator().compare(a.getCode(), b.getCode()))// 按照首个名字进行分组
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userIms -> {
                    Collections.sort(codes, new StringComparator());
                    codes.add(0, "\u2191");
                    FriendContactsActivity.this.codes = codes.toArray(new String[codes.size()]);
                    // Rows are appended to the base class's list rather than replacing its
                    // contents.
                    FriendContactsActivity.this.list.addAll(userIms);

                    doInitLoadData();
                });
    }

    @Override
    protected void initValue() {
        super.initValue();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and position list.size() + 1 are skipped, and a row at position p is list
        // item p - 1. With three friends, positions 1 to 3 map to items 0 to 2.
        if(position == 0 || position == list.size() + 1)
            return;
        try {
            UserRelationshipTable user = list.get(position - 1);
            if(user == null) return;
            // The remark is looked up by getUserId, while the fallback name, chat target and
            // avatar all use getId.
            String remark = RemarkManager.getInstance().getRemark(user.getUserId());
            if(TextUtils.isEmpty(remark)){
                remark = UserInfoCache.getInstance().getUserName(user.getId());
            }

            ChatActivity.startActivity(this,
                    user.getId(),
                    DisplayNameFormatter.format(remark),
                    UserInfoCache.getInstance().getAvatar(user.getId()), 2, false);
            // The contacts screen closes once the chat has been started.
            finish();
        }catch (Exception e){
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // ============================= [ Event ] =================================

    // 更新通讯录的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent event) throws Exception {
        // Only an event whose isUpdate is true reloads the list through reSetData.
        if(event.isUpdate()) {
            reSetData();
        }
    }

    @Override
    protected boolean needShowHeadList() {
        return true;
    }
}
