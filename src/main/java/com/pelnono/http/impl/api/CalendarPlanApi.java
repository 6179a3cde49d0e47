/*
 * Gives one shared instance for the calendar-plan, session and cpst endpoints under the
 * "ativityservice/" base address. Every method sends getAuthorization() with its request; none
 * accepts a caller-supplied token. Most methods wrap the caller's body with getBody. Others build
 * a small map first, or pass an id string or number as its own argument. Each resulting call is
 * handed to setCommonCallback with the caller's callback.
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.CalendarPlanService;
import com.pelnono.hugou.base.AppConfigBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarPlanApi extends BaseRequest {

    /**
     * Set once during class initialization from AppConfigBase.IP.
     */
    private static final String CALENDAR_PLAN_IP = AppConfigBase.IP + "ativityservice/";
    /**
     * Created when the single instance is constructed, after the BaseRequest constructor has run.
     */
    private CalendarPlanService calendarPlanService = getRetrofit(CALENDAR_PLAN_IP, getLogCallback()).create(CalendarPlanService.class);
    @Override
    protected String getDomain() {
        // Yields "CalendarPlanApi" for this class.
        return this.getClass().getSimpleName();
    }
    private CalendarPlanApi(){
    }
    /**
     * The holder is initialized once on first use, so every caller gets the same instance and the
     * service is built lazily.
     */
    public static CalendarPlanApi getInstance() {
        return CalendarPlanApiHolder.instance;
    }

    private static class CalendarPlanApiHolder {
        private static final CalendarPlanApi instance = new CalendarPlanApi();
    }


    /**
     * Passes the caller's body unchanged through getBody under the current authorization.
     */
    public void saveCalendarPlan (Object body, CommonCallback callback){
        setCommonCallback(callback, calendarPlanService.saveCalendarPlan(getAuthorization(), getBody(body)));
    }
    public void searchCalendarPlan (long StartTime,long EndTime,CommonCallback callback){
        // Turns the progress flag off; it is the only method in this class that calls
        // setShowProgress.
        setShowProgress(false);
        Map<String, Object> map = new HashMap<>();
        // The long arguments are autoboxed into the map, so searchCalendarPlan(1000L, 2000L, cb)
        // sends a body built from {"StartTime": 1000, "EndTime": 2000}.
        map.put("StartTime", StartTime);
        map.put("EndTime", EndTime);
        setCommonCallback(callback, calendarPlanService.searchCalendarPlan(getAuthorization(), getBody(map)));
    }
    public void getList(List<String> ids,CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The whole id list goes under one key, e.g. ["a","b"] becomes {"CalendarPlanId":
        // ["a","b"]}; an empty list is sent as an empty array.
        map.put("CalendarPlanId", ids);
        setCommonCallback(callback, calendarPlanService.getCalendarPlanList(getAuthorization(),getBody(map)));
    }
    public void getAllPage(List<String> ids,CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Builds the same {"CalendarPlanId": ids} body as getList but sends it to the getAllPage
        // endpoint.
        map.put("CalendarPlanId", ids);
        setCommonCallback(callback, calendarPlanService.getAllPage(getAuthorization(),getBody(map)));
    }
    public void isAnth(String id, CommonCallback callback) {
        // The id is passed as a separate string argument with no body.
        setCommonCallback(callback, calendarPlanService.isAnth(getAuthorization(), id));
    }

    public void create(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.create(getAuthorization(), getBody(body)));
    }
    public void delete(String id, CommonCallback callback) {
        // Only the id string and authorization are sent.
        setCommonCallback(callback, calendarPlanService.delete(getAuthorization(), id));
    }
    public void display(Object body, CommonCallback callback) {
        // Goes through calendarPlanService.create, exactly like create, so both methods send the
        // same request for the same body.
        setCommonCallback(callback, calendarPlanService.create(getAuthorization(), getBody(body)));
    }
    public void get(String id, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.get(getAuthorization(), id));
    }
    public void info(String planid, CommonCallback callback) {
        // The plan id is passed as a plain string argument.
        setCommonCallback(callback, calendarPlanService.info(getAuthorization(), planid));
    }
    public void oneday(Object body, CommonCallback callback) {
        // This and the query, release, search, stop and update methods below all wrap the caller's
        // body with getBody under the current authorization.
        setCommonCallback(callback, calendarPlanService.oneday(getAuthorization(), getBody(body)));
    }
    public void queryFriendPlan(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.queryFriendPlan(getAuthorization(), getBody(body)));
    }
    public void queryareaPlan(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.queryareaPlan(getAuthorization(), getBody(body)));
    }
    public void querynearbyPlan(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.querynearbyPlan(getAuthorization(), getBody(body)));
    }
    public void querynewest(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.querynewest(getAuthorization(), getBody(body)));
    }
    public void release(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.release(getAuthorization(), getBody(body)));
    }
    public void search(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.search(getAuthorization(), getBody(body)));
    }
    public void stop(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.stop(getAuthorization(), getBody(body)));
    }
    public void update(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.update(getAuthorization(), getBody(body)));
    }
    public void updateSession(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.updateSession(getAuthorization(), getBody(body)));
    }
    public void listBySessionId(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.listBySessionId(getAuthorization(), getBody(body)));
    }
    public void play(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.play(getAuthorization(), getBody(body)));
    }
    public void planMemberupdate(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.planMemberupdate(getAuthorization(), getBody(body)));
    }
    public void sessionDelete(String planId, CommonCallback callback) {
        // Takes a plan id string and sends it without a body.
        setCommonCallback(callback, calendarPlanService.sessionDelete(getAuthorization(), planId));
    }
    public void getplanno(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.getplanno(getAuthorization(), getBody(body)));
    }
    public void sessionStop(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.sessionStop(getAuthorization(), getBody(body)));
    }
    public void findsessionId(String sessionId, CommonCallback callback) {
        // Looks up by the session id string alone.
        setCommonCallback(callback, calendarPlanService.findsessionId(getAuthorization(), sessionId));
    }
    public void cpstGet(int id, CommonCallback callback) {
        // The only method here that takes an int id, passed to the service as is.
        setCommonCallback(callback, calendarPlanService.cpstGet(getAuthorization(), id));
    }
    public void cpstSave(Object body, CommonCallback callback) {
        // cpstSave and cpstUpdate both send the wrapped body, each through its own endpoint.
        setCommonCallback(callback, calendarPlanService.cpstSave(getAuthorization(), getBody(body)));
    }
    public void cpstUpdate(Object body, CommonCallback callback) {
        setCommonCallback(callback, calendarPlanService.cpstUpdate(getAuthorization(), getBody(body)));
    }
}
