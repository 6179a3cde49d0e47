/*
 * Mail presenter that wraps an ImapServiceImpl and keeps retrying its connection on a timer. The
 * constructor starts a 30-second interval at once. Each tick reads the MailConnCfg that the
 * members injector sets after construction, and asks the IMAP service for a connection without
 * SMTP. The IMailService methods on the class itself only log or return null.
 */
package com.pelnono.hugou.presenter;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.presenter.mail.IMailService;
import com.pelnono.hugou.presenter.mail.domain.MailConn;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;
import com.pelnono.hugou.presenter.mail.domain.MailItem;
import com.pelnono.hugou.presenter.mail.domain.MailTopic;
import com.pelnono.hugou.presenter.mail.domain.UniversalMail;
import com.pelnono.hugou.presenter.mail.exception.MailPlusException;
import com.pelnono.hugou.presenter.mail.impl.ImapServiceImpl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MailPressenterImpl implements IMailService {
    /**
     * Owns the IMAP service that every timer tick calls. The getter exposes the same instance, so
     * callers share its connection state.
     */
    private ImapServiceImpl imapServiceImpl = new ImapServiceImpl();

    public ImapServiceImpl getImapServiceImpl() {
        return imapServiceImpl;
    }

    /**
     * Written by the members injector on the caller's thread and read on the interval's scheduler
     * thread, so volatile is needed for the tick to see the injected value.
     */
    volatile MailConnCfg mailConnCfg;

    Disposable disposable;

    /**
     * The interval starts here, before injection, so the first tick at 0 seconds may find
     * mailConnCfg still null and do nothing until a later tick.
     */
    public MailPressenterImpl() {
        // Reconnect every 30 seconds, starting immediately
        disposable = Observable.interval(0L, 30L, TimeUnit.SECONDS).map(count -> {
            // Reads the field once so the null check and the createConn call use the same config
            // even if it is reassigned in between.
            MailConnCfg cfg = mailConnCfg;
            if (cfg != null) {
                try {
                    // Failures are caught and logged, so one failed connect does not end the
                    // stream and the next tick retries.
                    imapServiceImpl.createConn(cfg, false);
                } catch (Exception e) {
                    Logger.log("createConn error:" + String.valueOf(e.getMessage()));
                }
            }
            // Ticks are numbered from 0, so the subscriber logs 1, 2, 3 and so on.
            return count + 1L;
        }).subscribe(count -> Logger.log("count:" + String.valueOf(count)));
    }
    @Override
    public MailConn createConn(MailConnCfg cfg, boolean needSmtp) throws MailPlusException {
        Logger.log("后续处理");
        return null;
    }

    @Override
    public void sendTextMail(String text, MailTopic topic) {
        Logger.log("发送邮箱总入口");
    }

    @Override
    public List<MailItem> listAll(MailConn conn, List<String> ignoredFoldersPostFix) throws MailPlusException {
        return null;
    }

    @Override
    public UniversalMail parseEmail(MailItem mailItem, String dir) throws MailPlusException {
        return null;
    }
}
