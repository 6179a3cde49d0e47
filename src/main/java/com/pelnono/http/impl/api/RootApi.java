/*
 * Sends feedback, complaint, version and dictionary requests to the root service through one
 * lazily created instance. The constructor builds RootService from AppConfigBase.IP plus "root/".
 * Each method builds one call on it and passes that call with the callback to setCommonCallback.
 * The feedback and complaint calls carry getAuthorization(). The version and dictionary calls are
 * built without it.
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.RootService;
import com.pelnono.hugou.base.AppConfigBase;

import java.util.HashMap;
import java.util.Map;

public class RootApi extends BaseRequest {
    /**
     * Base URL for RootService. The trailing "/" is needed by Retrofit's base URL rule.
     */
    private static final String ROOTIP = AppConfigBase.IP + "root/";

    private RootService rootService;

    private RootApi() {
        rootService = getRetrofit(ROOTIP, getLogCallback()).create(RootService.class);
    }

    public static RootApi getInstance() {
        return RootApiHolder.instance;
    }

    @Override
    protected String getDomain() {
        // Returns "RootApi", the simple name of the runtime class.
        return this.getClass().getSimpleName();
    }

    public void addFeedback(Object obj, CommonCallback callback) {
        // This method leaves the progress setting as the shared instance last held it.
        setCommonCallback(callback, rootService.addFeedback(getAuthorization(), getBody(obj)));
    }

    public void getFeedback(Object obj, CommonCallback callback) {
        setCommonCallback(callback, rootService.getFeedback(getAuthorization(), getBody(obj)));
    }

    public void getVersion(Object obj, CommonCallback callback) {
        setShowProgress(false);
        // Uses the Object-body overload of getVersion. getVersionDetail uses the int overload of
        // the same service method.
        setCommonCallback(callback, rootService.getVersion(getBody(obj)));
    }

    public void getLastVersion(int code, CommonCallback callback) {
        setShowProgress(false);
        Map params = new HashMap();
        params.put("code", code);
        // "Type" is always 1 here, so only the version code comes from the caller.
        params.put("Type", 1);
        setCommonCallback(callback, rootService.getLastVersion(getBody(params)));
    }

    public void getVersionDetail(int id, CommonCallback callback) {
        setShowProgress(false);
        // The id is passed straight to the service, with no body and no authorization.
        setCommonCallback(callback, rootService.getVersion(id));
    }

    public void addComplaint(Object obj, CommonCallback callback) {
        setCommonCallback(callback, rootService.addComplaint(getAuthorization(), getBody(obj)));
    }

    public void getComplaint(Object obj, CommonCallback callback) {
        setCommonCallback(callback, rootService.getComplaint(getAuthorization(), getBody(obj)));
    }

    public void getDictionaries(CommonCallback callback) {
        setShowProgress(false);
        // Takes no arguments at all, neither authorization nor a body.
        setCommonCallback(callback, rootService.getDictionaries());
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call and never again.
     */
    private static class RootApiHolder {
        private static final RootApi instance = new RootApi();
    }
}
