/*
 * Keeps one request log entry as a row in the loglist table of the COMMON_DB database, and can
 * pass that entry between Android components as a Parcelable. The id comes from auto-increment.
 * Start and end times are converted from raw timestamps into readable text as they are set, and
 * the other fields are stored as given. The Parcel constructor and writeToParcel move the same
 * eight fields in the same order.
 */
package com.pelnono.hugou.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UseDBName;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.DBNameType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 封装日志记录
 */
@Table("loglist")
@UseDBName(DBNameType.COMMON_DB)
public class LogListTable implements Parcelable{

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;

    private String url;

    public String getUrl() {
        return url;
    }

    private String starDate;

    private String endDate;
    //请求头
    private String authorization;
    //请求参数
    private String param;

    private String result;

    private String domain;

    /**
     * The pattern gives the month, day and 24-hour time but no year, so entries from different
     * years can read alike.
     */
    private final String format = "M月dd日 HH:mm:ss";

    public void setId(long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStarDate() {
        return starDate;
    }

    /**
     * Strips a leading Start: label, reads the rest as epoch milliseconds and stores the formatted
     * time; any failure keeps the raw input instead. For Start:abc, parseLong throws and starDate
     * becomes Start:abc; for null, replace throws and starDate becomes null.
     */
    public void setStarDate(String starDate){
        try {
            this.starDate = getFormatTime(Long.parseLong(starDate.replace("Start:","")),format);
        } catch (Exception e) {
            this.starDate = starDate;
        }
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Works like setStarDate, but strips the End: label.
     */
    public void setEndDate(String endDate) {
        try {
            this.endDate = getFormatTime(Long.parseLong(endDate.replace("End:", "")), format);
        } catch (Exception e) {
            this.endDate = endDate;
        }
    }

    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone, so no
     * formatter instance is shared between threads.
     */
    private String getFormatTime(long timeMill, String pattern) {
        SimpleDateFormat input = new SimpleDateFormat(pattern);
        return input.format(new Date(timeMill));
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getId() {
        return id;
    }

    public LogListTable() {
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; starDate and endDate arrive
     * already formatted and bypass the setters.
     */
    protected LogListTable(Parcel in) {
        id = in.readLong();
        starDate = in.readString();
        endDate = in.readString();
        authorization = in.readString();
        param = in.readString();
        result = in.readString();
        url = in.readString();
        domain = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here, or any change to this order, must be made in the Parcel
        // constructor as well, or later values are read into the wrong fields.
        dest.writeLong(id);
        dest.writeString(starDate);
        dest.writeString(endDate);
        dest.writeString(authorization);
        dest.writeString(param);
        dest.writeString(result);
        dest.writeString(url);
        dest.writeString(domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogListTable> CREATOR = new Creator<LogListTable>() {
        @Override
        public LogListTable createFromParcel(Parcel in) {
            return new LogListTable(in);
        }

        @Override
        public LogListTable[] newArray(int size) {
            return new LogListTable[size];
        }
    };
}
