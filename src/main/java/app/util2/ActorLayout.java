/*
 * Static helpers used across the game: placing scene2d actors in a Group as a row, a column or a
 * grid and sizing the group to fit, splitting a pixmap into weighted grid pieces, reading a pixmap
 * whose leading bytes are XOR-masked, and building level definitions for each level type. Each
 * level builder looks up a LevelItem in its repository, loads it, then sets the requested level
 * number and type. The rest are small utilities for input sources, analytics, null checks, hashing
 * and interrupts. The layout methods add every actor to the group before positioning it.
 */
package app.util2;

import android.view.MotionEvent;

import app.antique.AntiqueMapLoader;
import app.grid.Position;
import app.grid.PuzzleLevel;
import app.level.BasicLevelRepository;
import app.level.MasterLevelRepository;
import app.level.StoryLevelRepository;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelItems;
import cn.lorrolix.choosePuzzle.entity.LevelType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

import app.image.PixmapUtil;
import text.MessageFormatter;
import app.analysis.AnalysisServiceImpl;
import app.service.AnalysisService;

import java.util.ArrayList;
import java.util.List;

public class ActorLayout{

	/**
	 * The first actor goes at x and each later one at the previous right edge plus xInterval, all
	 * at y 0. The group's width is the last right edge, so it includes x; its height is the first
	 * actor's height; no actors gives 0 by 0. Example: x 10, interval 5 and two actors 50 wide
	 * land at 10 and 65, giving a width of 115.
	 */
	public static void layoutHorizontal(Group g, float xInterval, float x, Actor... actors) {
		float width = 0;
		float height = 0;
		for (int i=0;i<actors.length;i++) {
			Actor a = actors[i];
			g.addActor(a);
			if (i==0)
				a.setPosition(x, 0);
			else
				a.setPosition(width+xInterval, 0);
			width = a.getX()+a.getWidth();
		}
		if (actors.length > 0)
			height = actors[0].getHeight(); 
		g.setSize(width, height);
	}

	/**
	 * Mirror of layoutHorizontal along y at x 0. With scene2d's y-up axis the first actor sits
	 * lowest, and the group's width is the first actor's width.
	 */
	public static void layoutVertical(Group g, float yInterval, float y, Actor... actors) {
		float width = 0;
		float height = 0;
		for (int i=0;i<actors.length;i++) {
			Actor a = actors[i];
			g.addActor(a);
			if (i==0)
				a.setPosition(0, y);
			else
				a.setPosition(0, height+yInterval);
			height = a.getY()+a.getHeight();
		}
		if (actors.length >0)
			width = actors[0].getWidth();
		g.setSize(width, height);
	}
	
	/**
	 * Every cell uses the first actor's size, so the actors should match in size. Needs at least
	 * one actor and columns above 0.
	 */
	public static void layoutGrid(Group g, int columns, float xInterval,float yInterval, Actor... actors) {
		int rows = (int) Math.ceil(actors.length*1F/columns);
		
		float w = actors[0].getWidth();
		float h = actors[0].getHeight();
		
		for (int i = 0; i < actors.length; i++) {
			Actor actor = actors[i];
			g.addActor(actor);
			
			// Rows are counted from the bottom, so the first actors land in the top row: 5 actors
			// in 3 columns give 2 rows, with actors 0 to 2 in row 1 and actors 3 and 4 in row 0.
			int row = rows - i / columns-1;
			int col = i % columns;
				
			actor.setPosition(col*(w+xInterval), row*(h+yInterval));
		}
		
		// Gaps count only between cells: 3 columns of width w span 3w plus 2 xInterval.
		float width = w*columns+xInterval*(columns-1);
		float height = h*rows+yInterval*(rows-1);
		
		g.setSize(width, height);
	}
	
