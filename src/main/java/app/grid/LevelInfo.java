/*
 * Plain mutable holder of six int fields and one string label, with no behavior.
 */
package app.grid;

public class LevelInfo {
    public int difficulty; 
    public String label; 
    public int levelNumber; 
    public int reward; 
    public int par; 
    public int bonus; 
    public int maxMoves; 
}
