package com.pelnono.hugou.presenter.mail.entity.config;

import com.pelnono.hugou.presenter.mail.domain.MailActorAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail being written, shared by the compose screens: its recipients, copies and blind copies,
 * its attachments, and which list the address picker adds to.
 */
public class SendMailConfig {
    private final List<MailActorAddress> recipientListAddress = new ArrayList<>();
    private final List<MailActorAddress> ccListAddress = new ArrayList<>();
    private final List<MailActorAddress> bccListAddress = new ArrayList<>();
    private final List<MailAttachFileInfo> mailAttachFileInfos = new ArrayList<>();
    private SendMailConfigAction sendMailConfigAction = SendMailConfigAction.CONFIG_ADD_RECIPIENT;

    public List<MailActorAddress> getRecipientListAddress() {
        return recipientListAddress;
    }

    public List<MailActorAddress> getCcListAddress() {
        return ccListAddress;
    }

    public List<MailActorAddress> getBccListAddress() {
        return bccListAddress;
    }

    public List<MailAttachFileInfo> getMailAttachFileInfos() {
        return mailAttachFileInfos;
    }

    public SendMailConfigAction getSendMailConfigAction() {
        return sendMailConfigAction;
    }

    public void setSendMailConfigAction(SendMailConfigAction sendMailConfigAction) {
        this.sendMailConfigAction = sendMailConfigAction;
    }

    /** Which list a picked address goes to. */
    public enum SendMailConfigAction {
        CONFIG_ADD_RECIPIENT, CONFIG_ADD_CC, CONFIG_ADD_BCC
    }

    /** A file attached to the mail: where it is, its name, size (bytes, as text), kind and MIME type. */
    public static class MailAttachFileInfo {
        private String filePath;
        private String fileName;
        private String fileSize;
        private int fileType;
        private String fileMime;
        private String fileTypeName;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getFileMime() {
            return fileMime;
        }

        public void setFileMime(String fileMime) {
            this.fileMime = fileMime;
        }

        public String getFileTypeName() {
            return fileTypeName;
        }

        public void setFileTypeName(String fileTypeName) {
            this.fileTypeName = fileTypeName;
        }
    }
}
