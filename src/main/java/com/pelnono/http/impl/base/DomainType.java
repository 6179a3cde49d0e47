/*
 * Source-retained annotation whose String constants name server API groups; SOURCE retention keeps
 * the annotation out of class files, and the constants are implicitly public static final.
 */
package com.pelnono.http.impl.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:服务器域名类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DomainType {
    String ALL = "All";
    String ROOT = "RootApi";
    String RESUME = "ResumeApi";
    String FAVORITES = "FavoritesApi";
    String TRENDS = "TrendsApi";
    String IM = "ImApi";
    String GROUP = "GroupApi";
    String CONTACTS = "ContactsApi";
    String USER = "UserApi";
    String BUSINESS = "BusinessApi";
    String ACCOUNT = "AccountApi";
    String FILE = "FileApi";
}
