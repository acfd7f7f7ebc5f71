/*
 * Mutable int x/y pair; toString prints it as Point{x=.., y=..}.
 */
package app.grid;

public class Point2 {
    public int coordX;
    public int coordY;

    @Override
    public String toString() {
        return new StringBuilder().append("Point{").append("x=").append(coordX).append(", y=").append(coordY).append('}').toString();
    }
}
