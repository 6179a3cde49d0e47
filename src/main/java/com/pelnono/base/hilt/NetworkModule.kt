/*
 * Builds the HTTP stack in dependency order. A SharedPreferences cookie persistor feeds a cookie
 * jar, and the jar, the logging interceptor and the header interceptor go into an OkHttpClient
 * that createRetrofit wraps. Each method returns a new object per call, so sharing one instance is
 * up to the caller. Requests pass through logging first and then RequestInterceptor, whose
 * processRequest rewrites each request before it is sent.
 */
package com.pelnono.base.hilt

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.google.gson.GsonBuilder
import com.pelnono.base.ServerEnv

import com.pelnono.base.extensions.processRequest
import com.yh.app_core.log.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun createRetrofit(okHttpClient: OkHttpClient): Retrofit {

        // The base URL is read from ServerEnv once, when this Retrofit is built. Retrofit asks
        // adapter factories in order, so the RxJava2 factory is tried before the coroutine
        // adapter. The converter Gson keeps field names as declared and does not escape HTML.
        return Retrofit.Builder()
            .baseUrl(ServerEnv.getWebUrl())
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setPrettyPrinting()
                        .setFieldNamingPolicy(
                            FieldNamingPolicy.IDENTITY
                        )
                        .disableHtmlEscaping()
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }


    fun provideHeaderInterceptor(): Interceptor {
        return RequestInterceptor
    }

    private object RequestInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            return chain.proceed(request.processRequest())
        }

    }

    fun createOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: Interceptor,
        cookieJar: PersistentCookieJar
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Logging is added before the header interceptor, so it sees the request as it was before
        // processRequest changed it. Connections bypass any system proxy, and only the connect
        // timeout is set; read and write keep OkHttp defaults.
        builder.cookieJar(cookieJar)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(headerInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)

        return builder.build()
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(JsonLogger).apply {
            // BASIC logs only request lines and response status under the tag "json____".
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }

    private object JsonLogger :
        HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.log("json____", message)
        }
    }

    fun createCookieJar(persistor: SharedPrefsCookiePersistor): PersistentCookieJar {
        return PersistentCookieJar(
            SetCookieCache(),
            persistor
        )
    }

    fun createCookiePersistor(context: Context): SharedPrefsCookiePersistor {
        return SharedPrefsCookiePersistor(context)
    }


}
