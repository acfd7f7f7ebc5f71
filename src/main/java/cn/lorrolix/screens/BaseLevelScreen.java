/*
 * Shows a scrolling grid of numbered level heads, each coloured by its mode, for subclasses that
 * supply the title, level count, navigation and optionally the mode. initScreenUIs binds the
 * layout, sets the title, builds the heads into a ScrollPane inside scrollGroup and then scrolls
 * toward a target level. The context map can set that target and a section id beforehand.
 */
package cn.lorrolix.screens;

import cn.lorrolix.choosePuzzle.entity.LevelMode;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui2.LevelHeadUi;
import app.ui2.LevelScreenUi;

import app.game.GameUserStore;

import app.util.UiBinder;
import app.util.ActorUtil;
import app.util.AudioManager;

import app.util2.ActorLayout;

public abstract class BaseLevelScreen extends VScreen {

	public static final String key_positionLevel = "positionLevel";
	public static final String key_sectionId = "sectionId";
	
	public LevelScreenUi ui = new LevelScreenUi();
	public List<LevelHead> headList = new ArrayList<>();
	public ScrollPane pane;
	public Group contentGroup;
	
	/**
	 * Head colours by mode; the polygon colour also serves as the fallback.
	 */
	public Color colorTile=ActorUtil.rgbColor(240, 99, 127);
	public Color colorPolygon=ActorUtil.rgbColor(239, 171, 65);
	public Color colorMosaic=ActorUtil.rgbColor(56, 193, 118);
	public Color colorJigsaw=ActorUtil.rgbColor(102, 137, 205);
	
	/**
	 * A value of 0 or less means the scroll target is derived from progress.
	 */
	public int positionLevel;
	public int sectionId;
	
	public BaseLevelScreen(VGame game) {
		super(game);
	}
	
	@Override
	public void setContextMap(Map<String, Object> params) {
		// Fields are not reset here, so values from an earlier map persist when a later one lacks
		// them.
		if(params == null) return;
		
		if(params.containsKey(key_positionLevel)){
			positionLevel = VUtil.getIntValue(params, key_positionLevel, 1);
		}
		
		if(params.containsKey(key_sectionId)){
			sectionId = VUtil.getIntValue(params, key_sectionId, 1);
		}
	}
	
	public abstract void initTitle();
	public abstract int getLevels();
	public abstract void goLevel(int level);
	
	public String getLevelMode(int level) {
		return LevelMode.polygon.getType();
	}
	
	@Override
	public void initProperties() {
		// Cleared so that rebuilding does not duplicate heads.
		headList.clear();
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/level_screen.xml");
		
		ui.bindTo(stage.getRoot());
		
		initTitle();
		
		initLevels();
		
		// Runs last because it needs contentGroup and pane from initLevels.
		positionY();
	}
	
	private void positionY() {
		// Target: positionLevel if positive, otherwise basic levels + 2, capped at 1474. Example:
		// 10 built gives 12 and 1500 gives 1474; a positive positionLevel is not capped.
		int buildedLevel = GameUserStore.getInstance().getBasicLevels();
		
		int nextLevel = buildedLevel+1;
		nextLevel = positionLevel>0?positionLevel:nextLevel+1;
		if(positionLevel<=0 && nextLevel>1474){
			nextLevel = 1474;
		}
		
		// Heads are named level + n in LevelHead. If none matches, position stays (0,0).
		Actor actor = contentGroup.findActor("level"+nextLevel);
		
		Vector2 position = new Vector2();
		if(actor != null){
			position = actor.localToAscendantCoordinates(contentGroup, position);
		}
		
		// Example: head y 3000 and stage height 1280 give 3000 - 640 + 100 = 2460. The 0.05 s
		// delay lets the pane lay out before scrolling.
		final float scrollY = position.y-stage.getHeight()/2 + 100;
		pane.addAction(Actions.delay(0.05f, Actions.run(new Runnable() {
			@Override
			public void run() {
				pane.scrollTo(0, scrollY, stage.getWidth(), stage.getHeight());
			}
		})));
	}
	
	/**
	 * A mode matching no case keeps the polygon colour.
	 */
	private Color getBgColor(int level){
		Color color = colorPolygon;
		String mode = getLevelMode(level);
		
		switch(mode){
			case "tile":
				color = colorTile;
				break;
			case "polygon":
				color = colorPolygon;
				break;
			case "mosaic":
				color = colorMosaic;
				break;
			case "jigsaw":
				color = colorJigsaw;
				break;
		}
		
		return color;
	}
	
	public void initLevels(){
		int levels = getLevels();
		
		// Ids start at 1 to match the level + n names.
		for(int i=1;i<=levels;i++){
			LevelHead head = new LevelHead(i);
			
			head.setBgColor(getBgColor(i));
			headList.add(head);
			addListener(head);
		}
		
		contentGroup = new Group();
		// Ten columns with no spacing; the pane takes the grid's width and scrollGroup's height.
		ActorLayout.layoutGrid(contentGroup, 10, 0, 0, headList.toArray(new Actor[0]));
		
		pane = new ScrollPane(contentGroup);
		pane.setSize(contentGroup.getWidth(), ui.scrollGroup.getHeight());
		
		ui.scrollGroup.addActor(pane);
		ActorUtil.centerInParent(pane);
	}
	
	/**
	 * The head is final so the listener can capture its level.
	 */
	private void addListener(final LevelHead head) {
		head.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				
				goLevel(head.level);
			}
		});
	}

	@Override
	public void bindListeners() {
		ui.backButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				
				goBack();
			}
		});
	}
	
	/**
	 * Subclasses may override this to return somewhere other than MainScreen.
	 */
	public void goBack() {
		GameHolder.get().goScreen(MainScreen.class);
	}

	public class LevelHead extends Group{
		public LevelHeadUi ui = new LevelHeadUi();
		
		public int level;
		
		public LevelHead(int level){
			this.level = level;
			
			bindUI();
			initUI();
			
			// positionY finds this head by this name.
			setName("level"+level);
		}
		
		private void bindUI() {
			UiBinder.bind(this, "levelHead");
		}
		
		private void initUI() {
			ui.bindTo(this);
			
			ui.levelLabel.setText(level);
		}
		
		public void setBgColor(Color color) {
			ui.background.setColor(color);
		}
		
	}
	
}
