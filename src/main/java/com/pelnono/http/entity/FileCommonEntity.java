/*
 * Wraps a response by adding three payloads to the inherited FileServerStatus fields: a typed data
 * value, a second value of the same type and a plain string.
 */
package com.pelnono.http.entity;

public class FileCommonEntity<T> extends FileServerStatus {

    private T data;
    private T dataSet;
    private String dataStr;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void setDataSet(T dataSet) {
        this.dataSet = dataSet;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}
