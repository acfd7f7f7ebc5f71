/*
 * Checks NumberAbbreviator.abbreviate against integerFormat, so the grouping follows whatever
 * locale that format uses.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberAbbreviatorTest {
    private static String plain(long n) {
        return NumberAbbreviator.integerFormat.format(n);
    }

    @Test
    void abbreviatesPricesFromSevenDigitsOn() {
        assertEquals(plain(999999), NumberAbbreviator.abbreviate(999999));
        // 1,234,567 shows as 1234 K, 1,234,567,890 as 1234 M, and 123,456,789,012,345,678 as
        // 123456 T, while 999,999 stays whole.
        assertEquals(plain(1234) + "K", NumberAbbreviator.abbreviate(1234567));
        assertEquals(plain(1234) + "M", NumberAbbreviator.abbreviate(1234567890L));
        assertEquals(plain(123456) + "T", NumberAbbreviator.abbreviate(123456789012345678L));
    }
}
