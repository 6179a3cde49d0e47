/*
 * Abstract base for request classes: a subclass builds a Retrofit call and hands it, with a
 * CommonCallback, to setCommonCallback. This object registers itself as the next-listener, so it
 * receives the raw JSON string in onNext or an ApiException in onError. onNext finds the Gson
 * target type from the callback's CommonCallback type argument, or from its generic superclass,
 * and rebuilds it around one of the response envelope classes. It then parses, calls onSuccess,
 * and posts a kick-out event when the parsed status code is 401. The log callback turns each HTTP
 * log string into a LogListTable row, and the cached token is reloaded on user-change or
 * token-update events.
 */
package com.pelnono.http.impl.base;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.Gson;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.entity.CommonEntityPage;
import com.pelnono.http.entity.FileCommonEntity;
import com.pelnono.http.entity.FileServerStatus;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.base.model.UploadFileEntity;
import com.pelnono.http.retrofit.api.HttpManagerApi;
import com.pelnono.http.retrofit.exception.ApiException;
import com.pelnono.http.retrofit.listener.HttpOnNextListener;
import com.pelnono.http.retrofit.listener.LogCallback;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.db.dao.DbManager2;
import com.pelnono.hugou.db.table.LogListTable;
import com.pelnono.hugou.utils.PreferenceUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 所有业务请求基类
 * 抽象此类，子类实现getDomain方法
 */
