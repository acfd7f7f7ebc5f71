/*
 * Plain pair of a grid position and an int index, with no behavior.
 */
package app.grid;

public class PathStep {
    public Position position;
    public int index;
}
