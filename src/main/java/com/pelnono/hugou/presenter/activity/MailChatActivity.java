/*
 * Shows the mails of one topic as a chat-style list. The topic arrives as the parcelable "DATA"
 * extra from MailListActivity. initValue builds a RecyclerView adapter over the base class's data
 * list, then queries stored mails whose title equals the topic on the injected executor and swaps
 * them into data on the main thread. Each row lazily inflates a left or right ViewStub layout
 * depending on the sender, and its mail HTML is rendered off the main thread by
 * actUniversalContent. Tapping a row stores the mail in MailConnCfg's extra data and opens
 * MailDetailActivity, which reads it back.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.CallbackListener;
import com.pelnono.hugou.db.dao.MailMessageDbHelper;
import com.pelnono.hugou.presenter.MailPressenterImpl;
import com.pelnono.hugou.presenter.chat.activity.BaseChatActivity;
import com.pelnono.hugou.presenter.chat.delegate.MailChatActDelegate;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;
import com.pelnono.hugou.presenter.mail.domain.MailTopic;
import com.pelnono.hugou.presenter.mail.domain.UniversalMail;
import com.pelnono.hugou.widget.dialog.ChatMorePopup;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;
import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MailChatActivity extends BaseChatActivity<UniversalMail, MailChatActDelegate>{
    private ChatMorePopup popMailChatDialog; // 聊天标题栏更多的弹出框
    /**
     * Injected holder used to pass the tapped mail to MailDetailActivity through setExtreaData.
     * That activity reads its own injected MailConnCfg, so both must receive the same instance for
     * the mail to arrive.
     */
    MailConnCfg mailConnCfg;
    MailPressenterImpl mailPressenter;
    /**
     * Executor that runs the database query and the HTML parsing; each result is observed back on
     * the main thread.
     */
    ExecutorService executorService;
    private CommonRecyclerAdapter<UniversalMail> mailChatAdapter = null;
    private MailTopic mailTopic = null;
    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills mailConnCfg, mailPressenter and executorService. initView and initValue
        // dereference them, so this injection has to happen before those run.
        getChildViewComponent().inject(this);
    }
    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setPressenter(mailPressenter);
    }

    @Override
    protected boolean isHideSofeInput() {
        return false;
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.iv_head_right);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_head_right) {
            popMailChatDialog.show(getWindow().getDecorView());

        }
    }

    @Override
    protected Class<MailChatActDelegate> getDelegateClass() {
        return MailChatActDelegate.class;
    }

    @Override
    protected void initValue() {
        super.initValue();
        // The key must match the putExtra in MailListActivity; without the extra, mailTopic stays
        // null and getTopic below dereferences it.
        mailTopic = getIntent().getParcelableExtra("DATA");
        viewDelegate.showLeft();
        viewDelegate.setTitle(mailTopic.getTopic());
        viewDelegate.showHeadMenu();
        popMailChatDialog = new ChatMorePopup(this, new CallbackListener() {
            @Override
            public void callBack(int i) {

            }
        });

        // The adapter shares the base class's data list, so changes to data only appear after
        // notifyDataSetChanged.
        mailChatAdapter = new CommonRecyclerAdapter<UniversalMail>(this, data, R.layout.item_mail_msg) {
            @Override
            protected void convert(RecyclerViewHolder holder, UniversalMail universalMail, int position) {

                Logger.log("tester");

                TextView tvMailName;
                TextView tvMailSubject;
                TextView tvMailUserName;
                // mails from other senders are shown on the left, own mails on the right
                if (!"me@mail.example".equals(universalMail.getFromer())) {

                    // A ViewStub can be inflated only once, so the children it produces are cached
                    // in holder.mViews. A cached tv_mail_name means this holder was already
                    // inflated, and the cached views are reused when the row is rebound.
                    ViewStub viewStub = (ViewStub)holder.getView(R.id.mail_msg_left);
                    tvMailName = (TextView) holder.mViews.get(R.id.tv_mail_name);
                    if (viewStub != null && tvMailName == null) {
                        View view = viewStub.inflate();
                        tvMailName = (TextView) view.findViewById(R.id.tv_mail_name);
                        tvMailSubject = (TextView) view.findViewById(R.id.tv_mail_subject);
                        tvMailUserName = (TextView) view.findViewById(R.id.tv_mail_user_name);
                        holder.mViews.put(R.id.tv_mail_name, tvMailName);
                        holder.mViews.put(R.id.tv_mail_subject, tvMailSubject);
                        holder.mViews.put(R.id.tv_mail_user_name, tvMailUserName);
                    } else {
                        tvMailName = (TextView) holder.mViews.get(R.id.tv_mail_name);
                        tvMailSubject = (TextView) holder.mViews.get(R.id.tv_mail_subject);
                        tvMailUserName = (TextView) holder.mViews.get(R.id.tv_mail_user_name);
                    }
                    tvMailName.setText(universalMail.getTitle());
                    // The tv_mail_subject view receives the rendered mail content, which is filled
                    // in asynchronously after this bind returns.
                    actUniversalContent(((TextView)holder.mViews.get(R.id.tv_mail_subject)), universalMail);

                } else {

                    ViewStub viewStub = (ViewStub)holder.getView(R.id.mail_msg_right);
                    // The whole inflated right-side layout is cached under mail_msg_right_detail
                    // because the nested attachment and text stubs are looked up inside it below.
                    View view = holder.mViews.get(R.id.mail_msg_right_detail);
                    if (viewStub != null && view == null) {
                        view = viewStub.inflate();
                        tvMailUserName = (TextView) view.findViewById(R.id.tv_mail_user_name);
                        holder.mViews.put(R.id.mail_msg_right_detail, view);
                        holder.mViews.put(R.id.tv_mail_user_name, tvMailUserName);
                    } else {
                        view = holder.mViews.get(R.id.mail_msg_right_detail);
                        tvMailUserName = (TextView) holder.mViews.get(R.id.tv_mail_user_name);
                    }

                    // Mails with attachments use the container that has name and subject views;
                    // the others use the plain text container.
                    if (universalMail.getHasAttachment()) {
                        ViewStub viewStubMail = (ViewStub)view.findViewById(R.id.mail_mail_container);
                        tvMailName = (TextView) holder.mViews.get(R.id.tv_mail_name);
                        if (viewStubMail != null && tvMailName == null) {
                            View viewMail = viewStubMail.inflate();
                            tvMailName = (TextView) viewMail.findViewById(R.id.tv_mail_name);
                            tvMailSubject = (TextView) viewMail.findViewById(R.id.tv_mail_subject);
                            holder.mViews.put(R.id.tv_mail_name, tvMailName);
                            holder.mViews.put(R.id.tv_mail_subject, tvMailSubject);
                        } else {
                            tvMailName = (TextView) holder.mViews.get(R.id.tv_mail_name);
                            tvMailSubject = (TextView) holder.mViews.get(R.id.tv_mail_subject);
                        }
                        actUniversalContent(((TextView)holder.mViews.get(R.id.tv_mail_subject)), universalMail);
                    } else {
                        // After the first inflate the stub has left the view tree, so findViewById
                        // returns null and the mail_text cached by an earlier bind is used
                        // instead.
                        ViewStub viewStubText = (ViewStub)view.findViewById(R.id.mail_text_container);
                        if (viewStubText != null) {
                            View viewText = viewStubText.inflate();
                            TextView tvMailText = (TextView)viewText.findViewById(R.id.mail_text);
                            holder.mViews.put(R.id.mail_text, tvMailText);
                        }
                        actUniversalContent(((TextView)holder.mViews.get(R.id.mail_text)), universalMail);
                    }

                }
                // Falls back to the sender address when the display name is null or empty.
                tvMailUserName.setText(StringUtils.isEmpty(universalMail.getFromerName()) ? universalMail.getFromer() : universalMail.getFromerName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MailDetailActivity takes the mail from this shared config rather than
                        // from the Intent, so it must be set before startActivity.
                        mailConnCfg.setExtreaData(universalMail);
                        startActivity(new Intent(MailChatActivity.this, MailDetailActivity.class));
                    }
                });
            }
        };
        viewDelegate.setAdapter(mailChatAdapter);

        // Loads the topic's mails on the executor thread by matching the title column against the
        // topic string, then replaces the whole list on the main thread. Until that finishes, the
        // list shows whatever data already held.
        Observable.just(mailTopic).map(new Func1<MailTopic, List<UniversalMail>>() {
            @Override
            public List<UniversalMail> call(MailTopic mailTopic) {
                return MailMessageDbHelper.getInstance().getQueryByWhere(UniversalMail.class, "title", mailTopic.getTopic());
            }
        }).subscribeOn(Schedulers.from(executorService)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<UniversalMail>>() {
            @Override
            public void call(List<UniversalMail> universalMails) {
                data.clear();
                data.addAll(universalMails);
                mailChatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Renders a mail's HTML content into textView off the main thread. The mail is stored as the
     * view's tag first. When the result arrives, an identity check against the tag drops it if the
     * recycled view has since been bound to another mail, so a slow parse cannot overwrite newer
     * content.
     */
    protected void actUniversalContent(final TextView textView, final UniversalMail universalMail) {
        textView.setTag(universalMail);

        Observable.create(new Observable.OnSubscribe<Spanned>() {
            @Override
            public void call(Subscriber<? super Spanned> s) {
                String content = universalMail.getContent();
                // drop the first <style> block before rendering the HTML
                int start = content.indexOf("<style");
                if (start != -1) {
                    // The search finds the first closing tag from the start of the string, and 8
                    // is the length of "</style>", so end lands just past it. For example, in
                    // "a<style>x</style>b" start is 1 and end goes from 9 to 17; s1 is
                    // "<style>x</style>" and content becomes "ab".
                    int end = content.indexOf("</style>");
                    if (end != -1) {
                        end += 8;
                        String s1 = content.substring(start, end);
                        // replace removes every occurrence of that exact block, not only the first
                        // one.
                        content = content.replace(s1, "");
                    }
                }
                s.onNext(Html.fromHtml(content));
            }
        }).subscribeOn(Schedulers.from(executorService)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Spanned>() {
            @Override
            public void call(Spanned spanned) {
                if (textView.getTag() != universalMail) {
                    return;
                }
                textView.setText(spanned);
            }
        });
    }
}
