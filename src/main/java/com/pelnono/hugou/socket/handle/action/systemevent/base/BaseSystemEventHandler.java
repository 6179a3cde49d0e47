/*
 * Base for system-event handlers. The constructor stores the current user and uses reflection to
 * find the concrete class bound to T. handle then parses the model's message JSON into data with
 * Gson. Subclasses call super.handle first and read data afterwards.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseSystemEventHandler<T> {

    private Class<T> dataClass = null;

    protected GetUserInfo getUserInfo;

    protected T data;

    public BaseSystemEventHandler(GetUserInfo getUserInfo) {
        this.getUserInfo = getUserInfo;
        fetchClass();
    }

    /**
     * 获取type的方法
     */
    @SuppressWarnings("unchecked")
    void fetchClass() {
        Class<?> clazz = getClass();
        // Walks up from the runtime class to the first generic superclass whose first type
        // argument is a concrete class. For EnterpriseInviteHandler that is
        // BaseEnterpriseHandler<EnterpriseInviteStaff>, so dataClass becomes
        // EnterpriseInviteStaff. If no such superclass exists, dataClass stays null.
        while (clazz != Object.class) {
            Type t = clazz.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                if (args[0] instanceof Class<?>) {
                    dataClass = (Class<T>) args[0];
                    break;
                }
            }
            clazz = clazz.getSuperclass();
        }

    }

    public boolean handle(SystemEventHandleModel model) {
        String message = model.getMessage();
        // A null or empty message skips parsing, so data keeps whatever value it held before.
        if (!ObjectUtils.isEmpty(message)) {
            data = GsonUtils.fromJson(message, dataClass);
        }
        return true;
    }
}
