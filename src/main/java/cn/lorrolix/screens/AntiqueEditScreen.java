/*
 * Runs the editor for one antique puzzle level. The level image, piece outlines and saved tag
 * frames come from the LevelContext that setContextMap receives. The user drags tag images from a
 * palette onto the image and edits piece count, candidates, difficulty and three price fields.
 * Save rewrites the properties and tags of the level's tmx file. Refresh regenerates the whole
 * level through PuzzleGenerator and a Velocity template, and submit uploads the file text to a
 * cloud record. The code needs setContextMap first, then initProperties, then initScreenUIs,
 * because each step reads fields the step before it fills.
 */
package cn.lorrolix.screens;

import cn.lorrolix.bmob.entity.EditLevelData;
import cn.lorrolix.bmob.service.BmobEditLevelDataService;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.utils.XmlWriter;
import com.lorrolix.common.LorroLix;

import callee.CalleeHandler;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xml.XmlLoader;

import org.apache.velocity.VelocityContext;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.impl.CoordinateArraySequence;

import levelstore.AppContext;
import app.level.LevelConfigReader;
import hex.BackgroundImage;
import piece.BasePieceActor;
import piece.HexPieceData;
import hex.HexSplicer;
import platform.PlatformService;
import text.MessageFormatter;
import app.guide.UiLoader;
import state.PreviewState;
import app.ui2.EditorScreen;
import app.ui2.KeyValueRow;
import app.edit.ActorWrapper;
import app.edit.SelectionFrame;
import app.edit.SelectionState;
import app.edit.TransformHandles;
import levelData.AntiqueLevelData;
import levelData.NamePair;
import levelData.TagInfo;
import app.game.GameUserStore;
import app.game.SkinHolder;
import app.game.XmlElementWriter;
import prefs.PrefsUtil;
import app.antique.LevelRepository;
import puzzle.GeometryLayer;
import app.grid.LevelInfo;
import app.grid.Point2;
import app.grid.PointPath;
import app.grid.PuzzleLevel;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.ActorFactory;
import app.util.UiBinder;
import org.apache.velocity.app.Velocity;
import bmob.ResultCallback;
import app.util2.ActorLayout;
import puzzle.LevelContext;
import puzzle.PieceFactory;
import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;
import app.puzzle.PuzzleGenerator;
import app.action.MultiTypeHolder;

public class AntiqueEditScreen extends VScreen {
	/**
	 * Key of the LevelContext in the context map: setContextMap reads it, and the back button
	 * passes the same model back under it.
	 */
	public static final String key_model = "model"; 

	/****成员变量************************/

	public class PropertyLine extends Group {
		public int value;
		public String key;
		public KeyValueRow ui = new KeyValueRow();

		/**
		 * The layout is bound before initUI resolves the row actors and writes key and value, and
		 * listeners attach last so they land on the buttons that binding produced.
		 */
		public PropertyLine(String key, int value) {
			this.key = key;
			this.value = value;

			bindUI();
			initUI();
			bindListener();
		}

