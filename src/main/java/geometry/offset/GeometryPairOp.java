/*
 * Groups snapping, noding and offset helpers for JTS geometries behind a style code set by the
 * constructor. The precisionModel and context fields hold different objects depending on the
 * constructor. As a Noder, computeNodes snaps every input vertex through a shared
 * PrecisionSnapper, then runs an MCIndexNoder with a style-0 instance as the intersector, and
 * leaves the noded strings in precisionModel. The Geometry-pair constructor derives the tolerance
 * used by snapGeometries, and applyChanges restores that method's shifted coordinates.
 */
package geometry.offset;

import org.locationtech.jts.algorithm.RobustLineIntersector;
import org.locationtech.jts.algorithm.Distance;

import org.locationtech.jts.operation.buffer.BufferParameters;
import org.locationtech.jts.operation.buffer.OffsetCurveBuilder;

import org.locationtech.jts.math.MathUtil;

import org.locationtech.jts.noding.Noder;
import org.locationtech.jts.noding.MCIndexNoder;
import org.locationtech.jts.noding.NodedSegmentString;
import org.locationtech.jts.noding.SegmentIntersector;
import org.locationtech.jts.noding.SegmentString;

import org.locationtech.jts.precision.CommonBitsRemover;

import org.locationtech.jts.operation.overlay.snap.GeometrySnapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.PrecisionModel;

public class GeometryPairOp implements SegmentIntersector, Noder
{
    /**
     * Selects the branch in processIntersections: 0 takes the snapping branch, and any other value
     * takes the default branch.
     */
    public final int style;

    /**
     * Depending on the constructor or step, this holds a PrecisionModel, a RobustLineIntersector,
     * the Geometry pair or the noded substrings. Methods cast it to the type they expect, so using
     * one that belongs to another constructor throws ClassCastException.
     */
    public Object precisionModel;
    /**
     * Likewise holds BufferParameters, a PrecisionSnapper, a point list or, after
     * prepareGeometries, a CommonBitsRemover.
     */
    public Object context;
    public double distance;

    public GeometryPairOp(
	PrecisionModel precisionModel,
	BufferParameters bufParams)
    {
        style = 3;

        distance = 0.0;

        this.precisionModel = precisionModel;
        context = bufParams;
    }

    @Override
    public Collection getNodedSubstrings()
    {
        // This is valid only after computeNodes has replaced precisionModel with the noded list.
        List coords = (List) (precisionModel);
        return coords;
    }

    @Override
    public boolean isDone()
    {
	return false;
    }

    public void computeMinDistance()
    {
        Geometry[] g = (Geometry[])(precisionModel);
        Geometry g0 = g[0];
        Geometry g1 = g[1];
        // Uses the smaller of the two size-based tolerances, so neither geometry is snapped by
        // more than its own tolerance.
        this.distance = Math.min(GeometrySnapper.computeSizeBasedSnapTolerance(g0), GeometrySnapper.computeSizeBasedSnapTolerance(g1));
    }

    public Coordinate[] computeOffsetCurve(
	Coordinate[] pts,
	double distance)
    {
        // distance is stored before the check, so it changes even when the result is null. A zero
        // or negative distance gives null instead of a curve.
        this.distance = distance;

        if (isNoOp(distance))
	{
            return null;
	}

        // Needs the style-3 constructor, whose fields are the PrecisionModel and BufferParameters
        // cast here.
        return new OffsetCurveBuilder((PrecisionModel) this.precisionModel, (BufferParameters) this.context)
            .getLineCurve(pts, distance);
    }

    public boolean isNoOp(
	double distance)
    {
        if (distance == 0.0)
	{
	    return true;
	}

        if (distance < 0.0)
	{
	    return true;
	}

	return false;
    }

    public Geometry applyChanges(
	Geometry g)
    {
        ((CommonBitsRemover) this.context).addCommonBits(g);
        // addCommonBits shifts coordinates in place, so geometryChanged is called to make the
        // geometry recompute cached values such as its envelope.
        g.geometryChanged();
        return g;
    }

    public GeometryPairOp(
	double distance,
	PrecisionSnapper snapper)
    {
        // nodeSegments builds this style-0 intersector and shares the caller's snapper with it, so
        // crossing points and input vertices snap to the same nodes.
        style = 0;

        precisionModel = new RobustLineIntersector();
        context = snapper;
        this.distance = distance;
    }

