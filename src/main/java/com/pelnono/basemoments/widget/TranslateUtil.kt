/*
 * Translates the text of a list of ContentsBean items into the app's chosen language and returns
 * each item through callbacks. translateBeans picks the target language, starts one TranslateTask
 * for each untranslated type-1 item and passes every other item straight through. A task builds a
 * GET URL with getTranslateUrl, reads the reply with streamToString and joins the translated
 * segments. Its result returns to handleTranslateResult, which stores it on the item and advances
 * the running count; the success callback reports true once that count reaches the list size.
 */
package com.pelnono.basemoments.widget

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import com.chinalwb.are.android.inner.Html
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.LanguageType
import com.pelnono.base.util.LanguageUtil
import com.pelnono.basemoments.model.base.ContentsBean
import com.yh.app_core.log.Logger
import org.json.JSONArray
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.Executors

class TranslateUtil {

    //用于单例对象的初始化构建
    private object SingletonHolder {
        val instance = TranslateUtil()
    }

    /**
     * Returns the updated count, which the caller must store back. An empty result reports false
     * and leaves the count unchanged; a non-empty one marks the item translated, forwards it and
     * counts it.
     */
    private fun handleTranslateResult(data: String, successCall: CommonForDataCallBack<Boolean>, bean: ContentsBean, callback: CommonForDataCallBack<ContentsBean>, beans: List<ContentsBean>, done: Int): Int {
        var j = done
        if (TextUtils.isEmpty(data)) {
            successCall.callBack(false)
        } else {
            j++
            bean.isTrans = true
            bean.translate = data
            callback.callBack(bean)
        }
        if (j == beans.size) {
            successCall.callBack(true)
        }
        return j
    }

    fun translateBeans(context: Context?, beans: List<ContentsBean>, callback: CommonForDataCallBack<ContentsBean>, successCall: CommonForDataCallBack<Boolean>) {
        val language = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        var languageKey: Locale? = null
        language?.let {
            languageKey = LanguageUtil.getLocaleByLanguage(it)
        }
        // Each call counts its own results, so tasks of an earlier call still running do not add
        // to it.
        //已经翻译数量
        var j = 0
        // Items are handled in list order, and an empty list fires neither callback.
        beans.forEach { bean ->
            if (bean.type == 1 && !bean.isTrans) {
                val sourceLan = "auto"
                // Only the language part is compared, so any Chinese locale (for example zh_TW,
                // whose language is zh) gets zh-CN; a null locale gets en.
                val targetLan = if (Locale.SIMPLIFIED_CHINESE.language == languageKey?.language) "zh-CN" else "en"
                // The item's HTML text is parsed and sent as a plain string.
                TranslateTask(context, sourceLan, targetLan, Html.fromHtml(bean.text, 1).toString(), object : CommonForDataCallBack<String> {
                    override fun callBack(data: String) {
                        j = handleTranslateResult(data, successCall, bean, callback, beans, j)
                    }
                }).executeOnExecutor(Executors.newCachedThreadPool())
            } else {
                // Items that are not type 1, or are already translated, are counted and forwarded
                // at once without a request.
                j++
                callback.callBack(bean)
                if (j == beans.size) {
                    successCall.callBack(true)
                }
            }
        }
    }

    inner class TranslateTask(var context: Context?, var sourceLan: String, var targetLan: String, var content: String?, var callback: CommonForDataCallBack<String>) :
        AsyncTask<Void, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): String {
            var result = ""
            if (content != null && content != "") {
                try {
                    val url = getTranslateUrl(sourceLan, targetLan, content!!)
                    Logger.log("翻译请求：$url")
                    val urlConn = URL(url).openConnection() as HttpURLConnection
                    var result1: String? = ""
                    try {
                    // Connecting and reading each give up after 5000 ms; a failure lands in the
                    // catch and leaves the result empty.
                    urlConn.connectTimeout = 5000
                    urlConn.readTimeout = 5000
                    urlConn.useCaches = false
                    urlConn.requestMethod = "GET"
                    urlConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36")
                    urlConn.connect()
                    // On any other status result1 stays empty, so the JSON parse below throws and
                    // the task returns an empty string.
                    if (urlConn.responseCode == 200) {
                        val `in` = urlConn.inputStream
                        result1 = `in`.use { streamToString(it) }
                        Logger.log("翻译json：$result1")
                    }
                    } finally {
                        // The body is already read into result1 at this point, so the connection
                        // is closed before parsing.
                        urlConn.disconnect()
                    }
                    val jObject = JSONArray(result1)
                    // Only the first element of the reply is used: an array of segments whose
                    // first entry is a translated piece. For example [[["Hola ",…],["mundo",…]]]
                    // joins to "Hola mundo".
                    val jsonArray = jObject.getJSONArray(0)
                    val length = jsonArray.length()
                    if (length > 0) {
                        var translated_text = ""
                        var i = 0
                        while (i < length) {
                            val separate_translations = jsonArray.getJSONArray(i)
                            translated_text += separate_translations.getString(0)
                            i++
                        }
                        result = translated_text
                    }
                } catch (e: java.lang.Exception) {
                    Logger.log("error：" + e.message)
                }
                Logger.log("翻译结果：$result")
            }
            return result
        }

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            // This runs on the main thread, so the count updates in handleTranslateResult happen
            // one at a time.
            callback.callBack(result)
        }
    }

    companion object {
        val instance = SingletonHolder.instance

        /**
         * Builds a GET query on ServerEnv.translateUrl with the text URL-encoded as UTF-8; for
         * example "a b" becomes "a+b". If encoding throws, the raw text is used instead.
         */
        fun getTranslateUrl(sourceLan: String, targetLan: String, content: String): String {
            val url = try {
                (ServerEnv.translateUrl + "translate_a/single?client=gtx&sl="
                        + sourceLan
                        + "&tl="
                        + targetLan
                        + "&dt=t&q=" + URLEncoder.encode(content, "UTF-8"))
            } catch (e: java.lang.Exception) {
                (ServerEnv.translateUrl + "translate_a/single?client=gtx&sl="
                        + sourceLan
                        + "&tl="
                        + targetLan
                        + "&dt=t&q="
                        + content)
            }
            return url
        }

        /**
         * Reads the whole stream in 1024-byte chunks and decodes the bytes as UTF-8 only at the
         * end, so a multi-byte character split between chunks still decodes correctly. Any read
         * error returns null.
         */
        fun streamToString(inputStream: InputStream): String? {
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val tempBytes = ByteArray(1024)
                var length = 0
                while (inputStream.read(tempBytes).also { length = it } != -1) {
                    byteArrayOutputStream.write(tempBytes, 0, length)
                }
                byteArrayOutputStream.close()
                inputStream.close()
                return byteArrayOutputStream.toByteArray().toString(Charsets.UTF_8)
            } catch (e: java.lang.Exception) {
            }
            return null
        }
    }
}
