/*
 * Lets the user pick contacts or groups and then acts on the picks according to how the screen was
 * opened. Each static starter writes a mode into the intent: a card to send, messages to forward,
 * a collection pick, or a fromWhere code. getIntentData reads these into fields. clickSave and
 * onActivityResult branch on the opreate string first and only fall back to fromwhere when opreate
 * matches none of the three mode literals. Depending on the branch, they send through MsgSendUtil,
 * hand the selection back as a result, or open the complaint flow, and most paths end by finishing
 * the screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.presenter.other.delegate.ChooseFriendsActDelegate;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.ChatNameResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * chat
 * 选择联系人\群组
 */


public class ChooseFriendsActivity extends BaseChooseFriendActivity {

    /**
     * The contact passed under CONTACTENTITY; in card mode it is the card that is sent to every
     * selected chat.
     */
    private ContactEntity intentContact;
    /**
     * Messages to forward; getIntentData replaces this empty list with the DATA extra, which is
     * null when the starter did not put one.
     */
    private List<ChatMsgTable> intentChatMsgList=new ArrayList<>();
    /**
     * Mode string; it is compared against the exact literals the starters write, spelling
     * included, so a new mode must match on both sides.
     */
    private String opreate;

    /**
     * Extra keys shared by the starters and getIntentData; the "maxNum" key is written as a
     * literal instead.
     */
    public static final String CONTACTENTITY="contactentity";
    public static final String OPRERATE="opreate";
    public static final String DATA="data";
    public static final String IMG_URL="imgUrl";
    public static final String FROMWHERE="fromwhere";

    /**
     * 从名片进入本界面
     * @param context
     * @param max
     */
    public static void startActivity(Context context, int max, ContactEntity contactEntity){
        // The card starter launches without asking for a result, so the caller gets nothing back
        // after the cards are sent.
        Intent intent = new Intent(context,ChooseFriendsActivity.class);
        intent.putExtra("maxNum",max);
        intent.putExtra(CONTACTENTITY,contactEntity);
        intent.putExtra(OPRERATE,"opreate_card");
        context.startActivity(intent);
    }


