/*
 * Converts text to toneless lowercase pinyin through one shared instance, created on first use,
 * whose output format is set once in its constructor.
 */
package com.sysanor.main.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanyu pinyin of Chinese text through pinyin4j: "张三" gives "zhangsan"; other characters are
 * kept as they are.
 */
public final class PinyinUtil {

	private static PinyinUtil instance;

	/**
	 * Only the constructor sets this format, so every call uses the same settings.
	 */
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinUtil() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * Synchronized so that two first callers cannot each create an instance.
	 */
	public static synchronized PinyinUtil getInstance() {
		if (instance == null) {
			instance = new PinyinUtil();
		}
		return instance;
	}

	/** The first reading of each character, joined. */
	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		// The text must not be null, because reading its length would throw.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				readings = null;
			}
			// Characters with no reading keep their own form, so "A张" gives "Azhang".
			sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return sb.toString();
	}
}
