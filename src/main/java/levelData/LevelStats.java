/*
 * Plain per-level record of stars, times in milliseconds, attempts and hints.
 */
package levelData;

public class LevelStats {

    public int starCount;

    public long timeMillis;

    public long bestTimeMillis;

    public long totalTimeMillis;

    public int attempts;

    public int hintCount;
}