    public GeometryPairOp(
	double distance,
	int style)
    {
        this.style = style;

        // Any style other than 2 gets a new PrecisionSnapper with distance as its tolerance, which
        // computeNodes needs. Style 2 instead gets an intersector and a list for the default
        // branch to fill.
        if (style != 2)
	{
            this.distance = distance;
            context = new PrecisionSnapper(distance);
            return;
	}

        this.distance = distance;
        precisionModel = new RobustLineIntersector();
        context = new ArrayList<>();
    }

    public GeometryPairOp(
	Geometry g1,
	Geometry g2)
    {
        style = 4;

        Geometry geometries[] =
	 new Geometry[]{ g1, g2 };

        // computeMinDistance reads the pair from precisionModel, so this assignment must come
        // first.
        this.precisionModel = geometries;

        computeMinDistance();
    }

    public void checkSegmentPair(
	SegmentString e0,
	int segIndex0,
	Coordinate p00,
	SegmentString e1,
	int segIndex1,
	Coordinate p10,
	Coordinate p11)
    {
        // A vertex within distance of either endpoint is skipped, because that endpoint is already
        // a vertex. Only a vertex near the segment's interior adds a node to both strings.
        if (p00.distance(p10) < distance)
	{
	    return;
	}

        if (p00.distance(p11) < distance)
	{
	    return;
	}

	double dist =
	 Distance.pointToSegment(p00, p10, p11);

        // For example, with distance 0.5, a p00 at (1,0.3) tested against the segment (0,0)-(2,0)
        // is about 1.04 from each end and 0.3 from the segment, so it is added.
        if (dist < distance)
	{
            NodedSegmentString ne1 =
	     (NodedSegmentString)e1;

            ne1.addIntersection(p00, segIndex1);

            NodedSegmentString ne0 =
	     (NodedSegmentString)e0;

            ne0.addIntersection(p00, segIndex0);
	}
    }

    public void addPointIntersections(
	Coordinate p,
	SegmentString ss,
	int segIndex,
	Coordinate seg0,
	Coordinate seg1)
    {
        // This is the same near-point test, but the point is also appended to the context list,
        // and only the segment's own string gets the node.
        if (p.distance(seg0) < distance)
	{
	    return;
	}

        if (p.distance(seg1) < distance)
	{
	    return;
	}

	double dist =
	 Distance.pointToSegment(p, seg0, seg1);

        if (dist < distance)
	{
	    List pntlist =
	     (List)this.context;

            pntlist.add(p);

	    NodedSegmentString nodedEdge =
	     (NodedSegmentString)ss;

            nodedEdge.addIntersection(p, segIndex);
	}
    }

