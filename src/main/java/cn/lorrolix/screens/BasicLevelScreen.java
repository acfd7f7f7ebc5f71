/*
 * Basic-level list screen built on BaseLevelScreen. It shows a fixed 1474 levels, takes each
 * level's mode from BasicLevelRepository and passes the chosen number to i_2.p.
 */
package cn.lorrolix.screens;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.frame.VGame;

import app.level.BasicLevelRepository;

public class BasicLevelScreen extends BaseLevelScreen {

    public BasicLevelScreen(VGame game) {
        super(game);
    }

    @Override
    public void goLevel(int levelNumber){
        i_2.p(levelNumber);
    }

    @Override
    public void initTitle(){
        ui.titleLabel.setText("Basic Levels");
    }

    @Override
    public String getLevelMode(int levelNumber){
        return BasicLevelRepository.getInstance().getLevelById(levelNumber).getMode();
    }

    @Override
    public int getLevels(){
        return 1474;
    }

}
