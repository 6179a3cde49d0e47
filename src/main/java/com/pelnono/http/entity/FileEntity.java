/*
 * Holds one file's type, type name, name, size, path, owner, time and MIME value as plain fields
 * with getters and setters. Gson annotations map each field to a capitalised JSON key, and
 * toString lists every field.
 */
package com.pelnono.http.entity;

import com.google.gson.annotations.SerializedName;

public class FileEntity {

    /**
     * Gson writes the key given in value; alternate lets reading also accept the lowerCamel key,
     * so either "FileType" or "fileType" in JSON fills this field.
     */
    @SerializedName(value = "FileType",alternate = "fileType")
    private int fileType;
    @SerializedName(value = "FileName",alternate = "fileName")
    private String fileName;
    @SerializedName(value = "FileSize",alternate = "fileSize")
    private long fileSize;
    @SerializedName(value = "FilePath",alternate = "filePath")
    private String filePath;


    /**
     * The MIME value is stored as a long rather than a string, so the JSON value must be a number,
     * or a string that parses as one, for Gson to read it.
     */
    @SerializedName(value = "FileMime",alternate = "fileMime")
    private long fileMime;

    @SerializedName(value = "FileBelong",alternate = "fileBelong")
    private String fileBelong;

    public long getFileMime() {
        return fileMime;
    }

    public void setFileMime(long fileMime) {
        this.fileMime = fileMime;
    }

    @SerializedName(value = "FileTime",alternate = "fileTime")
    private long fileTime;


    @SerializedName(value = "FileTypeName",alternate = "fileTypeName")
    private String fileTypeName;

    public int getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }

    public long getFileTime() {
        return fileTime;
    }

    public String getFileBelong() {
        return fileBelong;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileBelong(String fileBelong) {
        this.fileBelong = fileBelong;
    }

    /**
     * Only the string fields are wrapped in single quotes. A null fileName therefore prints as
     * fileName='null', while numeric fields print bare, for example fileSize=0.
     */
    @Override
    public String toString() {
        return "FileEntity{" +
                "fileType=" + fileType +
                ", fileTypeName='" + fileTypeName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", filePath='" + filePath + '\'' +
                ", fileBelong='" + fileBelong + '\'' +
                ", fileTime=" + fileTime +
                ", fileMime=" + fileMime +
                '}';
    }
}
