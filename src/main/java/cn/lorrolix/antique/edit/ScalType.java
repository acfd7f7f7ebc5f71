/*
 * Names four sides and four corners as enum constants, with ordinals running from 0 for top to 7
 * for rightTop.
 */
package cn.lorrolix.antique.edit;

public enum ScalType {

    top,bottom,left,right,leftBottom,leftTop,rightBottom,rightTop;

}
