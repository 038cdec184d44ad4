/*
 * Builds display text through middle truncation, lenient integer parsing, hashing and
 * highlighting. Highlighting puts a span from the caller's factory on every case-insensitive
 * literal match of a search text. The single-text overloads return early when that text is blank
 * or absent, and hasUnderline checks for existing underline spans.
 */
package com.mivano.common.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.lanvaza.utils.containsIgnoreCase
import java.util.regex.Pattern
import kotlin.math.ceil

/**
 * 截取字符串至指定长度
 */
fun String.truncation(maxSize: Int, symbol: String = "...") =
        when {
            this.isEmpty() -> this
            this.length <= maxSize -> this
            else -> {
                // Keeps ceil(maxSize/2) leading and floor(maxSize/2) trailing chars around symbol,
                // so "abcdefghij" with 5 gives "abc...ij".
                val top = (maxSize / 2.0).let {
                    this.substring(0, ceil(it).toInt())
                }
                val end = (maxSize / 2.0).let {
                    this.substring(length - it.toInt(), length)
                }
                top + symbol + end
            }
        }

fun String?.toIntOrDefault(default: Int) = this?.toIntOrNull() ?: default

fun String.toSha256() = StringUtil.sha256(this)
fun String.highlight(highlightText: String?, highlightSpanFunction: () -> Any): SpannableString {
    val span = SpannableString(this)
    if (highlightText.isNullOrBlank() || !this.containsIgnoreCase(highlightText)) return span

    handler(span, highlightText, highlightSpanFunction)
    return span
}

fun SpannableString.highlight(highlightText: String?, highlightSpanFunction: () -> Any): SpannableString {
    if (highlightText.isNullOrBlank() || !this.containsIgnoreCase(highlightText)) return this

    handler(this, highlightText, highlightSpanFunction)
    return this
}

fun String.highlight(highlightTextList: List<String>, highlightSpanFunction: () -> Any): SpannableString {
    val span = SpannableString(this)
    if (highlightTextList.isEmpty()) return span

    highlightTextList.forEach {
        handler(span, it, highlightSpanFunction)
    }
    return span
}

private fun handler(span: SpannableString, highlightText: String, highlightSpanFunction: () -> Any) {
    // The text is quoted so that it matches literally, and (?i) without the Unicode flag folds
    // case only for ASCII letters.
    val p = Pattern.compile("(?i)${Pattern.quote(highlightText)}")
    val m = p.matcher(span)
    while (m.find()) {
        // The factory is called once per match because Android moves a span object that is already
        // attached instead of adding a second range.
        span.setSpan(highlightSpanFunction(), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun CharSequence?.hasUnderline(): Boolean {
    val spannable = this as? Spanned
    if (spannable != null) {
        val spans = spannable.getSpans(0, spannable.length, UnderlineSpan::class.java)
        return spans?.isNotEmpty() == true
    }
    return false
}