    @Override
    public void processIntersections(
	SegmentString e0,
	int segIndex0,
	SegmentString e1,
	int segIndex1
    )
    {
	switch (style)
	{
	case 0:
	{
	    if (e0 == e1 && segIndex0 == segIndex1)
	    {
	        return;
	    }

	    Coordinate p00 = e0.getCoordinate(segIndex0);
	    Coordinate p01 = e0.getCoordinate(segIndex0 + 1);
	    Coordinate p10 = e1.getCoordinate(segIndex1);
	    Coordinate p11 = e1.getCoordinate(segIndex1 + 1);

	    // neighbouring segments of the same string are not intersected
	    boolean isAdjacent = false;

	    // Adjacent segments share a vertex, so their intersection would always be that vertex;
	    // skipping them avoids adding a node there. On closed strings, the first and last segments
	    // also count as adjacent.
	    if (e0 == e1)
	    {
		if (Math.abs(segIndex0 - segIndex1) == 1)
		{
		    isAdjacent = true;
		}
		else if (e0.isClosed())
		{
		    int nsegments = e0.size() - 1;

		    if ((segIndex0 == 0 && segIndex1 == nsegments) ||
			(segIndex1 == 0 && segIndex0 == nsegments))
		    {
			isAdjacent = true;
		    }
		}
	    }

	    if (!isAdjacent)
	    {
		RobustLineIntersector ia =
		 (RobustLineIntersector)this.precisionModel;

	        ia.computeIntersection(p00, p01, p10, p11);

		if (ia.hasIntersection())
		{
		    // Only a single crossing point is snapped and added. A collinear overlap with two
		    // points adds no node here, although the near-vertex checks below still run.
		    if (ia.getIntersectionNum() == 1)
		    {
		        // snap the single segment intersection point

			Coordinate coord0 =
			 ia.getIntersection(0);

	                PrecisionSnapper snapper =
	 	         (PrecisionSnapper)this.context;

	                Coordinate coord =
		         snapper.snap(coord0);

			NodedSegmentString nodedEdge0 =
			 (NodedSegmentString)e0;

			nodedEdge0.addIntersection(coord, segIndex0);

			NodedSegmentString nodedEdge1 =
			 (NodedSegmentString)e1;

			nodedEdge1.addIntersection(coord, segIndex1);
		    }
		}
	    }

	    // Each of the four endpoints is tested against the other segment, whether or not the two
	    // segments crossed.
	    checkSegmentPair(e0, segIndex0, p00, e1, segIndex1, p10, p11);
	    checkSegmentPair(e0, segIndex0, p01, e1, segIndex1, p10, p11);
	    checkSegmentPair(e1, segIndex1, p10, e0, segIndex0, p00, p01);
	    checkSegmentPair(e1, segIndex1, p11, e0, segIndex0, p00, p01);
	    break;
	}
	default:
	{
	    if (e0 == e1 && segIndex0 == segIndex1)
	    {
	        return;
	    }

	    Coordinate p00 = e0.getCoordinate(segIndex0);
	    Coordinate p01 = e0.getCoordinate(segIndex0 + 1);
	    Coordinate p10 = e1.getCoordinate(segIndex1);
	    Coordinate p11 = e1.getCoordinate(segIndex1 + 1);

	    RobustLineIntersector ia =
	     (RobustLineIntersector)this.precisionModel;

	    ia.computeIntersection(p00, p01, p10, p11);

	    // Touching at endpoints falls through to the near-point checks. An interior crossing
	    // returns right after recording, without running them.
	    if (ia.hasIntersection() && ia.isInteriorIntersection())
	    {
		List pntlist =
		 (List)this.context;

	        for (int i = 0; i < ia.getIntersectionNum(); i++)
		{
		    pntlist.add(ia.getIntersection(i));
		}

	        NodedSegmentString nodedEdge0 =
		 (NodedSegmentString)e0;

	        nodedEdge0.addIntersections(ia, segIndex0, 0);

	        NodedSegmentString nodedEdge1 =
		 (NodedSegmentString)e1;

	        nodedEdge1.addIntersections(ia, segIndex1, 1);

	        return;
	    }

	    addPointIntersections(p00, e1, segIndex1, p10, p11);
	    addPointIntersections(p01, e1, segIndex1, p10, p11);
	    addPointIntersections(p10, e0, segIndex0, p00, p01);
	    addPointIntersections(p11, e0, segIndex0, p00, p01);
	    break;
	}
	}
    }

    @Override
    public void computeNodes(Collection geom)
    {
        List<NodedSegmentString> inputList =
	 toInputs(geom);

	Collection segStrings =
	 nodeSegments(inputList);

        this.precisionModel = (List) segStrings;
    }

    public Collection nodeSegments(List<NodedSegmentString> inputList)
    {
        GeometryPairOp intersector =
	 new GeometryPairOp(this.distance, (PrecisionSnapper) this.context);

        // An overlap tolerance of twice distance lets chains that far apart still be compared; for
        // example, a distance of 0.5 gives 1.0.
        MCIndexNoder builder =
	 new MCIndexNoder
        	(
        	 intersector,
		 this.distance * 2.0
		);

	builder.computeNodes(inputList);

	return builder.getNodedSubstrings();
    }

    public List<NodedSegmentString> toInputs(Collection<SegmentString> in)
    {
	densifyInput(in);

        List<NodedSegmentString> lines =
	 new ArrayList<>();

        for (Iterator<SegmentString> it = in.iterator(); it.hasNext(); )
	{
            SegmentString ss =
	     it.next();

	    NodedSegmentString ne =
	     toInput(ss);

            lines.add(ne);
	}

        return lines;
    }

