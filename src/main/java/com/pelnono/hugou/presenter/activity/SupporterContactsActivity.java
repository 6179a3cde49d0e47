/*
 * Builds the indexed list of support contacts from SupporterContactsManager and opens a chat when
 * one is tapped. generateListViewData splits rows into those with a letter index, which go into
 * the inherited list, and those coded "#", which are sorted separately and appended at the end. It
 * then builds codes from the up arrow, the sorted letters and the "#" entries, and calls
 * doInitLoadData. setupComponent injects userInfo through the child view component, and initData
 * copies it into getUserInfo, so injection must happen before initData. An UpdateAddressBooksEvent
 * flagged as an update reloads the list, and onDestroy unregisters from EventBus.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.SupporterContactsManager;
import com.pelnono.hugou.db.table.SupporterContactsTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DisplayNameFormatter;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.UserInfoCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服
 */

public class SupporterContactsActivity extends BaseContactsActivity<SupporterContactsTable> {

    /**
     * Filled by getChildViewComponent().inject in setupComponent through the members injector.
     */
    @Inject
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SupporterContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initData() {
        super.initData();
        getUserInfo = userInfo;
    }

    @Override
    protected void generateListViewData() {
        //获取数据生成列表
        List<SupporterContactsTable> allBeanList = SupporterContactsManager.getInstance().getAll();
        // A null result is treated as an empty list, so codes ends up holding just the up arrow
        // and doInitLoadData still runs, rather than an empty state being shown as in the stranger
        // list.
        if (allBeanList == null) {
            allBeanList = new ArrayList<>();
        }
        final List<String> codeList = new ArrayList<>();//索引表
        List<String> footCodeList = new ArrayList<>();

        List<SupporterContactsTable> footViews = new ArrayList<>();
        List<SupporterContactsTable> centerViews = new ArrayList<>();

        // The index letter here comes from the cached name alone, while both sorts below compare
        // remark names.
        for (SupporterContactsTable table : allBeanList) {
            String displayName = UserInfoCache.getInstance().getName(table.getId());
            try {
                // For example, a name whose first letter resolves to "l" is coded "L" and kept in
                // the main group; an empty name is coded "#" and moved to the foot group.
                if (!TextUtils.isEmpty(displayName) &&
                        AppInfoUtils.INSTANCE.getCharType(displayName.charAt(0)) != 3 && !TextUtils.isEmpty(PinyinUtils.getFirstLetter(displayName))) {
                    String code = PinyinUtils.getFirstLetter(displayName).toUpperCase();//取首字母作为索引
                    table.setCode(code);
                    list.add(table);
                    // codeList gets one entry per row, duplicates included; they are collapsed
                    // later by removeDuplicate.
                    codeList.add(code);//获取索引初始的表
                } else {
                    table.setCode("#");//否则设置成#,排在最后面
                    footViews.add(table);
                    footCodeList.add("#");
                }
            } catch (Exception e) {
                // A failure on one row is logged, and that row is left out of both groups.
                Logger.log(e.getMessage());
            }
        }
        //排序主列表
        Collections.sort(list, new Comparator<SupporterContactsTable>() {
            @Override
            public int compare(SupporterContactsTable b1, SupporterContactsTable b2) {
                String d1 = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getName(b1.getId()), b1.getId());
                String d2 = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getName(b2.getId()), b2.getId());
                if (!b1.getCode().equals(b2.getCode())) {
                    return b1.getCode().compareTo(b2.getCode());
                }
                if (b1.getCode().equals(b2.getCode()) && AppInfoUtils.INSTANCE.getCharType(d1.charAt(0)) == 2 && AppInfoUtils.INSTANCE.getCharType(d2.charAt(0)) == 2) {
                    return d1.compareToIgnoreCase(d2);
                } else if (b1.getCode().equals(b2.getCode()) && AppInfoUtils.INSTANCE.getCharType(d2.charAt(0)) == 2) {
                    return 1;
                } else if (b1.getCode().equals(b2.getCode()) && AppInfoUtils.INSTANCE.getCharType(d1.charAt(0)) == 2) {
                    return -1;
                } else {
                    return PinyinUtils.getPinyin(d1).toUpperCase().compareTo(PinyinUtils.getPinyin(d2).toUpperCase());
                }
            }
        });
        //排序#分组
        Collections.sort(footViews, new Comparator<SupporterContactsTable>() {
            @Override
            public int compare(SupporterContactsTable b1, SupporterContactsTable b2) {
                String d1 = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getName(b1.getId()), b1.getId());
                String d2 = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getName(b2.getId()), b2.getId());
                return d1.compareTo(d2);
            }
        });
        // Natural String order is used here, not the StringComparator of the stranger list.
        Collections.sort(codeList);//排序
        // The "#" rows go after the sorted letter rows, matching the "#" entries appended to
        // codeList below.
        list.addAll(footViews);
        list.addAll(0, centerViews);

        codeList.add(0, "\u2191");//添加"↑"字符串到索引表最前面
        //底部视图
        codeList.addAll(footCodeList);

        // Before deduplication, rows coded B, A, B plus two "#" rows leave codeList as the arrow,
        // A, B, B, "#", "#".
        codes = removeDuplicate(codeList).toArray(new String[codeList.size()]);
        doInitLoadData();
    }

    @Override
    public void showInitView() {
        super.showInitView();
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void setTvTitle() {
        viewDelegate.showLeftAndTitle(R.string.addressbook_service);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header is position 0 and the footer is list.size()+1; the item is read from list
        // directly rather than from the adapter.
        if (position != 0 && position != list.size() + 1) {  //header和footer的位置不能被点击
            try {
                SupporterContactsTable b = list.get(position - 1);//position-1,减去header的位置
                if (b == null) {
                    return;
                }
                String name = UserInfoCache.getInstance().getName(b.getId());
                // The chat title is the cached name passed through DisplayNameFormatter, not the
                // remark name used for sorting.
                ChatActivity.startActivity(SupporterContactsActivity.this, b.getId(), DisplayNameFormatter.format(name), UserInfoCache.getInstance().getAvatar(b.getId()), 2);

                // The same delayed sticky IntentMsgList post as in the stranger list follows the
                // chat launch by 250 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new EventBusManager.IntentMsgList());
                    }
                }, 250);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }

    public void onClickAvatar(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister is only called when this instance is currently registered with the default
        // bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setPageType(int pageType) {
        super.setPageType(pageType);
    }

    @Override
    public void initView() {
        super.initView();
        // Page type 2 is handed to the base class; the stranger list passes 1.
        setPageType(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent event) throws Exception {
        // Only events flagged as updates rebuild the list through reSetData.
        if (event.isUpdate()) {
            reSetData();
        }
    }
}
