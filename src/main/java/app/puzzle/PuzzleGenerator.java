/*
 * Turns an image into a puzzle level. generate scans the pixmap row by row for the outermost
 * non-empty pixels, widens that outline by 10 pixels and builds a closed polygon from it. It then
 * requests three cuts, calling splitIntoPieces repeatedly for each until allAreasWithin accepts
 * the pieces. splitIntoPieces draws seed points with randomPoint and triangulates them on the
 * Subdivision's half-edges. It then turns the triangle circumcentres into Voronoi cells and clips
 * each cell to the bounding box and then to the outline. Outline carries the unexpanded edge
 * points and the polygon between these steps.
 */
package app.puzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import app.grid.PuzzleLevel;

import app.util.DelegatingHandler;

import spatial.EdgeLocator;

import shape.PolygonBuilder;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineSegment;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.math.DD;
import org.locationtech.jts.triangulate.quadedge.LocateFailureException;

import mesh.HalfEdge;
import mesh.Subdivision;
import mesh.Vertex;

public class PuzzleGenerator {

    /**
     * leftPoints and rightPoints are the unexpanded per-row edge pixels, paired by index, while
     * polygon is built from widened copies of them.
     */
    public static class Outline{
        public List<Coordinate> leftPoints;
        public List<Coordinate> rightPoints;
        public Polygon polygon;
    }

    /**
     * Returns a level whose groupedGeometries holds three entries, one per cut, each a list of
     * piece geometries or null when no try passed the area test; the texture is read only for its
     * pixmap and size and is disposed before any cutting starts.
     */
    public static PuzzleLevel generate(String image,int pieceNum) {

        Texture texture = new Texture(Gdx.files.internal(image));

        Pixmap bottom = DelegatingHandler.getInstance().getPixmap(texture);

        int w = bottom.getWidth();
        int h  = bottom.getHeight();

        //逐行取最左和最右的非空像素
        List<Coordinate> leftPoints = new ArrayList<>();
        List<Coordinate> rightPoints = new ArrayList<>();
        // A row with any non-zero pixel adds one point to each list and a fully empty row adds to
        // neither, so both lists keep the same length and index i names the same row in each;
        // randomPoint and the expansion below rely on this pairing.
        for(int y = 0; y < h; y ++){
            for(int x = 0; x < w ; x ++){
                if(bottom.getPixel(x,y) != 0){
                    leftPoints.add(new Coordinate(x,y));
                    break;
                }
            }
            for(int x = w-1; x >=0; x --){
                if(bottom.getPixel(x,y) != 0){
                    rightPoints.add(new Coordinate(x,y));
                    break;
                }
            }
        }

        //将轮廓点向左右各扩展10个像素
        List<Coordinate> newLeftPoints = new ArrayList<>();
        List<Coordinate> newRightPoints = new ArrayList<>();

        for (Coordinate c:leftPoints) {
            Coordinate n = new Coordinate(c);
            n.x = Math.max(0,c.x-10);//不能超出图片范围
            newLeftPoints.add(n);
        }

        for (Coordinate c:rightPoints) {
            Coordinate n = new Coordinate(c);
            // The cap is w, not w - 1, so with w = 200 a point at x = 195 moves to 200, one past
            // the last pixel column.
            n.x = Math.min(w,c.x+10);//不能超出图片范围
            newRightPoints.add(n);
        }

        //首尾几行再向上下扩展10个像素
        for(int i = 0 ; i < newLeftPoints.size(); i ++){
            // Indices 0 to 9 move up by 10, while the else branch takes i > size - 10, which is
            // only the last nine entries: for 100 rows, indices 91 to 99. The shifts act on the
            // copies, so leftPoints and rightPoints keep their original rows.
            if(i < 10){
                Coordinate l = newLeftPoints.get(i);
                Coordinate r = newRightPoints.get(i);

                l.y = Math.max(0, l.y - 10);//不能超出图片范围
                r.y = Math.max(0, r.y - 10);//不能超出图片范围
            }else if(i > (newLeftPoints.size() - 10)){
                Coordinate l = newLeftPoints.get(i);
                Coordinate r = newRightPoints.get(i);

                l.y = Math.min(h, l.y + 10);//不能超出图片范围
                r.y = Math.min(h, r.y + 10);//不能超出图片范围
            }
        }

        List<Coordinate> allPoints = new ArrayList<>();
        allPoints.addAll(newLeftPoints);
        // Reversing the right side makes the ring run down the left edge and back up the right
        // edge, so consecutive points trace the outline instead of crossing it.
        Collections.reverse(newRightPoints);
        allPoints.addAll(newRightPoints); //合并两个数据源

        //重要的是要闭合
        allPoints.add(allPoints.get(0));//首尾相接

        Coordinate[] cs = allPoints.toArray(new Coordinate[]{});
        GeometryFactory geometryFactory = new GeometryFactory();
        Polygon poly = (Polygon)new PolygonBuilder(cs,geometryFactory).build();

        Outline outline = new Outline();
        outline.polygon = poly;
        outline.leftPoints = leftPoints;
        outline.rightPoints = rightPoints;

        PuzzleLevel level = new PuzzleLevel();
        level.name = image;
        level.stars = texture.getWidth();//图片宽度
        level.timeLimit = texture.getHeight();//图片高度
        texture.dispose();
        // The level stores the unexpanded edge points, not the widened ring that the cutting uses.
        level.pathPoints = outline.leftPoints;
        level.boundary = outline.rightPoints;


        List<List<Geometry>> groups = new ArrayList<>();

        for(int i = 0 ; i < 3 ; i ++){//生成三种割法，让玩家进行选择
            // The bounds depend only on the outline, so they are the same in every pass; e.g. area
            // 10000 with pieceNum 4 gives referArea 2500, minArea 1250 and maxArea 5000.
            double referArea = outline.polygon.getArea() / pieceNum;
            double minArea = referArea / 2D;
            double maxArea = 2 * referArea;
            List<Geometry> geometryList = splitIntoPieces(outline,pieceNum);
            int j = 0;
            // Each option gets at most 1001 calls to splitIntoPieces. An empty list passes
            // allAreasWithin because no piece fails, so it ends the loop and is stored as an empty
            // list rather than null.
            while(!allAreasWithin(geometryList,minArea,maxArea)
                    &&j < 1000){
                //每块面积需在平均值的一半到两倍之间
                geometryList = splitIntoPieces(outline,pieceNum);
                ++j;
            }
            if(!allAreasWithin(geometryList,minArea,maxArea)){
                geometryList = null;//如果这种割法不行，就丢弃
            }
            groups.add(geometryList);
        }
        level.groupedGeometries = groups;

        return level;

    }


