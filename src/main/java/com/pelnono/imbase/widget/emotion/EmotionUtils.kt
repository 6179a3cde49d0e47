/*
 * Turns bracketed emotion codes in plain text, such as [微笑], into inline images by looking each
 * code up in a table of drawable resources. When the object is first used, the init block fills
 * two insertion-ordered maps from code to drawable, so both maps are ready before either
 * getEmotionContent overload runs. Both overloads scan the text with the same pattern. For each
 * code found in the static map, they decode the drawable, scale it to a square about 13/8 of a
 * text size, and cover the code's characters with an ImageSpan. The EditText overload also moves
 * the cursor out of any code it lands inside, and the two getters expose the maps to other code.
 */
package com.pelnono.imbase.widget.emotion

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.EditText
import com.pelnono.base.util.DensityUtil
import com.pelnono.imbase.R
import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A Kotlin object has a single instance, so both maps are shared by every caller and the init
 * block runs only once.
 */
object EmotionUtils {
    /**
     * Keys are the full bracketed codes and values are drawable resource ids. Neither
     * getEmotionContent overload reads this map; it is handed out only through getEmptyGifMap.
     */
    private val EMPTY_GIF_MAP: MutableMap<String, Int> = LinkedHashMap()
    /**
     * This is the table both parsing methods consult, and a code absent here stays plain text.
     * Every key must fit the pattern in getEmotionContent, which is brackets around CJK
     * ideographs, ASCII letters, digits or underscores, or it can never become an image.
     */
    private val EMOTION_STATIC_MAP: MutableMap<String, Int> = LinkedHashMap()

