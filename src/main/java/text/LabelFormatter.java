package text;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Sets a label to a text that ends with a number.
 */
public class LabelFormatter {

    /** Appends number to prefix and shows the result in label. */
    public static void setTextWithNumber(StringBuilder prefix, int number, Label label) {
        label.setText(prefix.append(number));
    }
}
