/*
 * Plain mutable holder of two integer counters and three text fields.
 */
package model;

public class Metadata {

    public int rank;

    public int total;

    public String title;
    public String summary;
    public String tag;

}
