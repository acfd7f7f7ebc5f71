/*
 * Mutable holder for two strings, both set by the constructor.
 */
package levelData;

public class NamePair {

    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
