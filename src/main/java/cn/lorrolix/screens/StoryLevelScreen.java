/*
 * Lists a story section's levels, fixed at five, and hands a chosen level to i_2.v, passing the
 * level number twice around sectionId.
 */
package cn.lorrolix.screens;

import android.support.v4.media.c_2;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.frame.VGame;

import text.LabelFormatter;

public class StoryLevelScreen extends BaseLevelScreen {
    public StoryLevelScreen(VGame game) {
        super(game);
    }

    @Override
    public void goLevel(int level){
        i_2.v(level, sectionId, level);
    }

    @Override
    public void initTitle(){
        LabelFormatter.setTextWithNumber(c_2.a("Story "), sectionId, ui.titleLabel);
    }

    @Override
    public int getLevels(){
        return 5;
    }

}
