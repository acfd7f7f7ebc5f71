/*
 * Orders element actors by score, highest first.
 */
package app.level2;

import java.util.Comparator;

import board.ElementActor;

public class ScoreComparator implements Comparator {

    public ScoreComparator(LevelWinChecker controller) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        ElementActor first = (ElementActor) obj;
        // Second minus first gives descending order: comparing 5 with 8 returns 3, so 8 sorts
        // first.
        return ((ElementActor) obj2).data.score - first.data.score;
    }
}
