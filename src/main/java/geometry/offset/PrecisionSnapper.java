package geometry.offset;

import index.PointTree;

import org.locationtech.jts.geom.Coordinate;

public class PrecisionSnapper
{
    public PointTree snapper;

    public PrecisionSnapper(double precision)
    {
        snapper =
	 new PointTree(precision);
    }

    /**
     * Every call inserts pt into the tree, so even snaps whose result is ignored affect later
     * ones.
     */
    public Coordinate snap(Coordinate pt)
    {
        return (Coordinate) snapper.insert(pt, null).point;
    }
}
