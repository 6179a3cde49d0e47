package com.pelnono.hugou.utils.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the user picked for the app (0 the system's, 1 Chinese, 2 English), saved in the
 * app's settings, and the context that shows it.
 */
public class LangManager {
    private static final String APP_DATA = "app_data";
    private static final String LANG_TYPE = "lang_type";
    private static final LangManager INSTANCE = new LangManager();

    public static LangManager getInstance() {
        return INSTANCE;
    }

    public int getLangType(Context context) {
        return context.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE).getInt(LANG_TYPE, 0);
    }

    public void setLangType(Context context, int type) {
        context.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE).edit().putInt(LANG_TYPE, type).apply();
    }

    /** The context in the picked language; the given one when the system's is picked. */
    public static Context wrapContext(Context context) {
        int type = INSTANCE.getLangType(context);
        if (type == 0) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(type == 1 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        return context.createConfigurationContext(configuration);
    }
}
