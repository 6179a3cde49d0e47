package com.pelnono.http.impl.api;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.ImService;
import com.pelnono.hugou.base.AppConfigBase;

/**
 * Singleton client for the IM push server (ImService): the socket server's address, group sends to
 * all and shared map positions.
 */
public class ImApi extends BaseRequest {

	private static class ImApiHolder {
		private final static ImApi instance = new ImApi();
	}

	private final ImService imService;

	private ImApi() {
		imService = super.getRetrofit(AppConfigBase.IMApiIP, getLogCallback()).create(ImService.class);
	}

	public static ImApi getInstance() {
		return ImApiHolder.instance;
	}

	@Override
	protected String getDomain() {
		return this.getClass().getSimpleName();
	}

	public void ribbonServer(final CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, imService.ribbonServer());
	}

	/** An account's offline one-to-one messages since the param's server time. */
	public void getMessageNew(final Object param, final CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, imService.getMessageNew(getBody(param)));
	}

	/** An account's offline group messages since the param's server time. */
	public void getGroupMessageNew(final Object param, final CommonCallback callback) {
		setShowProgress(false);
		setCommonCallback(callback, imService.getGroupMessageNew(getBody(param)));
	}

	public void groupAllMessage(final Object param, final CommonCallback callback) {
		setCommonCallback(callback, imService.groupAllMessage(getBody(param)));
	}

	public void addsharemap(final Object param, final CommonCallback callback) {
		setCommonCallback(callback, imService.addsharemap(getBody(param)));
	}
}
