package com.pelnono.imbase.sort

/**
 * Orders the side index's letters as ContactComparator orders contacts: "$" first, then "☆",
 * then the letters, and "#" last.
 */
class CodeComparator : Comparator<String> {

    private fun rank(code: String): Int = when (code) {
        "$" -> 0
        "\u2606" -> 1
        "#" -> 3
        else -> 2
    }

    override fun compare(first: String, second: String): Int {
        val byRank = rank(first).compareTo(rank(second))
        return if (byRank != 0) byRank else first.compareTo(second)
    }
}
