package text;

/**
 * StringBuilder helpers for toString methods.
 */
public class BuilderUtils {

    /**
     * Appends a field's value, its closing mark and the start of the next field:
     * appendField(sb, "candidates", '\'', ", value='") appends "candidates', value='".
     */
    public static void appendField(StringBuilder builder, String value, char close, String next) {
        builder.append(value).append(close).append(next);
    }
}
