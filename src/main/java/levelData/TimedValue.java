/*
 * Pairs a count with a time in milliseconds, both public.
 */
package levelData;

public class TimedValue {

    public long timeMillis;

    public int count;

}
