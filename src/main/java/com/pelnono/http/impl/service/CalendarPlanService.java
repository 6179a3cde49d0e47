/*
 * Retrofit interface for calendar-plan endpoints. Every method is a POST that returns the raw
 * response body as an rx Observable of String and sends the Authorization header exactly as given.
 * Some methods carry their input as a JSON RequestBody, others as a single URL query parameter
 * with an empty body.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Query values are URL-encoded by Retrofit and appended to the relative path, e.g.
 * findsessionId(t, "7") posts to cpst/findsessionId?calendarPlanSessionId=7.
 */
public interface CalendarPlanService {

    /**
     * 接受分享
     *
     * @param token  令牌
     * @param calendarPlanSessionId 计划id
     * @return
     */
    @POST ("cpst/findsessionId")
    Observable<String> findsessionId(@Header("Authorization") String token, @Query("calendarPlanSessionId") String calendarPlanSessionId);
    /**
     * 创建分享日历计划
     *
     * @param token 令牌
     * @param body        body
     * @return
     */
    @POST ("calendarPlan/save")
    Observable<String> saveCalendarPlan(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 属于我的分享日历计划
     *
     * @param token 令牌
     * @param body        body
     * @return
     */
    @POST ("calendarPlanMember/listBySessionId")
    Observable<String> listBySessionId(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 我创建的分享日历计划
     *
     * @param token 令牌
     * @param body        body
     * @return
     */
    @POST ("calendarPlan/getList")
    Observable<String> getCalendarPlanList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 日程安排搜索
     *
     * @param body body
     * @return
     */
    @POST ("calendarPlan/search")
    Observable<String> search(@Header("Authorization") String token, @Body RequestBody body);
    /**
     * 更新分享日历计划
     *
     * @param token 令牌
     * @param body        body
     * @return
     */
    @POST ("calendarPlan/update")
    Observable<String> update(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 向成员推送分享日历计划
     *
     * @param token 令牌
     * @param body        body
     * @return
     */
    @POST ("calendarPlanMember/play")
    Observable<String> play(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * This method, isAnth, get and delete send only the plan number, as the calendarPlanNo query
     * parameter of a POST with an empty body.
     */
    @POST ("calendarPlan/info")
    Observable<String> info(@Header("Authorization") String token, @Query("calendarPlanNo") String calendarPlanNo);
    @POST ("calendarPlan/anth")
    Observable<String> isAnth(@Header("Authorization") String token, @Query("calendarPlanNo") String calendarPlanNo);
    @POST ("calendarPlan/get")
    Observable<String> get(@Header("Authorization") String token, @Query("calendarPlanNo") String calendarPlanNo);

    /**
     * Unlike the calendarPlanNo lookups above, this one carries its input in a JSON body.
     */
    @POST ("calendarPlanSession/getplanno")
    Observable<String> getplanno(@Header("Authorization") String token, @Body RequestBody body);

    @POST ("calendarPlan/delete")
    Observable<String> delete(@Header("Authorization") String token, @Query("calendarPlanNo") String calendarPlanNo);

    @POST ("calendarPlan/updateSession")
    Observable<String> updateSession(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * cpstSave and cpstUpdate post a JSON body to the cpst paths; cpstGet looks a record up by a
     * numeric query parameter instead.
     */
    @POST ("cpst/save")
    Observable<String> cpstSave(@Header("Authorization") String token, @Body RequestBody body);


    @POST ("calendarPlanSession/delete")
    Observable<String> sessionDelete(@Header("Authorization") String token, @Query("calendarPlanSessionId") String calendarPlanNo);

    /**
     * An int query parameter: 5 is sent as cpstId=5.
     */
    @POST ("cpst/get")
    Observable<String> cpstGet(@Header("Authorization") String token,  @Query("cpstId") int cpstId);

    @POST ("cpst/update")
    Observable<String> cpstUpdate(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * Posts a JSON body to the calendarPlanMember path rather than a calendarPlan one.
     */
    @POST ("calendarPlanMember/update")
    Observable<String> planMemberupdate(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * sessionStop and stop below take the same arguments but post to different paths,
     * calendarPlanSession/stop and calendarPlan/stop.
     */
    @POST ("calendarPlanSession/stop")
    Observable<String> sessionStop(@Header("Authorization") String token, @Body RequestBody body);

    @POST ("calendarPlan/oneday")
    Observable<String> oneday(@Header("Authorization") String token, @Body RequestBody body);

    @POST ("calendarPlan/stop")
    Observable<String> stop(@Header("Authorization") String token, @Body RequestBody body);


    @POST ("calendarPlan/release")
    Observable<String> release(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * These four query methods share one signature, a token and a JSON body, and differ only in
     * their path.
     */
    @POST ("calendarPlan/queryFriendPlan")
    Observable<String> queryFriendPlan(@Header("Authorization") String token, @Body RequestBody body);
    @POST ("calendarPlan/queryareaPlan")
    Observable<String> queryareaPlan(@Header("Authorization") String token, @Body RequestBody body);
    @POST ("calendarPlan/querynearbyPlan")
    Observable<String> querynearbyPlan(@Header("Authorization") String token, @Body RequestBody body);
    @POST ("calendarPlan/querynewest")
    Observable<String> querynewest(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Posts to the same calendarPlan/search path with the same parameters as search above, so the
     * two methods produce identical requests.
     */
    @POST ("calendarPlan/search")
    Observable<String> searchCalendarPlan(@Header("Authorization") String token, @Body RequestBody body);

    @POST ("calendarPlan/create")
    Observable<String> create(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * create and getAllPage follow the same token-plus-body pattern, each posting to its own
     * calendarPlan path.
     */
    @POST ("calendarPlan/allpage")
    Observable<String> getAllPage(@Header("Authorization") String token, @Body RequestBody body);

}
