/*
 * Plain data holder for one level: grid size, limits and counts, a position list, and JTS
 * coordinate lists and grouped geometries.
 */
package app.grid;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;

public class PuzzleLevel {
    public List<Position> pieces;
    public String name;
    public int rows;
    public int columns;
    public int timeLimit; 
    public int stars;
    public int targetCount;
    public int moveLimit;
    public List<Coordinate> boundary;
    public List<Coordinate> pathPoints;
    public List<List<Geometry>> groupedGeometries;
}
