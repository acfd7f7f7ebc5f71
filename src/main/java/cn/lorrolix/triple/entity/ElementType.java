package cn.lorrolix.triple.entity;

/**
 * The kinds of element of the triple mode: three of one kind on a tile's top layer explode; three
 * bombs also fire bullets at other elements. The image of a kind is "triple/" + its name.
 */
public enum ElementType {
    ele1, ele2, ele3, ele4, ele5, ele6, ele7, ele8, ele9, ele10,
    ele11, ele12, ele13, ele14, ele15, ele16, ele17, ele18, ele19, ele20,
    ele21, ele22, ele23, ele24, ele25, ele26, ele27, ele28, ele29, ele30,
    /**
     * Its image follows the same rule: "triple/eleBomb".
     */
    eleBomb
}
