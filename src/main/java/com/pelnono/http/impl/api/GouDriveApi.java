package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.GouDriveService;
import com.pelnono.hugou.base.AppConfigBase;

/**
 * Singleton client for the drive endpoints. AppConfigBase.GOUDRIVE_IP is used as the base URL
 * unchanged, so it must itself end in "/" for Retrofit.
 */
public class GouDriveApi extends BaseRequest {

	/**
	 * Holder idiom: the instance is built once, lazily and thread-safely, on the first getInstance
	 * call.
	 */
	private static class GouDriveApiHolder {
		private final static GouDriveApi instance = new GouDriveApi();
	}

	private GouDriveService gouDriveService;

	private GouDriveApi() {
		gouDriveService = super.getRetrofit(AppConfigBase.GOUDRIVE_IP, getLogCallback()).create(GouDriveService.class);
	}

	public static GouDriveApi getInstance() {
		return GouDriveApiHolder.instance;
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

	/**
	 * 创建狗狗云
	 *
	 * @param model    参数
	 * @param callback 回调
	 */
	public void createGouDrive(final Object model, final CommonCallback callback) {
		// Creation runs without a progress indicator, while most edit, move and trash calls below
		// turn it on.
		setShowProgress(false);
		setCommonCallback(callback, gouDriveService.createGouDrive(getAuthorization(), getBody(model)));
	}

	/**
	 * 获取资源详情
	 *
	 * @param callback
	 * @param folderId
	 */
	public void getResourceDetail(final CommonCallback callback, final String folderId) {
		// Takes the callback first and folderId second. getQuerySpaceBySid, addRes, updateRes and
		// toTrash share this order; the methods from getRecycleBinList on take the model first.
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.getResourceDetail(getAuthorization(), folderId));
	}

	/**
	 * 根据sid查询空间
	 *
	 * @param callback 回调
	 * @param sid      sid
	 */
	public void getQuerySpaceBySid(final CommonCallback callback, final String sid) {
		setShowProgress(false);
		setCommonCallback(callback, gouDriveService.getQuerySpaceBySid(getAuthorization(), sid));

	}

	/**
	 * 添加资源
	 *
	 * @param callback 回调
	 * @param model    模型
	 */
	public void addRes(final CommonCallback callback, final Object model) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.addRes(getAuthorization(), getBody(model)));
	}

	/**
	 * 修改资源
	 *
	 * @param callback 回调
	 * @param model    模型
	 */
	public void updateRes(final CommonCallback callback, final Object model) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.updateRes(getAuthorization(), getBody(model)));
	}

	/**
	 * 资源移入回收站
	 *
	 * @param callback 回调
	 * @param object   模型
	 */
	public void toTrash(final CommonCallback callback, final Object object) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.toTrash(getAuthorization(), getBody(object)));
	}

	/**
	 * 获取回收站数据
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void getRecycleBinList(final Object model, final CommonCallback callback) {
		// Unlike its neighbours, this method leaves the progress flag untouched.
		setCommonCallback(callback, gouDriveService.getRecycleBinList(getAuthorization(), getBody(model)));
	}

	/**
	 * 删除回收站资源
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void deleteTrash(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.deleteTrash(getAuthorization(), getBody(model)));
	}

	/**
	 * 彻底删除
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void deleteHard(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.deleteHard(getAuthorization(), getBody(model)));
	}

	/**
	 * 恢复
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void recoverTrash(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.recoverTrash(getAuthorization(), getBody(model)));
	}

	/**
	 * 更新名字
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void setFileName(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.setFileName(getAuthorization(), getBody(model)));
	}

	/**
	 * 置顶
	 *
	 * @param object   模型
	 * @param callback 回调
	 */
	public void topSettingRes(final Object object, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.topSettingRes(getAuthorization(), getBody(object)));
	}

	/**
	 * 添加特殊目录
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void addSpecialFolder(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.addSpecialFolder(getAuthorization(), getBody(model)));
	}

	/**
	 * 移动资源
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void moveRes(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.moveRes(getAuthorization(), getBody(model)));
	}

	/**
	 * 创建私人空间
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void createPrivateSpace(final Object model, final CommonCallback callback) {
		// Creating a private space hides progress, while accessing and removing one show it.
		setShowProgress(false);
		setCommonCallback(callback, gouDriveService.createPrivateSpace(getAuthorization(), getBody(model)));
	}

	/**
	 * 访问私人空间
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void accessPrivateSpace(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.accessPrivateSpace(getAuthorization(), getBody(model)));
	}

	/**
	 * 移除私人空间
	 *
	 * @param model    模型
	 * @param callback 回调
	 */
	public void removePrivateSpace(final Object model, final CommonCallback callback) {
		setShowProgress(true);
		setCommonCallback(callback, gouDriveService.removePrivateSpace(getAuthorization(), getBody(model)));
	}
}
