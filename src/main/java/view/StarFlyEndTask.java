package view;

import triple.TripleView;

/**
 * A match's star reached the top bar: one star more.
 */
public class StarFlyEndTask implements Runnable {
    public final TripleView holder;

    public StarFlyEndTask(TripleView holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The count goes up before the label is set, so the label shows the new total.
        holder.model.stars++;
        holder.ui.starLabel.setText(holder.model.stars);
    }
}
