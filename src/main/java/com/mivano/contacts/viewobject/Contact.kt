/*
 * Wraps a parsed vCard and derives display data from it: a formatted name, that name's first
 * letter and pinyin initials, and the first photo. The name is built once, on first access. It is
 * ordered Western-style, with spaces, when neither the family nor the given name is made up
 * entirely of CJK characters. Otherwise the parts are joined family-first with no spaces. Identity
 * comes from rawIdentifier, which equals, hashCode and sha256 all use. Subclasses may override
 * structuredNameRepr and rawIdentifier.
 */
package com.mivano.contacts.viewobject

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.util.DateUtil
import com.mivano.common.util.StringUtil
import com.mivano.contacts.R
import ezvcard.VCard
import ezvcard.property.StructuredName
import net.sourceforge.PinyinUtil

/**
 * 联系人
 */
abstract class Contact(
    val vCard: VCard
) {

    /**
     * 完整结构化姓名
     */
    open val structuredNameRepr: String
        get() = structuredName

    /**
     * 结构化姓名
     */
    val structuredName by lazy {
        // Example: family "张" and given "三" give "张三", while family "Smith" and given "John" give
        // "John Smith".
        vCard.structuredName?.let { names ->
            if (isNotChinese(names)) {
                // 非中文姓名：按 前缀、名、中间名、姓、后缀 的顺序以空格拼接
                listOf(
                    names.prefixes.firstOrNull().orEmpty(),
                    names.given.orEmpty(),
                    names.additionalNames.firstOrNull().orEmpty(),
                    names.family.orEmpty(),
                    names.suffixes.firstOrNull().orEmpty()
                ).filter { it.isNotBlank() }.joinToString(" ")
            } else {
                // 前缀、姓、教名、名、后缀
                "${names.prefixes.firstOrNull().orEmpty()}${names.family.orEmpty()}${names.additionalNames.firstOrNull().orEmpty()}${names.given.orEmpty()}${names.suffixes.firstOrNull().orEmpty()}"
            }
        }.let {
            // 姓名为空时使用“未命名”占位
            if (it.isNullOrBlank()) {
                // A missing or blank name falls back to the contact_unnamed string resource.
                ContextUtils.getString(R.string.contact_unnamed)
            } else {
                it
            }
        }
    }

    /**
     * The placeholder name counts as invalid, so it reports false for contacts that had no usable
     * name.
     */
    val isNameValid
        get() = structuredNameRepr.trim().isNotBlank() && structuredNameRepr != ContextUtils.getString(R.string.contact_unnamed)

    val firstLetterInName
        get() = if (structuredNameRepr.trim().isBlank()) {
            ""
        } else {
            // Takes the first UTF-16 char of the trimmed name, or returns an empty string for a
            // blank name.
            structuredNameRepr.trim().substring(0, 1)
        }

    /**
     * Only the first photo is checked, and it must carry non-empty inline data.
     */
    val isAvatarValid
        get() = vCard.photos.firstOrNull()?.data?.isNotEmpty() == true

    val avatarData: ByteArray?
        get() = vCard.photos.firstOrNull()?.data

    /**
     * Computed once from structuredNameRepr and cached, so later reads return the first result.
     */
    val pyFirstSpell by lazy {
        PinyinUtil.converterToFirstSpell(structuredNameRepr)
    }

    val pinyinFirstSpell
        get() = pyFirstSpell

    /**
     * A null name gives two empty strings, which both count as non-Chinese, so this returns true.
     */
    fun isNotChinese(name: StructuredName?): Boolean {
        return isNotChinese(name?.family.orEmpty()) && isNotChinese(name?.given.orEmpty())
    }

    /**
     * matches needs the whole string to fall in U+4E00–U+9FA5, so an empty string or mixed text
     * like "Li张" counts as not Chinese.
     */
    fun isNotChinese(str: String): Boolean {
        val regex = "[\\u4e00-\\u9fa5]+"
        return !str.matches(regex.toRegex())
    }

    /**
     * Two contacts are equal exactly when their rawIdentifier strings match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Contact && other.rawIdentifier == rawIdentifier
    }

    override fun hashCode(): Int {
        return rawIdentifier.hashCode()
    }

    /**
     * Hashes the same rawIdentifier, so it agrees with equals on which contacts are the same.
     */
    fun sha256(): String {
        return StringUtil.sha256(rawIdentifier)
    }

    /**
     * 将所有联系人属性值提取成 List，排序后拼接成标识
     * NOTE: 没有考虑子标签类型的要求
     */
    open val rawIdentifier: String
        get() {
            // Absent fields add empty strings, which sort first and vanish in the join, so an
            // absent value and an empty value give the same identifier.
            return mutableListOf<String>().apply {
                // NICKNAME:昵称'
                vCard.nickname?.values?.firstOrNull().orEmpty().run {
                    this@apply.add(this)
                }

                vCard.structuredName?.let { names ->
                    this.add(names.family.orEmpty())
                    this.add(names.given.orEmpty())
                    this.add(names.additionalNames.firstOrNull().orEmpty())
                    this.add(names.prefixes.firstOrNull().orEmpty())
                    this.add(names.suffixes.firstOrNull().orEmpty())
                }

                // ORG:公司;公司部门'
                this.add(vCard.organization?.values?.getOrNull(0).orEmpty())
                this.add(vCard.organization?.values?.getOrNull(1).orEmpty())

                // TITLE:职务'
                this.add(vCard.titles?.firstOrNull()?.value.orEmpty())

                // RELATED;TYPE=PARENT:家长'
                vCard.relations?.forEach { relation ->
                    this.add(relation?.text.orEmpty())
                }

                // 手机相关---------------------------------------------------------
                // TEL;TYPE=CELL:手机号'
                vCard.telephoneNumbers?.forEach { telephone ->
                    telephone?.text.orEmpty().filterNot { it.isWhitespace() }.also {
                        // Whitespace is stripped first. "+86…" is kept, "0086 138…" becomes
                        // "+86138…", and "138 0000" becomes "+861380000".
                        if (it.startsWith("+86")) {
                            this.add(it)
                        } else if (it.startsWith("0086")) {
                            this.add("+86" + it.drop(4))
                        } else {
                            this.add("+86$it")
                        }
                    }
                }

                // EMAIL:邮件地址'
                vCard.emails?.forEach { email ->
                    this.add(email?.value.orEmpty())
                }

                // 地址相关---------------------------------------------------------
                // ADR:;;家庭住址;;;;'
                vCard.addresses?.forEach { adr ->
                    this.add(adr?.streetAddress.orEmpty())
                    this.add(adr?.locality.orEmpty())
                    this.add(adr?.region.orEmpty())
                    this.add(adr?.postalCode.orEmpty())
                    this.add(adr?.country.orEmpty())
                }

                // 生日相关---------------------------------------------------------
                // BDAY;VALUE=DATE:2000-01-01'
                vCard.birthday?.date?.let {
                    // Only the date, formatted as yyyyMMdd, feeds the identifier.
                    this.add(DateUtil.format(it, "yyyyMMdd"))
                }

                // IMPP:账号'
                vCard.impps?.forEach { impp ->
                    this.add(impp.handle.orEmpty())
                    this.add(impp.protocol.orEmpty())
                }

                // Sorting makes the identifier independent of the order in which the properties
                // were added.
                this.sort()
            }.joinToString("")
        }

    companion object {
        const val PROPERTY_TYPE_NOTE = "PROPERTY_TYPE_NOTE"
        const val PROPERTY_TYPE_EMAIL = "PROPERTY_TYPE_EMAIL"
        const val PROPERTY_TYPE_TELEPHONE = "PROPERTY_TYPE_TELEPHONE"
        const val PROPERTY_TYPE_ADDRESS = "PROPERTY_TYPE_ADDRESS"
        const val PROPERTY_TYPE_BIRTHDAY = "PROPERTY_TYPE_BIRTHDAY"
        const val PROPERTY_TYPE_CUSTOM = "PROPERTY_TYPE_CUSTOM"
    }
}
