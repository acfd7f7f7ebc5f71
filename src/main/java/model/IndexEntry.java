/*
 * Holds an integer value; the key passed to the constructor is not stored.
 */
package model;

public class IndexEntry {
    public Integer value;

    public IndexEntry(Long key, Integer value) {
        this.value = value;
    }

}
