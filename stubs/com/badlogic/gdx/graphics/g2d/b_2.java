// Stand-in for an R8 outline helper of the Google Play services measurement SDK (placed by R8 in a libGDX package); only the members this project calls.
package com.badlogic.gdx.graphics.g2d;

public final class b_2 {
    private b_2() {
    }

    public static int a(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
