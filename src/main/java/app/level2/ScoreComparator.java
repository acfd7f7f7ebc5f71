package app.level2;

import java.util.Comparator;

import tile.Tile;

public class ScoreComparator implements Comparator {

    public ScoreComparator(LevelWinChecker controller) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Tile first = (Tile) obj;
        // Sorts descending by score: higher-scoring tiles come first, e.g. scores 5 and 9 give 9
        // before 5.
        return ((Tile) obj2).info.score - first.info.score;
    }
}