public abstract class BaseRequest extends HttpManagerApi implements HttpOnNextListener {
    /**
     * Read once when the object is built; after that it changes only through updateToken, which
     * the two event handlers below call.
     */
    private String authorization = PreferenceUtils.getToken();
    /**
     * Suppresses the lint warning for the Disposable returned by subscribe at the end of the
     * lambda, which is discarded.
     */
    @SuppressLint("CheckResult")
    private LogCallback logCallback = s -> {
        Logger.d(s);
        // A string is passed to setMethod only when it both starts with "<--" and contains
        // lowercase "http"; onNext and onError reset it with an empty string.
        if (s.startsWith("<--")) {//请求成功
            if (s.contains("http")) {//包含才认为是结果
                setMethod(s);
            }
        }
        // Parsing runs on an I/O thread and exactly one LogListTable is emitted per log string;
        // the insert into DbManager2 happens on the main thread.
        Flowable.create((FlowableOnSubscribe<LogListTable>) e -> {
            LogListTable table = new LogListTable();
            // Each line goes to the first branch that matches, and a later matching line
            // overwrites an earlier one, so with both "--> POST http…" and "<-- 200 http…" present
            // the URL field ends up holding the response line.
            String[] results = s.split("\n");
            for (int i = 0, len = results.length; i < len; i++) {
                String log = results[i];
                if ((log.startsWith("<--") || log.startsWith("-->")) && log.contains("http")) {
                    table.setUrl(log);
                } else if (log.contains("Authorization:")) {
                    table.setAuthorization(log);
                } else if (log.contains("Start:")) {
                    table.setStarDate(log);
                } else if (log.contains("Date:")) {
                    // The header value itself is ignored: any line containing "Date:" (and not
                    // "Start:", which is tested first) stamps the end time as the current epoch
                    // milliseconds.
                    table.setEndDate("End:" + System.currentTimeMillis());
                } else if (log.startsWith("{") && log.endsWith("}")) {//请求参数或者结果
                    if (log.contains("Success")) {
                        table.setResult(log);
                    } else {
                        table.setParam(log);
                    }
                } else if (log.contains("<-- HTTP FAILED:")) {
                    table.setResult(log);
                }
                // split always yields at least one element, so even a one-line string gets the
                // subclass's domain; inside the loop the same value is written once per line.
                table.setDomain(getDomain());
            }
            e.onNext(table);
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> DbManager2.getInstance().insert(table));
    };

    /**
     * Returns the single callback created with this object; it uses this instance's getDomain and
     * setMethod.
     */
    public LogCallback getLogCallback() {
        return logCallback;
    }
    /**
     * Registration with the default EventBus is what lets the two Event methods below receive
     * ChangeUser and UpdateToken posts.
     */
    public BaseRequest() {
        EventBus.getDefault().register(this);
    }
    /**
     * Both handlers run on the main thread and only reload the cached token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerBase.ChangeUser pb) throws Exception {
        updateToken();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManagerBase.UpdateToken pb) throws Exception {
        updateToken();
    }

    /**
     * 获取泛型Type
     */
    @SuppressWarnings("unchecked")
    private static Type getInterface(Object in, int index) {
        // Looks only at interfaces the callback's own class implements directly; the first one
        // whose raw type is CommonCallback supplies the type argument at index. For an anonymous
        // new CommonCallback<CommonEntity<User>>() {} this yields CommonEntity<User>.
        Type parameterizedTypeImpl = null;
        Type[] types = in.getClass().getGenericInterfaces(); // 获得带有泛参数的接口数组
        if ((types != null) && (types.length > 0)) {
            for (int i = 0; i < types.length; i++) {
                if (types[i] instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) types[i];
                    Type rawType = pt.getRawType(); // 获得泛型参数的raw type
                    if (rawType == CommonCallback.class) {
                        Type[] actualTypeArguments = pt.getActualTypeArguments();
                        Type classType = actualTypeArguments[index];
                        parameterizedTypeImpl = classType;
                        break;
                    }
                }
            }
        }
        // Fallback for callbacks that extend a generic class. A plain superclass such as Object
        // gives Object, as for a raw callback.
        if (parameterizedTypeImpl == null) {//针对父类带泛型的情况
            // For class A extends B<CommonEntity<User>>, the argument at index is taken from B's
            // declaration, whatever B implements.
            Type superclass = in.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) superclass).getActualTypeArguments();
                Type classType = actualTypeArguments[index];
                parameterizedTypeImpl = classType;
            } else {
                parameterizedTypeImpl = Object.class;
            }
        }

        return checkTopType(in, parameterizedTypeImpl);
    }

    /**
     * 判断是否为自封装的公共类型？
     */
    private static Type checkTopType(Object in, Type parameterizedTypeImpl) {
        // Unless a branch below replaces it, the type found is returned unchanged, so a plain
        // class that is neither UploadFileEntity nor ServerStatus, on a non-Fragment callback, is
        // parsed directly.
        Type type = parameterizedTypeImpl;
        // checkType follows the first type argument down to a plain class, so nested generics
        // collapse: CommonEntity<List<User>> gives User here and is rebuilt below as
        // CommonEntity<User>. A type variable or wildcard at any depth throws
        // IllegalArgumentException at this point.
        Type[] actualTypeArguments = {checkType(parameterizedTypeImpl, 0)};
        if (parameterizedTypeImpl instanceof ParameterizedType) {
            ParameterizedType t = ((ParameterizedType) parameterizedTypeImpl);
            // A raw type is always a Class, so checkType returns it unchanged and it can be
            // compared with ==.
            if (checkType(t.getRawType(), 0) == CommonEntity.class) {
                // Builds the fastjson ParameterizedTypeImpl with no owner type; Gson accepts it
                // because it implements ParameterizedType.
                type = new ParameterizedTypeImpl(actualTypeArguments, null, CommonEntity.class);
            } else if (checkType(t.getRawType(), 0) == CommonEntityList.class) {
                type = new ParameterizedTypeImpl(actualTypeArguments, null, CommonEntityList.class);
            } else if (checkType(t.getRawType(), 0) == CommonEntityPage.class) {
                type = new ParameterizedTypeImpl(actualTypeArguments, null, CommonEntityPage.class);
            } else if (checkType(t.getRawType(), 0) == FileCommonEntity.class) {
                type = new ParameterizedTypeImpl(actualTypeArguments, null, FileCommonEntity.class);
            } else {
                // A generic type that is none of the four envelopes is used as it is.
                type = parameterizedTypeImpl;
            }
        } else {
            // For a plain class the envelope is parameterized with that class itself, e.g.
            // UploadFileEntity becomes UploadFileEntity<UploadFileEntity>.
            if (checkType(parameterizedTypeImpl, 0) == UploadFileEntity.class) {
                type = new ParameterizedTypeImpl(actualTypeArguments, null, UploadFileEntity.class);
            } else if (in instanceof Fragment){//针对基类是Fragment的返回结果
                type = new ParameterizedTypeImpl(actualTypeArguments, null, CommonEntityPage.class);
            }else if (checkType(parameterizedTypeImpl, 0) == ServerStatus.class) {//单纯只是服务器返回状态
                type = new ParameterizedTypeImpl(actualTypeArguments, null, ServerStatus.class);
            }
        }
        return type;
    }

    /**
     * Callers pass index 0, and the same index is used at every level of nesting; an index past
     * the argument count throws ArrayIndexOutOfBoundsException.
     */
    private static Class<?> checkType(Type type, int index) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] types = parameterizedType.getActualTypeArguments();
            return checkType(types[index], index);
        }

        // Reached for type variables, wildcards, generic array types and null.
        String className = (type == null ? "null" : type.getClass().getName());
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, but " + "<" + type + "> is of type " + className);
    }

    @Override
    public void onNext(Object callbackObject, String response, String method) {
        // Clears the value the log callback stored through setMethod before the result is handled.
        setMethod("");
        Type type = getInterface(callbackObject, 0);
        // A new Gson is created per response; a body that is not valid JSON for the type makes
        // fromJson throw out of this method before onSuccess runs.
        Gson gson = new Gson();
        Object resp = gson.fromJson(response, type);
        ((CommonCallback) callbackObject).onSuccess(resp, method);

        //判断是否是服务器的Base对象的内容
        int status = -1;
        // -1 and an empty message stay in place for results that are neither ServerStatus nor
        // FileServerStatus, so the 401 check below cannot fire for them.
        String msg = "";
        if (resp instanceof ServerStatus) {
            ServerStatus status1 = (ServerStatus) resp;
            status = status1.getCode();
            msg = status1.getMessage();
        } else if (resp instanceof FileServerStatus) {
            FileServerStatus status1 = (FileServerStatus) resp;
            status = status1.getStatus();
            msg = status1.getMsg();
        }
        // The kick-out event is posted after onSuccess has already run, carrying the server's
        // message.
        if (401 == status) {//账号在其他设备登录
            EventBusManagerBase.KickOutEvent kickOutEvent = new EventBusManagerBase.KickOutEvent();
            kickOutEvent.showMsg = msg;
            EventBus.getDefault().post(kickOutEvent);
        }
    }

    @Override
    public void onError(Object callbackObject, ApiException e, String method) {
        setMethod("");
        // A null callback is skipped; otherwise it receives only the display message, not the
        // exception.
        if (null != callbackObject)
            ((CommonCallback) callbackObject).onError(e.getDisplayMessage());
    }

    /**
     * 发起请求，结果回调到callback
     */
    public void setCommonCallback(CommonCallback callback, Observable observable) {
        // Must be set before doHttpDeal so the result comes back to onNext or onError in this
        // class.
        setOnNextListener(this);
        doHttpDeal(callback, observable, ActivityStack.getInstance().getTopActivity());
    }

    /**
     * 发送对象参数
     */
    protected RequestBody getBody(Object object) {
        // Gson serializes the object to JSON text, which is sent with a UTF-8 JSON content type.
        String jsonStr = new Gson().toJson(object);
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        return body;
    }

    /**
     * 发送String参数
     */
    protected RequestBody getBody(String str) {
        // A String argument picks this overload at compile time and is sent as is, so the caller
        // must supply JSON text; getBody("abc") sends abc, not the quoted "abc" the Object
        // overload would produce.
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        return body;
    }

    /**
     * 刷新token
     */
    public void updateToken() {
        authorization = PreferenceUtils.getToken();
    }

    /**
     * Returns the raw stored token without the Bearer prefix; wrap it with getToken for an
     * Authorization header.
     */
    public String getAuthorization() {
        return authorization;
    }

    /**
     * Only prefixes its argument, e.g. abc becomes "Bearer abc"; it does not read the stored
     * token.
     */
    public String getToken(String token) {
        return "Bearer " + token;
    }

    /**
     * Each subclass names the server it talks to; the value is copied into every log row.
     */
    protected abstract String getDomain();
}