	/**
	 * 图像分割，按照n行n列的方式
	 * @param rows 行数量
	 * @param columns 列数量
	 */
	public static PuzzleLevel splitPixmap(Pixmap pixmap, int rows, int columns) {
		// Piece width is the pixmap width over rows and piece height is the pixmap height over
		// columns, both truncated: a 400 by 300 pixmap with 4 rows and 3 columns gives 100 by 100.
		int pWidth = (int) (pixmap.getWidth()*1f/rows);
		int pHeight = (int) (pixmap.getHeight()*1f/columns);
		
		ArrayList<Position> pieces = new ArrayList<Position>();
		for (int r=0;r<rows;r++) {
			for (int c=0;c<columns;c++) {
				Position piece = new Position(r, c);
				piece.tempValue = PixmapUtil.countPixels(r, c, pWidth, pHeight, pixmap);
				// weight is the PixmapUtil.countPixels count as a whole percentage of the piece
				// area: 2500 of 10000 gives 25.
				piece.weight = (int) (piece.tempValue * 1f/(pWidth*pHeight) *100);
				pieces.add(piece);
			}
		}
		
		PuzzleLevel l = new PuzzleLevel();
		// The fields hold the split inputs as assigned here: the row and column counts, then the
		// piece pixel size, then the pixmap's width and height.
		l.targetCount = rows;
		l.moveLimit = columns;
		l.rows = pWidth;
		l.columns = pHeight;
		l.pieces = pieces;
		l.stars = pixmap.getWidth();
		l.timeLimit = pixmap.getHeight();
		
		return l;
	}
	
	public static boolean hasSource(MotionEvent event, int source) {
	    // True only when every bit of source is set in the event's source mask.
	    return (event.getSource() & source) == source;
	}
	
	/**
	 * 专用于读取加密过的pixmap
	 * @param {com.badlogic.gdx.files.FileHandle} handle
	 * @param {string} key
	 * @returns {com.badlogic.gdx.graphics.Pixmap}
	 */
	public static Pixmap readObfuscatedPixmap(FileHandle handle, String key) {
	    Pixmap result = null;
	    try {
	      var content = handle.readBytes();
	      int i = 0;

	      for (int size = 0; size < content.length; size++) {
	        i++;
	        // Only the first 24 bytes are XORed with the low 8 bits of key.hashCode(); the rest
	        // stay as read.
	        if (i <= 24) {
	          content[size] = (byte)(content[size] ^ key.hashCode());
	        } else {
	          content[size] = content[size];
	        }
	      }

	      // Any read or decode failure, including a null key, is logged and yields null.
	      result = new Pixmap(content, 0, content.length);
	    } 
	    catch (Exception e) {
	      e.printStackTrace();
	      Gdx.app.log("FileDecipher", "decipherPixmap()- error,handle=" + handle, e);
	    } 

	    return result;
	  }
	
	/**
	 * Linear search for the first piece whose row equals pos and whose col equals col; returns
	 * null if none matches.
	 */
	public static Position findCell(List<Position> pieces, int pos, int col) {
		for (int i = 0; i < pieces.size(); i++) {
			Position cell = pieces.get(i);
			if (cell.row == pos && cell.col == col) {
				return cell;
			}
		}

		return null;
	}
	
	/**
	 * 根据数值直接创建
	 */
	public static BaseLevelDataDefinition createAntiqueLevel(int level){
		LevelItem levelItem = app.antique.LevelRepository.getInstance().getLevelById(level);
		// Antique levels use AntiqueMapLoader directly rather than the mode-based
		// createLevelDefinition.
		BaseLevelDataDefinition baseLevelDataDefinition =  new AntiqueMapLoader().loadLevel(levelItem.getPath(), new InternalFileHandleResolver());
		baseLevelDataDefinition.setLevel(level);
		baseLevelDataDefinition.setType(LevelType.antique.getType());
		return baseLevelDataDefinition;
	}

