/*
 * Snaps coordinates by inserting them into a KdTree built with the given tolerance. Each call
 * returns the first stored coordinate within that tolerance, or the point itself if none is that
 * close.
 */
package geometry.offset;

import org.locationtech.jts.index.kdtree.KdTree;

import org.locationtech.jts.geom.Coordinate;

public class PrecisionSnapper
{
    public KdTree snapper;

    public PrecisionSnapper(double precision)
    {
        snapper =
	 new KdTree(precision);
    }

    public Coordinate snap(Coordinate pt)
    {
        return (Coordinate) snapper.insert(pt, null).getCoordinate();
    }
}