    public NodedSegmentString toInput(SegmentString ss)
    {
	Coordinate pts[] =
	 ss.getCoordinates();

        // Requires context to be a PrecisionSnapper, so the instance must come from a constructor
        // that sets one.
        pts = snapCoordinates(pts);

	Object data = ss.getData();

	NodedSegmentString ne =
	 new NodedSegmentString(pts, data);

        return ne;
    }

    public Coordinate[] snapCoordinates(Coordinate pts[])
    {
	CoordinateList clist =
	 new CoordinateList();

        for (int i = 0; i < pts.length; i++)
	{
            // Because repeats are not allowed, consecutive vertices that snap to the same node
            // collapse. With tolerance 0.05, the points (0,0), (0.01,0), (1,0) become (0,0),
            // (1,0), so the output can be shorter than the input.
            boolean allowRepeated = false;

	    PrecisionSnapper snapper =
	     (PrecisionSnapper)this.context;

	    Coordinate coord =
	     snapper.snap(pts[i]);

            clist.add(coord, allowRepeated);
	}

        Coordinate[] coords =
	 clist.toCoordinateArray();

        return coords;
    }

    // feeds the snapper a quasi-random sample of each string's vertices
    public void densifyInput(Collection<SegmentString> in)
    {
	for (Iterator<SegmentString> it = in.iterator(); it.hasNext(); )
	{
            SegmentString ss =
	     it.next();

            Coordinate coord[] =
	     ss.getCoordinates();

	    // Strings with fewer than 100 vertices are not sampled; 250 vertices give two samples.
	    int count = coord.length / 100;

	    double r = 0.0;

            for (int i = 0; i < count; i++)
	    {
	        r += MathUtil.PHI_INV;

	        // Keeps r in [0,1), so index always stays below coord.length. With 250 vertices, r
	        // goes 0.618 and then 0.236, picking indices 154 and 59.
	        if (!(r < 1.0))
		{
		    r -= Math.floor(r);
		}

                int index = (int)((double)coord.length * r);

		PrecisionSnapper snapper =
		 (PrecisionSnapper)this.context;

		snapper.snap(coord[index]);
	    }
	}
    }

    // snaps each geometry to the distinct vertices of the other
    public Geometry[] snapGeometries(Geometry[] g0)
    {
	Geometry[] geoms =
	 prepareGeometries(g0);

	Geometry subjectGeom = geoms[0];
        Geometry tributaryGeom = geoms[1];

	double tolerance = this.distance;

	Geometry[] result = new Geometry[2];

	TreeSet tributeSet = new TreeSet<>();

        Coordinate tributePoints[] =
	 tributaryGeom.getCoordinates();

	for (int i = 0; i < tributePoints.length; i++)
	{
	    tributeSet.add(tributePoints[i]);
	}

	Coordinate[] tributeVertices =
	 (Coordinate[]) tributeSet.toArray(new Coordinate[0]);

	// The subject is snapped first, and the tributary is then snapped to that result rather than
	// to the original subject.
	result[0] =
	 new GeometrySnapper(subjectGeom).snapTo(tributaryGeom, tolerance);

	Geometry snappedSubject = result[0];

	TreeSet subjectSet = new TreeSet<>();

        Coordinate subjectPoints[] =
	 snappedSubject.getCoordinates();

	for (int i = 0; i < subjectPoints.length; i++)
	{
	    subjectSet.add(subjectPoints[i]);
	}

	Coordinate[] subjectVertices =
	 (Coordinate[]) subjectSet.toArray(new Coordinate[0]);

	result[1] =
	 new GeometrySnapper(tributaryGeom).snapTo(snappedSubject, tolerance);

        return result;
    }

    public Geometry[] prepareGeometries(Geometry[] g0)
    {
	CommonBitsRemover ga = new CommonBitsRemover();

	// The remover is kept in context so applyChanges can add the removed bits back later. The
	// inputs are copied, which leaves g0's geometries unchanged.
	this.context = ga;

	ga.add(g0[0]);
	ga.add(g0[1]);

	Geometry geometrySet[] = new Geometry[]{
	    ga.removeCommonBits(g0[0].copy()),
	    ga.removeCommonBits(g0[1].copy())
	};

	return geometrySet;
    }

    public double scaleDistance(
	double distance)
    {
	// Returns one percent of the input; for example, 250 becomes 2.5.
	return distance * 0.01;
    }
}