	/**
	 * Delegates to createAntiqueLevel and sets the same type again; the other get methods below
	 * follow this pattern.
	 */
	public static BaseLevelDataDefinition getAntiqueLevel(int level) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		baseLevelDataDefinition = createAntiqueLevel(level);
		baseLevelDataDefinition.setType(LevelType.antique.getType());
		return baseLevelDataDefinition;
	}
	
	/**
	 * 根据数值直接创建
	 */
	public static BaseLevelDataDefinition createBasicLevel(int level){
		LevelItem levelItem = BasicLevelRepository.getInstance().getLevelById(level);
		BaseLevelDataDefinition baseLevelDataDefinition = createLevelDefinition(levelItem);
		baseLevelDataDefinition.setLevel(level);
		baseLevelDataDefinition.setType(LevelType.basic.getType());
		return baseLevelDataDefinition;
	}

	public static BaseLevelDataDefinition getBasicLevel(int level) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		baseLevelDataDefinition = createBasicLevel(level);
		baseLevelDataDefinition.setType(LevelType.basic.getType());
		return baseLevelDataDefinition;
	}
	
	/**
	 * 根据关卡条目创建一个关卡数据
	 * 
	 * @param levelItem
	 *            需要创建的关卡条目
	 */
	public static BaseLevelDataDefinition createLevelDefinition(LevelItem levelItem) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;

		// Loads the item's path as an internal asset with whatever i_2.k returns for the item's
		// mode. A null levelItem throws NullPointerException here.
		baseLevelDataDefinition = androidx.appcompat.widget.i_2.k(levelItem.getMode()).loadLevel(levelItem.getPath(), new InternalFileHandleResolver());
		return baseLevelDataDefinition;
	}
	
	public static BaseLevelDataDefinition createMasterLevel(int  id) {
		MasterLevelRepository repository = MasterLevelRepository.getInstance();
		LevelItem levelItem = repository.getLevelById(id);
		
		BaseLevelDataDefinition baseLevelDataDefinition = createLevelDefinition(levelItem);
		baseLevelDataDefinition.setLevel(id);
		baseLevelDataDefinition.setType(LevelType.master.getType());
		return baseLevelDataDefinition;
	}
	
	public static BaseLevelDataDefinition getMasterLevel(int level) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		baseLevelDataDefinition = createMasterLevel(level);
		baseLevelDataDefinition.setType(LevelType.master.getType());
		return baseLevelDataDefinition;
		
	}
	
	public static BaseLevelDataDefinition createDiveLevel(int  id) {
		dive.LevelRepository repository = dive.LevelRepository.getInstance();
		// Dive items are found with findLevel instead of getLevelById.
		LevelItem i = repository.findLevel(id);
		BaseLevelDataDefinition baseLevelDataDefinition = createLevelDefinition(i);
		baseLevelDataDefinition.setLevel(id);
		baseLevelDataDefinition.setType(LevelType.dive.getType());
		return baseLevelDataDefinition;
	}
	
	public static BaseLevelDataDefinition getDiveLevel(int level) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		baseLevelDataDefinition = createDiveLevel(level);
		baseLevelDataDefinition.setType(LevelType.dive.getType());
		return baseLevelDataDefinition;
		
	}
	
	/**
	 * 餐厅关卡
	 */
	public static BaseLevelDataDefinition createRestaurantLevel(int chapterId, int levelId) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		// 从所有章节中的查找关卡
		restaurant.LevelRepository repository = restaurant.LevelRepository.getInstance();
		LevelItem levelItem = null;
		chapters:
		for (LevelItems levelItems : repository.levelItems) {
			// A chapter with the right id that lacks the level lets the search continue into later
			// chapters with the same id. The labeled break stops at the first match; with no match
			// levelItem stays null.
			if (levelItems.getId() != chapterId) {
				continue;
			}

			// 根据关卡ID查找关卡数据
			for (LevelItem item : levelItems.getList()) {
				if (levelId == item.getId()) {
					levelItem = item;
					break chapters;
				}
			}

		}
		baseLevelDataDefinition = createLevelDefinition(levelItem);
		// 需要重新设置下关卡ID
		baseLevelDataDefinition.setLevel(levelId);
		baseLevelDataDefinition.setType(LevelType.restaurant.getType());
		return baseLevelDataDefinition;
	}
	
	
	public static BaseLevelDataDefinition getRestaurantLevel(int chapterId, int levelId) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		baseLevelDataDefinition = createRestaurantLevel(chapterId, levelId);
		baseLevelDataDefinition.setType(LevelType.restaurant.getType());

		return baseLevelDataDefinition;
	}
	
	/**
	 * 查找故事的关卡
	 */
	public static BaseLevelDataDefinition loadStoryLevel(int chapterId, int levelId) {
		BaseLevelDataDefinition baseLevelDataDefinition = null;
		//从配置文件中获取
		String path = "level/level_story.xml";
		StoryLevelRepository chapterRepository;
		// Creates the shared repository and loads its config once under the class lock, so
		// concurrent calls here do not load it twice.
		synchronized (StoryLevelRepository.class) {
			if (StoryLevelRepository.instance == null) {
				StoryLevelRepository.instance = new StoryLevelRepository();
				StoryLevelRepository.instance.loadConfig(path);
			}
			chapterRepository = StoryLevelRepository.instance;
		}
		
		LevelItem levelItem =  null;
		
		List<LevelItems> levelItemsList = chapterRepository.chapterItems;
		
		chapters:
		for(LevelItems levelItems : levelItemsList){
			if (levelItems.getId() != chapterId) {
				continue;
			}
					// 根据关卡ID查找关卡数据
			for(LevelItem levelItem1 : levelItems.getList()){
				if(levelId == levelItem1.getId()){
					levelItem = levelItem1;
					break chapters;
				}
			}
			
		}
		
		baseLevelDataDefinition = createLevelDefinition(levelItem);
		// 需要重新设置下关卡ID
		baseLevelDataDefinition.setLevel(levelId);
		baseLevelDataDefinition.setType(LevelType.story.getType());
		return baseLevelDataDefinition;
	}

	public static void logEvent(String event) {
		AnalysisService analysisService = LorroLix.analysisSevice;
		// Nothing is logged while no service is registered. A registered service that is not an
		// AnalysisServiceImpl causes a ClassCastException.
		if (analysisService != null) {
			((AnalysisServiceImpl) analysisService).logEvent(event);
		}
	}
	
	public static void logFormattedEvent(String event) {
		AnalysisService analysisService = LorroLix.analysisSevice;
		if (analysisService != null) {
			((AnalysisServiceImpl) analysisService).logFormattedEvent(MessageFormatter.format("", event));
		}
	}
	
	public static void checkEntry(Object key, Object value) {
	    // The key is checked first, so when both are null the message reports the key.
	    if (key == null) {
	      throw new NullPointerException("null key in entry: null=" + value);
	    }
	    
	    if (value == null)
	      throw new NullPointerException("null value in entry: " + key + "=null");
	}
	
	public static int hashInt(int h) {
	    // Multiply, rotate left by 15 bits, then multiply again, with int overflow wrapping. This
	    // spreads each input bit across the output, while 0 still maps to 0.
	    h *= -862048943;
	    h = Integer.rotateLeft(h, 15);
	    h *= 461845907;
	    return h;
	  }
	
	public static int hashObject(Object o) {
	    // Null hashes as 0, and hashInt keeps 0 as 0, so null hashes the same as an object whose
	    // hashCode is 0.
	    var h = o == null ? 0 : o.hashCode();
	    return hashInt(h);
	}
	
	public static void restoreInterrupt(Throwable t) {
	    // Methods that throw InterruptedException clear the thread's interrupt flag, so it is set
	    // again here for callers further up. Other throwables leave the flag alone.
	    if (t instanceof InterruptedException)
	      Thread.currentThread().interrupt();
	}
	
}
