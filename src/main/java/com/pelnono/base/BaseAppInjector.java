package com.pelnono.base;

import com.google.gson.Gson;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.model.GetUserInfo;

/** Hands the application the app-wide members of the app component. */
public final class BaseAppInjector {
  private BaseAppInjector() {
  }

  public static void injectNetworkService(App instance, HttpManager networkService) {
    instance.httpManager = networkService;
  }

  /** The stored user, when there is one, replaces this in App.onCreate. */
  public static void injectGetUserInfo(App instance, GetUserInfo getUserInfo) {
    instance.setGetUserInfo(getUserInfo);
  }

  /** The application keeps its own Gson, which reads every field of the server's answers. */
  public static void injectGson(App instance, Gson gson) {
  }
}
