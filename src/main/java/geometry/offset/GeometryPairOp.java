package geometry.offset;

import algorithm.IntersectionAdder;
import algorithm.PrecisionUtil;

import buffer.BufferParameters;
import buffer.CoordinateArrays;
import buffer.LineSimplifier;
import buffer.OffsetSegmentBuilder;

import math.QuasiRandom;

import noding.GeometryGraph;
import noding.NodeBuilder;
import noding.NodedEdge;
import noding.SegmentIntersector;
import noding.SegmentString;

import precision.CommonBitsRemover;

import snapping.SnapTolerance;
import snapping.VertexSnapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.PrecisionModel;

/**
 * The constructor picks the mode. precisionModel and context are untyped and hold different
 * objects per mode, so calling a method meant for another mode throws ClassCastException.
 */
public class GeometryPairOp implements SegmentIntersector, GeometryGraph
{
    /**
     * Selects the addIntersection branch. 0 snaps single-point intersections; any other value
     * collects interior intersections into the context list.
     */
    public final int style;

    public Object precisionModel;
    public Object context;
    public double distance;

    public GeometryPairOp(
	PrecisionModel precisionModel,
	BufferParameters bufParams)
    {
        // Buffer mode: precisionModel holds a PrecisionModel and context holds the
        // BufferParameters.
        style = 3;

        distance = 0.0;

        this.precisionModel = precisionModel;
        context = bufParams;
    }

    // offsets the line on one side, then the reversed line on the other, closing the ring
    public void buildLineOffset(
	Coordinate[] pts,
	OffsetSegmentBuilder builder)
    {
        // This shadows the field with the scaled value. It serves only as a simplification
        // tolerance; the offset itself comes from the builder's distance.
        double distance = scaleDistance(this.distance);

        Coordinate[] coords = LineSimplifier.simplify(pts, distance);
        int last = coords.length - 1;

        // At least two coordinates must survive simplification, or coords[1] is out of range.
        builder.initSideSegments(coords[0], coords[1], 1);

        for (int i = 2; i <= last; i++)
	{
            builder.addNextSegment(coords[i], true);
	}

        builder.addLastSegment();
        builder.addLineEndCap(coords[last - 1], coords[last]);

        // The other side uses the negated tolerance and is walked backwards, so the ring continues
        // from the first end cap.
        coords = LineSimplifier.simplify(pts, -distance);
        last = coords.length - 1;

        builder.initSideSegments(coords[last], coords[last - 1], 1);

        for (int i = last - 2; i >= 0; i--)
	{
            builder.addNextSegment(coords[i], true);
	}

        builder.addLastSegment();
        builder.addLineEndCap(coords[1], coords[0]);

        // Both sides and both caps are in, so the ring can be closed.
        builder.segments.closeRing();
    }

    public void buildPointBuffer(
	Coordinate pt,
	OffsetSegmentBuilder builder)
    {
        // Only cap styles 1 and 3 add points. Any other style leaves the builder empty, and the
        // result is an empty array.
        switch (((BufferParameters) context).capStyle)
	{
        case 1:
	    // Round cap: starts at angle 0 on the circle around pt and sweeps a full 2π.
	    builder.segments.addPoint(new Coordinate(pt.x + builder.distance, pt.y));
	    builder.addFillet(pt, 0.0, 2.0 * Math.PI, -1, builder.distance);
	    builder.segments.closeRing();
	    break;

        case 3:
	    // Square cap centred on pt with side 2·distance. For example, distance 1 at (0,0) gives
	    // (1,1), (1,-1), (-1,-1), (-1,1).
	    builder.segments.addPoint(new Coordinate(pt.x + builder.distance, pt.y + builder.distance));
	    builder.segments.addPoint(new Coordinate(pt.x + builder.distance, pt.y - builder.distance));
	    builder.segments.addPoint(new Coordinate(pt.x - builder.distance, pt.y - builder.distance));
	    builder.segments.addPoint(new Coordinate(pt.x - builder.distance, pt.y + builder.distance));
	    builder.segments.closeRing();
	    break;
        }
    }

