package app.grid;

import java.util.ArrayList;
import java.util.List;

import text.MessageFormatter;

public class PointPath {
    public int originX;
    public int originY;
    public List<Point2> points=new ArrayList<Point2>();
    /** The points as formatPoints writes them, e.g. "1,2 3,4". */
    public String pointsText;
    /**
     * Builds "x,y x,y ..." with one separator between points and none after the last, e.g. "1,2
     * 3,4", into pointsText.
     */
    public void formatPoints() {
        String r="";
        for (int i=0; i<points.size(); i++) {
            Point2 p=points.get(i);
            r=new StringBuilder().append(r).append(new StringBuilder().append(p.coordX).append(",").append(p.coordY).toString()).toString();
            if (i<points.size()-1) {
                r=MessageFormatter.format(r," ");
            }
        }
        pointsText=r;
    }
}