    /**
     * The row index runs from 10 to size - 10 inclusive, so rows within 10 of either end are never
     * used and the lists need at least 20 entries for that range to be non-empty.
     */
    public static Coordinate randomPoint(Outline outline) {

        int idx = MathUtils.random(10, outline.leftPoints.size() - 10);

        Coordinate c1 = outline.leftPoints.get(idx);
        Coordinate c2 = outline.rightPoints.get(idx);
        int randX;
        double diffX = c2.x - c1.x;
        // With c1.x = 100 and c2.x = 130 the gap is 30, so x is drawn from 110 to 120; a gap of 21
        // or less, such as 100 to 121, falls to the midpoint (221 / 2 truncated to 110).
        if(diffX > 21){
            randX = MathUtils.random((int)c1.x + 10,(int)c2.x - 10);//避开两侧边界
        }else{
            randX = (int)((c2.x + c1.x) / 2);//太窄时取中点
        }
        // Both points of a pair come from the same row, so the left point's y is the row's y.
        int randY = (int) c1.y;

        return new Coordinate(randX,randY);
    }

    /**
     * Returns false at the first piece outside the closed range [minArea, maxArea], else true,
     * including for an empty list; an empty geometry has area 0 and fails any positive minArea.
     */
    public static boolean allAreasWithin(List<Geometry> pieces,double minArea,double maxArea) {
        for(Geometry g : pieces){
            double area = g.getArea();
            if(area < minArea || area > maxArea){
                return false;
            }
        }
        return true;
    }

