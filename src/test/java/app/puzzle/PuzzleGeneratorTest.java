package app.puzzle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;

import app.grid.Point2;
import app.grid.PointPath;

/** The editor's polygon level generation: the seeds of a cut, and the piece outlines written to the level. */
class PuzzleGeneratorTest {

    @Test
    void anOutlineTooThinForAnySeedGetsAnEmptyCutInsteadOfHanging() {
        // 30 pixels wide and 2000 rows high: every inner point lies within 20 of an outline point, far under
        // a twentieth of the diagonal.
        PuzzleGenerator.Outline outline = new PuzzleGenerator.Outline();
        outline.leftPoints = new ArrayList<>();
        outline.rightPoints = new ArrayList<>();
        for (int y = 0; y < 2000; y++) {
            outline.leftPoints.add(new Coordinate(0, y));
            outline.rightPoints.add(new Coordinate(30, y));
        }
        List<Coordinate> ring = new ArrayList<>(outline.leftPoints);
        List<Coordinate> right = new ArrayList<>(outline.rightPoints);
        Collections.reverse(right);
        ring.addAll(right);
        ring.add(ring.get(0));
        outline.polygon = new GeometryFactory().createPolygon(ring.toArray(new Coordinate[0]));

        assertTimeoutPreemptively(Duration.ofSeconds(20),
                () -> assertTrue(PuzzleGenerator.splitIntoPieces(outline, 5).isEmpty()));
    }

    @Test
    void formattedPointsAreKeptForTheLevelTemplate() {
        PointPath path = new PointPath();
        for (int[] xy : new int[][] {{1, 2}, {3, 4}}) {
            Point2 point = new Point2();
            point.coordX = xy[0];
            point.coordY = xy[1];
            path.points.add(point);
        }
        path.formatPoints();
        assertEquals("1,2 3,4", path.pointsText);
    }
}
