/*
 * Builds the transfer description for uploading one local file. It holds the byte length, an open
 * input stream on the file, a fingerprint, and headers for the name, content type and MD5 hash.
 */
package com.pelnono.componet_transfer.upload.impl;

import com.pelnono.componet_transfer.model.FileEntity;
import com.pelnono.componet_transfer.transfer.TransferInfo;

import com.yh.app_core.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传文件的请求参数
 * */
public class FileUploadRequest extends TransferInfo {

    public FileUploadRequest(FileEntity fileEntity) throws FileNotFoundException {

        setLength(fileEntity.getFileSize());
        // Opens the file at once, so a missing path throws FileNotFoundException out of the
        // constructor.
        setStream(new FileInputStream(new File(fileEntity.getFilePath())));
        // The fingerprint is the path and size joined by a dash: "/sdcard/a.jpg" of 2048 bytes
        // gives "/sdcard/a.jpg-2048".
        setFingerprint(String.format("%s-%d", fileEntity.getFilePath(), fileEntity.getFileSize()));
        Map<String, String> headers = new HashMap<>();
        headers.put("name", fileEntity.getFileName());
        headers.put("contentType", fileEntity.getFileMime());
        headers.put("hash", fileEntity.getMd5());
        Logger.log("dev_b","hash----getFileName:"+ fileEntity.getFileName()+",getFileMime:"+ fileEntity.getFileMime()+",getMd5:"+ fileEntity.getMd5());
        setHeaders(headers);
    }
}
