// Stand-in for the pinyin helper net.sourceforge.PinyinUtil, which no served library holds,
// written over pinyin4j: the index letter of a name, "A" to "Z" from the first character (a
// Chinese character by the first letter of its pinyin), else "#".
package net.sourceforge;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinUtil {
    private PinyinUtil() {
    }

    public static String converterToFirstSpell(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if (c >= 0x4e00 && c <= 0x9fa5) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
                    c = pinyin[0].charAt(0);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                return "#";
            }
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
