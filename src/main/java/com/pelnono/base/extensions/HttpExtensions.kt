/*
 * Converts JSON through the app's shared Gson and builds JSON request bodies. It also checks
 * connectivity and rewrites outgoing OkHttp requests in processRequest. Host, port, scheme and
 * first path segment come from override headers or the call server's setting, and the request gets
 * version, platform, client and language headers.
 */
package com.pelnono.base.extensions

import android.content.Context
import android.net.ConnectivityManager
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.util.LanguageUtil
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.lang.reflect.Type

/****************************************扩展函数********************************************/
fun <T> String.fromJson(clazz: Type): T = App.instance.gson.fromJson(this, clazz)

/**
 * The anonymous TypeToken keeps generic arguments, so fromJson<List<Foo>>() gives typed elements;
 * the Class overloads cannot carry them.
 */
inline fun <reified T> String.fromJson(): T = fromJson(object : com.google.gson.reflect.TypeToken<T>() {}.type)

@JvmName("fromJsonText")
fun <T> fromJson(json: String, type: Type): T = json.fromJson(type)

fun <T> String.fromJson(clazz: Class<T>): T = App.instance.gson.fromJson(this, clazz)

@JvmName("fromJsonOf")
fun <T> fromJson(json: String, clazz: Class<T>): T = json.fromJson(clazz)

fun Any.toJson(): String = App.instance.gson.toJson(this)

/**
 * 根据 [Any] 转换为请求体
 */
fun Any.getBody(): RequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), App.instance.gson.toJson(this))

/** The JSON request body of this object, as [getBody] makes it. */
val Any.body: RequestBody
    /**
     * Each read serializes the object again and makes a new body.
     */
    @JvmName("bodyOf") get() = getBody()

/**
 * 判断是否是默认Token
 */
fun GetUserInfo.isDefaultToken(): Boolean = this.key == ""

/**
 * 网络是否可用
 */
fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val ni = cm.activeNetworkInfo
    // False when there is no active network, or when it exists but is not connected.
    return null != ni && ni.isConnected
}

fun Request.processRequest(): Request {
    // The call server's fixed host goes where the setting of ServerEnv points.
    val rtc = if (url().host() == ServerEnv.RTC_FIXED_HOST) HttpUrl.parse(ServerEnv.getRtcUrl()) else null
    //request添加缺省的host，更新BaseUrl
    val host = header("host") ?: rtc?.host() ?: url().host()
    // Order for each value is override header, then the call-server URL, then the original URL; a
    // non-numeric port header throws NumberFormatException.
    val port = header("port")?.let { Integer.parseInt(it) } ?: rtc?.port() ?: url().port()
    // The platform header, if sent, replaces the app's own platform value.
    val oldToken: String = header("platform") ?: App.instance.getPlatform()
    val path = header("segment") ?: url().pathSegments()[0]
    //重写配置 Header
    val builder = newBuilder()


    //替换api版本
    builder.header("x-api-version", "1.0.1") //1.0.1
    //替换使用的客户端类型  //platform
    builder.header("Platform", oldToken)
    //设置app是什么类型的客户端
    builder.header("ClientId", "Application")
    //设置语言配置
    builder.header("Accept-Language", LanguageUtil.getLanguageTag())
    //请求使用的BaseUrl  重定位 //重定位
    val newHttpUrl = url()
        .newBuilder()
        .scheme(rtc?.scheme() ?: url().scheme())
        .setPathSegment(0, path)
        .host(host)
        .port(port)
        .build()
    //重写配置 URL
    builder.url(newHttpUrl)
    return builder.build()
}
