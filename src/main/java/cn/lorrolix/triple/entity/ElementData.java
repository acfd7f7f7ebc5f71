package cn.lorrolix.triple.entity;

/**
 * One element of a triple level: its kind, the layer of its tile it lies in (higher layers on top),
 * its slot in the layer (0-2), and its score (bullets aim at the highest scores first).
 */
public class ElementData {
    public ElementType type;
    public int layer;
    /**
     * Public fields are set directly, with no range check on slot or layer.
     */
    public int slot;
    public int score;
}