    public void buildSingleSidedOffset(
	Coordinate[] pts,
	int side,
	OffsetSegmentBuilder builder)
    {
        double distance = scaleDistance(this.distance);

        // Side 2 negates only the simplification tolerance; the builder still receives side
        // unchanged.
        if (side == 2)
	{
            distance = -distance;
	}

        Coordinate[] coords = LineSimplifier.simplify(pts, distance);
        int last = coords.length - 1;

        builder.initSideSegments(coords[last - 1], coords[0], side);

        for (int i = 1; i <= last; i++)
	{
            // The first segment is added without its start point; every later one includes it.
            boolean addStartPoint = i != 1;
            builder.addNextSegment(coords[i], addStartPoint);
	}

        builder.segments.closeRing();
    }

    @Override
    public Collection getResult()
    {
        // Valid only after setInput, which replaces precisionModel with the noded strings.
        List coords = (List) (precisionModel);
        return coords;
    }

    @Override
    public boolean isDone()
    {
	// Never reports completion, so callers that stop on isDone visit every pair.
	return false;
    }

    public void computeMinDistance()
    {
        // Two-geometry mode: the tolerance is the smaller of the two snap tolerances.
        Geometry[] g = (Geometry[])(precisionModel);
        Geometry g0 = g[0];
        Geometry g1 = g[1];
        this.distance = Math.min(SnapTolerance.compute(g0), SnapTolerance.compute(g1));
    }

    public Coordinate[] computeOffsetCurve(
	Coordinate[] pts,
	double distance)
    {
        this.distance = distance;

        // Zero and negative distances return null, not an empty array, so callers must check for
        // it.
        if (isNoOp(distance))
	{
            return null;
	}

        double posDistance = Math.abs(distance);
        OffsetSegmentBuilder builder = createBuilder(posDistance);

        // One point means a point buffer. pts must not be empty, or pts[0] throws.
        if (pts.length <= 1)
	{
            buildPointBuffer(pts[0], builder);
	}
        else
	{
	    buildLineOffset(pts, builder);
	}

        // EMPTY only supplies the array type for toArray.
        Coordinate[] coord = CoordinateArrays.EMPTY;
        Coordinate[] coords = (Coordinate[]) builder.segments.points.toArray(coord);

        return coords;
    }

    public OffsetSegmentBuilder createBuilder(
	double distance)
    {
      return new OffsetSegmentBuilder
       (
	  (PrecisionModel)this.precisionModel,
          (BufferParameters)this.context,
	  distance
       );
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
        // Needs context to be the CommonBitsRemover set by prepareGeometries. g is modified in
        // place and returned; geometryChanged drops cached state such as the envelope.
        CommonBitsRemover.Translator visitor =
	 new CommonBitsRemover.Translator(((CommonBitsRemover) this.context).commonCoordinate);

        g.apply(visitor);
        g.geometryChanged();
        return g;
    }

    /**
     * Noding mode used by nodeSegments: style 0, a fresh IntersectionAdder, and the caller's
     * snapper shared as is.
     */
    public GeometryPairOp(
	double distance,
	PrecisionSnapper snapper)
    {
        style = 0;

        precisionModel = new IntersectionAdder();
        context = snapper;
        this.distance = distance;
    }

    public GeometryPairOp(
	double distance,
	int style)
    {
        this.style = style;

        // Any style other than 2 gets only a snapper and leaves precisionModel null, which is the
        // setup setInput needs.
        if (style != 2)
	{
            this.distance = distance;
            context = new PrecisionSnapper(distance);
            return;
	}

        // Style 2 collects intersection points into a list held in context.
        this.distance = distance;
        precisionModel = new IntersectionAdder();
        context = new ArrayList<>();
    }

