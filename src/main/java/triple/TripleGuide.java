package triple;

import java.util.ArrayList;
import java.util.List;

import guide.GuideStep;

/**
 * The tutorial of a triple level: while a step is current only a drop on its tile counts, and while
 * locked no element may move to another tile.
 */
public class TripleGuide {
    public List<GuideStep> steps = new ArrayList<GuideStep>();
    public int index;
    public boolean locked;

    /** The step being shown, or null when there is none (or no more). */
    public GuideStep currentStep() {
        // With no steps, or once index reaches steps.size(), this gives null rather than throwing.
        return index < steps.size() ? steps.get(index) : null;
    }
}
