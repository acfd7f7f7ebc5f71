// Stand-in for an R8-outlined string helper filed under androidx.activity (class b_2).
package androidx.activity;

public class b_2 {

    public static String a(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
