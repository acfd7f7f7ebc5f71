/*
 * Holds two integer endpoints as public fields and treats them as an unordered pair: equality and
 * hashing ignore which endpoint comes first.
 */
package cn.lorrolix.choosePuzzle.entity;

import java.util.Objects;

import app.guide.GeometryUtil;

public class TowPoint {
      public int x1;
      public int y1;
      public int x2;
      public int y2;

      public TowPoint() {
      }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TowPoint towPoint = (TowPoint) o;
    // Matches the same order or the swapped one, e.g. (1,2)-(3,4) equals (3,4)-(1,2).
    return (x1 == towPoint.x1 && y1 == towPoint.y1 && x2 == towPoint.x2 && y2 == towPoint.y2)|| (x1 == towPoint.x2 && y1 == towPoint.y2 && x2 == towPoint.x1 && y2 == towPoint.y1);
  }

  /**
   * Distance between the two endpoints as computed by GeometryUtil.distance.
   */
  public float getLenth() {
      return GeometryUtil.distance(x1,y1, x2, y2);
  }

  @Override
  public int hashCode() {
    // order-independent, matching equals which treats swapped endpoints as equal
    return Objects.hash(x1, y1) + Objects.hash(x2, y2);
  }

  public TowPoint(int x1, int y1, int x2, int y2) {
          this.x1 = x1;
          this.y1 = y1;
          this.x2 = x2;
          this.y2 = y2;
      }
  }
