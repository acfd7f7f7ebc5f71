/*
 * Shortens a long for display. While its decimal form has 7 or more characters it is divided by
 * 1000, at most four times, and K, M, B or T is appended.
 */
package app.game;

import java.text.NumberFormat;

public class NumberAbbreviator {
    public static NumberFormat integerFormat = NumberFormat.getIntegerInstance();
    
    /**
     * For example, 12345678 has 8 digits, becomes 12345 and, in an English locale, prints as
     * 12,345K. Integer division truncates, so dropped digits are not rounded.
     */
    public static String abbreviate(long num) {
		String format = "";
		if(("" + num).length() >= 7) {
			num = num / 1000;
			format = "K";//thousand
			if(("" + num).length() >= 7) {
				num = num / 1000;
				format = "M";//million
				if(("" + num).length() >= 7) {
					num = num / 1000;
					format = "B";//billion
					if(("" + num).length() >= 7) {
						num = num / 1000;
						format = "T";//trillion
					}
				}
			}
		}
        return integerFormat.format(num) + format;
    }

}
