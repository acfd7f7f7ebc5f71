/*
 * Builds level text for a puzzle. It generates the level and refuses it when any of the three cuts
 * failed. It then converts every piece's ring into integer points relative to the piece's
 * bounding-box corner. Finally it fills the level_polygon Velocity template with those layers, the
 * image name and size, and the candidates and difficulty settings.
 */
package app.puzzle;

import com.badlogic.gdx.Gdx;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

import puzzle.GeometryLayer;
import app.grid.Point2;
import app.grid.PointPath;
import app.grid.PuzzleLevel;

import app.action.MultiTypeHolder;

import org.apache.velocity.context.Context;

import org.apache.velocity.app.Velocity;

public class PuzzleRenderer {
    public static String renderTemplate(String image, int pieceNum,int candidates,int difficulty) throws Exception{

        PuzzleLevel level = PuzzleGenerator.generate(image,pieceNum);
        if(level.groupedGeometries.size() < 3){
            throw new Exception("分块没有成功，需要人为检查,image=" + image+",pieceNum=" + pieceNum);
        }
        // A null option comes from a cut that never met the area bounds, an empty one from seeds
        // that could not be placed; either stops rendering.
        for(List<Geometry> od : level.groupedGeometries){
            if(od == null || od.size() == 0){
                throw new Exception("分块没有成功，需要人为检查,image=" + image+",pieceNum=" + pieceNum);
            }
        }


        List<GeometryLayer> options = new ArrayList<>();
        for(List<Geometry> layerList : level.groupedGeometries){
            GeometryLayer layer = new GeometryLayer();
            List<PointPath> pointPaths = new ArrayList<>();
            for(Geometry geometry : layerList){
                // An envelope polygon starts at its minimum x and y corner, so that corner becomes
                // the origin; e.g. origin (120,40) and vertex (150.6,75) give point (30,35) after
                // truncation.
                Coordinate c = ((Polygon)geometry.getEnvelope()).getCoordinates()[0];
                Coordinate[] cs = ((LinearRing)geometry.getBoundary()).getCoordinateSequence().toCoordinateArray();


                PointPath path = new PointPath();
                path.originX = (int)c.getX();
                path.originY = (int)c.getY();
                for ( Coordinate a : cs){
                    //计算相对坐标
                    Point2 p2 = new Point2();
                    p2.coordX = (int)(a.x - path.originX);
                    p2.coordY = (int)(a.y - path.originY);
                    path.points.add(p2);
                }
                path.formatPoints();

                pointPaths.add(path);
            }
            layer.paths = pointPaths;
            options.add(layer);
        }

        List<MultiTypeHolder> props = new ArrayList<>();
        props.add(new MultiTypeHolder("candidates","" + candidates));
        props.add(new MultiTypeHolder("difficulty","" + difficulty));

        Context context = new VelocityContext();
        context.put("layers",options);
        context.put("image",level.name);
        context.put("imageWidth",level.stars);
        context.put("imageHeight",level.timeLimit);
        context.put("props",props);

        StringWriter sw = new StringWriter();

        // The template is read from the internal file on every call; "ChoosePuzzle" is the log tag
        // Velocity reports errors under.
        Velocity.evaluate(context, sw, "ChoosePuzzle", Gdx.files.internal("vm/level_polygon.vm").readString());

        return sw.toString();

    }
}
