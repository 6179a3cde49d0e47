/*
 * Exposes the contacts endpoints through one lazily created singleton. The constructor creates a
 * ContactsService on AppConfigBase.IP with "contacts/" appended. Each request method gets the
 * authorization value and either passes an id straight to the service or turns its argument into a
 * body with getBody. It then hands the resulting call, with the caller's callback, to
 * setCommonCallback. Some list and add calls first turn the progress flag off. No request method
 * returns a value, so results reach the caller only through the callback.
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.ContactsService;
import com.pelnono.hugou.base.AppConfigBase;
import com.pelnono.hugou.model.param.DisturbConfigParam;

import java.util.HashMap;
import java.util.Map;

public class ContactsApi extends BaseRequest {

	/**
	 * Holder idiom: the instance is built when ContactsApiHolder is first initialized, which
	 * happens on the first getInstance call. JVM class initialization makes that creation happen
	 * once, even across threads.
	 */
	private static class ContactsApiHolder {
		private final static ContactsApi instance = new ContactsApi();
	}

	private ContactsService contactsService;

	/**
	 * Fixed at class load by appending "contacts/" to AppConfigBase.IP; the constructor builds the
	 * Retrofit client on this base.
	 */
	private static final String CONTACTSIP = AppConfigBase.IP + "contacts/";

	private ContactsApi() {
		// Runs once, from the holder, so this single service proxy serves every call made on the
		// singleton.
		contactsService = super.getRetrofit(CONTACTSIP, getLogCallback()).create(ContactsService.class);
	}

	public static ContactsApi getInstance() {
		return ContactsApiHolder.instance;
	}

	/**
	 * 获取domain
	 * 此为必须项
	 *
	 * @return domain
	 */
	@Override
	protected String getDomain() {
		// Returns the simple name of the runtime class, which is "ContactsApi" here.
		return this.getClass().getSimpleName();
	}


	/**
	 * Codes for how a contact was added. The values run from 0 to 9 with 7 absent, so they cannot
	 * be used as contiguous indexes.
	 */
	public static final int DEFALUT = 0;//默认
	public static final int ADD_PHONE = 1;//手机号
	public static final int ADD_HGNUMBER = 2;//hgNumber
	public static final int ADD_QR = 3;//二维码
	public static final int ADD_CARD = 4;//名片
	public static final int ADD_CHAT = 5;//单聊
	public static final int ADD_GROUP = 6;//群聊
	public static final int ADD_TRENDS = 8;//趣圈添加
	public static final int ADD_COPY = 9;//复制粘贴

	public void getAllContacts(CommonCallback callback) {
		setShowProgress(false);
		// The progress flag is turned off before the call is handed off, as in the other two list
		// reads; the request carries only the authorization value.
		setCommonCallback(callback, contactsService.getAllContacts(getAuthorization()));
	}

	public void getMyContacts(CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, contactsService.getMyContacts(getAuthorization()));
	}

	public void getStrangerContacts(CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, contactsService.getStrangerContacts(getAuthorization()));
	}

	/**
	 * Sends the caller's object as the body of the service's addBlock call; the inverse,
	 * removeBlock, takes only a user id.
	 */
	public void setBlocSta(final Object parameters, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.addBlock(getAuthorization(), getBody(parameters)));
	}

	public void removeBlock(final long userId, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.removeBlock(getAuthorization(), userId));
	}

	/**
	 * Like removeBlock and removeConcerns, passes the user id as a plain argument, and no body is
	 * built.
	 */
	public void followFriend(final long userId, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.followFriend(getAuthorization(), userId));
	}

	public void removeConcerns(final long userId, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.removeConcerns(getAuthorization(), userId));
	}

	public void setRemark(final Object parameters, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.setRemark(getAuthorization(), getBody(parameters)));
	}

	/**
	 * Builds a two-entry body with capitalized keys. For example, setAddWay(ADD_QR, false) sends
	 * AddWay 3 and Value false.
	 */
	public void setAddWay(final int addWay, final boolean value, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("AddWay", addWay);
		map.put("Value", value);
		setCommonCallback(callback, contactsService.setAddWay(getAuthorization(), getBody(map)));
	}

	/**
	 * Wraps one setting in a one-entry map under the caller's key, so each call carries exactly
	 * one field; a key of "k" with value true gives {k: true}.
	 */
	public void modifyAlertConfig(final String key, final Object value, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(key, value);
		setCommonCallback(callback, contactsService.modifyAlertConfig(getAuthorization(), getBody(map)));
	}

	public void getAlertConfig(final CommonCallback callback) {
		setCommonCallback(callback, contactsService.getAlertConfig(getAuthorization()));
	}

	/**
	 * 设置单聊免打扰
	 *
	 * @param parameter
	 * @param callback
	 */
	public void setUserDisturbConfig(final Object parameter, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.setUserDisturbConfig(getAuthorization(), getBody(parameter)));
	}

	/**
	 * 删除好友
	 *
	 * @param parameter
	 * @param callback
	 */
	public void delFriend(final Object parameter, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.delFriend(getAuthorization(), getBody(parameter)));
	}

	/**
	 * 删除陌生人
	 *
	 * @param userId
	 * @param callback
	 */
	public void delStrangerIdFriend(final long userId, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.delStrangerFriend(getAuthorization(), userId));
	}

	/**
	 * 添加好友
	 *
	 * @param parameters
	 * @param callback
	 */
	public void addFriend(final Object parameters, final CommonCallback callback) {
		setShowProgress(false);
		// Turns progress off and sends the caller's object unchanged as the body.
		setCommonCallback(callback, contactsService.addFriend(getAuthorization(), getBody(parameters)));
	}

	/**
	 * 检查好友关系
	 *
	 * @param parameters
	 * @param callback
	 */
	public void checkFriend(final long parameters, final CommonCallback callback) {
		// The long is passed straight to the service as an argument, and no body is built.
		setShowProgress(false);
		setCommonCallback(callback, contactsService.checkFriend(getAuthorization(), parameters));
	}

	/**
	 * 添加陌生人好友
	 *
	 * @param userId
	 * @param nickName
	 * @param avatar
	 * @param source
	 * @param callback
	 */
	public void addUserToStrangerContacts(final Long userId,
										  final String nickName,
										  final String avatar,
										  final String source,
										  final String note,
										  final CommonCallback callback) {
		// Each argument goes in under its own capitalized key. Null arguments stay as null
		// entries, since HashMap accepts them, and userId is a boxed Long, so it may be null too.
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", userId);
		map.put("NickName", nickName);
		map.put("Avatar", avatar);
		map.put("Source", source);
		map.put("Note", note);
		setCommonCallback(callback, contactsService.addUserToStrangerContacts(getAuthorization(), getBody(map)));
	}

	/**
	 * 获取把我当作好友的用户
	 *
	 * @param callback
	 */
	public void fetchAllLookMeAsFriend(final CommonCallback callback) {
		setCommonCallback(callback, contactsService.fetchAllLookMeAsFriend(getAuthorization()));
	}

	/**
	 * 批量添加好友
	 *
	 * @param parameters
	 * @param callback
	 */
	public void batchAddFriend(final Object parameters, final CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, contactsService.batchAddFriend(getAuthorization(), getBody(parameters)));
	}

	/**
	 * 添加置顶
	 *
	 * @param disturbConfigParam
	 * @param callback
	 */
	public void addSticky(final DisturbConfigParam disturbConfigParam, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.addSticky(getAuthorization(), getBody(disturbConfigParam)));
	}

	/**
	 * 取消置顶
	 *
	 * @param disturbConfigParam
	 * @param callback
	 */
	public void removeSticky(final DisturbConfigParam disturbConfigParam, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.removeSticky(getAuthorization(), getBody(disturbConfigParam)));
	}

	/**
	 * 客服列表
	 *
	 * @param callback
	 */
	public void getCustomerServices(final CommonCallback callback) {
		setCommonCallback(callback, contactsService.getCustomerServices(getAuthorization()));
	}

	/**
	 * 获取手机通讯录
	 *
	 * @param callback
	 */
	public void getUserRelationship(final CommonCallback callback) {
		setCommonCallback(callback, contactsService.getUserRelationship(getAuthorization()));
	}

	/**
	 * 上传手机通讯录
	 *
	 * @param body
	 * @param callback
	 */
	public void addUserRelationship(final Object body, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.addUserRelationship(getAuthorization(), getBody(body)));
	}

	/**
	 * 删除通讯录
	 *
	 * @param id
	 * @param callback
	 */
	public void deleteUserRelationship(final long id, final CommonCallback callback) {
		// The id is passed as a plain argument, unlike addUserRelationship, which sends a body.
		setCommonCallback(callback, contactsService.deleteUserRelationship(getAuthorization(), id));
	}


	/**
	 * 一键清空陌生人
	 */
	public void removeAllStranger(final CommonCallback callback) {
		// Takes no ids: the request carries only the authorization value.
		setCommonCallback(callback, contactsService.removeAllStranger(getAuthorization()));
	}

	/**
	 * 同步联系人信息
	 *
	 * @param body
	 * @param callback
	 */
	public void syncContacts(final Object body, final CommonCallback callback) {
		setCommonCallback(callback, contactsService.syncContacts(getAuthorization(), getBody(body)));
	}

	/**
	 * 设置单聊免打扰 置顶
	 *
	 * @param body
	 * @param callback
	 */
	public void setDisturbStick(final DisturbConfigParam body, final CommonCallback callback) {
		// Calls the same service method as setUserDisturbConfig; the two differ only in that this
		// one accepts a DisturbConfigParam rather than any object.
		setCommonCallback(callback, contactsService.setUserDisturbConfig(getAuthorization(), getBody(body)));
	}
}
