package app.bridge;

/**
 * Utility class providing string concatenation helpers.
 */
public final class StringConcatUtils {

    /**
     * Concatenates five string fragments and returns the
     * resulting StringBuilder.
     *
     * @param prefix first string fragment
     * @param part1  second string fragment
     * @param part2  third string fragment
     * @param part3  fourth string fragment
     * @param part4  fifth string fragment
     * @return a StringBuilder containing the concatenated result
     */
    public static StringBuilder concat(
        String prefix, String part1, String part2,
        String part3, String part4
    ) {
        // A null fragment is appended as the text "null", and a new builder is returned on each
        // call.
        return new StringBuilder().append(prefix).append(part1).append(part2)
                .append(part3).append(part4);
    }

} // StringConcatUtils