    /**
     * 从消息转发进入本界面
     * @param activity
     * @param max
     */
    public static void startActivity(Activity activity, int max, ContactEntity contactEntity, List<ChatMsgTable> data){
        // Forwarding uses request code 2; the cast to Serializable needs the runtime list to
        // implement it, or it throws ClassCastException.
        Intent intent = new Intent(activity,ChooseFriendsActivity.class);
        intent.putExtra("maxNum",max);
        intent.putExtra(CONTACTENTITY,contactEntity);
        intent.putExtra(OPRERATE,"opreate_msg");
        intent.putExtra(DATA, (Serializable) data);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 从收藏转发进入本界面
     * @param activity
     * @param max
     */
    public static void startActivity(Activity activity, int max){
        // The collection starter uses request code 4 and passes no contact; the picked contacts
        // come back in the result's "data" extra.
        Intent intent = new Intent(activity,ChooseFriendsActivity.class);
        intent.putExtra("maxNum",max);
        intent.putExtra(OPRERATE,"oprerate_collection");
        activity.startActivityForResult(intent, 4);
    }

    /**
     * 从其他界面进入本界面
     * @param activity
     * @param max
     */
    public static void startActivity(Activity activity, int max, int fromWhere){
        // fromWhere is both an extra and the request code, so the caller sees its own value in
        // onActivityResult; no OPRERATE is set, so clickSave branches on fromwhere.
        Intent intent = new Intent(activity,ChooseFriendsActivity.class);
        intent.putExtra("maxNum",max);
        intent.putExtra(FROMWHERE,fromWhere);
        activity.startActivityForResult(intent, fromWhere);
    }

    /**
     * 从其他界面单独分享长图进入本界面
     * @param activity
     * @param max
     */
    public static void startActivity(Activity activity, int max, int fromWhere,String shareImgUrl){
        // Same as the starter above, plus the image URL that clickSave sends when fromwhere is 20.
        Intent intent = new Intent(activity, ChooseFriendsActivity.class);
        intent.putExtra("maxNum", max);
        intent.putExtra(FROMWHERE, fromWhere);
        intent.putExtra(IMG_URL,shareImgUrl);
        activity.startActivityForResult(intent, fromWhere);
    }

    private String shareImageUrl;
    private int fromwhere;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent()!=null){
            // When an extra is missing, max falls back to 500 and fromwhere to 0, and fromwhere 0
            // reaches the final else branch in clickSave.
            max = getIntent().getIntExtra("maxNum",500);
            intentContact = (ContactEntity) getIntent().getSerializableExtra(CONTACTENTITY);
            opreate=getIntent().getStringExtra(OPRERATE);
            intentChatMsgList = (List<ChatMsgTable>) getIntent().getSerializableExtra(DATA);
            fromwhere= getIntent().getIntExtra(FROMWHERE,0);
        }
        shareImageUrl= getIntent().getStringExtra(IMG_URL);
    }

    @Override
    protected Class<ChooseFriendsActDelegate> getDelegateClass() {
        return ChooseFriendsActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(getString(R.string.choose_friends));
    }

    @Override
    protected void clickSave() {
        // With nothing picked, a toast is shown and the screen stays open; this check reads the
        // inherited list while the branches below use selectList.
        if (list.size() == 0){
            ToastUtils.showShort(R.string.tip_select_user);
            return;
        }

        //从名片进入本界面
        if ("opreate_card".equals(opreate)){
        //列表遍历，一个个发送
            //逐个发送
            for (ContactEntity contactEntity : selectList) {
                // Entries of chat type 5 are looked up in GroupTable by id. A missing or disabled
                // group gets a locally saved tip message instead of the card. Each skipped entry
                // only continues the loop, and the screen still finishes afterwards.
                if (contactEntity.getChatType() == 5) {
                    GroupTable group = DbManager.getInstance().getQueryById(GroupTable.class, contactEntity.getId());
                    if (group == null || !group.isEnabled()) {
                        String isAccept = ChatNameResolver.getInstance().getDisabledTip(contactEntity.getId());
                        ChatMsgTable chatMsg = ChatMsgBuilder.getInstance().buildGroupTip(contactEntity.getId(), contactEntity.getName(), contactEntity.getAvatar(), isAccept, true, contactEntity.getId(), contactEntity.getChatType());
                        ChatMsgDao.getInstance().save(chatMsg, true);
                        //群组为空或者群组不可用
                        continue;
                    } else if (group.isKeepSilence() && group.getRole() < 1){
                        // The group-wide mute blocks only members whose role is below 1; role 1 or
                        // higher goes on to the per-member mute check.
                        ToastUtils.showLong(R.string.tip_group_dis_send_open);
                        continue;
                        //本群已开启禁言，您没有权限
                    } else if (getMyIsKeepSilence(group)){
                        ToastUtils.showLong(R.string.tip_you_dis_send);
                        continue;
                        //您已被禁言!
                    }
                }
                // Reached by non-group entries and by groups that pass every check.
                MsgSendUtil.getInstance().sendBusinessCards(contactEntity,intentContact);
            }

        }
        //从消息转发进入本界面
        else if ("opreate_msg".equals(opreate)){
            // Every message goes to every selected contact; the caller gets RESULT_OK with an
            // empty intent and no list.
            MsgSendUtil.getInstance().forwardMsg(intentChatMsgList,selectList);
            setResult(Activity.RESULT_OK,new Intent());
        }
        //从收藏转发进入本界面
        else if ("oprerate_collection".equals(opreate)){
            Intent intent = new Intent();
            // The caller (request code 4) receives the selection under "data" and acts on it
            // itself.
            intent.putExtra("data", (Serializable) selectList);
            setResult(Activity.RESULT_OK, intent);
        }
        //分享长图进入本界面
        else if (fromwhere== 20){
            //分享长图
            ImRemarkModel imRemarkModel = new ImRemarkModel();
            // The file name is the current time as a string; the size is empty and original-photo
            // is off.
            String fileName = String.valueOf(TimeManager.getInstance().currentTime());
            String fileUrl = shareImageUrl;
            imRemarkModel.setFileName(fileName);
            imRemarkModel.setFileUrl(fileUrl);
            imRemarkModel.setFileSize("");
            imRemarkModel.setIsSelectOriginalPhoto(false);
            // An empty selection skips the send, but finish still runs below.
            if (selectList!=null&&!selectList.isEmpty()){
                //分享
                MsgSendUtil.getInstance().sendImages(selectList, imRemarkModel);
            }
        }else if (fromwhere== 77){
            if (selectList!=null&&!selectList.isEmpty()){
                // Only the first selected contact goes to the complaint screen; it is started
                // without awaiting a result and with an empty avatar.
                ContactEntity contactEntity = selectList.get(0);
                long contactId= contactEntity.getId();
                int chatType =contactEntity.getChatType();
                ComplaintStep1Activity.startActivity(viewDelegate.getActivity(),contactId,chatType,contactEntity.getName(),"");
            }
        }else {
            // Fallback for any other fromwhere, including the default 0: the selection is returned
            // under "data".
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) selectList);
            setResult(Activity.RESULT_OK, intent);
        }
        //返回到原来界面
        finish();
    }

    /**
     * Scans the group members for the logged-in user id and returns that member's mute flag, or
     * false if the user is not listed. Example: with members (7, not muted) and (9, muted), user 9
     * gives true and user 12 gives false.
     */
    private boolean getMyIsKeepSilence(GroupTable group){
        for (GroupTable.GroupUser groupUser : group.getImGroupUsers()){
            if (groupUser.getUserId() == PreferenceUtils.getUserId()){
                return groupUser.isKeepSilence();
            }
        }
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; other results leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8:
                    //发送给指定选中的好友
                    List<ContactEntity> friendsList = (List<ContactEntity>) data.getSerializableExtra("data");
                    // An empty returned list exits without finishing, so the picker stays open.
                    if (friendsList == null || friendsList.size() <= 0) {
                        return;
                    }
                    // For fromwhere 19, the returned friends are merged into the current selection
                    // and everything is returned at once, before any mode branch runs.
                    if (fromwhere==19){
                        Intent i = new Intent();
                        selectList.addAll(friendsList);
                        i.putExtra("data", (Serializable) selectList);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                        return;
                    }
                    // Card mode sends intentContact to each returned friend, and the shared finish
                    // below then closes the screen.
                    if ("opreate_card".equals(opreate)) {
                        for (ContactEntity friend : friendsList) {
                            MsgSendUtil.getInstance().sendBusinessCards(friend, intentContact);
                        }
                    }
                    //从消息转发过来
                    else if ("opreate_msg".equals(opreate)) {
                        MsgSendUtil.getInstance().forwardMsg(intentChatMsgList, friendsList);
                        setResult(Activity.RESULT_OK, new Intent());
                    } else if ("oprerate_collection".equals(opreate)) {
                        Intent i = new Intent();
                        selectList.addAll(friendsList);
                        i.putExtra("data", (Serializable) selectList);
                        setResult(Activity.RESULT_OK, i);
                    }else if (fromwhere== 77){
                        // The friends are appended after any earlier picks, so get(0) is the
                        // earliest selected entry. The complaint screen uses request code 78, and
                        // this returns without finishing so that case 78 can close the screen
                        // later.
                        selectList.addAll(friendsList);
                        ContactEntity contactEntity = selectList.get(0);
                        long contactId= contactEntity.getId();
                        int chatType =contactEntity.getChatType();
                        ComplaintStep1Activity.startActivityForResult(viewDelegate.getActivity(),contactId,chatType,contactEntity.getName(),contactEntity.getAvatar());
                        return;
                    }
                    finish();
                    break;
                default:
                    break;
                // Request 78 matches ComplaintStep1Activity.startActivityForResult; once the
                // complaint flow reports OK, this picker closes too.
                case 78:
                    finish();
                    break;
            }
        }

    }


}
