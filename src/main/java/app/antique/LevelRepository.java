/*
 * Lazily created singleton that reads the level list from an XML file. Each child element of the
 * root becomes a LevelItem with its id, its path and a mode picked from the path. Lookups by id go
 * through the list built by loadLevels.
 */
package app.antique;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

public class LevelRepository {
	
	public static LevelRepository instance = null;
	
	public LevelRepository(){
		new XmlReader();
	}
	
	public XmlReader.Element xmlRoot;
	
	/**
	 * The first call creates the instance and loads level/level_antique.xml; synchronized keeps
	 * concurrent first calls from building two.
	 */
	public synchronized static LevelRepository getInstance(){
		if(instance==null){
			instance = new LevelRepository();
			instance.loadLevels("level/level_antique.xml");
		}
		
		return instance;
	}

	public List<LevelItem> levels;
	
	/**
	 * Linear search over levels that returns null when no item has that id. It needs loadLevels to
	 * have run first, which getInstance does.
	 */
	public LevelItem getLevelById(int nLevel){
		for(LevelItem li:levels){
			if (nLevel == li.getId()) {
		        return li;
		    }
		}
		return null;
	}
	
	public final void loadLevels(String xmlPath){
		String txt = i_2.z(xmlPath);
		
		ArrayList<LevelItem> levels = new ArrayList();
		
		xmlRoot = new XmlReader().parse(txt);
		
		int totalLevels = xmlRoot.getChildCount();
		
		for(int i=0;i<totalLevels;i++){
			XmlReader.Element xe = xmlRoot.getChild(i);
			
			// A missing id becomes 1 and a missing path becomes empty, which falls through to the
			// polygon mode.
			int id = xe.getIntAttribute("id", 1);
			String path = xe.getAttribute("path", "");
			
			// Checks the mode type names in a fixed order and takes the first one the path
			// contains; polygon is also the default.
			String mode = LevelMode.polygon.getType();
			if(path.contains(LevelMode.polygon.getType())) {
				mode = LevelMode.polygon.getType();
            } else if (path.contains(LevelMode.tile.getType())) {
            	mode = LevelMode.tile.getType();
            } else if (path.contains(LevelMode.mosaic.getType())) {
            	mode = LevelMode.mosaic.getType();
            }else if (path.contains(LevelMode.jigsaw.getType())) {
            	mode = LevelMode.jigsaw.getType();
            }

			LevelItem level = new LevelItem();
			level.setId(id);
			level.setMode(mode);
			level.setPath(path);
			levels.add(level);
		}
		
		// Replaces the whole list, so a second load drops the earlier levels.
		this.levels = levels;
	}
}