    /**
     * This block runs on first access to the object. LinkedHashMap keeps insertion order, so
     * iterating either map yields codes in the order written here, and reordering these lines
     * changes what callers iterating the maps see.
     */
    init {/*****************表情Gif*****************/
        EMPTY_GIF_MAP["[呲牙]"] = R.drawable.emotion_ziya
        EMPTY_GIF_MAP["[笑哭]"] = R.drawable.emotion_aiku
        EMPTY_GIF_MAP["[憨笑]"] = R.drawable.emotion_hanxiao
        EMPTY_GIF_MAP["[大笑]"] = R.drawable.emotion_daxiao
        EMPTY_GIF_MAP["[眨眼]"] = R.drawable.emotion_zhayan
        EMPTY_GIF_MAP["[愉快]"] = R.drawable.emotion_yukuai
        EMPTY_GIF_MAP["[好吃]"] = R.drawable.emotion_haochi
        EMPTY_GIF_MAP["[酷]"] = R.drawable.emotion_ku
        EMPTY_GIF_MAP["[色]"] = R.drawable.emotion_se
        EMPTY_GIF_MAP["[飞吻]"] = R.drawable.emotion_feiwen
        EMPTY_GIF_MAP["[亲亲]"] = R.drawable.emotion_qinqin
        EMPTY_GIF_MAP["[微笑]"] = R.drawable.emotion_weixiao
        EMPTY_GIF_MAP["[面无表情]"] = R.drawable.emotion_mianwubiaoqing
        EMPTY_GIF_MAP["[无嘴]"] = R.drawable.emotion_wuzui
        EMPTY_GIF_MAP["[奸笑]"] = R.drawable.emotion_jianxiao
        EMPTY_GIF_MAP["[无奈]"] = R.drawable.emotion_wunai
        EMPTY_GIF_MAP["[无助]"] = R.drawable.emotion_wuzhu
        EMPTY_GIF_MAP["[惊呆]"] = R.drawable.emotion_jingdai
        EMPTY_GIF_MAP["[困]"] = R.drawable.emotion_kun
        EMPTY_GIF_MAP["[睡觉]"] = R.drawable.emotion_shuijue
        EMPTY_GIF_MAP["[放心]"] = R.drawable.emotion_fangxin
        EMPTY_GIF_MAP["[吐舌眨眼]"] = R.drawable.emotion_tushezhayan
        EMPTY_GIF_MAP["[调戏]"] = R.drawable.emotion_tiaoxi
        EMPTY_GIF_MAP["[沮丧]"] = R.drawable.emotion_jusang
        EMPTY_GIF_MAP["[流汗]"] = R.drawable.emotion_liuhan
        EMPTY_GIF_MAP["[沉思]"] = R.drawable.emotion_chensi
        EMPTY_GIF_MAP["[困惑]"] = R.drawable.emotion_kunhuo
        EMPTY_GIF_MAP["[惊讶]"] = R.drawable.emotion_jingya
        EMPTY_GIF_MAP["[惊慌]"] = R.drawable.emotion_jinghuang
        EMPTY_GIF_MAP["[失望]"] = R.drawable.emotion_siwang
        EMPTY_GIF_MAP["[担心]"] = R.drawable.emotion_danxin
        EMPTY_GIF_MAP["[生气]"] = R.drawable.emotion_shengqi
        // [哭] and [酷] are separate keys mapped to separate drawables, ku_two and ku. They differ
        // by one character, so an edit that merges them would silently drop one image.
        EMPTY_GIF_MAP["[哭]"] = R.drawable.emotion_ku_two
        EMPTY_GIF_MAP["[流泪]"] = R.drawable.emotion_liulei
        EMPTY_GIF_MAP["[难过]"] = R.drawable.emotion_nanguo
        EMPTY_GIF_MAP["[苦恼]"] = R.drawable.emotion_kunao
        EMPTY_GIF_MAP["[可怕]"] = R.drawable.emotion_kepa
        EMPTY_GIF_MAP["[厌倦]"] = R.drawable.emotion_yanjun
        EMPTY_GIF_MAP["[痛苦]"] = R.drawable.emotion_tongku
        EMPTY_GIF_MAP["[害怕]"] = R.drawable.emotion_haipa
        EMPTY_GIF_MAP["[恐惧]"] = R.drawable.emotion_kongju
        EMPTY_GIF_MAP["[激动]"] = R.drawable.emotion_jidong
        EMPTY_GIF_MAP["[头晕]"] = R.drawable.emotion_touyun
        EMPTY_GIF_MAP["[愤怒]"] = R.drawable.emotion_fennu
        EMPTY_GIF_MAP["[恼火]"] = R.drawable.emotion_naohuo
        EMPTY_GIF_MAP["[口罩]"] = R.drawable.emotion_kouzhao
        EMPTY_GIF_MAP["[光环]"] = R.drawable.emotion_guanhuan
        EMPTY_GIF_MAP["[开心带角]"] = R.drawable.emotion_kaixindaijiao
        EMPTY_GIF_MAP["[生气带角]"] = R.drawable.emotion_shengqidaijiao
        EMPTY_GIF_MAP["[食人魔]"] = R.drawable.emotion_shirenmo
        EMPTY_GIF_MAP["[面具]"] = R.drawable.emotion_mianju
        EMPTY_GIF_MAP["[骷髅]"] = R.drawable.emotion_kuluo
        EMPTY_GIF_MAP["[幽灵]"] = R.drawable.emotion_youling
        EMPTY_GIF_MAP["[便便]"] = R.drawable.emotion_bianbian
        EMPTY_GIF_MAP["[非礼勿视]"] = R.drawable.emotion_feiliwushi
        EMPTY_GIF_MAP["[非礼勿听]"] = R.drawable.emotion_feiliwuting
        EMPTY_GIF_MAP["[非礼勿说]"] = R.drawable.emotion_feiliwushuo
        EMPTY_GIF_MAP["[不好]"] = R.drawable.emotion_buhao
        EMPTY_GIF_MAP["[比心]"] = R.drawable.emotion_bixin
        EMPTY_GIF_MAP["[强壮]"] = R.drawable.emotion_qiangzhuang
        EMPTY_GIF_MAP["[向左]"] = R.drawable.emotion_xiangzuo
        EMPTY_GIF_MAP["[向右]"] = R.drawable.emotion_xiangyou
        EMPTY_GIF_MAP["[手心向上]"] = R.drawable.emotion_shouxinxiangshang
        EMPTY_GIF_MAP["[手背向上]"] = R.drawable.emotion_shoubeixiangshang
        EMPTY_GIF_MAP["[向下]"] = R.drawable.emotion_xiangxia
        EMPTY_GIF_MAP["[胜利]"] = R.drawable.emotion_shengli
        EMPTY_GIF_MAP["[好的]"] = R.drawable.emotion_haode
        EMPTY_GIF_MAP["[厉害]"] = R.drawable.emotion_lihai
        EMPTY_GIF_MAP["[无用]"] = R.drawable.emotion_wuyong
        EMPTY_GIF_MAP["[加油]"] = R.drawable.emotion_jiayou
        EMPTY_GIF_MAP["[拳头]"] = R.drawable.emotion_quantou
        EMPTY_GIF_MAP["[鼓掌]"] = R.drawable.emotion_guzhang
        EMPTY_GIF_MAP["[合掌]"] = R.drawable.emotion_hezhang
        EMPTY_GIF_MAP["[眼睛]"] = R.drawable.emotion_yanjing
        EMPTY_GIF_MAP["[舌头]"] = R.drawable.emotion_shetou
        EMPTY_GIF_MAP["[心动]"] = R.drawable.emotion_xindong
        EMPTY_GIF_MAP["[心碎]"] = R.drawable.emotion_xinsui
        EMPTY_GIF_MAP["[愤怒符]"] = R.drawable.emotion_fennufu
        EMPTY_GIF_MAP["[炸弹]"] = R.drawable.emotion_zhadan
        EMPTY_GIF_MAP["[玫瑰]"] = R.drawable.emotion_meigui
        EMPTY_GIF_MAP["[花]"] = R.drawable.emotion_hua
        EMPTY_GIF_MAP["[向日葵]"] = R.drawable.emotion_xiangrikui
        EMPTY_GIF_MAP["[啤酒]"] = R.drawable.emotion_pijiu
        EMPTY_GIF_MAP["[干杯]"] = R.drawable.emotion_ganbei
        EMPTY_GIF_MAP["[太阳]"] = R.drawable.emotion_taiyang
        EMPTY_GIF_MAP["[南瓜灯]"] = R.drawable.emotion_nanguadeng
        EMPTY_GIF_MAP["[圣诞树]"] = R.drawable.emotion_shengdanshu
        EMPTY_GIF_MAP["[星星]"] = R.drawable.emotion_xingxing
        EMPTY_GIF_MAP["[气球]"] = R.drawable.emotion_qiqiu
        EMPTY_GIF_MAP["[礼花]"] = R.drawable.emotion_lihua
        EMPTY_GIF_MAP["[糖果球]"] = R.drawable.emotion_tangguoqiu
        EMPTY_GIF_MAP["[奖杯]"] = R.drawable.emotion_jiangbei
        EMPTY_GIF_MAP["[足球]"] = R.drawable.emotion_zuqiu
        EMPTY_GIF_MAP["[棒球]"] = R.drawable.emotion_bangqiu
        EMPTY_GIF_MAP["[篮球]"] = R.drawable.emotion_lanqiu
        EMPTY_GIF_MAP["[信封]"] = R.drawable.emotion_xinfeng
        EMPTY_GIF_MAP["[邮件]"] = R.drawable.emotion_youjian
        EMPTY_GIF_MAP["[日历]"] = R.drawable.emotion_rili
        EMPTY_GIF_MAP["[礼物]"] = R.drawable.emotion_liwu
        EMPTY_GIF_MAP["[海浪]"] = R.drawable.emotion_hailang

        /*****************表情static*******************/
        EMOTION_STATIC_MAP["[呲牙]"] = R.drawable.emotion_ziya
        // This block holds the same codes, in the same order and with the same drawables, as the
        // block above. A code added only to the other map would be returned by getEmptyGifMap but
        // never turned into an image by getEmotionContent.
        EMOTION_STATIC_MAP["[笑哭]"] = R.drawable.emotion_aiku
        EMOTION_STATIC_MAP["[憨笑]"] = R.drawable.emotion_hanxiao
        EMOTION_STATIC_MAP["[大笑]"] = R.drawable.emotion_daxiao
        EMOTION_STATIC_MAP["[眨眼]"] = R.drawable.emotion_zhayan
        EMOTION_STATIC_MAP["[愉快]"] = R.drawable.emotion_yukuai
        EMOTION_STATIC_MAP["[好吃]"] = R.drawable.emotion_haochi
        EMOTION_STATIC_MAP["[酷]"] = R.drawable.emotion_ku
        EMOTION_STATIC_MAP["[色]"] = R.drawable.emotion_se
        EMOTION_STATIC_MAP["[飞吻]"] = R.drawable.emotion_feiwen
        EMOTION_STATIC_MAP["[亲亲]"] = R.drawable.emotion_qinqin
        EMOTION_STATIC_MAP["[微笑]"] = R.drawable.emotion_weixiao
        EMOTION_STATIC_MAP["[面无表情]"] = R.drawable.emotion_mianwubiaoqing
        EMOTION_STATIC_MAP["[无嘴]"] = R.drawable.emotion_wuzui
        EMOTION_STATIC_MAP["[奸笑]"] = R.drawable.emotion_jianxiao
        EMOTION_STATIC_MAP["[无奈]"] = R.drawable.emotion_wunai
        EMOTION_STATIC_MAP["[无助]"] = R.drawable.emotion_wuzhu
        EMOTION_STATIC_MAP["[惊呆]"] = R.drawable.emotion_jingdai
        EMOTION_STATIC_MAP["[困]"] = R.drawable.emotion_kun
        EMOTION_STATIC_MAP["[睡觉]"] = R.drawable.emotion_shuijue
        EMOTION_STATIC_MAP["[放心]"] = R.drawable.emotion_fangxin
        EMOTION_STATIC_MAP["[吐舌眨眼]"] = R.drawable.emotion_tushezhayan
        EMOTION_STATIC_MAP["[调戏]"] = R.drawable.emotion_tiaoxi
        EMOTION_STATIC_MAP["[沮丧]"] = R.drawable.emotion_jusang
        EMOTION_STATIC_MAP["[流汗]"] = R.drawable.emotion_liuhan
        EMOTION_STATIC_MAP["[沉思]"] = R.drawable.emotion_chensi
        EMOTION_STATIC_MAP["[困惑]"] = R.drawable.emotion_kunhuo
        EMOTION_STATIC_MAP["[惊讶]"] = R.drawable.emotion_jingya
        EMOTION_STATIC_MAP["[惊慌]"] = R.drawable.emotion_jinghuang
        EMOTION_STATIC_MAP["[失望]"] = R.drawable.emotion_siwang
        EMOTION_STATIC_MAP["[担心]"] = R.drawable.emotion_danxin
        EMOTION_STATIC_MAP["[生气]"] = R.drawable.emotion_shengqi
        EMOTION_STATIC_MAP["[哭]"] = R.drawable.emotion_ku_two
        EMOTION_STATIC_MAP["[流泪]"] = R.drawable.emotion_liulei
        EMOTION_STATIC_MAP["[难过]"] = R.drawable.emotion_nanguo
        EMOTION_STATIC_MAP["[苦恼]"] = R.drawable.emotion_kunao
        EMOTION_STATIC_MAP["[可怕]"] = R.drawable.emotion_kepa
        EMOTION_STATIC_MAP["[厌倦]"] = R.drawable.emotion_yanjun
        EMOTION_STATIC_MAP["[痛苦]"] = R.drawable.emotion_tongku
        EMOTION_STATIC_MAP["[害怕]"] = R.drawable.emotion_haipa
        EMOTION_STATIC_MAP["[恐惧]"] = R.drawable.emotion_kongju
        EMOTION_STATIC_MAP["[激动]"] = R.drawable.emotion_jidong
        EMOTION_STATIC_MAP["[头晕]"] = R.drawable.emotion_touyun
        EMOTION_STATIC_MAP["[愤怒]"] = R.drawable.emotion_fennu
        EMOTION_STATIC_MAP["[恼火]"] = R.drawable.emotion_naohuo
        EMOTION_STATIC_MAP["[口罩]"] = R.drawable.emotion_kouzhao
        EMOTION_STATIC_MAP["[光环]"] = R.drawable.emotion_guanhuan
        EMOTION_STATIC_MAP["[开心带角]"] = R.drawable.emotion_kaixindaijiao
        EMOTION_STATIC_MAP["[生气带角]"] = R.drawable.emotion_shengqidaijiao
        EMOTION_STATIC_MAP["[食人魔]"] = R.drawable.emotion_shirenmo
        EMOTION_STATIC_MAP["[面具]"] = R.drawable.emotion_mianju
        EMOTION_STATIC_MAP["[骷髅]"] = R.drawable.emotion_kuluo
        EMOTION_STATIC_MAP["[幽灵]"] = R.drawable.emotion_youling
        EMOTION_STATIC_MAP["[便便]"] = R.drawable.emotion_bianbian
        EMOTION_STATIC_MAP["[非礼勿视]"] = R.drawable.emotion_feiliwushi
        EMOTION_STATIC_MAP["[非礼勿听]"] = R.drawable.emotion_feiliwuting
        EMOTION_STATIC_MAP["[非礼勿说]"] = R.drawable.emotion_feiliwushuo
        EMOTION_STATIC_MAP["[不好]"] = R.drawable.emotion_buhao
        EMOTION_STATIC_MAP["[比心]"] = R.drawable.emotion_bixin
        EMOTION_STATIC_MAP["[强壮]"] = R.drawable.emotion_qiangzhuang
        EMOTION_STATIC_MAP["[向左]"] = R.drawable.emotion_xiangzuo
        EMOTION_STATIC_MAP["[向右]"] = R.drawable.emotion_xiangyou
        EMOTION_STATIC_MAP["[手心向上]"] = R.drawable.emotion_shouxinxiangshang
        EMOTION_STATIC_MAP["[手背向上]"] = R.drawable.emotion_shoubeixiangshang
        EMOTION_STATIC_MAP["[向下]"] = R.drawable.emotion_xiangxia
        EMOTION_STATIC_MAP["[胜利]"] = R.drawable.emotion_shengli
        EMOTION_STATIC_MAP["[好的]"] = R.drawable.emotion_haode
        EMOTION_STATIC_MAP["[厉害]"] = R.drawable.emotion_lihai
        EMOTION_STATIC_MAP["[无用]"] = R.drawable.emotion_wuyong
        EMOTION_STATIC_MAP["[加油]"] = R.drawable.emotion_jiayou
        EMOTION_STATIC_MAP["[拳头]"] = R.drawable.emotion_quantou
        EMOTION_STATIC_MAP["[鼓掌]"] = R.drawable.emotion_guzhang
        EMOTION_STATIC_MAP["[合掌]"] = R.drawable.emotion_hezhang
        EMOTION_STATIC_MAP["[眼睛]"] = R.drawable.emotion_yanjing
        EMOTION_STATIC_MAP["[舌头]"] = R.drawable.emotion_shetou
        EMOTION_STATIC_MAP["[心动]"] = R.drawable.emotion_xindong
        EMOTION_STATIC_MAP["[心碎]"] = R.drawable.emotion_xinsui
        EMOTION_STATIC_MAP["[愤怒符]"] = R.drawable.emotion_fennufu
        EMOTION_STATIC_MAP["[炸弹]"] = R.drawable.emotion_zhadan
        EMOTION_STATIC_MAP["[玫瑰]"] = R.drawable.emotion_meigui
        EMOTION_STATIC_MAP["[花]"] = R.drawable.emotion_hua
        EMOTION_STATIC_MAP["[向日葵]"] = R.drawable.emotion_xiangrikui
        EMOTION_STATIC_MAP["[啤酒]"] = R.drawable.emotion_pijiu
        EMOTION_STATIC_MAP["[干杯]"] = R.drawable.emotion_ganbei
        EMOTION_STATIC_MAP["[太阳]"] = R.drawable.emotion_taiyang
        EMOTION_STATIC_MAP["[南瓜灯]"] = R.drawable.emotion_nanguadeng
        EMOTION_STATIC_MAP["[圣诞树]"] = R.drawable.emotion_shengdanshu
        EMOTION_STATIC_MAP["[星星]"] = R.drawable.emotion_xingxing
        EMOTION_STATIC_MAP["[气球]"] = R.drawable.emotion_qiqiu
        EMOTION_STATIC_MAP["[礼花]"] = R.drawable.emotion_lihua
        EMOTION_STATIC_MAP["[糖果球]"] = R.drawable.emotion_tangguoqiu
        EMOTION_STATIC_MAP["[奖杯]"] = R.drawable.emotion_jiangbei
        EMOTION_STATIC_MAP["[足球]"] = R.drawable.emotion_zuqiu
        EMOTION_STATIC_MAP["[棒球]"] = R.drawable.emotion_bangqiu
        EMOTION_STATIC_MAP["[篮球]"] = R.drawable.emotion_lanqiu
        EMOTION_STATIC_MAP["[信封]"] = R.drawable.emotion_xinfeng
        EMOTION_STATIC_MAP["[邮件]"] = R.drawable.emotion_youjian
        EMOTION_STATIC_MAP["[日历]"] = R.drawable.emotion_rili
        EMOTION_STATIC_MAP["[礼物]"] = R.drawable.emotion_liwu
        EMOTION_STATIC_MAP["[海浪]"] = R.drawable.emotion_hailang
    }

