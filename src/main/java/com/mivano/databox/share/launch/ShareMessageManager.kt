/*
 * Builds random share passwords from a SecureRandom-backed Kotlin Random. getRandomSharePwd splits
 * the length into digits and letters, takes digits from getRandomNumberList and letters from
 * getRandomCharList, which calls getRandomChar once per letter, and then shuffles the two groups
 * together.
 */
package com.mivano.databox.share.launch

import java.security.SecureRandom
import kotlin.math.pow
import kotlin.random.Random
import kotlin.random.asKotlinRandom

object ShareMessageManager {

    /**
     * 生成策略先随机数字位数，剩余位数为随机小写字母，默认共四位
     */
    const val DEFAULT_SHARE_PWD_LENGTH = 4

    private val secureRandom: Random = SecureRandom().asKotlinRandom()

    fun getRandomSharePwd(length: Int = DEFAULT_SHARE_PWD_LENGTH): String {
        val list: MutableList<Char> = ArrayList(length)
        // The upper bound is exclusive, so with length 4 the digit count is 1 to 3 and at least
        // one letter remains.
        val numberSize: Int = secureRandom.nextInt(1, length)    // 随机生成数字个数
        val charSize: Int = length - numberSize
        list.addAll(getRandomNumberList(numberSize))
        list.addAll(getRandomCharList(charSize, true))
        list.shuffle(secureRandom)
        return list.joinToString("")
    }

    fun getRandomNumberList(length: Int): List<Char> {
        if (length == 1) {
            return listOf(secureRandom.nextInt(48, 58).toChar())  //0~9的ASCLL是48~57
        }
        // The number is drawn from [10^(n-1), 10^n), so its first digit is never 0; n=3 gives 100
        // to 999.
        val minNumber = 10.0.pow(length - 1).toInt()
        val maxNumber = 10.0.pow(length).toInt()
        val numberString: String = secureRandom.nextInt(minNumber, maxNumber).toString(10)
        return numberString.toCharArray().toList()
    }

    fun getRandomCharList(length: Int, isLower: Boolean): List<Char> {
        if (length <= 0) return emptyList()
        val list: MutableList<Char> = ArrayList(length)
        for (index in 0 until length) {
            list.add(getRandomChar(isLower))
        }
        return list
    }

    fun getRandomChar(isLower: Boolean): Char {
        var randomStartChar: Int = 65   //A
        var randomEndChar: Int = 91     //A-Z
        if (isLower) {
            randomStartChar = 97        //a
            randomEndChar = 123         //a-z
        }
        // Both end values are exclusive bounds, so only the 26 letters of the chosen case can be
        // returned.
        return secureRandom.nextInt(randomStartChar, randomEndChar).toChar()
    }
}
