/*
 * Lets the user pick contacts from the locally stored user relationships, starting with any
 * contacts the caller passes in already selected, and returns the choice as an activity result.
 * startActivity packs a selection limit and an initial list into the intent, and getIntentData
 * reads them back. initValue copies the initial list into selectList, and assemblyData builds one
 * ContactEntity per relationship row off the main thread before handing the list to the shared
 * adapter and side index. Save, back and the header button end the screen through goBack with an
 * OK or cancel code.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.util.AppInfoUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

//陌生人联系人信息列表选择
public class SelectStrangerContactsActivity extends BaseSelectFriendActivity {


    /**
     * The list is put as a Serializable extra, so its concrete class must be serializable; the
     * caller gets the outcome in onActivityResult under requestCode.
     */
    public static void startActivity(Activity context, int requestCode, int maxLength, List<ContactEntity> data) {

        Intent intent = new Intent(context, SelectStrangerContactsActivity.class);
        intent.putExtra("maxLength", maxLength);
        intent.putExtra("data_list", (Serializable) data);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
        // If the extra is absent, max keeps the value the base class gave it.
        max = getIntent().getIntExtra("maxLength", max);
    }


    @Override
    protected void initValue() {
        super.initValue();
        // Clearing first makes selectList hold exactly the passed-in contacts, and the save button
        // shows that count; for example, 3 preset contacts give a count of 3.
        if (!ObjectUtils.isEmpty(intentList)) {
            selectList.clear();
            selectList.addAll(intentList);
            viewDelegate.setSaveBtnText(intentList.size());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void assemblyData() {
        super.assemblyData();
        // The DAO rows are copied into an array so Flowable.fromArray can emit them one by one;
        // mapping runs on an IO thread and the list is delivered on the main thread.
        List<UserRelationshipTable> tableList = UserRelationshipDao.getInstance().queryAll();

        UserRelationshipTable[] urts = new UserRelationshipTable[tableList.size()];
        tableList.toArray(urts);
        Flowable.fromArray(urts).map((UserRelationshipTable table) -> {
            ContactEntity contact = new ContactEntity();
            //遍历集合拿到表中名称
            String remarkName = "";
            remarkName = RemarkManager.getInstance().getRemarkName(UserInfoCache.getInstance().getUserName(table.getId()), table.getId());

            String code = null;
            // Names that are empty, start with a character getCharType classifies as 3, or have no
            // pinyin first letter go under "#"; any other name gets its upper-cased first pinyin
            // letter as its section code.
            if (TextUtils.isEmpty(remarkName) || AppInfoUtils.INSTANCE.getCharType(remarkName.charAt(0)) == 3 ||
                    TextUtils.isEmpty(PinyinUtils.getFirstLetter(remarkName))) {
                code = "#";
            } else {
                code = PinyinUtils.getFirstLetter(remarkName).toUpperCase();
            }
            contact.setCode(code);
            contact.setAvatar(contact.getAvatar());
            contact.setId(table.getId());
            contact.setName(remarkName);
            contact.setChatType(2);
            // A row is marked checked when its id matches any passed-in contact, so earlier
            // choices appear ticked; the loop stops at the first match.
            if (!ObjectUtils.isEmpty(intentList)) {
                for (ContactEntity contactEntity : intentList) {
                    if (table.getId() == contactEntity.getId()) {
                        contact.setCheck(true);
                        break;
                    }
                }
            }
            return contact;
        }).toList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactEntities -> {
                    // The side index is rebuilt after the adapter gets the new list, so the letter
                    // bar matches the shown rows.
                    list.addAll(contactEntities);
                    selectFriendAdapter.setDatas(list);
                    assemblySideCode();
                });
    }


    @Override
    public void onCheckChange(boolean isAdd, int position) {
        super.onCheckChange(isAdd, position);
        // The save button count is refreshed after the base class has updated selectList.
        viewDelegate.setSaveBtnText(selectList.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back_rlly) {
            goBack(RESULT_CANCELED);
        } else if (v.getId() == R.id.save_btn) {
            // Saving with nothing selected does nothing, and the screen stays open.
            if (!ObjectUtils.isEmpty(selectList)) {
                goBack(RESULT_OK);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // goBack is called before the base back handling runs.
        goBack(RESULT_CANCELED);
        super.onBackPressed();
    }


}
