/*
 * Sends the talent service's position and resume requests through one shared, lazily created
 * instance. The private constructor builds a Retrofit client for AppConfigBase.IP plus
 * "talentservice/" and keeps the generated ResumeService. Each public method asks that service for
 * a call, passing getAuthorization() first and either an id or a getBody(...) payload, then hands
 * the call and the caller's callback to setCommonCallback. Most methods call setShowProgress
 * before that hand-off, so the flag is already set when the request is passed on.
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.ResumeService;
import com.pelnono.hugou.base.AppConfigBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeApi extends BaseRequest {
    /**
     * Retrofit requires a base URL that ends in "/", and this suffix keeps that. ResumeService's
     * endpoint paths resolve against this URL.
     */
    private static final String RESUMEIP = AppConfigBase.IP + "talentservice/";
    private ResumeService resumeService;

    private ResumeApi() {
        // Runs only from the holder's static initializer, so the Retrofit client and the service
        // proxy are built once per process.
        resumeService = getRetrofit(RESUMEIP, getLogCallback()).create(ResumeService.class);
    }

    public static ResumeApi getInstance() {
        return ResumeApiHolder.instance;
    }

    @Override
    protected String getDomain() {
        // Returns the runtime class's simple name, which is "ResumeApi" for this class.
        return this.getClass().getSimpleName();
    }

    //区分职业
    public void savePosition(Object position, CommonCallback callback) {
        setShowProgress(true);
        setCommonCallback(callback, resumeService.savePosition(getAuthorization(), getBody(position)));
    }

    /**
     * Unlike savePosition, this method never calls setShowProgress. The progress setting is
     * whatever the shared instance last held.
     */
    public void searchPosition(Object obj, CommonCallback callback) {
        setCommonCallback(callback, resumeService.searchPosition(getAuthorization(), getBody(obj)));
    }

    public void delPosition(Long de, CommonCallback callback) {
        setShowProgress(true);
        // The id goes to the service unchanged, without getBody.
        setCommonCallback(callback, resumeService.delPosition(getAuthorization(), de));
    }

    /**
     * 删除简历
     *
     * @param reId
     * @param callback
     */
    public void delResume(Long reId, CommonCallback callback) {
        setShowProgress(true);
        setCommonCallback(callback, resumeService.delResume(getAuthorization(), reId));
    }

    /**
     * 保存简历
     *
     * @param resumeSaveDto
     * @param callback
     */
    public void saveResume(Object resumeSaveDto, CommonCallback callback) {
        setShowProgress(true);
        setCommonCallback(callback, resumeService.saveResume(getAuthorization(), getBody(resumeSaveDto)));
    }

    /**
     * 查询简历
     *
     * @param resumeDto
     * @param callback
     */
    public void searchResume(Object resumeDto, CommonCallback callback) {
        // The search turns progress off. The save and delete calls around it turn progress on.
        setShowProgress(false);
        setCommonCallback(callback, resumeService.searchResume(getAuthorization(), getBody(resumeDto)));
    }

    /**
     * 修改简历可见权限
     *
     * @param reId        简历编号
     * @param authList    简历权限列表
     * @param currentUser 当前员工
     * @param callback
     */
    public void updateResumeAuth(Long reId, List authList, Object currentUser, CommonCallback callback) {
        setShowProgress(true);
        // A raw HashMap holds the three values under fixed keys. Note that currentUser is sent
        // under "Remark", not under a user key.
        Map params = new HashMap();
        params.put("ReId", reId);
        params.put("AuthList", authList);
        params.put("Remark", currentUser);
        setCommonCallback(callback, resumeService.updateResumeAuth(getAuthorization(), getBody(params)));
    }

    /**
     * @param reId
     * @param status
     * @param callback 修改简历状态
     */
    public void updateResumeStatus(Long reId, int status, CommonCallback callback) {
        setShowProgress(true);
        // The body has only two keys, "ReId" and "Status". The int status is boxed to an Integer
        // when it is put into the map.
        Map params = new HashMap();
        params.put("ReId", reId);
        params.put("Status", status);
        setCommonCallback(callback, resumeService.updateResumeStatus(getAuthorization(), getBody(params)));
    }

    /**
     * The JVM runs this static initializer once, on the first getInstance call. The single
     * instance is therefore created lazily and only once.
     */
    private static class ResumeApiHolder {
        private static final ResumeApi instance = new ResumeApi();
    }
}
