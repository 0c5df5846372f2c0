/*
 * Validates an identity number string of 15 or 18 characters and returns a result message rather
 * than a boolean. validateIdCard reduces either form to a 17-character body and checks it in a
 * fixed order: length, digits, birth-date format, age and future date, month and day ranges,
 * region prefix and, for 18-character input, the final check character. The first failing check
 * decides the message. isNumeric, isValidBirthday and getProvinceMap are the helpers it calls, and
 * each builds its pattern or table again on every call.
 */
package app.common;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {
	/**
	 * Uses matches(), so the whole string must fit the pattern, not just a prefix; validateIdCard
	 * relies on this before parsing each body character with Integer.parseInt.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 4));
		if (pattern.matcher(str).matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 功能：校验身份证号码，返回校验结果信息
	 */
	public static String validateIdCard(String idCard) {
		// Eleven candidate check characters, indexed by vSum % 11, which always lies in 0..10
		// here.
		String[] vArrStr = { StringDecoder2.decode(new byte[]{}, 244),
				StringDecoder.decode(new byte[]{}, 187),
				StringDecoder2.decode(new byte[]{}, 253),
				StringDecoder.decode(new byte[]{}, 114),
				StringDecoder.decode(new byte[]{}, 18),
				StringDecoder.decode(new byte[]{}, 176),
				StringDecoder.decode(new byte[]{}, 79),
				StringDecoder.decode(new byte[]{}, 124),
				StringDecoder2.decode(new byte[]{}, 188),
				StringDecoder.decode(new byte[]{}, 134),
				StringDecoder2.decode(new byte[]{}, 93) };
		// Seventeen per-position weights, each parsed with Integer.parseInt and multiplied by the
		// body digit at the same index.
		String[] vArr = { StringDecoder.decode(new byte[]{}, 64),
				StringDecoder2.decode(new byte[]{}, 188),
				StringDecoder2.decode(new byte[]{}, 127),
				StringDecoder.decode(new byte[]{}, 149),
				StringDecoder2.decode(new byte[]{}, 5),
				StringDecoder.decode(new byte[]{}, 162),
				StringDecoder.decode(new byte[]{}, 196),
				StringDecoder.decode(new byte[]{}, 147),
				StringDecoder2.decode(new byte[]{}, 37),
				StringDecoder2.decode(new byte[]{}, 0),
				StringDecoder2.decode(new byte[]{}, 76),
				StringDecoder2.decode(new byte[]{}, 229),
				StringDecoder.decode(new byte[]{}, 87),
				StringDecoder.decode(new byte[]{}, 64),
				StringDecoder2.decode(new byte[]{}, 198),
				StringDecoder2.decode(new byte[]{}, 201),
				StringDecoder.decode(new byte[]{}, 198) };
		// Each assignment to info below is followed at once by a return, so the catch block always
		// returns the empty string. This covers a null idCard, a date that fails to parse and a
		// non-numeric weight.
		String info = "";
		int vSum = 0;
		int vVal = 0;
		try {
			// 判断位数
			if (idCard.length() != 15 && idCard.length() != 18) {
				info = StringDecoder2.decode(new byte[]{}, 201);
				return info;
			}
			String Ai = "";
			// Both lengths become one 17-character body, so the later offsets 6..14 and the
			// 17-step loop work the same way for either form.
			if (idCard.length() == 18) {
				Ai = idCard.substring(0, 17);
			} else if (idCard.length() == 15) {
				Ai = idCard.substring(0, 6) + StringDecoder.decode(new byte[]{}, 50) + idCard.substring(6, 15);
			}
			if (isNumeric(Ai) == false) {
				info = StringDecoder.decode(new byte[]{}, 216);
				return info;
			}
			// The birth date sits at body offsets 6-9 (year), 10-11 (month) and 12-13 (day).
			String strYear = Ai.substring(6, 10);// 年份
			String strMonth = Ai.substring(10, 12);// 月份
			String strDay = Ai.substring(12, 14);// 天

			if (isValidBirthday(strYear + StringDecoder2.decode(new byte[]{}, 141) + strMonth
					+ StringDecoder.decode(new byte[]{}, 239) + strDay) == false) {
				info = StringDecoder2.decode(new byte[]{}, 178);
				return info;

			}
			// This rejects a year more than 150 years before the current year, or a parsed date
			// later than now. A ParseException from s.parse goes to the catch and returns "".
			GregorianCalendar gc = new GregorianCalendar();
			SimpleDateFormat s = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 49));
			if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150
					|| (gc.getTime().getTime() - s.parse(
							strYear + StringDecoder2.decode(new byte[]{}, 195) + strMonth
									+ StringDecoder.decode(new byte[]{}, 188) + strDay).getTime()) < 0) {
				info = StringDecoder.decode(new byte[]{}, 27);
				return info;
			}
			// These checks only test ranges, so month 00 or 13 fails, but day 31 passes whatever
			// the month is.
			if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
				info = StringDecoder2.decode(new byte[]{}, 235);
				return info;
			}
			if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0) {
				info = StringDecoder2.decode(new byte[]{}, 234);
				return info;
			}

			// Only the presence of the two-character prefix as a key matters here; the mapped
			// value is not read.
			Hashtable h = getProvinceMap();
			if (h.get(Ai.substring(0, 2)) == null) {
				info = StringDecoder2.decode(new byte[]{}, 188);
				return info;
			}

			// vSum adds digit times weight over the 17 positions. For example, an all-zero body
			// gives vSum 0, so vVal is 0 and vArrStr[0] is chosen.
			for (int i = 0; i < 17; i++) {
				vSum += Integer.parseInt(String.valueOf(Ai.charAt(i)))
						* Integer.parseInt(vArr[i]);
			}
			vVal = vSum % 11;
			// 由前17位加上校验位组成完整的18位号码
			String Ai1 = Ai + vArrStr[vVal];
			// 15-character input has no check character to compare, so it passes once the earlier
			// checks succeed, and the computed Ai1 is not used.
			if (idCard.length() == 18) {
				// 可以传15位身份证号，也可以传18位身份证号。如果传的是18位身份证号，验证其最后一位是否正确
				if (Ai1.equals(idCard) == false) {
					info = StringDecoder2.decode(new byte[]{}, 100);
					return info;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return info;
		}
		// This is reached only when every check above has passed.
		info = StringDecoder2.decode(new byte[]{}, 159);
		return info;
	}

	/**
	 * 功能：判断字符串出生日期是否有效
	 */
	public static boolean isValidBirthday(String birthday) {
		// This checks the date format only. A calendar-impossible day is left to the range and age
		// checks in validateIdCard.
		Pattern pattern = Pattern
				.compile(StringDecoder.decode(new byte[]{}, 162));
		if (pattern.matcher(birthday).matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 功能：设置地区编码
	 * 
	 * @return Hashtable 对象
	 */
	public static Hashtable getProvinceMap() {
		// A new raw Hashtable is built on every call, so validateIdCard pays for the full table
		// each time it validates a number. If a key were repeated, the later put would replace the
		// earlier value.
		Hashtable h = new Hashtable();
		h.put(StringDecoder2.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 250));
		h.put(StringDecoder2.decode(new byte[]{}, 126), StringDecoder2.decode(new byte[]{}, 135));
		h.put(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 105));
		h.put(StringDecoder2.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 148));
		h.put(StringDecoder.decode(new byte[]{}, 181), StringDecoder2.decode(new byte[]{}, 104));
		h.put(StringDecoder2.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 132));
		h.put(StringDecoder2.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 119));
		h.put(StringDecoder.decode(new byte[]{}, 50), StringDecoder2.decode(new byte[]{}, 221));
		h.put(StringDecoder2.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 148));
		h.put(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 96));
		h.put(StringDecoder.decode(new byte[]{}, 138), StringDecoder2.decode(new byte[]{}, 126));
		h.put(StringDecoder.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 25));
		h.put(StringDecoder2.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 254));
		h.put(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 163));
		h.put(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 127));
		h.put(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 105));
		h.put(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 40));
		h.put(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 115));
		h.put(StringDecoder2.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 237));
		h.put(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 232));
		h.put(StringDecoder2.decode(new byte[]{}, 94), StringDecoder2.decode(new byte[]{}, 133));
		h.put(StringDecoder2.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 168));
		h.put(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 118));
		h.put(StringDecoder2.decode(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 129));
		h.put(StringDecoder2.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 71));
		h.put(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 212));
		h.put(StringDecoder2.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 31));
		h.put(StringDecoder2.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 137));
		h.put(StringDecoder2.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 164));
		h.put(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 129));
		h.put(StringDecoder2.decode(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 181));
		h.put(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 240));
		h.put(StringDecoder2.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 43));
		h.put(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 21));
		h.put(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 58));
		return h;
	}
}
