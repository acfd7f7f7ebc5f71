/*
 * Mutable data holder with counters, a timestamp, two flags and an IndexEntry list that starts
 * empty.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class Section {
    public int version;
    public int capacity;
    public int size;
    public long timestamp;
    public List<IndexEntry> entries = new ArrayList<>();
    public boolean closed;
    public boolean dirty;
}
