/*
 * Covers the user service's endpoints: profile and whole-info lookup, addresses, phone numbers,
 * emails, schools, work history, career details, visiting cards, QR codes, archives and user
 * search. The constructor builds UserService once for the single instance kept by the holder
 * class. Each public method builds one call from that service and passes it with the caller's
 * callback to setCommonCallback. Object arguments become the payload through getBody, ids and
 * keywords are passed directly, and a few methods first wrap a single value in a HashMap. Only
 * getUserWholeInfo builds its call without getAuthorization().
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.UserService;
import com.pelnono.hugou.base.AppConfigBase;
import com.pelnono.hugou.model.dto.CareerUceModel;
import com.pelnono.hugou.model.dto.CareerUpeModel;
import com.pelnono.hugou.model.param.AddUserBusinessBase;
import com.pelnono.hugou.model.param.CareerFileParam;
import com.pelnono.hugou.model.param.CareerSkillParam;
import com.pelnono.hugou.model.param.CareerUceParam;
import com.pelnono.hugou.model.param.CareerUpeParam;
import com.pelnono.hugou.model.param.CareerUrdParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi extends BaseRequest {
    /**
     * Base URL for UserService. Retrofit needs the trailing "/" to resolve endpoint paths against
     * it.
     */
    private static final String USERIP = AppConfigBase.IP + "user/";

    private UserService userService;

    private UserApi() {
        // Runs once, from the holder's static initializer, so every method below shares this one
        // service proxy.
        userService = getRetrofit(USERIP, getLogCallback()).create(UserService.class);
    }

    public static UserApi getInstance() {
        return UserApiHolder.instance;
    }

    @Override
    protected String getDomain() {
        // Returns "UserApi", the runtime class's simple name.
        return this.getClass().getSimpleName();
    }

    public void getUserWholeInfo(String userNo, CommonCallback callback) {
        // Turns progress off. The call below sends userNo alone, with no authorization.
        setShowProgress(false);
        setCommonCallback(callback, userService.getUserWholeInfo(userNo));
    }

    public void modifyUserAggregationConfig(Object obj, CommonCallback callback) {
        // obj is sent as the body unchanged.
        setCommonCallback(callback, userService.modifyUserAggregationConfig(getAuthorization(), getBody(obj)));
    }

    public void addUserAddress(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.addUserAddress(getAuthorization(), getBody(obj)));
    }

    public void modifyUserAddress(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.modifyUserAddress(getAuthorization(), getBody(obj)));
    }

    public void deleteUserAddress(long id, CommonCallback callback) {
        // The address id is passed bare. The same pattern holds for every delete method in this
        // class.
        setCommonCallback(callback, userService.deleteUserAddress(getAuthorization(), id));
    }

    public void getUserInfoByQrCode(String code, CommonCallback callback) {
        Map params = new HashMap();
        // The code is wrapped as a one-entry map under "Code" rather than sent bare.
        params.put("Code", code);
        setCommonCallback(callback, userService.getUserInfoByQrCode(getAuthorization(), getBody(params)));
    }

    public void fetchUserRoleRelations(CommonCallback callback) {
        // Only the authorization goes with this request.
        setCommonCallback(callback, userService.fetchUserRoleRelations(getAuthorization()));
    }

    /**
     * The callback comes first here, unlike in the other methods. The String-to-Object map becomes
     * the body.
     */
    public void setFriendRoleInfo(CommonCallback callback, Map<String, Object> obj) {
        setCommonCallback(callback, userService.setFriendRoleInfo(getAuthorization(), getBody(obj)));
    }

    /**
     * 返回二维码 直接生成二维码
     *
     * @param callback
     */
    public void addQrCode(CommonCallback callback) {
        // No payload is built; getAuthorization() is the only argument.
        setCommonCallback(callback, userService.addQrCode(getAuthorization()));
    }

    /**
     * 身份验证
     *
     * @param obj
     * @param callback
     */
    public void identVerification(Object obj, CommonCallback callback) {
        // obj is handed to getBody as is, so its fields decide the request body.
        setCommonCallback(callback, userService.identVerification(getAuthorization(), getBody(obj)));
    }

    /**
     * 获取手机号码
     */
    public void getUserMobiles(CommonCallback callback) {
        setCommonCallback(callback, userService.getUserMobiles(getAuthorization()));
    }

    /**
     * 新增手机号码
     *
     * @param obj
     * @param callback
     */
    public void addUserMobile(Object obj, CommonCallback callback) {
        // The add, delete and modify calls for mobiles and emails never call setShowProgress, so
        // each uses the last setting.
        setCommonCallback(callback, userService.addUserMobile(getAuthorization(), getBody(obj)));
    }

    /**
     * 删除用户手机
     *
     * @param id
     * @param callback
     */
    public void deleteUserMobile(long id, CommonCallback callback) {
        setCommonCallback(callback, userService.deleteUserMobile(getAuthorization(), id));
    }

    /**
     * @param obj
     * @param callback
     * @ 修改用户手机
     */
    public void modifyUserMobile(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.modifyUserMobile(getAuthorization(), getBody(obj)));
    }

    /**
     * 用户获取邮箱信息
     *
     * @param callback
     */
    public void getUserEmail(CommonCallback callback) {
        setCommonCallback(callback, userService.getUserEmail(getAuthorization()));
    }

    /**
     * 新增用户邮箱
     *
     * @param obj
     * @param callback
     */
    public void addUserEmail(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.addUserEmail(getAuthorization(), getBody(obj)));
    }

    /**
     * 删除用户邮箱
     *
     * @param id
     * @param callback
     */
    public void deleteUserEmail(long id, CommonCallback callback) {
        // The long id goes directly to the service, not through getBody.
        setCommonCallback(callback, userService.deleteUserEmail(getAuthorization(), id));
    }

    /**
     * 修改用户邮箱
     *
     * @param obj
     * @param callback
     */
    public void modifyUserEmail(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.modifyUserEmail(getAuthorization(), getBody(obj)));
    }

    /**
     * 修改用户资料虚拟表
     *
     * @param obj
     * @param callback
     */
    public void updateVirtualUser(Object obj, CommonCallback callback) {
        // This method and updateUser below send the object as the body. They call different
        // service methods.
        setCommonCallback(callback, userService.updateVirtualUser(getAuthorization(), getBody(obj)));
    }

    /**
     *  修改用户资料
     * @param obj
     * @param callback
     */
    public void updateUser(Object obj,CommonCallback callback){
        setCommonCallback(callback, userService.updateUser(getAuthorization(), getBody(obj)));
    }

    /*获取用户学校信息*/
    public void getUserEducations(CommonCallback callback) {
        setCommonCallback(callback, userService.getUserEducations(getAuthorization()));
    }

    /**
     * 添加用户学校
     *
     * @param obj
     * @param callback
     */
    public void addUserEducation(Object obj, CommonCallback callback) {
        // This method leaves the progress setting as the shared instance last held it.
        setCommonCallback(callback, userService.addUserEducation(getAuthorization(), getBody(obj)));
    }

    /*删除学校信息*/
    public void deleteUserEducation(long id, CommonCallback callback) {
        setCommonCallback(callback, userService.deleteUserEducation(getAuthorization(), id));
    }

    /**
     * 修改用户学校
     *
     * @param obj
     * @param callback
     */
    public void modifyUserEducation(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.modifyUserEducation(getAuthorization(), getBody(obj)));
    }

    /**
     * @param obj
     * @param callback 查询学校
     */
    public void getSchoolList(Object obj, CommonCallback callback) {
        setShowProgress(false);
        // Progress is off for this lookup. The school add and modify calls leave the setting
        // unchanged.
        setCommonCallback(callback, userService.getSchoolList(getAuthorization(), getBody(obj)));
    }

    /**
     * 新增临时学校信息
     *
     * @param obj
     * @param callback
     */
    public void addSchoolTemp(Object obj, CommonCallback callback) {
        // obj becomes the body unchanged through getBody.
        setCommonCallback(callback, userService.addSchoolTemp(getAuthorization(), getBody(obj)));
    }

    /**
     * 获取用户工作经验
     *
     * @param callback
     */
    public void getUserBusiness(CommonCallback callback) {
        setCommonCallback(callback, userService.getUserBusiness(getAuthorization()));
    }

    /**
     * 添加用户工作信息
     *
     * @param obj
     * @param callback
     */
    public void addUserBusiness(AddUserBusinessBase obj, CommonCallback callback) {
        // The only add method here typed as AddUserBusinessBase; the others take Object or a
        // Career type.
        setCommonCallback(callback, userService.addUserBusiness(getAuthorization(), getBody(obj)));
    }

    /**
     * 删除工作经验
     *
     * @param id
     * @param callback
     */
    public void deleteUserBusiness(long id, CommonCallback callback) {
        setCommonCallback(callback, userService.deleteUserBusiness(getAuthorization(), id));
    }

    /**
     * 修改用户工作信息
     *
     * @param obj
     * @param callback
     */
    public void modifyUserBusiness(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.modifyUserBusiness(getAuthorization(), getBody(obj)));
    }

    /**
     * 添加用户工作经验
     *
     * @param obj
     * @param callback
     */
    public void addUserBusinessExperience(Object obj, CommonCallback callback) {
        // Adding an experience uses its own service method, separate from addUserBusiness.
        setCommonCallback(callback, userService.addUserBusinessExperience(getAuthorization(), getBody(obj)));
    }

    /**
     * 删除工作经验
     *
     * @param id
     * @param callback
     */
    public void deleteUserBusinessExperience(int id, CommonCallback callback) {
        // Takes an int id, while the other delete methods in this class take long.
        setCommonCallback(callback, userService.deleteUserBusinessExperience(getAuthorization(), id));
    }

    /**
     * @param obj
     * @param callback
     * @ 修改用户工作经验
     */
    public void modifyUserBusinessExperience(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.modifyUserBusinessExperience(getAuthorization(), getBody(obj)));
    }

    /**
     * 获取指定模块电子名片
     *
     * @param tableId
     * @param callback
     */
    public void getUserVisitCard(int type, long tableId, CommonCallback callback) {
        setShowProgress(false);
        Map params = new HashMap();
        // The module type goes in the body under "VisitCardModule". tableId is a separate argument
        // to the service method.
        params.put("VisitCardModule", type);
        setCommonCallback(callback, userService.getUserVisitCard(getAuthorization(), getBody(params), tableId));
    }

    /**
     * 获取设置中名片配置信息
     *
     * @param callback
     */
    public void getUserVisitCardConfig(CommonCallback callback) {
        setShowProgress(false);
        // Turns progress off, then sends only the authorization.
        setCommonCallback(callback, userService.getUserVisitCardConfig(getAuthorization()));
    }

    /**
     * 修改用户电子名片配置
     *
     * @param obj
     * @param callback
     */
    public void editUserVisitCardConfig(Object obj, CommonCallback callback) {
        setCommonCallback(callback, userService.editUserVisitCardConfig(getAuthorization(), getBody(obj)));
    }

    /**
     * 修改用户电子名片配置
     *
     * @param obj
     * @param callback
     */
    public void editUserVisitCardConfigByResume(List obj, CommonCallback callback) {
        // The list itself is the body, not wrapped in a map.
        setCommonCallback(callback, userService.editUserVisitCardConfigByResume(getAuthorization(), getBody(obj)));
    }

    /**
     * 预览名片
     *
     * @param param
     * @param callback
     */
    public void previewUserVisitCardByResume(Object param, CommonCallback callback) {
        setShowProgress(false);
        // This method and previewUserVisitCard both turn progress off before sending the param as
        // the body.
        setCommonCallback(callback, userService.previewUserVisitCardByResume(getAuthorization(), getBody(param)));
    }

    /**
     * 预览名片
     *
     * @param param
     * @param callback
     */
    public void previewUserVisitCard(Object param, CommonCallback callback) {
        setShowProgress(false);
        setCommonCallback(callback, userService.previewUserVisitCard(getAuthorization(), getBody(param)));
    }

    /**
     * 根据用户当前编号查询二维码
     *
     * @param callback
     */
    public void addQrCodeById(long userId, CommonCallback callback) {
        setShowProgress(false);
        // userId is passed bare, with progress turned off.
        setCommonCallback(callback, userService.addQrCodeById(getAuthorization(), userId));
    }

    /**
     * 根据编号获取用户信息
     *
     * @param userIds
     * @param callback
     */
    public void getUserByIds(List<Long> userIds, CommonCallback callback) {
        setShowProgress(false);
        // The id list is the body as is, so an empty list is still sent.
        setCommonCallback(callback, userService.getUserByIds(getAuthorization(), getBody(userIds)));
    }

    /**
     * 新增用户技能标签
     *
     * @param obj
     * @param callback
     */
    public void addUserSkillsLabel(CareerSkillParam obj, CommonCallback callback) {
        // The add and update methods for career data each send their typed param object as the
        // body.
        setCommonCallback(callback, userService.addUserSkillsLabel(getAuthorization(), getBody(obj)));
    }

    /**
     * 新增用户项目经验
     *
     * @param obj
     * @param callback
     */
    public void addUserProjectExperience(CareerUpeParam obj, CommonCallback callback) {
        setCommonCallback(callback, userService.addUserProjectExperience(getAuthorization(), getBody(obj)));
    }

    /*修改用户项目经验*/
    public void updateUserProjectExperience(CareerUpeModel obj, CommonCallback callback) {
        setCommonCallback(callback, userService.updateUserProjectExperience(getAuthorization(), getBody(obj)));
    }

    /*新增用户职业期望*/
    public void addUserCareerExpectation(CareerUceParam obj, CommonCallback callback) {
        setCommonCallback(callback, userService.addUserCareerExpectation(getAuthorization(), getBody(obj)));
    }

    /*编辑用户职业期望*/
    public void updateUserCareerExpectation(CareerUceModel obj, CommonCallback callback) {
        setCommonCallback(callback, userService.updateUserCareerExpectation(getAuthorization(), getBody(obj)));
    }


    /*新增用户简历信息*/
    public void addUserResume(CareerFileParam obj, CommonCallback callback) {
        setCommonCallback(callback, userService.addUserResume(getAuthorization(), getBody(obj)));
    }

    public void addUserRecommendation(CareerUrdParam obj, CommonCallback callback) {
        // The CareerUrdParam object is the whole body.
        setCommonCallback(callback, userService.addUserRecommendation(getAuthorization(), getBody(obj)));
    }

    public void getUserVisitCardData(int type, long userNo, CommonCallback callback) {
        Map params = new HashMap();
        // The data type goes in the body under "VisitCardDataType". userNo is passed as a separate
        // service argument.
        params.put("VisitCardDataType", type);
        setCommonCallback(callback, userService.getUserVisitCardData(getAuthorization(), getBody(params), userNo));
    }

    //删除技能标签
    public void deleteUserSkillsLabel(long userNo, CommonCallback callback) {
        // userNo goes directly to the service. The same holds for the three delete methods that
        // follow.
        setCommonCallback(callback, userService.deleteUserSkillsLabel(getAuthorization(), userNo));
    }

    //删除项目经验
    public void deleteUserProjectExperience(long userNo, CommonCallback callback) {
        setCommonCallback(callback, userService.deleteUserProjectExperience(getAuthorization(), userNo));
    }

    //删除职业期望
    public void deleteUserCareerExpectation(long userNo, CommonCallback callback) {
        setCommonCallback(callback, userService.deleteUserCareerExpectation(getAuthorization(), userNo));
    }

    public void deleteUserRecommendation(long userNo, CommonCallback callback) {
        setCommonCallback(callback, userService.deleteUserRecommendation(getAuthorization(), userNo));
    }

    //get user by mobile
    public void getUserByMobiles(Object obj, CommonCallback callback) {
        // obj is turned into the body by getBody.
        setCommonCallback(callback, userService.getUserByMobiles(getAuthorization(), getBody(obj)));
    }

    //根据关键字即时搜索好友信息
    public void getUserByKey(String param, CommonCallback callback) {
        // The keyword string goes to the service unwrapped, not through getBody.
        setCommonCallback(callback, userService.getUserByKey(getAuthorization(), param));
    }

    public void sendEmailCode(Object obj, CommonCallback callback) {
        // There is no setShowProgress call, so the last setting stays in effect.
        setCommonCallback(callback,userService.sendEmailCode(getAuthorization(),getBody(obj)));
    }

    //批量修改
    public void batchModifyArchive(Object obj,CommonCallback callback){
        // obj is sent as the body for the batch change.
        setCommonCallback(callback, userService.batchModifyArchive(getAuthorization(), getBody(obj))
        );
    }

    //更新个人档案
    public void updateArchive(Object obj,CommonCallback callback){
        // The archive object becomes the body through getBody.
        setCommonCallback(callback, userService.updateArchive(getAuthorization(), getBody(obj))
        );
    }

    /**
     * The JVM initializes this holder only on the first getInstance call. The constructor
     * therefore runs once.
     */
    private static class UserApiHolder {
        private static final UserApi instance = new UserApi();
    }
}
