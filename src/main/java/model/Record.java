/*
 * Plain mutable holder pairing a string key with two integer fields.
 */
package model;

public class Record {

    public String key;
    public int length;
    public int position;

}
