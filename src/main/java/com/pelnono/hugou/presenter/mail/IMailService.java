package com.pelnono.hugou.presenter.mail;

import com.pelnono.hugou.presenter.mail.domain.MailConn;
import com.pelnono.hugou.presenter.mail.domain.MailConnCfg;
import com.pelnono.hugou.presenter.mail.domain.MailItem;
import com.pelnono.hugou.presenter.mail.domain.MailTopic;
import com.pelnono.hugou.presenter.mail.domain.UniversalMail;
import com.pelnono.hugou.presenter.mail.exception.MailPlusException;

import java.util.List;

/**
 * Description：邮箱服务的顶级接口
 */
public interface IMailService {

    /**
     * 往邮箱里发送一封文本的邮件
     *
     * @param receiveAddress    收件邮箱地址
     * @param mailContent       用户自定义的封装的邮件对象，详见MailTopic
     */
    void sendTextMail(String receiveAddress, MailTopic mailContent);

    /**
     * 连接邮箱返回待操作邮箱成功后返回的标识
     *
     * @param periodTracing  ：是否轮询
     * @param mailConnConfig ：用户自定义的邮箱配置参数，详见MailConnCfg
     * @throws MailPlusException 连接失败时抛出
     */
    MailConn createConn(MailConnCfg mailConnConfig, boolean periodTracing) throws MailPlusException;

    /**
     * 读取指定文件夹下的邮件列表
     *
     * @return 返回用户自定义的封装的邮件对象，详见MailItem
     * @throws MailPlusException 读取失败时抛出
     */
    List<MailItem> listAll(MailConn mailConn, List<String> targetFolders) throws MailPlusException;

    /**
     * 解析邮件，同时获取此封邮件的附件
     */
    UniversalMail parseEmail(MailItem mailItem, String mailCachePath) throws MailPlusException;
}
