/*
 * Plain holder of public scene2d actor references with no constructor or logic; nothing here
 * assigns them, so every field stays null until other code does.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CircleProgressWidgets {
    public Label subtitleLabel;
    public Group bottomGroup;
    public Group endGroup;
    public Group iconGroup;
    public Group startGroup;
    public Label valueLabel, progressLabel, titleLabel;
    public Label rewardLabel;
    public Label percentLabel;
    public Label countLabel;
    public Group ringGroup;
    public Group tagGroup;
    public Group infoGroup;
    public Image bgImage;
}
