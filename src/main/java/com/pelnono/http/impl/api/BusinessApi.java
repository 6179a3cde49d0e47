/*
 * Exposes the enterprise endpoints through one shared instance with the same request-wrapping
 * steps as the other API classes: pick an authorization value, wrap any body with getBody, and
 * pass the service call to setCommonCallback. Methods that take a token use it directly when it is
 * non-empty and call getAuthorization only when it is null or empty. Unlike the account wrapper,
 * the token is not passed through getToken. Numeric ids such as enterpriseId and userId go to the
 * service as separate arguments.
 */
package com.pelnono.http.impl.api;

import android.text.TextUtils;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.BusinessService;
import com.pelnono.hugou.base.AppConfigBase;

public class BusinessApi extends BaseRequest {
    /**
     * Computed once at class initialization by appending "enterprise/" to AppConfigBase.IP.
     */
    private static final String BUSINESSIP = AppConfigBase.IP + "enterprise/";
    /**
     * Built during construction of the single instance, after the BaseRequest constructor has run.
     */
    private BusinessService businessService = getRetrofit(BUSINESSIP, getLogCallback()).create(BusinessService.class);
    @Override
    protected String getDomain() {
        // Returns "BusinessApi", taken from the runtime class.
        return this.getClass().getSimpleName();
    }
    private BusinessApi(){
    }
    /**
     * The holder's class is initialized once on the first call, so all callers share one lazily
     * created instance.
     */
    public static BusinessApi getInstance() {
        return BusinessApiHolder.instance;
    }
    private static class BusinessApiHolder {
        private static final BusinessApi instance = new BusinessApi();
    }

    public void addEnterprise(Object body,CommonCallback callback){
        setCommonCallback(callback,businessService.addEnterprise(getAuthorization(),getBody(body)));
    }
    public void getEnterpriseByUser(String token,CommonCallback callback){
        // A non-empty token is sent as the raw string, e.g. "abc" stays "abc", whereas AccountApi
        // would send getToken("abc"); null or "" falls back to getAuthorization().
        setCommonCallback(callback,businessService.getEnterpriseByUser(TextUtils.isEmpty(token) ? getAuthorization() : token));
    }

    public void cancellationEnterprise(String token,CommonCallback callback){
        setCommonCallback(callback,businessService.cancellationEnterprise(TextUtils.isEmpty(token) ? getAuthorization() : token));
    }

    public void addDepartments(String token,Object body,CommonCallback callback){
        setCommonCallback(callback,businessService.addDepartments(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void modifyDepartments(String token,Object body,CommonCallback callback){
        setCommonCallback(callback,businessService.modifyDepartments(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void invitePersonnels(String token,Object body,CommonCallback callback){
        setCommonCallback(callback,businessService.invitePersonnels(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void bindPersonnel(Object body,long enterpriseId,CommonCallback callback){
        // Always uses the current authorization; enterpriseId is passed after the wrapped body.
        setCommonCallback(callback,businessService.bindPersonnel(getAuthorization(),getBody(body),enterpriseId));
    }

    public void addPersonnels(String token,String body,CommonCallback callback){
        // The body arrives as a String and is still passed through getBody, as in
        // transferPersonnels and getUserApply.
        setCommonCallback(callback,businessService.addPersonnels(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void transferPersonnels(String token,String body,CommonCallback callback){
        setCommonCallback(callback,businessService.transferPersonnels(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void getUserApply(String token,String body,CommonCallback callback){
        setCommonCallback(callback,businessService.getUserApply(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void addUserApply(String token,long enterpriseId,String body,CommonCallback callback){
        // The parameter order differs from the service call: enterpriseId is taken before the body
        // here but passed after it to addUserApply.
        setCommonCallback(callback,businessService.addUserApply(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body),enterpriseId));
    }

    public void agreedUserApply(String token,long userId,CommonCallback callback){
        // The applicant's userId is sent as a separate long argument with no body, as in
        // rejectUserApply.
        setCommonCallback(callback,businessService.agreedUserApply(TextUtils.isEmpty(token) ? getAuthorization() : token,userId));
    }

    public void rejectUserApply(String token,long userId,CommonCallback callback){
        setCommonCallback(callback,businessService.rejectUserApply(TextUtils.isEmpty(token) ? getAuthorization() : token,userId));
    }

    public void addQRCode(String token,CommonCallback callback){
        // Sends only the authorization value; no body or id is included.
        setCommonCallback(callback,businessService.addQRCode(TextUtils.isEmpty(token) ? getAuthorization() : token));
    }

    public void addEnterpriseFace(String token,Object body,CommonCallback callback){
        setCommonCallback(callback,businessService.addEnterpriseFace(TextUtils.isEmpty(token) ? getAuthorization() : token,getBody(body)));
    }

    public void enterpriseAccountLogin(Object body,CommonCallback callback){
        // Ignores any token choice and always sends getAuthorization() together with the wrapped
        // body.
        setCommonCallback(callback,businessService.enterpriseAccountLogin(getAuthorization(),getBody(body)));
    }
}
