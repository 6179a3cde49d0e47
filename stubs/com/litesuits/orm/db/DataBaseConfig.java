// Stand-in for LiteOrm's DataBaseConfig (com.litesuits:orm is not served).
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.assit.SQLiteHelper;

public class DataBaseConfig {
    public Context context;
    public String dbName;
    public int dbVersion = 1;
    public boolean debugged;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setOnUpdateListener(SQLiteHelper.OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }
}