    public GeometryPairOp(
	Geometry g1,
	Geometry g2)
    {
        // Two-geometry mode for snapGeometries; distance becomes the smaller snap tolerance.
        style = 4;

        Geometry geometries[] =
	 new Geometry[]{ g1, g2 };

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
        // A vertex already within distance of either endpoint needs no node. Only a vertex near
        // the segment's interior is added.
        if (p00.distance(p10) < distance)
	{
	    return;
	}

        if (p00.distance(p11) < distance)
	{
	    return;
	}

	double dist =
	 PrecisionUtil.segmentDistance(p00, p10, p11);

        if (dist < distance)
	{
            NodedEdge ne1 =
	     (NodedEdge)e1;

            // The same point is noded on both strings, so they split at a shared vertex.
            ne1.addNode(p00, segIndex1);

            NodedEdge ne0 =
	     (NodedEdge)e0;

            ne0.addNode(p00, segIndex0);
	}
    }

    public void addPointIntersections(
	Coordinate p,
	SegmentString ss,
	int segIndex,
	Coordinate seg0,
	Coordinate seg1)
    {
        // As in checkSegmentPair, but the point is also recorded in the context list and noded
        // only on ss.
        if (p.distance(seg0) < distance)
	{
	    return;
	}

        if (p.distance(seg1) < distance)
	{
	    return;
	}

	double dist =
	 PrecisionUtil.segmentDistance(p, seg0, seg1);

        if (dist < distance)
	{
	    List pntlist =
	     (List)this.context;

            pntlist.add(p);

	    NodedEdge nodedEdge =
	     (NodedEdge)ss;

            nodedEdge.addNode(p, segIndex);
	}
    }

    @Override
    public void addIntersection(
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
	    // A segment tested against itself is skipped.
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
		IntersectionAdder ia =
		 (IntersectionAdder)this.precisionModel;

	        ia.computeIntersection(p00, p01, p10, p11);

		if (ia.hasIntersection())
		{
		    // Only a single intersection point is snapped and noded. With two points no node is
		    // added here.
		    if (ia.intersectionCount == 1)
		    {
		        // snap the single segment intersection point

			Coordinate coord0 =
			 ia.intersections[0];

	                PrecisionSnapper snapper =
	 	         (PrecisionSnapper)this.context;

	                Coordinate coord =
		         snapper.snap(coord0);

			NodedEdge nodedEdge0 =
			 (NodedEdge)e0;

			nodedEdge0.addNode(coord, segIndex0);

			NodedEdge nodedEdge1 =
			 (NodedEdge)e1;

			nodedEdge1.addNode(coord, segIndex1);
		    }
		}
	    }

	    // Runs for adjacent pairs too, and after an intersection, so endpoints lying near the
	    // other segment also get nodes.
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

	    IntersectionAdder ia =
	     (IntersectionAdder)this.precisionModel;

	    ia.computeIntersection(p00, p01, p10, p11);

