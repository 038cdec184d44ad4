/*
 * Holds nullable CharSequence checks and regex validators; each validator uses matches, which
 * treats null as no match and requires the whole text to match. The StringUtil object repeats two
 * helpers as static methods.
 */
@file:JvmName("StringUtilKt")

package com.lanvaza.utils

import kotlin.text.isBlank as isBlankText

@JvmField
val emailPattern = Regex("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
/**
 * 6 to 12 characters from letters, digits, underscore and the listed symbols; spaces or any other
 * character fail.
 */
@JvmField
val passwordPattern = Regex("^[\\d_!@#$%*+^&a-zA-Z]{6,12}\$")
/**
 * A whole-text match means exactly 11 digits beginning with 1.
 */
@JvmField
val chinaPhonePattern = Regex("^1\\d{10}")
/**
 * A plus, 1 to 4 digits, a hyphen and at least one digit, e.g. "+44-12345".
 */
@JvmField
val internationalPhonePattern = Regex("^\\+\\d{1,4}-\\d+\$")
@JvmField
val numberPattern = Regex("[0-9]+")
@JvmField
val whiteSpacePattern = Regex("\\s")

fun CharSequence?.isEmpty(): Boolean {
    return this == null || length == 0
}

fun CharSequence?.isBlank(): Boolean {
    // The alias makes this call reach the standard library check rather than this function.
    return this == null || this.isBlankText()
}

fun CharSequence?.equalWithNull(dst: Any?): Boolean {
    return this == dst
}

fun CharSequence?.isEmail(): Boolean  = matches(emailPattern)

fun CharSequence?.isPassword(): Boolean = matches(passwordPattern)

fun CharSequence?.isChinaPhoneNumber(): Boolean = matches(chinaPhonePattern)

fun CharSequence?.isInternationalPhoneNumber(): Boolean = matches(internationalPhonePattern)

fun CharSequence?.isPhoneNumber(): Boolean = isChinaPhoneNumber() || isInternationalPhoneNumber()

/**
 * Only ASCII digits pass; an empty string, signs and decimal points fail.
 */
fun CharSequence?.isNumber(): Boolean = matches(numberPattern)

fun Array<String>?.convertToString(): String? {
    return this?.joinToString("")
}

fun CharSequence?.containsIgnoreCase(other: CharSequence?): Boolean {
    if (this != null) {
        if (other != null) {
            return contains(other, true)
        }
    }
    return false
}

fun CharSequence?.replaceBlank(): String? {
    return if (this == null) null else whiteSpacePattern.replace(this, "")
}

fun CharSequence?.matches(regex: Regex) = this != null && regex.matches(this)

/**
 * The helpers above in the StringUtil.x(text) form that callers use.
 */
object StringUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isEmpty()

    @JvmStatic
    fun containsIgnoreCase(text: CharSequence?, other: CharSequence?): Boolean = text.containsIgnoreCase(other)
}
