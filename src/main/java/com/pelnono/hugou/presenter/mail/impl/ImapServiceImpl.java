package com.pelnono.hugou.presenter.mail.impl;

import com.pelnono.hugou.presenter.mail.IMailService;
import com.pelnono.hugou.presenter.mail.domain.MailConn;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;
import com.pelnono.hugou.presenter.mail.domain.MailItem;
import com.pelnono.hugou.presenter.mail.domain.MailTopic;
import com.pelnono.hugou.presenter.mail.domain.UniversalMail;
import com.pelnono.hugou.presenter.mail.exception.MailPlusException;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.IMAPStore;
import com.yh.app_core.log.Logger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/** The mailbox over IMAP: the store the session holds, its folders' mails and saved .eml files. */
public class ImapServiceImpl implements IMailService {

    /** The session's one connection; its store is opened where the account is signed in. */
    @Override
    public MailConn createConn(MailConnCfg mailConnConfig, boolean periodTracing) {
        return MailConn.getInstance();
    }

    @Override
    public void sendTextMail(String receiveAddress, MailTopic mailContent) {
        Logger.log("mail to " + receiveAddress);
    }

    /** The mails of the store's folders, all but those whose names end with one of the given ends. */
    @Override
    public List<MailItem> listAll(MailConn mailConn, List<String> ignoredFolderEnds) throws MailPlusException {
        List<MailItem> items = new ArrayList<>();
        IMAPStore store = mailConn.getImapStore();
        if (store == null || !store.isConnected()) return items;
        try {
            for (Folder folder : store.getDefaultFolder().list("*")) {
                if (ignored(folder.getFullName(), ignoredFolderEnds) || (folder.getType() & Folder.HOLDS_MESSAGES) == 0) continue;
                folder.open(Folder.READ_ONLY);
                for (Message message : folder.getMessages()) {
                    items.add(MailItem.builder().imapMessage((IMAPMessage) message).build());
                }
            }
        } catch (MessagingException e) {
            throw new MailPlusException("mail list failed", e);
        }
        return items;
    }

    private static boolean ignored(String name, List<String> ends) {
        if (ends == null) return false;
        for (String end : ends) {
            if (name.endsWith(end)) return true;
        }
        return false;
    }

    /** The mail's uid, sender, title and folder. */
    @Override
    public UniversalMail parseEmail(MailItem mailItem, String mailCachePath) throws MailPlusException {
        IMAPMessage message = mailItem.getImapMessage();
        try {
            return UniversalMail.builder()
                    .uid(message.getMessageID())
                    .fromer(message.getFrom() == null ? null : message.getFrom()[0].toString())
                    .title(message.getSubject())
                    .folder(message.getFolder().getFullName())
                    .build();
        } catch (MessagingException e) {
            throw new MailPlusException("mail parse failed", e);
        }
    }

    /** A mail saved as an .eml file, read back; null when it cannot be read. */
    public MimeMessage fetchMimeMessageFromEml(String emlPath) {
        try (InputStream in = new FileInputStream(emlPath)) {
            return new MimeMessage(Session.getDefaultInstance(new Properties()), in);
        } catch (Exception e) {
            Logger.log("eml unreadable: " + emlPath);
            return null;
        }
    }
}
