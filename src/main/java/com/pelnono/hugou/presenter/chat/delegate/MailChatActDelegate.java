/*
 * Chat delegate for a mail topic: it starts the keyboard with an empty face list and hands each
 * sent text, with the current topic, to the mail presenter. The presenter is held through a
 * WeakReference, so sends are dropped when it was never set or has been collected. setMailTopic
 * should come before the first send, otherwise the topic passed is null.
 */
package com.pelnono.hugou.presenter.chat.delegate;

import com.pelnono.hugou.presenter.MailPressenterImpl;
import com.pelnono.hugou.presenter.mail.domain.MailTopic;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MailChatActDelegate extends BaseChatActDelegateBase {
    private MailTopic mailTopic;
    private WeakReference<MailPressenterImpl> mailPressenter;
    @Override
    public void initValue() {
        super.initValue();
        ArrayList<String> list=new ArrayList<>();
        box.setFaceData(list);
    }

    @Override
    public void send(String content) {
        super.send(content);
        // Skips sending when the presenter is unset or its reference has been cleared.
        if(mailPressenter!=null && mailPressenter.get()!=null)
        mailPressenter.get().sendTextMail(content,mailTopic);
    }

    public void setPressenter(MailPressenterImpl mailPressenterImpl) {
        mailPressenter=new WeakReference<MailPressenterImpl>(mailPressenterImpl);
    }

    public void setMailTopic(MailTopic mailTopic) {
        this.mailTopic=mailTopic;
    }
}