    /**
     * Each call draws fresh random seeds, so repeated calls give different cuts, one piece per
     * Voronoi cell that survives clipping to the envelope.
     */
    public static List<Geometry> splitIntoPieces(Outline outline,int pieceNum){

        //随机取pieceNum个种子点，再用其Voronoi图分割轮廓多边形

        GeometryFactory geometryFactory = new GeometryFactory();

        Envelope envelope = new Envelope();

        Geometry polyBoundary = outline.polygon.getBoundary();
        Coordinate[] cs = polyBoundary.getCoordinates();
        for (Coordinate c : cs){
            envelope.expandToInclude(c);
        }

        // The cast needs the boundary to be a single ring, as it is for a polygon without holes;
        // polyPoints includes the ring's repeated closing point.
        Coordinate[] polyPoints =  ((LinearRing)polyBoundary).getCoordinateSequence().toCoordinateArray();

        // The envelope diameter is its diagonal: a 300 by 400 box gives side 500, so seeds stay 25
        // away from every outline vertex and each new seed needs some earlier seed between 50 and
        // 250 away.
        double side = envelope.getDiameter();
        double minDistanceToPoint= side / 20;//与轮廓点的最小距离
        double minDistance = side / 10;
        double maxDistance = side / 2;

        List<Coordinate> startList = new ArrayList<>();

        int i = 0;
        int tries = 0;
        // The loop ends after pieceNum points have been accepted, or after 1000 tries per point.
        // An outline too thin for any seed gets no pieces, and the callers reject that empty cut.
        while(i < pieceNum){
            if(++tries > pieceNum * 1000){
                return new ArrayList<>();
            }
            Coordinate p = randomPoint(outline);
            // 判断是否离所有轮廓点都足够远
            boolean isPointOnContour___ = true;
            // Only the ring's vertices are measured, not the segments between them, so a seed can
            // lie nearer than minDistanceToPoint to the middle of a long edge.
            for (Coordinate polyPoint : polyPoints) {
                // 计算两点之间的距离
                double dx = p.x - polyPoint.x;
                double dy = p.y - polyPoint.y;
                double distance = Math.sqrt(dx*dx + dy*dy);
                if (distance < minDistanceToPoint) {
                    isPointOnContour___ = false;
                    break;
                }
            }
            // 判断是否与某个已选点的距离在指定范围内
            boolean isPointWithinRange___ = false;
            // One seed in range is enough; the new point is not checked against the others, so it
            // may sit closer than minDistance to some seed or even repeat one.
            for (Coordinate point : startList) {
                // 计算两点之间的距离
                double dx = p.x - point.x;
                double dy = p.y - point.y;
                double distance = Math.sqrt(dx*dx + dy*dy);
                if (distance >= minDistance && distance <= maxDistance) {
                    isPointWithinRange___ = true;
                    break;
                }
            }
            // 判断是否满足条件
            if ((startList.isEmpty() && isPointOnContour___) || (isPointOnContour___ && isPointWithinRange___)) {
                startList.add(p);
                ++i;
            }
        }

        Coordinate[] coordinates = startList.toArray(new Coordinate[0]);

        Coordinate[] points = new Coordinate[coordinates.length];
        for ( i = 0; i < coordinates.length; i++ ) {
            points[i] = coordinates[i].copy();
        }
        // Coordinates sort by x then y, which puts equal seeds next to each other; CoordinateList
        // with repeats disallowed then drops them, so each site is inserted once.
        Arrays.sort(points);


        CoordinateList coordinateList =  new CoordinateList(points,false);

        Vertex[] vertices = new Vertex[coordinateList.size()];
        int vertexI = 0;
        for (Coordinate coordinate : coordinateList) {
            vertices[vertexI] = new Vertex(coordinate);
            vertexI++;
        }

        //用外包矩形构建剖分
        Subdivision subdivision = new Subdivision(envelope, 0.0);

        // 逐个插入种子点，构建Delaunay三角剖分
        nextVertex:
        for(Vertex v : vertices){

            // 定位包含该点的三角形
            EdgeLocator locator = subdivision.locator;
            // Removing an edge below sets its rot to null, so a cached lastEdge with null rot is a
            // removed edge and the locator is reset through init instead of walking from it.
            if (((HalfEdge) locator.lastEdge).rot == null) {
                locator.init();
            }
            Subdivision locatorSubdivision = (Subdivision) locator.subdivision;
            HalfEdge edge = (HalfEdge) locator.lastEdge;
            // The walk is capped at one step per edge in the subdivision; if no face is found by
            // then, the exception after the loop is thrown with the last edge tried.
            int maxIter = locatorSubdivision.edges.size();
            int iter = 0;
            while (++iter <= maxIter) {
                // The walk stops when v equals an endpoint of edge or when none of the three
                // rightOf tests moves the edge any further, leaving an edge of the face that holds
                // v.
                if (!v.equals(edge.origin) && !v.equals(edge.dest())) {
                    if (v.rightOf(edge)) {
                        edge = edge.rot.rot;
                        continue;
                    }
                    if (!v.rightOf(edge.next)) {
                        edge = edge.next;
                        continue;
                    }
                    if (!v.rightOf(edge.invRot().next.invRot())) {
                        edge = edge.invRot().next.invRot();
                        continue;
                    }
                }
                locator.lastEdge = edge;

                // 点已是该边的顶点时不再插入
                boolean isVertexOfEdge = v.coordinate.distance(edge.origin.coordinate) < subdivision.tolerance
                        || v.coordinate.distance(edge.dest().coordinate) < subdivision.tolerance;
                // A site within tolerance of either endpoint is already a vertex and is not
                // inserted again; the vertex loop still moves on to the next seed.
                if (!isVertexOfEdge) {
                    Coordinate site = v.coordinate;
                    subdivision.segment.setCoordinates(edge.origin.coordinate, edge.dest().coordinate);
                    // A site on the located edge lies between two triangles, so that edge is
                    // spliced out and its four records are dropped from the edge list; edge steps
                    // back with oPrev so the spokes below reach all four corners of the merged
                    // face.
                    if (subdivision.segment.distance(site) < subdivision.edgeTolerance) {
                        // 点落在边上，先删除该边
                        edge = edge.oPrev();
                        HalfEdge onEdge = edge.next;
                        HalfEdge.splice(onEdge, onEdge.oPrev());
                        HalfEdge onEdgeSym = onEdge.rot.rot;
                        HalfEdge.splice(onEdgeSym, onEdgeSym.oPrev());
                        HalfEdge onEdgeRot = onEdge.rot;
                        HalfEdge rotRot = onEdgeRot.rot;
                        HalfEdge rotRotRot = rotRot.rot;
                        subdivision.edges.remove(onEdge);
                        subdivision.edges.remove(rotRot);
                        subdivision.edges.remove(onEdgeRot);
                        subdivision.edges.remove(rotRotRot);
                        // Null rot marks each removed record, which the lastEdge check at the top
                        // of the vertex loop relies on.
                        onEdge.rot = null;
                        rotRot.rot = null;
                        onEdgeRot.rot = null;
                        rotRotRot.rot = null;
                    }

                    // 将新点与所在三角形的各顶点相连
                    HalfEdge base = subdivision.makeEdge(edge.origin, v);
                    HalfEdge.splice(base, edge);
                    HalfEdge newEdge = base;
                    do {
                        HalfEdge prevSym = newEdge.rot.rot;
                        newEdge = HalfEdge.makeEdge(edge.dest(), prevSym.origin);
                        HalfEdge.splice(newEdge, edge.lNext());
                        HalfEdge.splice(newEdge.rot.rot, prevSym);
                        subdivision.edges.add(newEdge);
                        edge = newEdge.oPrev();
                    } while (edge.lNext() != base);

                    // 翻转不满足空外接圆条件的边
                    while (true) {
                        HalfEdge prev = edge.oPrev();
                        if (prev.dest().rightOf(edge)) {
                            Vertex origin = edge.origin;
                            Vertex opposite = prev.dest();
                            Vertex dest = edge.dest();
                            Coordinate pa = origin.coordinate;
                            Coordinate pb = opposite.coordinate;
                            Coordinate pc = dest.coordinate;
                            Coordinate pv = v.coordinate;
                            double adx = pa.x - pv.x;
                            double ady = pa.y - pv.y;
                            double bdx = pb.x - pv.x;
                            double bdy = pb.y - pv.y;
                            double cdx = pc.x - pv.x;
                            double cdy = pc.y - pv.y;
                            // In-circle determinant with pv shifted to the origin; a positive
                            // value is taken as v lying inside the circle through origin, opposite
                            // and dest, so the shared edge is swapped.
                            double det = (cdy * cdy + cdx * cdx) * (adx * bdy - bdx * ady)
                                    + ((bdy * bdy + bdx * bdx) * (cdx * ady - adx * cdy)
                                    + (ady * ady + adx * adx) * (bdx * cdy - cdx * bdy));
                            if (det > 0.0) {
                                HalfEdge ePrev = edge.oPrev();
                                HalfEdge symPrev = edge.rot.rot.oPrev();
                                // The four splices detach edge and its reverse from their old
                                // endpoints and reattach them one step further round; the origins
                                // are then reset so edge joins the two vertices it did not touch
                                // before.
                                HalfEdge.splice(edge, ePrev);
                                HalfEdge.splice(edge.rot.rot, symPrev);
                                HalfEdge.splice(edge, ePrev.lNext());
                                HalfEdge.splice(edge.rot.rot, symPrev.lNext());
                                edge.origin = ePrev.dest();
                                Vertex symDest = symPrev.dest();
                                edge.rot.rot.origin = symDest;
                                edge = edge.oPrev();
                                continue;
                            }
                        }
                        HalfEdge onext = edge.next;
                        if (onext == base) {
                            break;
                        }
                        edge = onext.next.rot.rot;
                    }
                }
                continue nextVertex;
            }
            // Reached only when the walk used up maxIter steps without settling on a face.
            throw new LocateFailureException(new LineSegment(edge.origin.coordinate, edge.dest().coordinate));
        }

        subdivision.visitCount++;

        // 计算每个三角形的外心，作为Voronoi单元的顶点
        Stack edgeStack = new Stack();
        // A depth-first walk follows each unvisited edge round its left face with lNext and queues
        // each reverse edge so that every face is reached; visitedKey keeps a face from being
        // handled twice.
        edgeStack.push(subdivision.startingEdge);
        HashSet visitedKey = new HashSet();
        while (! edgeStack.empty()) {
            HalfEdge quadEdge = (HalfEdge) edgeStack.pop();
            if (! visitedKey.contains(quadEdge)) {
                HalfEdge curr = quadEdge;
                int eI = 0;
                do {
                    // frameEdges is a shared buffer for the current face; eI rises by one per
                    // edge, so each face is handled as exactly three edges.
                    subdivision.frameEdges[eI] = curr;
                    //是否为边框边，结果未使用
                    if (!subdivision.isFrame(curr.origin)) {
                        subdivision.isFrame(curr.dest());
                    }
                    HalfEdge sym = curr.rot.rot;
                    if (! visitedKey.contains(sym))
                        edgeStack.push(sym);
                    visitedKey.add(curr);
                    eI++;
                    curr = curr.lNext();
                } while (curr != quadEdge);
                HalfEdge[] triEdges = subdivision.frameEdges;
                if (triEdges != null) {
                    Coordinate pa = triEdges[0].origin.coordinate;
                    Coordinate pb = triEdges[1].origin.coordinate;
                    Coordinate pc = triEdges[2].origin.coordinate;
                    // The circumcentre is computed relative to pc in double-double arithmetic,
                    // which cuts rounding error for nearly collinear corners. For pa (0,0), pb
                    // (2,0), pc (0,2): denom = 8, numx = -8, numy = -8, so the centre is (0 -
                    // (-8/8), 2 + (-8/8)) = (1,1).
                    DD ax = DD.valueOf(pa.x).subtract(pc.x);
                    DD ay = DD.valueOf(pa.y).subtract(pc.y);
                    DD bx = DD.valueOf(pb.x).subtract(pc.x);
                    DD by = DD.valueOf(pb.y).subtract(pc.y);
                    DD denom = DD.determinant(ax, ay, bx, by).multiply(2.0);
                    DD asqr = ax.sqr().add(ay.sqr());
                    DD bsqr = bx.sqr().add(by.sqr());
                    DD numx = DD.determinant(ay, asqr, by, bsqr);
                    DD numy = DD.determinant(ax, asqr, bx, bsqr);
                    double ccx = DD.valueOf(pc.x).subtract(numx.divide(denom)).doubleValue();
                    double ccy = DD.valueOf(pc.y).add(numy.divide(denom)).doubleValue();
                    Coordinate centreCoordinate = new Coordinate(ccx, ccy);
                    Vertex centre = new Vertex(centreCoordinate);
                    // Storing the centre as the origin of each edge's rot lets the cell walk below
                    // read each triangle's Voronoi vertex through rot.origin.
                    for (int k = 0; k < 3; k++) {
                        triEdges[k].rot.origin = centre;
                    }
                }
            }
        }

        // 为每个非边框顶点生成Voronoi单元
        List<Geometry> triangleList = new ArrayList<>();
        List<HalfEdge> cellEdges = new ArrayList<>();
        HashSet visitedVertices = new HashSet();
        // Each edge and its reverse offer their origin; visitedVertices lets each vertex claim
        // only one outgoing edge, and frame vertices get none, so one cell is built per non-frame
        // vertex.
        for (HalfEdge edge : (List<HalfEdge>) subdivision.edges) {
            Vertex origin = edge.origin;
            if (!visitedVertices.contains(origin)) {
                visitedVertices.add(origin);
                if (!subdivision.isFrame(origin)) {
                    cellEdges.add(edge);
                }
            }
            HalfEdge sym = edge.rot.rot;
            Vertex symOrigin = sym.origin;
            if (!visitedVertices.contains(symOrigin)) {
                visitedVertices.add(symOrigin);
                if (!subdivision.isFrame(symOrigin)) {
                    cellEdges.add(sym);
                }
            }
        }
        // Turning from start with oPrev visits each triangle around the vertex once and collects
        // its circumcentre, giving the cell's corners in rotation order until the walk returns to
        // start.
        for (HalfEdge start : cellEdges) {
            List<Coordinate> cellPoints = new ArrayList<>();
            HalfEdge curr = start;
            do {
                cellPoints.add(curr.rot.origin.coordinate);
                curr = curr.oPrev();
            } while (curr != start);
            CoordinateList ring = new CoordinateList();
            ring.addAll(cellPoints, false);
            ring.closeRing();
            // A JTS LinearRing needs zero or at least four points, so a closed ring of three, such
            // as two centres plus the closing copy, is padded by repeating its last point.
            if (ring.size() < 4) {
                ring.add(ring.get(ring.size() - 1), true);
            }
            Geometry cell = geometryFactory.createPolygon(geometryFactory.createLinearRing(ring.toCoordinateArray()));
            // The seed coordinate rides along as user data; the envelope clip below copies it, the
            // final outline intersection does not.
            cell.setUserData(start.origin.coordinate);
            triangleList.add(cell);
        }

        GeometryCollection geometryCollection = geometryFactory.createGeometryCollection(GeometryFactory.toGeometryArray(triangleList));
        Geometry polygon = geometryCollection.getFactory().toGeometry(envelope);


        //裁剪到外包矩形内
        List<Geometry> extractedList = new ArrayList<>();

        for(i = 0 ; i < geometryCollection.getNumGeometries() ; i ++){
            Geometry triGeometry = geometryCollection.getGeometryN(i);
            // A cell whose bounding box lies inside the envelope is kept whole, one that overlaps
            // is cut to the rectangle with its user data kept, and one wholly outside is dropped,
            // as is any empty result.
            if (!envelope.contains(triGeometry.getEnvelopeInternal())) {
                if(envelope.intersects(triGeometry.getEnvelopeInternal())){
                    Geometry g = polygon.intersection(triGeometry);
                    g.setUserData(triGeometry.getUserData());
                    triGeometry = g;
                }else{
                    triGeometry = null;
                }
            }
            if(triGeometry != null && !triGeometry.isEmpty()){
                extractedList.add(triGeometry);
            }
        }

        GeometryCollection geometryTriangles = geometryCollection.getFactory().createGeometryCollection(GeometryFactory.toGeometryArray(extractedList));

        List<Geometry> gs = new ArrayList<>();

        for(i = 0 ; i < geometryTriangles.getNumGeometries() ; i ++){
            Geometry c = geometryTriangles.getGeometryN(i);
            //与轮廓多边形求交
            Geometry b = c.intersection(outline.polygon);
            // Results are not filtered here, so a cell that misses the outline gives an empty
            // geometry whose area 0 makes allAreasWithin reject the whole cut.
            gs.add(b);
        }

        return gs;
    }

}
