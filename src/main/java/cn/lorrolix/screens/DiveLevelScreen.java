/*
 * Dive-level list screen built on BaseLevelScreen, with its level count and modes taken from the
 * dive LevelRepository. goLevel builds a LevelContext for one level and opens the screen class
 * that i_2.i returns for the level's mode. goBack leaves through CalleeHandler.exit.
 */
package cn.lorrolix.screens;

import androidx.appcompat.widget.i_2;

import app.ui2.UiDataStore;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;

import dive.LevelRepository;

import callee.CalleeHandler;

import model.IndexEntry;
import model.Section;
import model.StreamReader;

import puzzle.LevelContext;

import java.util.ArrayList;

import app.util2.ActorLayout;

public class DiveLevelScreen extends BaseLevelScreen {

    public DiveLevelScreen(VGame game) {
        super(game);
    }

    @Override
    public void goLevel(int levelNumber){
        // The level definition and its mode decide the target screen, and the same class is used
        // in goScreen below.
        BaseLevelDataDefinition ld = ActorLayout.getDiveLevel(levelNumber);
        LevelContext model = new LevelContext();
        Class levelClass = model.levelClass = i_2.i(ld.getMode());
        model.levelDefinition = ld;
        i_2.A(model);
        i_2.B(ld);
        // The reader's source is a list that holds only this level number, with reading starting
        // at offset 0.
        StreamReader pieceSet = new StreamReader();
        pieceSet.offset = 0;
        ArrayList<Integer> levels = new ArrayList<>();
        levels.add(levelNumber);
        pieceSet.source = levels;
        // The buffer section has a capacity and size of one, and its single entry is stamped with
        // the current time.
        Section section = new Section();
        section.capacity = 1;
        section.size = 1;
        section.entries.add(new IndexEntry(System.currentTimeMillis(), 20));
        pieceSet.buffer = section;
        model.pieceSet = pieceSet;
        // The model is placed in UiDataStore and also passed in the screen's map, so the target
        // screen can read it either way.
        UiDataStore.put("model", model);
        GameHolder.get().goScreen(levelClass, new VMap().set("model",model));
    }

    @Override
    public void initTitle(){
        ui.titleLabel.setText("Dive Levels");
    }

    @Override
    public String getLevelMode(int levelNumber){
        return LevelRepository.getInstance().findLevel(levelNumber).getMode();
    }

    @Override
    public int getLevels(){
        // The count follows the repository's list of levels.
        return LevelRepository.getInstance().levels.size();
    }

    @Override
    public void goBack() {
        CalleeHandler.exit();
    }
}
