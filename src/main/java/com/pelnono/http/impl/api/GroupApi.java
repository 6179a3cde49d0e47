/*
 * Wraps the group endpoints in a lazily created singleton whose GroupService is bound to
 * AppConfigBase.IP with "im/" appended. Each request method builds its body from either the
 * caller's object or a small map with capitalized keys. Depending on the endpoint, it passes the
 * group id as a separate argument or inside that map. It then hands the service call, with the
 * callback, to setCommonCallback. Only groupList and detail turn the progress flag off first.
 */
package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.GroupService;
import com.pelnono.hugou.base.AppConfigBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupApi extends BaseRequest {

	/**
	 * Holder idiom: the instance is created once, on the first getInstance call, through JVM class
	 * initialization.
	 */
	private static class GroupApiHolder {
		private final static GroupApi instance = new GroupApi();
	}

	private GroupService groupService;

	/**
	 * Fixed at class load by appending "im/" to AppConfigBase.IP.
	 */
	private static final String GROUPIP = AppConfigBase.IP + "im/";

	/**
	 * Shared key for the group id in map bodies. remove and addUser write the same text as a
	 * literal, so a rename must change both places.
	 */
	private static final String GROUPID = "GroupId";

	/**
	 * Key under which addUserByCode and getInfoByCode send the code.
	 */
	private static final String CODE = "Code";

	private GroupApi() {
		groupService = super.getRetrofit(GROUPIP, getLogCallback()).create(GroupService.class);
	}

	public static GroupApi getInstance() {
		return GroupApiHolder.instance;
	}

	/**
	 * 获取domain
	 * 此为必须项
	 *
	 * @return domain
	 */
	@Override
	protected String getDomain() {
		return this.getClass().getSimpleName();
	}

	public void groupList(final CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, groupService.groupList(getAuthorization()));
	}

	/**
	 * groupId goes to the service as its own argument, and no body is sent.
	 */
	public void detail(final long groupId, final CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, groupService.detail(getAuthorization(), groupId));
	}

	/**
	 * The member list goes in unchanged under ImGroupUsers, next to Name. For example, name "Team"
	 * with two users gives {Name: "Team", ImGroupUsers: [two items]}. The list is raw-typed, so
	 * its element type is not checked here.
	 */
	public void create(final List userJsonArray, String name, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("Name", name);
		map.put("ImGroupUsers", userJsonArray);
		setCommonCallback(callback, groupService.create(getAuthorization(), getBody(map)));
	}

	/**
	 * The id travels as a separate argument while the body holds only Avatar; setName follows the
	 * same pattern with Name.
	 */
	public void setAvatar(final long groupId, final String imageUrl, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("Avatar", imageUrl);
		setCommonCallback(callback, groupService.setAvatar(getAuthorization(), groupId, getBody(map)));
	}

	public void setName(final long groupId, final String name, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("Name", name);
		setCommonCallback(callback, groupService.setName(getAuthorization(), groupId, getBody(map)));
	}

	public void dismiss(final long groupId, final CommonCallback callback) {
		setCommonCallback(callback, groupService.dismiss(getAuthorization(), groupId));
	}

	public void allowedInvite(final long groupId, final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.allowedInvite(getAuthorization(), groupId, getBody(model)));
	}

	public void setGroupDisturbConfig(final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.setGroupDisturbConfig(getAuthorization(), getBody(model)));
	}

	public void addQrcode(final long groupId, final CommonCallback callback) {
		setCommonCallback(callback, groupService.addQrcode(getAuthorization(), groupId));
	}

	public void modifyPermission(final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.modifyPermission(getAuthorization(), getBody(model)));
	}

	/**
	 * Wraps the boolean as {Enabled: isKeepSilence}. setKeepSilence below calls a different
	 * service method and sends the caller's model instead.
	 */
	public void keepSilence(final long groupId, final boolean isKeepSilence, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("Enabled", isKeepSilence);
		setCommonCallback(callback, groupService.keepSilence(getAuthorization(), groupId, getBody(map)));
	}

	public void upType(final long groupId, final CommonCallback callback) {
		setCommonCallback(callback, groupService.upType(getAuthorization(), groupId));
	}

	public void getGroupUserApplys(final long groupId, final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.getGroupUserApplys(getAuthorization(), groupId, getBody(model)));
	}

	/**
	 * Takes an int id, unlike the long group ids elsewhere in this class; rejectGroupUserApply
	 * does the same.
	 */
	public void agreedGroupUserApply(final int groupId, final CommonCallback callback) {
		setCommonCallback(callback, groupService.agreedGroupUserApply(getAuthorization(), groupId));
	}

	public void rejectGroupUserApply(final int groupId, final CommonCallback callback) {
		setCommonCallback(callback, groupService.rejectGroupUserApply(getAuthorization(), groupId));
	}

	public void setIsApply(final long groupId, final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.setIsApply(getAuthorization(), groupId, getBody(model)));
	}

	public void canBeSearche(final long groupId, final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.canBeSearche(getAuthorization(), groupId, getBody(model)));
	}

	/**
	 * The list itself is the body, with no wrapping map; searchGroup does the same.
	 */
	public void getGroupByIds(final List<Long> longArray, final CommonCallback callback) {
		setCommonCallback(callback, groupService.getGroupByIds(getAuthorization(), getBody(longArray)));
	}

	public void searchGroup(final List<Long> longArray, final CommonCallback callback) {
		setCommonCallback(callback, groupService.searchGroup(getAuthorization(), getBody(longArray)));
	}

	/**
	 * Here the group id travels in the body next to UserId, rather than as a separate argument.
	 */
	public void remove(final long groupId, final long userId, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("GroupId", groupId);
		map.put("UserId", userId);
		setCommonCallback(callback, groupService.remove(getAuthorization(), getBody(map)));
	}

	/**
	 * UserList carries the caller's ArrayList as given, and an empty list is still sent.
	 */
	public void addUser(final long groupId, final ArrayList addUserId, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("GroupId", groupId);
		map.put("UserList", addUserId);
		setCommonCallback(callback, groupService.addUser(getAuthorization(), getBody(map)));
	}

	public void exitGroup(final long groupId, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(GROUPID, groupId);
		setCommonCallback(callback, groupService.exitGroup(getAuthorization(), getBody(map)));
	}

	public void setNoteName(final long groupId, final String noteName, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(GROUPID, groupId);
		map.put("NoteName", noteName);
		setCommonCallback(callback, groupService.setNoteName(getAuthorization(), getBody(map)));
	}

	/**
	 * AddList and RemoveList are both put in on every call, so one request can grant and revoke
	 * admin rights together. A null list stays as a null entry in the map.
	 */
	public void setAdmin(final long groupId,
						 final List<Long> addUserId,
						 final List<Long> removeUserId,
						 final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(GROUPID, groupId);
		map.put("AddList", addUserId);
		map.put("RemoveList", removeUserId);
		setCommonCallback(callback, groupService.setAdmin(getAuthorization(), getBody(map)));
	}

	/**
	 * Sends only {Code: code}; getInfoByCode builds the identical body for a different service
	 * method.
	 */
	public void addUserByCode(final String code, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(CODE, code);
		setCommonCallback(callback, groupService.addUserByCode(getAuthorization(), getBody(map)));
	}

	public void getInfoByCode(final String code, final CommonCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put(CODE, code);
		setCommonCallback(callback, groupService.getInfoByCode(getAuthorization(), getBody(map)));
	}

	public void transferGroup(final Object model, final CommonCallback callback) {
		setCommonCallback(callback, groupService.transferGroup(getAuthorization(), getBody(model)));
	}

	/**
	 * @param model 模型
	 */
	public void setKeepSilence(final long groupId, final Object model, final CommonCallback callback) {
		// groupId is sent apart from the caller's model, which forms the whole body.
		setCommonCallback(callback, groupService.setKeepSilence(getAuthorization(), groupId, getBody(model)));
	}
}
