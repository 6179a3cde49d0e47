/*
 * Lists stored mail topics and opens MailChatActivity for the tapped one. initValue loads every
 * topic from MailTopicDbHelper into mailTopics. Each row is then bound with the topic name, a mail
 * icon, the formatted latest date and a summary line whose HTML is parsed on the injected executor
 * and shown on the main thread. A per-row action button opens a bottom menu whose callback only
 * logs.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.db.dao.MailTopicDbHelper;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.presenter.MailPressenterImpl;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.mail.domain.MailTopic;
import com.pelnono.hugou.presenter.other.delegate.MailListDelegate;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.emotion.GifTextView;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MailListActivity extends BaseActivity<MailListDelegate>{
    MailPressenterImpl mailPressenterImpl;
    /**
     * Runs the summary HTML parsing for each bound row.
     */
    ExecutorService executorService;
    /**
     * Builds the explicit Intent for this activity from the caller's activity.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MailListActivity.class));
    }
    private List<MailTopic> mailTopics = new ArrayList<>();
    private CommonRecyclerAdapter<MailTopic> mailTopicCommonAdapter = null;
    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.iv_head_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The header right icon only logs; it does not navigate.
        if (v.getId() == R.id.iv_head_right) {
            Logger.log("goMailDetail");
        }
    }

    @Override
    protected Class<MailListDelegate> getDelegateClass() {
        return MailListDelegate.class;
    }

    @Override
    protected void initValue() {
        super.initValue();
        // The query runs synchronously in initValue before the adapter exists, so the first layout
        // already has the loaded topics.
        mailTopics.addAll(MailTopicDbHelper.getInstance().getQueryAll(MailTopic.class));

        mailTopicCommonAdapter = new CommonRecyclerAdapter<MailTopic>(this, mailTopics, R.layout.item_msg_log) {
            @Override
            protected void convert(RecyclerViewHolder holder, final MailTopic mailTopic, int position) {
                holder.setText(R.id.tv_msg_log_name, mailTopic.getTopic());
                ImageView ivMailLogAvatar = holder.getView(R.id.iv_msg_log_avatar);

                ivMailLogAvatar.setImageDrawable(getDrawable(R.mipmap.yh_ic_mail));
                holder.setText(R.id.tv_msg_log_time, TimeManager.getInstance().formatTime(mailTopic.getLatestDate()));

                RelativeLayout relLogMenu = (RelativeLayout) holder.getView(R.id.rl_msg_action);
                relLogMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three-entry list and the dialog are rebuilt on each tap; the
                        // dialog's callback receives an int but only logs.
                        List<BottomActionItemModel> models = new ArrayList<>();
                        models.add(new BottomActionItemModel(mContext.getString(R.string.text_msg_pop_top_no), 1, 0));
                        models.add(new BottomActionItemModel(mContext.getString(R.string.text_msg_pop_disturb_no), 2, 0));
                        models.add(new BottomActionItemModel(mContext.getString(R.string.text_msg_pop_del), 3, 1));
                        BottomActionDialog mailMsgActionDialog = new BottomActionDialog(mContext, mContext.getString(R.string.title_more), models, new ActionCallback() {
                            @Override
                            public void callBack(int i) {
                                Logger.log("menu");
                            }
                        });
                        mailMsgActionDialog.show(holder.getActivity().getWindow().getDecorView());
                    }
                });
                // The keyed tag marks which topic this content view is showing. The async callback
                // compares against it by identity and skips results for a row that was recycled to
                // another topic in the meantime.
                holder.getView(R.id.gtv_msg_log_content).setTag(R.id.gtv_msg_log_content, mailTopic);
                Observable.create(new Observable.OnSubscribe<Spanned>() {
                    @Override
                    public void call(Subscriber<? super Spanned> s) {
                        String content = mailTopic.getSummary();
                        // drop the first <style> block before rendering the HTML
                        int start = content.indexOf("<style");
                        if (start != -1) {
                            // This is the same stripping as in MailChatActivity: the first
                            // "</style>" in the string is located, adding 8 moves past its length,
                            // and replace deletes every copy of the cut block.
                            int end = content.indexOf("</style>");
                            if (end != -1) {
                                end += 8;
                                String s1 = content.substring(start, end);
                                content = content.replace(s1, "");
                            }
                        }
                        s.onNext(Html.fromHtml(content));
                    }
                }).subscribeOn(Schedulers.from(executorService)).observeOn(AndroidSchedulers.mainThread()).subscribe((new Action1<Spanned>() {
                    @Override
                    public void call(Spanned spanned) {
                        // The view is looked up again on the main thread, after the holder may
                        // have been rebound, which is why the tag check follows.
                        GifTextView gtGifTextView = holder.getView(R.id.gtv_msg_log_content);
                        if (gtGifTextView.getTag(R.id.gtv_msg_log_content) != mailTopic) {
                            return;
                        }
                        // Runs of three or more digits become custom auto links: "12345" matches,
                        // but "42" does not.
                        gtGifTextView.setCustomRegex("[0-9]{3,}");
                        gtGifTextView.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
                        // String concatenation calls toString on the Spanned, so the shown text is
                        // the sender, a colon and the plain characters of the summary, without the
                        // HTML styling.
                        gtGifTextView.setText(mailTopic.getSender() + ":" + spanned);
                    }
                }));

                // The topic travels as a parcelable under "DATA", the key MailChatActivity reads
                // in initValue.
                holder.itemView.setOnClickListener((v) -> {
                    Intent intent = new Intent(MailListActivity.this, MailChatActivity.class);
                    intent.putExtra("DATA", mailTopic);
                    startActivity(intent);
                });
            }
        };
        // mailTopics is already filled at this point, so attaching the adapter shows the topics
        // without a notify call.
        viewDelegate.getRecyclerView().setAdapter(mailTopicCommonAdapter);

        viewDelegate.showLeftAndTitleAndRightPic(R.string.huyou_title, R.drawable.icon_user_card_edit);
    }
}