	    // Touches only at endpoints fall through to the near-vertex checks below. Interior
	    // crossings are recorded and noded on both strings.
	    if (ia.hasIntersection() && ia.isInteriorIntersection())
	    {
		List pntlist =
		 (List)this.context;

	        for (int i = 0; i < ia.intersectionCount; i++)
		{
		    pntlist.add(ia.intersections[i]);
		}

	        NodedEdge nodedEdge0 =
		 (NodedEdge)e0;

	        nodedEdge0.addIntersections(ia, segIndex0, 0);

	        NodedEdge nodedEdge1 =
		 (NodedEdge)e1;

	        nodedEdge1.addIntersections(ia, segIndex1, 1);

	        // An interior crossing skips the near-vertex checks.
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
    public void setInput(Collection geom)
    {
        // Needs context to be a PrecisionSnapper. The result replaces precisionModel, so getResult
        // returns the noded strings.
        List<NodedEdge> inputList =
	 toInputs(geom);

	Collection segStrings =
	 nodeSegments(inputList);

        this.precisionModel = (List) segStrings;
    }

    public Collection nodeSegments(List<NodedEdge> inputList)
    {
        // A separate style-0 op does the noding and shares this snapper, so input vertices and
        // intersection points pass through the same tree.
        GeometryPairOp intersector =
	 new GeometryPairOp(this.distance, (PrecisionSnapper) this.context);

        NodeBuilder builder =
	 new NodeBuilder
        	(
        	 intersector,
		 this.distance * 2.0
		);

	builder.setInput(inputList);

	return builder.getResult();
    }

    public List<NodedEdge> toInputs(Collection<SegmentString> in)
    {
	// Runs before any string is snapped, so samples from every string are already in the snapper.
	densifyInput(in);

        List<NodedEdge> lines =
	 new ArrayList<>();

        for (Iterator<SegmentString> it = in.iterator(); it.hasNext(); )
	{
            SegmentString ss =
	     it.next();

	    NodedEdge ne =
	     toInput(ss);

            lines.add(ne);
	}

        return lines;
    }

    public NodedEdge toInput(SegmentString ss)
    {
	Coordinate pts[] =
	 ss.getCoordinates();

        pts = snapCoordinates(pts);

	Object data = ss.getData();

	NodedEdge ne =
	 new NodedEdge(pts, data);

        return ne;
    }

    public Coordinate[] snapCoordinates(Coordinate pts[])
    {
	CoordinateList clist =
	 new CoordinateList();

        for (int i = 0; i < pts.length; i++)
	{
            // Consecutive coordinates that snap to the same point collapse into one.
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

	    // One sample per 100 vertices, so strings under 100 contribute none. For example, 250
	    // vertices gives 2 samples.
	    int count = coord.length / 100;

	    double r = 0.0;

            for (int i = 0; i < count; i++)
	    {
	        r += QuasiRandom.step;

	        // Wrapping keeps r below 1, so index stays below coord.length.
	        if (!(r < 1.0))
		{
		    r -= Math.floor(r);
		}

                int index = (int)((double)coord.length * r);

		PrecisionSnapper snapper =
		 (PrecisionSnapper)this.context;

		// The result is discarded; the call is made only to insert the vertex.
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

	// Requires two-geometry mode; the tolerance was set at construction.
	double tolerance = this.distance;

	Geometry[] result = new Geometry[2];

	// The TreeSet drops duplicate vertices by x,y ordering, so each distinct point is offered
	// once.
	TreeSet tributeSet = new TreeSet<>();

        Coordinate tributePoints[] =
	 tributaryGeom.getCoordinates();

	for (int i = 0; i < tributePoints.length; i++)
	{
	    tributeSet.add(tributePoints[i]);
	}

	Coordinate[] tributeVertices =
	 (Coordinate[]) tributeSet.toArray(new Coordinate[0]);

	result[0] =
	 new VertexSnapper(tolerance, tributeVertices).snap(subjectGeom);

	Geometry snappedSubject = result[0];

	// The tributary snaps to the already-snapped subject, so both results share vertices; swapping
	// the order breaks that.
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
	 new VertexSnapper(tolerance, subjectVertices).snap(tributaryGeom);

        return result;
    }

    public Geometry[] prepareGeometries(Geometry[] g0)
    {
	CommonBitsRemover ga = new CommonBitsRemover();

	// This replaces context with the remover that applyChanges later needs to shift results back.
	this.context = ga;

	ga.add(g0[0]);
	ga.add(g0[1]);

	// Works on copies, so the input geometries stay unshifted.
	Geometry geometrySet[] = new Geometry[]{
	    ga.removeCommonBits(g0[0].copy()),
	    ga.removeCommonBits(g0[1].copy())
	};

	return geometrySet;
    }

    public double scaleDistance(
	double distance)
    {
	// For example, 5.0 becomes 0.05.
	return distance * 0.01;
    }
}
