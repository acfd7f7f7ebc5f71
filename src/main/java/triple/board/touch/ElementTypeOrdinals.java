/*
 * Maps each ElementType constant to a fixed 1-based number: ele1 to ele30 become 1 to 30, and
 * eleBomb becomes 31. The array is indexed by ordinal, so the numbers stay stable even if the
 * enum's declaration order changes. Entries for constants not listed here stay 0. Each assignment
 * has its own try block, so a listed constant missing from the enum at run time leaves just its
 * entry at 0 and does not stop class initialization.
 */
package triple.board.touch;

import cn.lorrolix.triple.entity.ElementType;

public class ElementTypeOrdinals {
    /**
     * Sized to the enum's constant count at load time, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$cn$lorrolix$triple$entity$ElementType = new int[ElementType.values().length];

    static {
        try {
            // A NoSuchFieldError is thrown when the named constant does not exist in the loaded
            // enum. Catching it skips only this entry.
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele8.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele9.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele10.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele11.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele12.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele13.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele14.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele15.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele16.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele17.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele18.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele19.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele20.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele21.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele22.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele23.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele24.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele25.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele26.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele27.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele28.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele29.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.ele30.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // The bomb type takes the number after the thirty regular types.
            $SwitchMap$cn$lorrolix$triple$entity$ElementType[ElementType.eleBomb.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
    }
}
