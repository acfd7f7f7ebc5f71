/*
 * Grid cell keyed by row and column, carrying three more mutable int fields. Equality and hashing
 * use only row and col, so two cells with different stateValue, weight or tempValue still match in
 * sets and maps.
 */
package app.grid;

import java.util.Objects;

public class Position {
    public int row;
    public int col;
    public int stateValue; 
    public int weight; 
    public int tempValue; 
    public Position(int row, int col) {
        this.row=row;
        this.col=col;
    }
    @Override
    public boolean equals(Object o) {
        if (this==o) return true;
        // The exact class is compared, so a subclass instance never equals a Position.
        if (o==null||Position.class!=o.getClass()) return false;
        Position p=(Position) o;
        return row==p.row&&col==p.col;
    }
    @Override
    public int hashCode() {
        return Objects.hash(row,col);
    }
    @Override
    public String toString() {
        return new StringBuilder().append("(").append(row).append(",").append(col).append(")").toString();
    }
}
