/*
 * Compares two AntiqueMapLoader.PolygonMatch objects by their overlapArea, so sorting a list of
 * them puts larger overlaps first.
 */
package app.antique;

import java.util.Comparator;

// Orders matches by overlap area, largest first.
public class OverlapComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        AntiqueMapLoader.PolygonMatch polygonMatch = (AntiqueMapLoader.PolygonMatch) obj;
        AntiqueMapLoader.PolygonMatch polygonMatch2 = (AntiqueMapLoader.PolygonMatch) obj2;
        // A larger area in the first argument gives a negative result, placing it earlier.
        return (int) (polygonMatch2.overlapArea - polygonMatch.overlapArea);
    }

    public OverlapComparator(AntiqueMapLoader antiqueMapLoader) {
    }
}
