package utils

/**
 * Text rules for the lines that OCR reads off an ID card.
 */
object TextRules {
    private val codeId = Regex("\\d{17}[\\dXx]")

    /** Whether the line holds an 18-character ID number (17 digits, then a digit or X). */
    fun String.toCodeIdString(): Boolean = codeId.containsMatchIn(replace(" ", ""))

    /** The digits of the line, in order. */
    fun String.toCodeId(): String = filter { it.isDigit() }

    /** The line without spaces, digits and punctuation, as a name is written. */
    fun String.toNameString(): String = filter { it.isLetter() }
}
