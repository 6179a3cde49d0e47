package com.pelnono.hugou.di.module;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What a screen's injected fields are made from: the signed-in user as last saved, and of every
 * other type one instance that all screens share (the IM socket client, the mail being written...).
 */
public class FragmentModule {
    private static final Map<Class<?>, Object> SHARED = new HashMap<>();

    /** The module of one screen (an activity or fragment); every screen gets the same objects. */
    public FragmentModule(Object screen) {
    }

    public Object provide(Class<?> type) throws ReflectiveOperationException {
        if (type == GetUserInfo.class) {
            GetUserInfo userInfo = PreferenceUtils.getUserInfo();
            return userInfo == null ? new GetUserInfo() : userInfo;
        }
        synchronized (SHARED) {
            Object shared = SHARED.get(type);
            if (shared == null) {
                shared = type.getDeclaredConstructor().newInstance();
                SHARED.put(type, shared);
            }
            return shared;
        }
    }
}
