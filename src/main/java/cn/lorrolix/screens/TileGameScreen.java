/*
 * Sets up a tile-style jigsaw level on top of BaseGameScreen. initProperties casts the level data
 * and has a ResourceDataCopier produce a SpliceInfo. It takes the top pieces as the right pieces
 * and the bottom pieces as the wrong ones, logging how long each step took. preInit builds the
 * board actor from the board background and the level image, and getFlyTo maps a piece onto that
 * board.
 */
package cn.lorrolix.screens;

import app.jigsaw.ResourceDataCopier;

import app.util.ActorUtil;
import app.util.DelegatingHandler;
import app.util.Logger;
import app.util.ActorFactory;

import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import board.JigsawBoardActor;
import app.jigsaw.data.JigsawLevelData;
import app.jigsaw.data.JigsawPiece;
import app.jigsaw.data.JigsawPieceData;

import java.util.Collections;
import java.util.Comparator;

import puzzle.PuzzlePiece;
import puzzle.SpliceInfo;

public class TileGameScreen extends BaseGameScreen {
	public JigsawLevelData jigsawDefinition;
	public SpliceInfo spliceInfo;

	public TileGameScreen(VGame g) {
		super(g);
	}

	private void initRightPieces() {
		SpliceInfo mostFamous = splicer.createSplice(model);
		spliceInfo = mostFamous;
		rightPieces = mostFamous.topPieces;
		// Sorts in place by descending data index. rightPieces is the same list as
		// spliceInfo.topPieces, so both see the order. A pair that cannot be cast to JigsawPiece
		// prints its trace and compares as equal.
		Collections.sort(rightPieces, new Comparator<PuzzlePiece>() {
			@Override
			public int compare(PuzzlePiece arg0, PuzzlePiece arg1) {
				try {
					JigsawPiece p0 = (JigsawPiece) arg0;
					JigsawPiece p1 = (JigsawPiece) arg1;
					return p1.data.getIndex() - p0.data.getIndex();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}
		});

		System.out.println();
	}

	@Override
	public Vector2 getFlyTo(PuzzlePiece source) {
		JigsawPiece p = (JigsawPiece) source;
		JigsawPieceData pd = p.data;
		float x = pd.minX * pd.tileWidth;
		// Measures down from the board's top. For example, sizeY 4, minY 1 and tileHeight 100 on a
		// 400-high board give y = 400 - 3*100 = 100, and then the board's position is added.
		float y = bgImage.getHeight() - (jigsawDefinition.sizeY - pd.minY) * pd.tileHeight;

		return new Vector2(bgImage.getX() + x, bgImage.getY() + y);
	}

	public void initImageBg() {

		TextureRegion boardBg = ActorUtil.getTextureRegion("jigsawCore/tileBoardBg");
		TextureRegion image = ActorFactory.loadTextureRegion(jigsawDefinition.getImage());
		Pixmap boardBgPixmap = DelegatingHandler.getInstance().getPixmap(boardBg.getTexture());// 背景辅助点击区域
		Pixmap imagePixmap = DelegatingHandler.getInstance().getPixmap(image.getTexture());// 同上

		bgImage = new JigsawBoardActor(boardBg, boardBgPixmap, image, imagePixmap);
		bgImage.setPosition(
				ui.bgGroup.getWidth() / 2 - bgImage.getWidth() / 2,
				ui.bgGroup.getHeight() / 2 - bgImage.getHeight() / 2);
		ui.bgGroup.addActor(bgImage);
	}

	@Override
	public void initProperties() {
		super.initProperties();
		splicer = new ResourceDataCopier();
		currStep = 0;
		jigsawDefinition = (JigsawLevelData) baseLevelDataDefinition;
		rightPieces = null;

		long l = System.currentTimeMillis();
		// initRightPieces must run first, since initWrongPieces reads the spliceInfo it stores.
		initRightPieces();
		long used = System.currentTimeMillis() - l;
		Logger.info("initRightPieces used=" + used);

		l = System.currentTimeMillis();
		initWrongPieces();
		used = System.currentTimeMillis() - l;
		Logger.info("initWrongPieces used=" + used);

	}

	public void initWrongPieces() {
		wrongPieces = spliceInfo.bottomPieces;
	}

	@Override
	public void preInit() {
		initImageBg();
	}

}
