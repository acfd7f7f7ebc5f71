package puzzle;

import java.util.List;

import app.grid.PointPath;

/**
 * One of the cuts of a generated polygon level, as handed to the level templates (the generators
 * put one per cut into the template's "layers").
 */
public class GeometryLayer {
    /** The outlines of the cut's pieces. */
    public List<PointPath> paths;
}
