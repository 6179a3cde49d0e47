package util

import android.text.Html

/** Plain text of the rich-text (HTML) moment blocks, for lists and emptiness checks. */
object HtmlStringUtil {

    /** The text as a list row shows it: the blank lines that paragraphs leave at its end dropped. */
    @JvmStatic
    fun formatText(text: String?): String? = text?.trimEnd('\n', ' ')

    /** The visible text of the HTML: tags dropped and entities decoded. */
    @JvmStatic
    fun htmlDecode(html: String?): String = if (html.isNullOrEmpty()) "" else Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
}
