/*
 * Static helpers for a tile-puzzle guide layer. They cover plane distance, building and
 * registering scene2d actions through the shared HandlerChain singleton, running GuideChecker
 * classes loaded by name, and turning an image into a tile level text through a Velocity template.
 * They also score runs in a byte matrix and build small sets. The action helpers share
 * HandlerChain's actionDefines map and loadedPaths set. loadActionDefine fills them, createAction
 * reads them, and disposeActionFactory clears them.
 */
package app.guide;

import android.database.Cursor;

import app.action.ActionBuilder;
import app.action.ActionDefineParser;
import app.action.HandlerChain;
import app.action.MultiTypeHolder;
import app.collections.JsonParser;
import app.grid.Piece;
import app.grid.Position;
import grouping.PieceGrouper;
import app.image.PixmapUtil;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import org.apache.velocity.context.Context;
import org.apache.velocity.app.Velocity;
import app.util.DelegatingHandler;
import app.util.Logger;
import app.util2.ActorLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.google.android.gms.measurement.internal.zzab;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

import org.apache.velocity.VelocityContext;

public class GeometryUtil {
	public static zzab analyticsHelper;

	/**
	 * The declared Void return lets a caller use this in an expression, but it never returns and
	 * always throws.
	 */
	public static final Void unsupportedLocalPropertyReference() {
		throw new UnsupportedOperationException("Not supported for local property reference.");
	}

	/**
	 * Euclidean distance. For example, (0,0) to (3,4) gives sqrt(9+16) = 5.
	 */
	public static float distance(float x, float y, float x1, float y1) {
		float deltaX = x1 - x;
		float deltaY = y1 - y;
		return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
	}

	/**
	 * Distance in units of radius, so 5 over a radius of 10 gives 0.5. A zero radius yields
	 * Infinity, or NaN for coincident points, by float division.
	 */
	public static float distanceRatio(float x, float y, float x1, float y1, float radius) {
		return distance(x, y, x1, y1) / radius;
	}

	/**
	 * Returns null when no definition is registered under actionId, so callers must check before
	 * adding the action.
	 */
	public static Action createAction(String actionId) {
		HandlerChain actionFactory= HandlerChain.getInstance();
		ActionDefine actionDefine=(ActionDefine) ((Map) actionFactory.actionDefines).get(actionId);
		if(actionDefine!=null){
			return ActionBuilder.buildAction(actionDefine);
		}
		return null;
	}

	/**
	 * A checker that cannot be built counts as a failed check rather than an error.
	 */
	public static boolean runCheck(String classPath) {
		GuideChecker checker = newChecker(classPath);
		Logger.info("GuideCheckerHelper.check() - className="
				+ classPath + ",checker=" + checker);
		if (checker == null)
			return false;
		return checker.check();
	}

	/**
	 * Does nothing beyond logging when the checker cannot be built.
	 */
	public static void runAfterCheck(String classPath) {
		GuideChecker checker = newChecker(classPath);
		Logger.info("GuideCheckerHelper.afterCheck() - className="
				+ classPath + ",checker=" + checker);
		if (checker != null)
			checker.afterCheck();
	}

