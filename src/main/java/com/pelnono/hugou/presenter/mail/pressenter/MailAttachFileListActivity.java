/*
 * Shows the attachment names of a stored mail in a list. initView reads a UniversalMail out of the
 * injected MailConnCfg's extra data and has the IMAP service from the injected MailPressenterImpl
 * parse the mail's EML file. It then feeds the mail's attachments to a recycler adapter whose rows
 * show each name. Both injected fields must be set before initView runs.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.MailPressenterImpl;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.mail.domain.MailAttachment;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;
import com.pelnono.hugou.presenter.mail.domain.UniversalMail;
import com.pelnono.hugou.presenter.mail.impl.ImapServiceImpl;
import com.pelnono.hugou.presenter.mail.pressenter.delegate.MailAttachFileListDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MailAttachFileListActivity extends BaseActivity<MailAttachFileListDelegate> {
    MailConnCfg mailConnCfg;
    MailPressenterImpl mailPressenterImpl;
    ImapServiceImpl imapServiceImpl = null;
    private CommonRecyclerAdapter<MailAttachment> mailAttachmentCommonRecyclerAdapter = null;
    private List<MailAttachment> universalAttachments = new ArrayList<>();


    @Override
    protected Class<MailAttachFileListDelegate> getDelegateClass() {
        return MailAttachFileListDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.career_file_title);
        // The extra data must be a UniversalMail; any other type fails this cast with
        // ClassCastException.
        UniversalMail universalMail = (UniversalMail) mailConnCfg.getExtreaData();
        imapServiceImpl = mailPressenterImpl.getImapServiceImpl();
        // The result is not kept here; the rows come from universalMail.getAttachments() below.
        imapServiceImpl.fetchMimeMessageFromEml(universalMail.getEmlPath());
        Logger.log("jdoe");
        // The adapter starts on the empty universalAttachments list. The rows shown come from the
        // setDatas call at the end of initView.
        mailAttachmentCommonRecyclerAdapter = new CommonRecyclerAdapter<MailAttachment>(this,
                universalAttachments, R.layout.item_mail_file) {
            @Override
            protected void convert(RecyclerViewHolder holder, MailAttachment item, int position) {
                // A missing or empty name is shown as the placeholder text "未知".
                holder.setText(R.id.file_name, ObjectUtils.isEmpty(item.getName())?"未知":item.getName());
            }
        };
        viewDelegate.getRecyclerView().setAdapter(mailAttachmentCommonRecyclerAdapter);
        mailAttachmentCommonRecyclerAdapter.setDatas(universalMail.getAttachments());
    }
}