		private void bindListener() {
			ui.addButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only the label changes here; the screen's pieceNum, candidates and
					// difficulty fields pick the value up only when reGenLevel or save reads
					// getValue.
					value += 1;
					refresh();
				}
			});
			ui.plusButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					value -= 1;
					refresh();
				}
			});
		}

		private void refresh() {
			ui.valueLabel.setText(value);
		}

		public void bindUI() {
			UiBinder.bind(this, "propertyLineGroup");
		}

		public String getKey() {
			return key;
		}

		public int getValue() {
			return value;
		}

		public void initUI() {
			ui.bindActors(this);
			ui.keyLabel.setText(key);
			ui.valueLabel.setText(value);
		}

		/**
		 * Used by resetPropertyLines to push the screen's working values back into the row and its
		 * label.
		 */
		public void setValue(int value) {
			this.value = value;
			refresh();
		}

	}

	/**
	 * Half-transparent overlay of the level's pieces; its size later fixes the size of tagGroup in
	 * initTags, so initPieces must run before initTags.
	 */
	public BackgroundImage bgImage;
	
	
	/****数据************************/
	public LevelContext model;
	/**
	 * Supplies localDeviceNumber, which keys the cloud records in checkSubmit and submitToCloud.
	 */
	public PreviewState gameUser;
	/**
	 * Level mode copied from the level data; it is a folder in both tmx paths and is written into
	 * cloud records and the level config.
	 */
	public String mode;
	
	/****UI************************/
	public EditorScreen ui = new EditorScreen();

	public AntiqueLevelData levelDataDefinition;

	public TransformHandles handlerView;

	/**
	 * Palette of thirty draggable tag images; findTagResourceItem falls back to the first entry,
	 * so the list must not be empty when initTags runs.
	 */
	public List<ActorWrapper> tagResourceItems;

	public PieceFactory splicer;
	
	public SpliceInfo spliceInfo;
	
	/**
	 * Top pieces of the splice built in initProperties; here they serve only to place each piece's
	 * name at its centroid.
	 */
	public List<PuzzlePiece> rightPieces;

	public List<PropertyLine> propertyLineList = new ArrayList<PropertyLine>();

	public PropertyLine pieceNumLine;
	
	public PropertyLine candidatesLine;
	
	public PropertyLine difficultyLine;
	
	/**
	 * The three counters below are loaded from the level data in initProperties, replaced by
	 * clamped values in reGenLevel, and sent as they stand in cloud records.
	 */
	public int candidates = 0;
	
	public int difficulty = 0;
	
	public int pieceNum = 0;

	/**
	 * Floating image shown while a palette item is dragged; non-null means a drag is under way,
	 * and on a valid drop it becomes the content of the new SelectionFrame.
	 */
	private Actor currDragActor;
	
	/**
	 * Price fields are free text; an empty or whitespace-only field falls back to a default
	 * through getTextValue when saving or regenerating.
	 */
	public TextField origPriceField;
	
	public TextField startPriceField;
	
	public TextField stepPricesField;
	
	public AntiqueEditScreen(VGame game) {
		super(game);
	}

	/**
	 * Makes a palette item draggable onto the tag area; the item's user object holds the time of
	 * its first drag event.
	 */
	private void addListener(final ActorWrapper item) {
		item.addListener(new InputListener() {

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				Long downMills = (Long) item.getUserObject();
				if (downMills == null) {
					downMills = System.currentTimeMillis();
					item.setUserObject(downMills);
				}
				// Drag events within 200 ms of that stored time are ignored, so no floating image
				// appears before then.
				if(System.currentTimeMillis()-downMills<=200){
					return;
				}
				// The floating image is centred under the finger by subtracting half its width and
				// height from the stage point.
				Vector2 p = item.localToStageCoordinates(new Vector2(x, y));
				if (currDragActor != null) {
					currDragActor.setPosition(p.x - currDragActor.getWidth() / 2, p.y - currDragActor.getHeight() / 2);
				} else {
					try {
						currDragActor = newDragActor(item, p);
						item.getStage().addActor(currDragActor);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch, which scene2d needs before it sends
				// touchDragged and touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// On release the floating image leaves the stage; a tag is added only when the
				// drop point lies strictly inside tagGroup's bounds. With a 800x600 tagGroup, a
				// local drop at (-5, 100) fails the x test and the drag is simply discarded.
				if (currDragActor != null) {
					currDragActor.addAction(Actions.alpha(1));
					currDragActor.remove();

					Vector2 p = item.localToStageCoordinates(new Vector2(x, y));
					Vector2 pLoc = ui.tagGroup.stageToLocalCoordinates(new Vector2(p));
					if (pLoc.x > 0 && pLoc.x < ui.tagGroup.getWidth()) {
						if (pLoc.y > 0 && pLoc.y < ui.tagGroup.getHeight()) {
							newUIElement(item, p);
						}
					}
					// Cleared in both outcomes so the next drag creates a fresh floating image.
					currDragActor = null;
				}
			}

		});

	}

	/**
	 * Centres the frame on the drop point in tagGroup coordinates and registers it in
	 * SelectionState.selections, which is the list getCurrTagInfos and save read.
	 */
	private void addTagElement(SelectionFrame selectionFrame, Vector2 p) {
		Vector2 pLoc = ui.tagGroup.stageToLocalCoordinates(p);
		selectionFrame.setPosition(pLoc.x - selectionFrame.getWidth() / 2, pLoc.y - selectionFrame.getHeight() / 2);
		ui.tagGroup.addActor(selectionFrame);
		SelectionState.selections.add(selectionFrame);
	}

	private void checkOtherFiles() {
	}

	/**
	 * Looks up an existing cloud record for this device, level and type "antique"; when one exists
	 * it is updated by its objectId, otherwise a new record is created. The message position is
	 * computed before the asynchronous call.
	 */
	private void checkSubmit(){
		final Vector2 p = ui.submit.localToStageCoordinates(new Vector2(ui.submit.getWidth()/2,ui.submit.getHeight()+10));
		
		int level = model.getLevel();
		
		BmobEditLevelDataService bmobEditLevelDataService = new BmobEditLevelDataService();
		bmobEditLevelDataService.findEditLevelDatas(gameUser.localDeviceNumber, level, null, "antique", new ResultCallback() {
			@Override
			public void callback(ResultCallback.CallbackResult result) {
				if(result.success){
					String objectId = null;
					if(result.data!=null){
						List<EditLevelData> items = (List<EditLevelData>) result.data;
						// Only the first match is used; an empty result list leads to
						// submitToCloud.
						if(items.size()>0){
							objectId = items.get(0).getObjectId();
						}
					}
					if(objectId!=null){
						updateToCloud(objectId);
					}else{
						submitToCloud();
					}
				}else{
					// Scene2d actors belong to the render thread, so the error text is posted
					// there with postRunnable.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							PrefsUtil.showFloatingText("Error, Query bmob failed !!!!!!!", p.x, p.y, 2, getStage());
						}
					});
				}
			}
		});
	}

	/**
	 * Matches on description, for example "tag3"; a null or unknown path matches nothing, since
	 * equals(null) is false, and yields the first palette item.
	 */
	private ActorWrapper findTagResourceItem(String imagePath) {
		for (ActorWrapper item : tagResourceItems) {
			if (item.description.equals(imagePath)) {
				return item;
			}
		}
		return tagResourceItems.get(0);
	}

	/**
	 * points is a flat x,y array, so 8 floats give 4 coordinates and an odd trailing value is
	 * dropped. JTS requires the ring to be closed, so the last pair must repeat the first or the
	 * LinearRing constructor throws.
	 */
	private Vector2 getCentroid(HexPieceData templatePiece) {
		Coordinate[] coords = new Coordinate[templatePiece.points.length / 2];
		for (int i = 0; i < coords.length; i++) {
			float x = templatePiece.points[i * 2];
			float y = templatePiece.points[i * 2 + 1];
			coords[i] = new Coordinate(x, y);
		}

		GeometryFactory geometryFactory = new GeometryFactory();
		LinearRing linearRing = new LinearRing(new CoordinateArraySequence(coords), geometryFactory);
		Polygon polygon = new Polygon(linearRing, null, geometryFactory);
		Point point = polygon.getCentroid();
		return new Vector2((float) point.getX(), (float) point.getY());
	}

	/**
	 * Builds one TagInfo per selection frame in list order, numbered from 1, with positions
	 * truncated to int.
	 */
	private List<TagInfo> getCurrTagInfos() {
		List<TagInfo> tagInfos = new ArrayList<TagInfo>();
		int index = 1;
		for (SelectionFrame selectionFrame : SelectionState.selections) {
			TagInfo tagInfo = new TagInfo();
			tagInfo.tagName = MessageFormatter.format("11", index, "");
			tagInfo.tagValue = selectionFrame.label;
			tagInfo.x = (int) selectionFrame.getX();
			// Flips scene2d's upward y into a top-down y measured from the top of imageGroup: with
			// height 600, a frame at y 100 and 50 tall gives 600 - 100 - 50 = 450.
			tagInfo.y = (int) (ui.imageGroup.getHeight() - selectionFrame.getY() - selectionFrame.getHeight());
			tagInfo.width = (int) selectionFrame.getWidth();
			tagInfo.height = (int) selectionFrame.getHeight();
			tagInfos.add(tagInfo);

			index++;
		}
		return tagInfos;
	}

	/**
	 * Reads the level file from local storage at the path getLevelFileName chooses; the flag
	 * selects an extra conversion of the text, which the cloud uploads request and save does not.
	 */
	private String getLevelContent(LevelContext model,boolean endWidthLineNo) {
		String filePath = getLevelFileName(model);
		String content = Gdx.files.local(filePath).readString();
		return endWidthLineNo?androidx.appcompat.widget.i_2.h(content):content;
	}

	/**
	 * Picks the edited copy once the level data reports it is modified, else the normal one. With
	 * type T, level 5 and mode M this gives "mapEdit/T/M/T_5.tmx" or "map/T/M/T_5.tmx"; both are
	 * read from local storage.
	 */
	private String getLevelFileName(LevelContext model) {
		String modifiedFileName = getNormalFileName(model);
		if (levelDataDefinition.isModified()) {
			modifiedFileName = getModifiedFileName(model);
		}
		return modifiedFileName;
	}

	private String getModifiedFileName(LevelContext model) {
		String modifiedFileName = model.levelDefinition.getType() + "_" + model.getLevel() + ".tmx";
		modifiedFileName = "mapEdit/" + (model.levelDefinition.getType() + "/"+this.mode+"/" + modifiedFileName);
		return modifiedFileName;
	}

	private String getNormalFileName(LevelContext model) {
		String modifiedFileName = model.levelDefinition.getType() + "_" + model.getLevel() + ".tmx";
		modifiedFileName = "map" + "/" + (model.levelDefinition.getType() + "/"+this.mode+"/" + modifiedFileName);
		return modifiedFileName;
	}
	
	/**
	 * Returns the default for null or whitespace-only text; any other text is returned untrimmed.
	 */
	private static String getTextValue(TextField textField,String defaultValue){
		String text = textField.getText();
		if(text==null || text.trim().length()==0){
			return defaultValue;
		}
		return text;
	}

	private void goHome(int home) {
		BaseGameScreen.unloadCurrResource(model);
		CalleeHandler.navigateHome(home);
	}

	/**
	 * Resources are unloaded before navigating; on the last level, for example level 40 of 40, the
	 * screen goes home instead of opening level 41.
	 */
	private void goNext() {
		BaseGameScreen.unloadCurrResource(model);
		if (model.getLevel() < LevelRepository.getInstance().levels.size()) {
			UiLoader.openAntiqueEditor(model.getLevel() + 1);
		} else {
			goHome(0);
		}
	}

	/**
	 * Level 1 has no previous level, so it goes home.
	 */
	private void goPrev() {
		BaseGameScreen.unloadCurrResource(model);
		if (model.getLevel() > 1) {
			UiLoader.openAntiqueEditor(model.getLevel() - 1);
		} else {
			goHome(0);
		}
	}

	/**
	 * The handle layer copies tagGroup's size and position, so initTags must already have sized
	 * tagGroup.
	 */
	private void initHandlerView() {
		handlerView = new TransformHandles(ui);
		ui.handleGroup.setSize(ui.tagGroup.getWidth(), ui.tagGroup.getHeight());
		ui.handleGroup.setPosition(ui.tagGroup.getX(), ui.tagGroup.getY());
		handlerView.setSize(ui.handleGroup.getWidth(), ui.handleGroup.getHeight());
		ui.handleGroup.addActor(handlerView);
		// While a frame is current, each drag moves it by the step between the last recorded touch
		// point and this one: last (100, 100) and now (104, 97) gives moveBy(4, -3). touchDown
		// returns true so the drags arrive, and touchUp clears the trail.
		ui.tagGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (SelectionState.current != null) {
					SelectionState.vertices.add(new Vector2(x, y));
				}
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (SelectionState.current != null) {
					Vector2 last = SelectionState.vertices.get(SelectionState.vertices.size() - 1);
					float dx = x - last.x, dy = y - last.y;
					SelectionState.vertices.add(new Vector2(x, y));
					SelectionState.current.moveBy(dx, dy);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				SelectionState.vertices.clear();
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}

	/**
	 * Full-size reference image, hidden until the minimap is clicked. The centre is read before
	 * setSize because setSize keeps the bottom-left corner, and the group is then re-centred on
	 * that point.
	 */
	private void initImage() {
		image = ActorFactory.createImage(model.levelDefinition.getImage());
		image.setOrigin(Align.center);
		float x = ui.imageGroup.getX(Align.center);
		float y = ui.imageGroup.getY(Align.center);
		ui.imageGroup.setSize(image.getWidth(), image.getHeight());
		ui.imageGroup.setPosition(x, y, Align.center);
		ui.imageGroup.addActor(image);
		
		image.setVisible(false);
	}
	public Image image;

	/**
	 * Scaling.fit keeps the aspect ratio inside the minimap box: a 1000x500 image in a 200x200 box
	 * becomes 200x100.
	 */
	private void initMinimap() {
		Actor actor = ActorFactory.createImage(model.levelDefinition.getImage());
		float maxWidth = ui.minimapGroup.getWidth();
		float maxHeight = ui.minimapGroup.getHeight();
		Vector2 newSize = Scaling.fit.apply(actor.getWidth(), actor.getHeight(), maxWidth, maxHeight);
		actor.setSize(newSize.x, newSize.y);
		ui.minimapGroup.addActor(actor);
		ActorUtil.centerInParent(actor);
	}

	/**
	 * bgGroup copies imageGroup's bounds, so initImage must run first; each top piece gets its
	 * name drawn in red at its polygon centroid. Every piece must be a BasePieceActor or the cast
	 * throws.
	 */
	private void initPieces() {
		bgImage = new BackgroundImage(levelDataDefinition);
		bgImage.tint=new Color(1,1,1,0.5f);

		ui.bgGroup.setSize(ui.imageGroup.getWidth(), ui.imageGroup.getHeight());
		ui.bgGroup.setPosition(ui.imageGroup.getX(), ui.imageGroup.getY());
		ui.bgGroup.addActor(bgImage);
		
		for(PuzzlePiece piece:rightPieces){
			HexPieceData templatePiece = ((BasePieceActor)piece).pieceData;
			
			Vector2 centroidPos = getCentroid(templatePiece);
			
			Actor text = ActorUtil.createColoredActor("size60", templatePiece.name,Color.RED);
			text.setPosition(centroidPos.x, centroidPos.y,Align.center);
			
			ui.bgGroup.addActor(text);
		}
	}

	/**
	 * Three text fields laid out in a row and filled from the level's price strings by
	 * refreshPrice.
	 */
	private void initPriceGroup() {
		Group group = new Group();
		
		origPriceField = new TextField("",SkinHolder.getSkin());
		startPriceField = new TextField("",SkinHolder.getSkin());
		stepPricesField = new TextField("",SkinHolder.getSkin());
		origPriceField.setSize(80, 50);
		startPriceField.setSize(80,50);
		stepPricesField.setSize(500,50);
		
		ActorLayout.layoutHorizontal(group, 20, 0, origPriceField, startPriceField, stepPricesField);
		
		ui.priceGroup.addActor(group);
		ActorUtil.centerInParent(group);
		
		refreshPrice();
	}
	
	/**
	 * Starts from the values initProperties loaded, so initProperties must have run.
	 */
	private void initPropertyLines() {
		pieceNumLine = new PropertyLine("pieceNum", pieceNum);
		candidatesLine = new PropertyLine("candidates", candidates);
		difficultyLine = new PropertyLine("difficulty", difficulty);
	}

	/**
	 * Creates items "antique/tag1" to "antique/tag30" whose descriptions drop the prefix, giving
	 * "tag1" to "tag30"; the grid uses 10 columns, so 30 items fill three rows.
	 */
	private void initTagResourceItems() {
		tagResourceItems = new ArrayList<ActorWrapper>();
		for (int i = 1; i <= 30; i++) {
			String imagePath = "antique/tag" + i;
			ActorWrapper actorWrapper = new ActorWrapper(imagePath);
			actorWrapper.description = imagePath.replace("antique/", "");
			actorWrapper.setSize(60, 60);
			tagResourceItems.add(actorWrapper);
			addListener(actorWrapper);
		}

		Group group = new Group();
		ActorLayout.layoutGrid(group, 10, 10, 10, tagResourceItems.toArray(new Actor[0]));
		ui.templeteGroup.addActor(group);
		ActorUtil.centerInParent(group);
	}

	/**
	 * tagGroup takes bgImage's size and is centred on imageGroup, so tag frames lie over the
	 * image; each saved tag becomes a frame whose name and label come from the matching palette
	 * item and whose image comes from the tag's description.
	 */
	private void initTags() {
		ui.tagGroup.setSize(bgImage.getWidth(), bgImage.getHeight());
		ui.tagGroup.setPosition(ui.imageGroup.getX(Align.center), ui.imageGroup.getY(Align.center), Align.center);

		List<TagInfo> tagInfos = levelDataDefinition.tagInfos;
		if (tagInfos != null && tagInfos.size() > 0) {
			for (TagInfo tagInfo : levelDataDefinition.tagInfos) {
				ActorWrapper tagResourceItem = findTagResourceItem(tagInfo.imagePath);

				String description = tagInfo.description;
				float width = tagInfo.width;
				float height = tagInfo.height;

				Actor actor = ActorUtil.createImage(description);
				actor.setSize(width, height);
				SelectionFrame selectionFrame = new SelectionFrame(actor);
				selectionFrame.setName(tagResourceItem.getName());
				selectionFrame.label = tagResourceItem.description;
				selectionFrame.setSize(tagInfo.width, tagInfo.height);
				selectionFrame.setPosition(tagInfo.x, tagInfo.y);
				ui.tagGroup.addActor(selectionFrame);
				SelectionState.selections.add(selectionFrame);
			}
		}

	}

	/**
	 * Sets the currDragActor field as well as returning it; the origin is centred so later actions
	 * turn or scale about the middle.
	 */
	private Actor newDragActor(ActorWrapper item, Vector2 p) {

		currDragActor = ActorUtil.createImage(item.name);
		currDragActor.setOrigin(currDragActor.getWidth() / 2, currDragActor.getHeight() / 2);
		currDragActor.setPosition(p.x - currDragActor.getWidth() / 2, p.y - currDragActor.getHeight() / 2);
		return currDragActor;
	}

	/**
	 * The floating image itself becomes the frame's content; touchUp has already taken it off the
	 * stage before this call.
	 */
	private SelectionFrame newUIElement(ActorWrapper item, Vector2 p) {
		SelectionFrame selectionFrame = new SelectionFrame(currDragActor);
		selectionFrame.setName(item.getName());
		selectionFrame.label = item.description;
		addTagElement(selectionFrame, p);
		return selectionFrame;
	}

	private void openOnDesktop(){
		String localFileName = getLevelFileName(model);
		Gdx.files.local(localFileName).file();
	}

	/**
	 * Pins the back button and the top and bottom bars to stage edges after the layout is built.
	 */
	private void postProcessUI() {
		ActorUtil.alignToStage(ui.back, stage, Align.topLeft);
		ActorUtil.alignToStage(ui.topGroup, stage, Align.top);
		ActorUtil.alignToStage(ui.bottomGroup, stage, Align.bottom);
	}

	/**
	 * Regenerates the level from the current settings, writes it to the edited path and records
	 * that path. Values are clamped before use: pieceNum 12 becomes 10, candidates 1 becomes 2,
	 * difficulty 3 becomes 1.
	 */
	private void reGenLevel() throws Exception {
		this.pieceNum = pieceNumLine.getValue();
		this.candidates = candidatesLine.getValue();
		this.difficulty = difficultyLine.getValue();

		this.pieceNum = MathUtils.clamp(this.pieceNum,2,10);
		this.candidates = MathUtils.clamp(this.candidates,2,4);
		this.difficulty = MathUtils.clamp(this.difficulty,0,1);
		Logger.info("pieceNum="+this.pieceNum+",candidates="+this.candidates+",difficulty="+this.difficulty);

		String image = levelDataDefinition.getImage();
		// The generator reads the image as "texture/<image>.png".
		String image2 = "texture/" + image + ".png";
		int num = pieceNum;
		
		List<NamePair> namePairs = new ArrayList<>();
		namePairs.add(new NamePair("origPrice",getTextValue(origPriceField,"100")));
		namePairs.add(new NamePair("startPrice",getTextValue(startPriceField,"100")));
		namePairs.add(new NamePair("stepPrices",getTextValue(stepPricesField,"100,100,100,100,100,100,100,100")));
		
		int pieceNum = num;
		int candidateNum = this.candidates;
		int difficulty = this.difficulty;
		List<TagInfo> tagInfoList = getCurrTagInfos();

		PuzzleLevel puzzleLevel = PuzzleGenerator.generate(image2,pieceNum);

		// Generation counts as failed with fewer than three groups or any empty group; the message
		// says the split failed and needs a manual check.
		if(puzzleLevel.groupedGeometries.size()<3){
			throw new Exception("分块没有成功，需要人为检查,image="+image2+",pieceNum="+pieceNum);
		}
		for(List<Geometry> items:puzzleLevel.groupedGeometries){
			if(items==null || (items.size() == 0)){
				throw new Exception("分块没有成功，需要人为检查,image="+image2+",pieceNum="+pieceNum);
			}
		}

		List<GeometryLayer> layers = new ArrayList<GeometryLayer>();

		// Each geometry becomes a PointPath relative to its bounding box. The envelope must be a
		// Polygon, so degenerate pieces throw, and the boundary must be one LinearRing, so pieces
		// with holes throw.
		for (List<Geometry> group : puzzleLevel.groupedGeometries) {
			GeometryLayer geometryLayer = new GeometryLayer();
			List<PointPath> pointPathObjs = new ArrayList<PointPath>();
			for (Geometry item : group) {
				Geometry envelope = item.getEnvelope();
				Polygon envelopePoly = (Polygon) envelope;
				Coordinate baseCoord = envelopePoly.getCoordinates()[0];
				Geometry boundary = item.getBoundary();
				LinearRing linearRing = (LinearRing) boundary;
				CoordinateSequence coords = linearRing.getCoordinateSequence();
				Coordinate[] array = coords.toCoordinateArray();

				PointPath pointPath = new PointPath();
				// The first coordinate of a JTS envelope polygon is (minX, minY); with origin
				// (120.7, 45.2) truncated to (120, 45), the point (130.5, 50) is stored as (10,
				// 5).
				pointPath.originX = (int) baseCoord.getX();
				pointPath.originY = (int) baseCoord.getY();

				for (Coordinate point : array) {
					double x = point.x;
					double y = point.y;
					x -= pointPath.originX;
					y -= pointPath.originY;

					Point2 point2 = new Point2();
					point2.coordX = (int) x;
					point2.coordY = (int) y;
					pointPath.points.add(point2);
				}

				pointPath.formatPoints();
				pointPathObjs.add(pointPath);
			}

			geometryLayer.paths = pointPathObjs;
			layers.add(geometryLayer);
		}

		// Template properties go in this order: candidates, difficulty, then the three prices, all
		// as strings.
		List<MultiTypeHolder> props = new ArrayList<>();
		props.add(new MultiTypeHolder("candidates",candidateNum+""));
		props.add(new MultiTypeHolder("difficulty",difficulty+""));
		
		for(NamePair pair : namePairs){
			props.add(new MultiTypeHolder(pair.first, pair.second));
		}
		
		// The template receives image width and height from puzzleLevel's stars and timeLimit
		// fields as they stand.
		VelocityContext context = new VelocityContext();
		context.put("layers", layers);
		context.put("tags",tagInfoList);
		context.put("image", puzzleLevel.name);
		context.put("imageWidth", puzzleLevel.stars);
		context.put("imageHeight", puzzleLevel.timeLimit);
		context.put("props", props);
		

		StringWriter content = new StringWriter();
		// Renders the template in vm/level_antique.vm from internal files; the third argument is
		// only Velocity's log tag.
		Velocity.evaluate(context, content, "ChoosePuzzle",Gdx.files.internal("vm/level_antique.vm").readString());
		String contentStr = content.toString();

		// Regeneration always writes the edited copy and stores its path in preferences under the
		// level number.
		String modifiedFileName = getModifiedFileName(model);
		saveToFiles(modifiedFileName, contentStr);
		saveToPreferences(modifiedFileName);
		
		LevelInfo levelInfo = new LevelInfo();
		levelInfo.levelNumber = levelDataDefinition.getLevel();
		levelInfo.par = pieceNum;
		levelInfo.maxMoves = candidateNum;
		levelInfo.difficulty = difficulty;
		levelInfo.label = this.mode;
		// The shared level config is updated only on desktop.
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			saveToLevelPreFiles(levelInfo);
		}
		checkOtherFiles();
	}

	/**
	 * Unloads and reopens the same level so the editor rebuilds from the newly written file.
	 */
	private void reOpen(){
		BaseGameScreen.unloadCurrResource(model);
		UiLoader.openAntiqueEditor(model.getLevel());
	}

	private void refreshPrice(){
        origPriceField.setText(levelDataDefinition.origPriceString);
        startPriceField.setText(levelDataDefinition.startPriceString);
        stepPricesField.setText(levelDataDefinition.stepPricesString);
	}
	
	/**
	 * The list is cleared first so repeated calls do not duplicate rows, and propertyGroup is
	 * cleared before the new two-column grid is added.
	 */
	private void resetPropertyLines(String mode) {
		this.propertyLineList.clear();

		pieceNumLine.setValue(pieceNum);
		candidatesLine.setValue(candidates);
		difficultyLine.setValue(difficulty);

		this.propertyLineList.add(pieceNumLine);
		this.propertyLineList.add(candidatesLine);
		this.propertyLineList.add(difficultyLine);

		ui.propertyGroup.clear();

		Group group = new Group();
		int cols = 2;
		ActorLayout.layoutGrid(group, cols, 10, 10, propertyLineList.toArray(new PropertyLine[] {}));
		ui.propertyGroup.addActor(group);
		ActorUtil.centerInParent(group);
	}

	/**
	 * Rewrites the properties element and the "tags" object group of the current level file and
	 * writes the result back to the same path. The file must contain a properties element, because
	 * remove is called on the lookup result.
	 */
	private void save() {
		String content = getLevelContent(model,false);
		Element root = XmlLoader.parse(content);
		
		
		Element propertiesRoot = root.getChildByName("properties");
		propertiesRoot.remove();
		
		Array<Element> objectGroups = root.getChildrenByName("objectgroup");
		
		Element tagsRoot = null;
		if(objectGroups!=null && objectGroups.size>0){
			for(Element e:objectGroups){
				if(e.getAttribute("name", "").equals("tags")){
					tagsRoot = e;
					break;
				}
			}
		}
		
		// The tags group keeps its existing id, falling back to "11" when the file had none.
		String tagsRootId = "11";
		if(tagsRoot!=null){
			tagsRootId = tagsRoot.getAttribute("id", "11");
			tagsRoot.remove();
		}
		

		{
			// libGDX's Element(name, parent) constructor only records the parent, so each element
			// is also attached with addChild below; without that it would not be written.
			propertiesRoot = new Element("properties",root);

			Element propertyElement1 = new Element("property", propertiesRoot);
			Element propertyElement2 = new Element("property", propertiesRoot);
			Element origPriceProperty = new Element("property", propertiesRoot);
			Element startPriceProperty = new Element("property", propertiesRoot);
			Element stepPricesProperty = new Element("property", propertiesRoot);
			
			propertyElement1.setAttribute("name", "candidates");
			propertyElement2.setAttribute("name", "difficulty");
			origPriceProperty.setAttribute("name", "origPrice");
			startPriceProperty.setAttribute("name", "startPrice");
			stepPricesProperty.setAttribute("name", "stepPrices");
			// Candidates and difficulty are written as the rows hold them, without reGenLevel's
			// clamping.
			propertyElement1.setAttribute("value", candidatesLine.getValue() + "");
			propertyElement2.setAttribute("value", difficultyLine.getValue() + "");
			origPriceProperty.setAttribute("value", getTextValue(origPriceField,"100"));
			startPriceProperty.setAttribute("value", getTextValue(startPriceField,"100"));
			stepPricesProperty.setAttribute("value", getTextValue(stepPricesField,"100,100,100,100,100,100,100,100"));
			
			propertiesRoot.addChild(propertyElement1);
			propertiesRoot.addChild(propertyElement2);
			propertiesRoot.addChild(origPriceProperty);
			propertiesRoot.addChild(startPriceProperty);
			propertiesRoot.addChild(stepPricesProperty);

			root.addChild(propertiesRoot);
			

			// Each tag becomes an object with its numbered name as id and the palette label as
			// name; y is already flipped by getCurrTagInfos.
			Element objectGroup = new Element("objectgroup", root);
			objectGroup.setAttribute("id", tagsRootId);
			objectGroup.setAttribute("name", "tags");

			List<TagInfo> currTagInfos = getCurrTagInfos();
			for (TagInfo tagInfo : currTagInfos) {
				Element ele = new Element("object", objectGroup);
				ele.setAttribute("id", tagInfo.tagName);
				ele.setAttribute("name", tagInfo.tagValue);
				ele.setAttribute("x", "" + tagInfo.x);
				ele.setAttribute("y", "" + tagInfo.y);
				ele.setAttribute("width", "" + tagInfo.width);
				ele.setAttribute("height", "" + tagInfo.height);
				objectGroup.addChild(ele);
			}
			
			root.addChild(objectGroup);
		}

		StringWriter sw = new StringWriter();
		XmlWriter xmlWriter = new XmlWriter(sw);
		try {
			// The XML declaration is written by hand before the root element is serialized.
			xmlWriter.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			xmlWriter.append("\n");
			XmlElementWriter.writeElement(xmlWriter, root);
			xmlWriter.close();
			String contentStr = sw.toString();
			String modifiedFileName = getLevelFileName(model);
			saveToFiles(modifiedFileName, contentStr);

			Vector2 p = ui.save.localToStageCoordinates(new Vector2(ui.save.getWidth()/2,ui.save.getHeight()+10));
			PrefsUtil.showFloatingText("Success save!", p.x, p.y, 2, getStage());
		} catch (IOException e) {
			Vector2 p = ui.save.localToStageCoordinates(new Vector2(ui.save.getWidth()/2,ui.save.getHeight()+10));
			PrefsUtil.showFloatingText("Error!!!!!!!!!!",p.x,p.y,2,getStage());
		}
	}

	private void saveToFiles(String modifiedFileName, String contentStr) {
		PrefsUtil.saveText(modifiedFileName, contentStr);
	}

	/**
	 * Writes this level's settings into level_pre/level_antique.xml, only when the model has a
	 * stage.
	 */
	private void saveToLevelPreFiles(LevelInfo item) {
		if (model.stage != null) {
			LevelConfigReader reader;
			// lazily load the shared level config on first use
			synchronized (LevelConfigReader.class) {
				if (LevelConfigReader.instance == null) {
					LevelConfigReader newReader = LevelConfigReader.instance = new LevelConfigReader();
					try {
						newReader.parseLevels(PrefsUtil.readText("level_pre/level_antique.xml"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				reader = LevelConfigReader.instance;
			}
			// Looks for the child whose id equals the level number; a child without id counts as
			// 1. With no match nothing is written.
			int levelNumber = item.levelNumber;
			Element levelsRoot = reader.root;
			Element levelElement = null;
			if (levelsRoot != null) {
				int childCount = levelsRoot.getChildCount();
				for (int i = 0; i < childCount; i++) {
					Element child = reader.root.getChild(i);
					if (levelNumber == child.getIntAttribute("id", 1)) {
						levelElement = child;
						break;
					}
				}
			}
			if (levelElement != null) {
				levelElement.setAttribute("mode", item.label);
				levelElement.setAttribute("pieceNum", item.par + "");
				levelElement.setAttribute("sizeX", item.bonus + "");
				levelElement.setAttribute("sizeY", item.reward + "");
				levelElement.setAttribute("candidates", item.maxMoves + "");
				levelElement.setAttribute("difficulty", item.difficulty + "");
				// After writing, the file is parsed again so the shared reader matches what was
				// saved.
				PrefsUtil.saveText("level_pre/level_antique.xml", reader.root.toString());
				Logger.info("updateLevelItem() - success,item=" + item);
				try {
					reader.parseLevels(PrefsUtil.readText("level_pre/level_antique.xml"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Maps the level number, as a string, to the written file path in the app preferences.
	 */
	private void saveToPreferences(String modifiedFileName) {
		AppContext appContext = AppContext.getInstance();
		int levelNumber = model.getLevel();
		appContext.saveLevelPath("" + levelNumber, modifiedFileName, (Preferences) appContext.prefs);
	}

	/**
	 * Creates a new cloud record from the screen fields and the local file text. Counters are
	 * clamped only if reGenLevel ran in this session; the size fields are fixed at 0 and the
	 * section at null.
	 */
	private void submitToCloud(){
		int level = model.getLevel();

		EditLevelData item = new EditLevelData();
		item.setLocalDeviceNumber(gameUser.localDeviceNumber);
		item.setLevel(level);
		item.setType("antique");

		item.setImage(levelDataDefinition.getImage());
		item.setMode(this.mode);
		item.setPieceNum(this.pieceNum);
		item.setCandidates(this.candidates);
		item.setDifficulty(this.difficulty);
		item.setSectionId(null);
		item.setSizeX(0);
		item.setSizeY(0);
		item.setVersion(((PlatformService) LorroLix.platformService).getVersionName());
		
		String levelContent = getLevelContent(model, true);
		item.setContent(levelContent);
		
		
		BmobEditLevelDataService bmobEditLevelDataService = new BmobEditLevelDataService();
		bmobEditLevelDataService.saveEditLevelData(item, new ResultCallback() {
			
			@Override
			public void callback(ResultCallback.CallbackResult result) {
				if(result.success){
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Vector2 p = ui.submit.localToStageCoordinates(new Vector2(ui.submit.getWidth()/2,ui.submit.getHeight()+10));
							PrefsUtil.showFloatingText("Success submit!", p.x,p.y,2,getStage());
						}
					});
				}else{
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Vector2 p = ui.submit.localToStageCoordinates(new Vector2(ui.submit.getWidth()/2,ui.submit.getHeight()+10));
							PrefsUtil.showFloatingText("Error!!!!!!!!!!",p.x,p.y,2,getStage());
						}
					});
				}
			}
		});
	}
	

	/**
	 * Same record as submitToCloud but addressed by objectId; it does not set the device number.
	 */
	private void updateToCloud(String objectId){
		int level = model.getLevel();


		EditLevelData item = new EditLevelData();
		item.setObjectId(objectId);
		item.setLevel(level);
		item.setType("antique");

		item.setImage(levelDataDefinition.getImage());
		item.setMode(this.mode);
		item.setPieceNum(this.pieceNum);
		item.setCandidates(this.candidates);
		item.setDifficulty(this.difficulty);
		item.setSectionId(null);
		item.setSizeX(0);
		item.setSizeY(0);
		item.setVersion(((PlatformService) LorroLix.platformService).getVersionName());
		
		String levelContent = getLevelContent(model, true);
		item.setContent(levelContent);
		
		
		BmobEditLevelDataService bmobEditLevelDataService = new BmobEditLevelDataService();
		bmobEditLevelDataService.updateEditLevelData(item, new ResultCallback() {
			
			@Override
			public void callback(ResultCallback.CallbackResult result) {
				if(result.success){
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Vector2 p = ui.submit.localToStageCoordinates(new Vector2(ui.submit.getWidth()/2,ui.submit.getHeight()+10));
							PrefsUtil.showFloatingText("Success update!", p.x,p.y,2,getStage());
						}
					});
				}else{
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							Vector2 p = ui.submit.localToStageCoordinates(new Vector2(ui.submit.getWidth()/2,ui.submit.getHeight()+10));
							PrefsUtil.showFloatingText("Error!!!!!!!!!!",p.x,p.y,2,getStage());
						}
					});
				}
			}
		});
		
	}
	
	/**
	 * back returns to the model's level screen with the same model, and refresh regenerates then
	 * reopens; if reGenLevel throws, reOpen is skipped and an error appears above the button. A
	 * long press on the level label opens the level list positioned at this level.
	 */
	@Override
	public void bindListeners() {
		ui.back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				GameHolder.get().goScreen(model.levelClass, new VMap().set(key_model, model));
			}
		});
		ui.prev.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				goPrev();
			}
		});
		ui.next.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				goNext();
			}
		});
		ui.save.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				save();
			}
		});
		ui.refresh.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				try {
					reGenLevel();
					reOpen();
				} catch (Exception e) {
					e.printStackTrace();
					Vector2 p = ui.refresh.localToStageCoordinates(new Vector2(ui.refresh.getWidth()/2,ui.refresh.getHeight()+10));
					PrefsUtil.showFloatingText("Error!!!!!!!!!!",p.x,p.y,2,getStage());
				}
			}
		});
		ui.levelGroup.addListener(new ActorGestureListener() {
			@Override
			public boolean longPress(Actor actor, float x, float y) {
				GameHolder.get().goScreen(AntiqueLevelScreen.class, new VMap().set(
						"positionLevel", model.getLevel()));
				return true;
			}
		});
		ui.submit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				checkSubmit();
			}
		});
		ui.minimapGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				// The minimap toggles the full-size reference image built by initImage.
				image.setVisible(!image.isVisible());
			}
		});
		ui.edit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound("common/sound.button.click");
				openOnDesktop();
			}
		});

	}

	/**
	 * edit, submit and refresh start hidden even though bindListeners attaches their handlers.
	 */
	public void initLevelLabel() {
		ui.levelLabel.setText("Lv." + model.getLevel());

		ui.edit.setVisible(false);
		ui.submit.setVisible(false);
		ui.refresh.setVisible(false);
	}

	/**
	 * Resets the static SelectionState with a new list so frames from an earlier editor do not
	 * reach save or regeneration. It then copies the level's counters and mode and builds the hex
	 * splice whose top pieces initPieces labels.
	 */
	@Override
	public void initProperties() {
		SelectionState.current = null;
		SelectionState.selections = new ArrayList<SelectionFrame>();
		SelectionState.vertices.clear();

		this.gameUser = GameUserStore.getInstance().readGameUser2();
		
		this.candidates = levelDataDefinition.getCandidates();
		this.difficulty = levelDataDefinition.getDifficulty();
		this.pieceNum = levelDataDefinition.getPieceNum();
		this.mode = levelDataDefinition.getMode();
 
		this.splicer = new HexSplicer();
		this.spliceInfo = splicer.createSplice(this.model);
		this.rightPieces = this.spliceInfo.topPieces;
	}

	/**
	 * Loads the layout and resolves actors by name; each cast fails if the layout gives a
	 * different type. The init order carries dependencies: image before pieces, pieces and palette
	 * before tags, tags before handles, and property rows before resetPropertyLines.
	 */
	@Override
	public void initScreenUIs() {
		super.setShowBannerBg(false);
		PrefsUtil.setBannerVisible(false);
		super.bindUI("ui/screen/antique_edit_screen.xml");

		Group root = stage.getRoot();
		ui.levelLabel = (Label) root.findActor("levelLabel");
		ui.bgGroup = (Group) root.findActor("bgGroup");
		ui.bottomGroup = (Group) root.findActor("bottomGroup");
		Group buttonGroup = (Group) root.findActor("buttonGroup");
		ui.handleGroup = (Group) root.findActor("handleGroup");
		ui.imageGroup = (Group) root.findActor("imageGroup");
		ui.levelGroup = (Group) root.findActor("levelGroup");
		ui.minimapGroup = (Group) root.findActor("minimapGroup");
		ui.priceGroup = (Group) root.findActor("priceGroup");
		ui.propertyGroup = (Group) root.findActor("propertyGroup");
		ui.tagGroup = (Group) root.findActor("tagGroup");
		ui.templeteGroup = (Group) root.findActor("templeteGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		Image bg = (Image) root.findActor("bg");
		ui.next = (Image) root.findActor("next");
		ui.prev = (Image) root.findActor("prev");
		ui.back = (ImageButton) root.findActor("back");
		ui.edit = (ImageButton) root.findActor("edit");
		ui.refresh = (ImageButton) root.findActor("refresh");
		ui.save = (ImageButton) root.findActor("save");
		ui.submit = (ImageButton) root.findActor("submit");

		initLevelLabel();
		
		initMinimap();
		initImage();
		
		initPropertyLines();
		
		initPieces();
		initTagResourceItems();
		initTags();
		
		initPriceGroup();

		initHandlerView();

		resetPropertyLines(this.mode);

		postProcessUI();
	}

	/**
	 * A null map or one without the model key leaves the previous model in place; the level
	 * definition must be AntiqueLevelData or the cast throws.
	 */
	@Override
	public void setContextMap(Map<String, Object> model) {
		if(model==null){
			return;
		}
		if(model.containsKey(key_model)){
			this.model = VUtil.getObjectValue(model, key_model, null, LevelContext.class);
			this.levelDataDefinition = (AntiqueLevelData) this.model.levelDefinition;
		}
	}

}