	/** Builds a tile level description from the image's 50x50 regions using the level_tile template. */
	public static String buildPuzzleLevel(String imagePath, int tileCount, int tileW, int tileH) {
		Texture texture = new Texture(Gdx.files.internal (imagePath));
		Pixmap pixmap = DelegatingHandler.getInstance().getPixmap(texture);
		int regionW = 50;
		int regionH = 50;
		// Partial edge regions count as a full cell: a 120 px wide image gives ceil(2.4) = 3
		// columns.
		int cols = (int) Math.ceil(texture.getWidth() * 1f / regionW);
		int rows = (int) Math.ceil(texture.getHeight() * 1f / regionH);
		ArrayList<Position> positions = new ArrayList<>();
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; j++) {
				Position p1 = new Position(i, j);
				// Only regions holding pixels become positions, so fully empty regions never join
				// a piece.
				if (PixmapUtil.hasPixels(i, j, regionW, regionH, pixmap)) {
					positions.add(p1);
					p1.tempValue=
							PixmapUtil.countPixels(i, j, regionW, regionH, pixmap);
					// Percent of the region's 2500 pixels that are filled. For example, 1250
					// counted pixels give (1250/2500)*100 = 50.
					p1.weight=(int) ((p1.tempValue*1f)/(regionW*regionH)*100f);
				}
			}
		}
		int imageWidth = texture.getWidth();
		int imageHeight = texture.getHeight();
		texture.dispose();
		List<Piece> result = null;
		try {
			result = PieceGrouper.splitIntoGroups(positions, tileCount);
		} catch (Exception e) {
			throw e;
		}

		ArrayList<Position> allIntactArea = new ArrayList<>();
		// Pieces are numbered from 1 so that 0 in the content grid can mark cells outside every
		// piece.
		int areaIndex = 1;
		for (Piece e : result) {
			e.setState(areaIndex);
			allIntactArea.addAll(e.grids);
			areaIndex++;
		}

		String content = "";
		// Positions were gathered column by column, but content is written row by row, so
		// findCell takes the column (j) first.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				Position p1 = ActorLayout.findCell(allIntactArea, j, i);
				int index = 0;
				if (p1 != null) {
					index = p1.stateValue;
				}
				content = content + index + ",";
			}
			// Rows are joined by newlines, and every row but the last keeps its trailing comma.
			if (i < rows - 1) {
				content = content + "\n";
			}
		}
		// Drops only the comma after the final cell.
		if (content.endsWith(",")) {
			content = content.substring(0, content.length() - 1);
		}

		ArrayList<MultiTypeHolder> props = new ArrayList<>();
		// tileW is passed as "candidates" and tileH as "difficulty". Neither is used for the 50 px
		// region size.
		props.add(new MultiTypeHolder("candidates", "" + tileW));
		props.add(new MultiTypeHolder("difficulty", "" + tileH));

		Context context = new VelocityContext();
		context.put("width", cols);
		context.put("height", rows);
		context.put("image", imagePath);
		context.put("content", content);
		context.put("imageWidth", imageWidth);
		context.put("imageHeight", imageHeight);
		context.put("props", props);
		StringWriter out = new StringWriter();
		Velocity.evaluate(context, out, "ChoosePuzzle", Gdx.files.internal ("vm/level_tile.vm").readString());
		return out.toString();
	}

	/**
	 * Needs a public no-argument constructor. Any reflective failure is printed and turned into
	 * null, but a class that is not a GuideChecker still throws ClassCastException.
	 */
	public static GuideChecker newChecker(String classPath) {
		GuideChecker returnValue = null;
		try {
			returnValue = (GuideChecker) Class.forName(classPath).getConstructor().newInstance();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	/** isHorizontal为true时检查横向<br>
	 * Assesses a 2D matrix for too many adjacent bits in the same row or column:
	 * every run of 5 or more equal bits costs 3 plus its length beyond 5.*/
	public static int calcRunPenalty(ByteMatrix bits, boolean isHorizontal) {
		// Both directions index the array as [row][column]. The vertical pass reads
		// bytes[i][rowOrCol] so that it walks down one column.
		byte[][] bytes = (byte[][]) bits.getArray();
		int penalty = 0;
		int numRunsOuter = isHorizontal ? bits.getHeight() : bits.getWidth();
		int numRunsInner = isHorizontal ? bits.getWidth() : bits.getHeight();
		for (int rowOrCol = 0; rowOrCol < numRunsOuter; rowOrCol++) {
			// Starting prev at -1 makes the first cell always open a run of length 1, whatever its
			// value.
			byte prev = -1;
			int run = 0;
			for (int i = 0; i < numRunsInner; i++) {
				byte bit = isHorizontal ? bytes[rowOrCol][i] : bytes[i][rowOrCol];
				if (bit == prev) run++;
				else {
					// A run is scored when it ends. A run of 7 equal bits adds 3 + (7 - 5) = 5.
					if (run >= 5) penalty += 3 + (run - 5);
					prev = bit;
					run = 1;
				}
			}
			// Scores a run that reaches the end of the row or column, which the loop never closes.
			if (run >= 5) penalty += 3 + (run - 5);
		}
		return penalty;
	}

	public static void disposeActionFactory() {
		HandlerChain actionFactory= HandlerChain.getInstance();
		Logger.debug("ActionFactory.dispose()");
		((Map) actionFactory.actionDefines).clear();
		actionFactory.actionDefines = null;
		HandlerChain.instance = null;
	}

	/** Loads an action definition from the given path once and registers it under the alias. */
	public static void loadActionDefine(String path, String alias) {
		HandlerChain actionFactory= HandlerChain.getInstance();
		// Loads are de-duplicated by path, not by alias, so loading the same path under a second
		// alias does nothing.
		if(((Set) actionFactory.loadedPaths).contains(path)) {
			return;
		}
		((Set) actionFactory.loadedPaths).add(path);
		String xml= androidx.appcompat.widget.i_2.z(path);
		XmlReader xmlReader2=new XmlReader();
		XmlReader.Element root= xmlReader2.parse(xml);
		ActionDefine actionDefine=ActionDefineParser.parseAction(root, 0);
		// The alias replaces the parsed name and is the key createAction looks up. A repeated
		// alias overwrites the earlier definition.
		actionDefine.name=alias;
		((Map) actionFactory.actionDefines).put(alias, actionDefine);
	}

	public static final <T> HashSet<T> hashSetOf(T... elements) {
		// The set is sized from the element count before the elements are copied in. Duplicate
		// elements collapse to one.
		HashSet<T> set = new HashSet<>(androidx.appcompat.widget.i_2.w(elements.length));
		JsonParser.toCollection(elements, set);
		return set;
	}

	public static final <T> Set<T> singletonSet(T element) {
		Set<T> set = Collections.singleton(element);
		return set;
	}

	public static final <T> Set<T> setOfAll(T... elements) {
		Set set;
		// Zero elements give the shared empty set and one gives an immutable singleton. Two or
		// more give a LinkedHashSet that keeps the order in which each element first appears.
		if (elements.length > 0) {
			int length = elements.length;
			if (length != 0) {
				if (length != 1) {
					set = new LinkedHashSet<>(androidx.appcompat.widget.i_2.w(elements.length));
					JsonParser.toCollection(elements, set);
				} else {
					set = singletonSet(elements[0]);
				}
			} else {
				set = EmptySet.INSTANCE;
			}
		} else {
			set = EmptySet.INSTANCE;
		}
		return set;
	}

	public static int getColumnIndexOrThrowSafe(Cursor cursor, String columnName) {
		int index = cursor.getColumnIndex(columnName);
		if (index >= 0) {
			return index;
		}
		// Falls back to the backtick-quoted name. getColumnIndexOrThrow throws
		// IllegalArgumentException if neither form exists.
		return cursor.getColumnIndexOrThrow("`" + columnName + "`");
	}

	public static boolean isRowEmpty(byte[] row, int from, int to) {
		// The range [from, to) is clamped to the row, so out-of-range bounds are trimmed and an
		// empty range reports true. Only bytes equal to 1 count as set.
		for (int i = Math.max(from, 0), e = Math.min(to, row.length); i < e; i++) {
			if (row[i] == 1) {
				return false;
			}
		}
		return true;
	}

	public static boolean isColumnEmpty(byte[][] matrix, int column, int from, int to) {
		// from and to are clamped to the number of rows, but column is used as given.
		for (int i = Math.max(from, 0), e = Math.min(to, matrix.length); i < e; i++) {
			if (matrix[i][column] == 1) {
				return false;
			}
		}
		return true;
	}
}
