/*
 * Sends requests for posts, post forwards, comments, saved locations, schedules, friend-circle
 * visibility and file tags to the activity service. One lazily created instance builds
 * TrendsService once. Each method makes a call from that service, using getAuthorization() plus
 * either a bare id or number or a getBody payload, and passes it with the caller's callback to
 * setCommonCallback. When several values are needed, a fresh raw HashMap is filled under fixed key
 * names and used as the body. Methods that never call setShowProgress keep the progress setting
 * the shared instance last held.
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.TrendsService;
import com.pelnono.hugou.base.AppConfigBase;
import com.pelnono.hugou.model.entity.LocationBean;
import com.pelnono.hugou.presenter.trends.db.table.UploadTrendsDyTable;
import com.pelnono.hugou.presenter.trends.model.DiscussModel;
import com.pelnono.hugou.presenter.trends.model.base.DiscussBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendsApi extends BaseRequest {
    /**
     * Base URL for TrendsService. Retrofit rejects a base URL that does not end in "/".
     */
    private static final String TRENDIP = AppConfigBase.IP + "ativityservice/";

    private TrendsService trendsService;

    private TrendsApi() {
        // Called once, from the holder's static initializer, so this Retrofit client is shared by
        // every method below.
        trendsService = getRetrofit(TRENDIP, getLogCallback()).create(TrendsService.class);
    }

    public static TrendsApi getInstance() {
        return TrendsApiHolder.instance;
    }

    @Override
    protected String getDomain() {
        // Returns "TrendsApi", the simple name of the runtime class.
        return this.getClass().getSimpleName();
    }

    //区分动态

    /**
     * 保存动态
     *
     * @param com
     * @param callback
     */
    public void saveDynamic(Object com, CommonCallback callback) {
        setShowProgress(false);
        setCommonCallback(callback, trendsService.saveDynamic(getAuthorization(), getBody(com)));
    }

    /**
     * 修改动态
     *
     * @param com
     * @param callback
     */
    public void editDynamic(Object com, CommonCallback callback) {
        setShowProgress(false);
        setCommonCallback(callback, trendsService.editDynamic(getAuthorization(), getBody(com)));
    }

    /**
     * 删除动态
     *
     * @param obj
     * @param type
     * @param callback
     */
    public void deleteDynamic(String obj, List<Integer> type, CommonCallback callback) {
        // This method does not call setShowProgress, unlike the save and edit calls above.
        Map map = new HashMap();
        map.put("DynamicNo", obj);
        // The id string goes under "DynamicNo" and the whole list under "Types", both unchanged,
        // so an empty list is sent as is.
        map.put("Types", type);
        setCommonCallback(callback, trendsService.deleteDynamic(getAuthorization(), getBody(map)));
    }

    /**
     * 保存动态转发记录
     *
     * @param trendsDyTable
     * @param callback
     */
    public void saveDyTr(UploadTrendsDyTable trendsDyTable, CommonCallback callback) {
        setShowProgress(false);
        setCommonCallback(callback, trendsService.saveDyTr(getAuthorization(), getBody(trendsDyTable)));
    }

    /**
     * 根据动态 当前人获取动态详情
     *
     * @param dynamicNo
     * @param callback
     */
    public void getDynamic(String dynamicNo, CommonCallback callback) {
        setShowProgress(false);
        // The post number is passed bare rather than wrapped by getBody.
        setCommonCallback(callback, trendsService.getDynamic(getAuthorization(), dynamicNo));
    }

    /**
     * 获取动态列表
     *
     * @param page
     * @param type
     * @param callback
     */
    public void searchDynamic(int page, int type, CommonCallback callback) {
        setShowProgress(false);
        Map map = new HashMap();
        map.put("pageNumber", page);
        // Page size is fixed at 20 whatever the caller wants. Only pageNumber and type vary
        // between calls.
        map.put("pageSize", 20);
        map.put("type", type);
        setCommonCallback(callback, trendsService.searchDynamic(getAuthorization(), getBody(map)));
    }

    /**
     * 根据动态引用编号获取引用动态的转发分享列表
     *
     * @param dynamicNo
     * @param callback
     */
    public void searchDyTr(String dynamicNo, CommonCallback callback) {
        // The method does not call setShowProgress, so the progress setting is whatever was last
        // set.
        setCommonCallback(callback, trendsService.searchDyTr(getAuthorization(), dynamicNo));
    }

    /**
     * 删除动态默认地址
     * @param id
     * @param callback
     */
    public void deleteAddress(long id,CommonCallback callback){
        // The id goes directly to the service method deleteAddresss.
        setCommonCallback(callback, trendsService.deleteAddresss(getAuthorization(), id));
    }

    /**
     * 保存当前选中地址
     */
    public void saveAddress(LocationBean bean,CommonCallback callback){
        // The LocationBean itself becomes the body through getBody.
        setCommonCallback(callback, trendsService.saveAddress(getAuthorization(), getBody(bean)
        ));
    }

    /**
     * 获取地址地点
     */
    public void getListAddress(CommonCallback callback){
        setShowProgress(false);
        // Passes the fixed numbers 1L and 100L, not values supplied by the caller.
        setCommonCallback(callback, trendsService.getListAddress(getAuthorization(), 1L,
                100L));
    }

    /**
     *  获取日程参与者参与状态
     * @param dynamicNo
     * @param callback
     */
    public void findSchedulePar(String dynamicNo ,CommonCallback  callback){
        setShowProgress(false);
        setCommonCallback(callback, trendsService.findSchedulePar(getAuthorization(), dynamicNo));
    }

    /**
     * 根据编号获取日程参与者参与状态表
     * @param callback
     */
    public void findScheduleParByNo(String no ,CommonCallback callback){
        setShowProgress(false);
        setCommonCallback(callback, trendsService.findScheduleParByNo(getAuthorization(), no));
    }

    /**
     * 修改日程参与表
     * @param callback
     */
    public void saveSchedulePar(String dynamicNo, String scheduleId, int status, String remark,CommonCallback  callback){
      // There is no setShowProgress call here. The keys are capitalised, unlike the lowercase keys
      // in searchDynamic.
      Map map=new HashMap();
        map.put("ScheduleId", scheduleId);
        // "ScheduleId" and "ModuleId" both receive the same scheduleId value.
        map.put("ModuleId", scheduleId);
        map.put("DynamicNo", dynamicNo);
        map.put("Status", status);
        map.put("Remark", remark);
        setCommonCallback(callback, trendsService.saveSchedulePar(getAuthorization(), getBody(map)));

    }

    /**
     * 日程修改状态
     */
    public void closeSchedule(Object param,CommonCallback callback) {
        // param is sent as the body unchanged. Its shape is set entirely by the caller.
        setCommonCallback(callback, trendsService.closeSchedule(getAuthorization(), getBody(param)));
    }

    /**
     * 获取时间段内的日程列表
     * @param callback
     */
    public void getScheduleList(long startTime, long endTime, CommonCallback callback) {
        setShowProgress(false);
        // Both times are passed through as given, with no check that startTime comes before
        // endTime.
        setCommonCallback(callback, trendsService.getListSchedule(getAuthorization(), startTime, endTime));
    }

    public void findSchedule(String dynamicNo,CommonCallback callback) {
        setShowProgress(false);
        // Turns progress off and sends only the post number, without getBody.
        setCommonCallback(callback, trendsService.findSchedule(getAuthorization(), dynamicNo));
    }

    /*保存评论*/
    public void saveDiscuss(DiscussBean discuss, CommonCallback callback) {
        // The comment is sent without a setShowProgress call, so the last setting stays in effect.
        setCommonCallback(callback, trendsService.saveDiscuss(getAuthorization(), getBody(discuss)));
    }

    public void deleteComment(DiscussModel discuss, CommonCallback callback) {
        // Deleting sends the whole DiscussModel as the body, not just an id.
        setCommonCallback(callback, trendsService.deleteComment(getAuthorization(), getBody(discuss)));
    }

    /**
     * @param page
     * @param pageSize
     * @param showDynamicNo
     * @param b
     * @param callback
     */
    public void searchDiscuss(int page, int pageSize, String showDynamicNo, boolean b, CommonCallback callback) {
        setShowProgress(false);
        Map map = new HashMap();
        map.put("pageNumber", page);
        // Unlike searchDynamic, the caller chooses pageSize. The flag b is sent under the
        // lowercase key "release".
        map.put("pageSize", pageSize);
        map.put("dynamicNo", showDynamicNo);
        map.put("release", b);
        setCommonCallback(callback, trendsService.searchDiscuss(getAuthorization(), getBody(map)));
    }

    /**
     * 根据discuss parentId 去获取当前楼层的真实id
     *
     * @param callback
     */
    public void getFloorDiscuss(List<Long> longs, boolean b, CommonCallback callback) {
        Map map = new HashMap();
        // Here the keys are capitalised, "Ids" and "Release", while searchDiscuss uses "release".
        // Each key must stay spelled exactly as written.
        map.put("Ids", longs);
        map.put("Release", b);
        // The service method is getReply, even though this wrapper is named getFloorDiscuss.
        setCommonCallback(callback, trendsService.getReply(getAuthorization(), getBody(map)));
    }

    /**
     * 设置好友圈状态
     *
     * @param friendId
     * @param noSeeHe
     * @param heNoSee
     * @param callback
     */
    public void setFriendCircleState(long friendId, boolean noSeeHe, boolean heNoSee, CommonCallback callback) {
        Map params = new HashMap();
        params.put("friendId", friendId);
        params.put("noSeeHe", noSeeHe);
        // The heNoSee argument is stored under the key "noHeSee". Only the word order of the key
        // differs; the value is passed unchanged.
        params.put("noHeSee", heNoSee);
        setCommonCallback(callback, trendsService.setFriendCircleState(getAuthorization(), getBody(params)));
    }

    /**
     * 拉取好友圈状态配置信息
     *
     * @param callback
     */
    public void fetchFriendCircleStateCfgInfo(CommonCallback callback) {
        // Only the authorization goes with this call.
        setCommonCallback(callback, trendsService.fetchFriendCircleStateCfgInfos(getAuthorization()));
    }

    public void saveFileTag(Object obj, CommonCallback callback) {
        setCommonCallback(callback, trendsService.saveFileTag(getAuthorization(), getBody(obj)));
    }

    public void getFileTagByNo(String no, CommonCallback callback) {
        // no is passed bare to the service.
        setCommonCallback(callback, trendsService.getFileTagByNo(getAuthorization(), no));
    }
    public void delFileTag(long id, CommonCallback callback) {
        // The long id goes directly to the service, without getBody.
        setCommonCallback(callback, trendsService.delFileTag(getAuthorization(),id));
    }

    /**
     * The JVM initializes this holder once, on first access, so only one TrendsApi ever exists.
     */
    private static class TrendsApiHolder {
        private static final TrendsApi instance = new TrendsApi();
    }
}