    /**
     * Builds a spannable copy of source for an EditText, sizing images from the field's own text
     * size and keeping the field's cursor out of codes. The returned SpannableString still
     * contains the code characters, with images drawn over them, so its toString() gives back the
     * original text.
     */
    fun getEmotionContent(context: Context, tv: EditText, source: String): SpannableString {
        val spannableString = SpannableString(source)
        val res: Resources = context.resources
        // Matches '[' followed by one or more CJK ideographs (U+4E00 to U+9FA5, written as Kotlin
        // escapes) or \w characters, followed by ']'. In "hi[微笑]!" it finds [微笑] starting at index
        // 2, while "[]" and "[a b]" are not matched.
        val regex = "\\[([\u4e00-\u9FA5\\w])+\\]"
        val patten = Pattern.compile(regex)
        val matcher: Matcher = patten.matcher(spannableString)
        // find() walks matches left to right without overlap. A token that fits the pattern but is
        // not a key, such as [abc], is still visited here.
        while (matcher.find()) {
            val key: String = matcher.group()
            val start: Int = matcher.start()
            // The cursor is read again on every match, so a cursor moved in an earlier iteration
            // is the one compared with later codes.
            val index: Int = tv.selectionStart
            val imgRes = EMOTION_STATIC_MAP[key]
            if (imgRes != null) {
                // textSize is in pixels and is truncated before scaling. For example, 16.0 gives
                // 16 * 13 / 8 = 26 px, and 15.5 gives 15 * 13 / 8 = 24 px by integer division.
                val size: Int = tv.textSize.toInt() * 13 / 8
                //压缩表情图片
                var bitmap =
                    BitmapFactory.decodeResource(res, imgRes)
                // Produces a size-by-size square with filtering, whatever the drawable's aspect
                // ratio. The resource is decoded again for each match, so a code that appears
                // three times is decoded three times.
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true)
                val span = ImageSpan(context, bitmap)
                // The span covers exactly the code's characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text typed right before or after the code from joining the span.
                spannableString.setSpan(span, start, start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Runs whether or not the code was found in the map, and only when the cursor is
            // strictly inside the code. For [微笑] at start 2 (end 6), cursor positions 3, 4 and 5
            // move to 6, while positions 2 and 6 stay put.
            if (index > start && index < start + key.length) {
                //如果当前光标在插入表情内了，光标需要移动到表情后
                tv.setSelection(start + key.length)
            }
        }
        return spannableString
    }

    /**
     * Returns the map object itself, typed as a read-only Map rather than copied, so its iteration
     * order is the order of the init block.
     */
    fun getEmotionStaticMap(): Map<String, Int> {

        return EMOTION_STATIC_MAP

    }

    /**
     * Works like getEmotionStaticMap but for EMPTY_GIF_MAP, and this getter is the only place that
     * map is read.
     */
    fun getEmptyGifMap(): Map<String, Int> = EMPTY_GIF_MAP
    /**
     * Serves callers without an EditText. It uses the same pattern, lookup and span flags, but
     * takes the image size from textSixe in pixels and leaves any cursor alone. Codes missing from
     * the map stay plain text.
     */
    fun getEmotionContent(context: Context, textSixe: Int, source: String): SpannableString {
        val spannableString = SpannableString(source)
        val res: Resources = context.resources
        val regex = "\\[([\u4e00-\u9FA5\\w])+\\]"
        val patten = Pattern.compile(regex)
        val matcher: Matcher = patten.matcher(spannableString)
        while (matcher.find()) {
            val key = matcher.group()
            val start = matcher.start()
            val imgRes = EMOTION_STATIC_MAP[key]
            if (imgRes != null) {
                // With textSixe 24 this gives 24 * 13 / 8 = 39 px. The result is 0 only when
                // textSixe is 0, because 1 * 13 / 8 already gives 1.
                var size = textSixe * 13 / 8
                //压缩表情图片
                var bitmap =
                    BitmapFactory.decodeResource(res, imgRes)
                // Falls back to 16 dp, converted to pixels by DensityUtil, so a zero text size
                // still yields a visible image. The EditText overload has no such fallback.
                if (size == 0) {
                    size = DensityUtil.dpToPx(context, 16)
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true)
                val span = ImageSpan(context, bitmap)
                spannableString.setSpan(span, start, start + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // When nothing matches, the result holds the unchanged source with no spans attached.
        return spannableString
    }

}
