/*
 * Sets up a mosaic jigsaw round on top of BaseGameScreen: initProperties splits the model into
 * pieces with PieceBuilder, keeping the top pieces as the right set and a shuffled bottom set as
 * the wrong set. The background image is centred in the background group, and getFlyTo maps a
 * piece's tile row and column to a position on that image.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.math.Vector2;

import java.util.Collections;

import app.mosaic.MosaicImageGroup;
import app.mosaic.MosaicJigsawDefinition;
import app.mosaic.MosaicPieceActor;
import app.mosaic.MosaicPieceInfo;

import puzzle.mosaic.PieceBuilder;

import puzzle.PuzzlePiece;

import app.util.Logger;

/**拼图游戏*/
public class MosaicGameScreen extends BaseGameScreen {

    /**拼图定义*/
    public MosaicJigsawDefinition jigsawDefinition;


    @Override
    public void initProperties() {
        super.initProperties();
        splicer = new PieceBuilder();

        this.currStep = 0;
        this.jigsawDefinition = (MosaicJigsawDefinition)baseLevelDataDefinition;

        rightPieces = null;
        long start = System.currentTimeMillis();
        // initRightPieces stores spliceInfo, which initWrongPieces reads, so this order is
        // required.
        initRightPieces();
        Logger.info("initRightPieces used="+(System.currentTimeMillis()-start));

        start = System.currentTimeMillis();
        initWrongPieces();
        Logger.info("initWrongPieces used="+(System.currentTimeMillis()-start));

    }

    private void initRightPieces() {
        spliceInfo= splicer.createSplice(model);//拼图数据
        rightPieces = spliceInfo.topPieces;
    }


    @Override
    public void preInit(){
        initImageBg();
    }

    /**初始化背景图*/
    public void initImageBg() {
        bgImage = new MosaicImageGroup(jigsawDefinition);
        // Centres on the group: a group width of 720 and an image width of 600 give x = 60.
        bgImage.setPosition(ui.bgGroup.getWidth() / 2 - bgImage.getWidth() / 2,
                ui.bgGroup.getHeight() / 2 - bgImage.getHeight() / 2);
        ui.bgGroup.addActor(bgImage);

    }

    @Override
    public void hideBgImage(){
        ((MosaicImageGroup)bgImage).image.setVisible(false);
        super.hideBgImage();
    }

    public void initWrongPieces() {
        wrongPieces = spliceInfo.bottomPieces;
        // Shuffles in place, so spliceInfo.bottomPieces, being the same list, is reordered too.
        Collections.shuffle(wrongPieces);
    }




    @Override
    public Vector2 getFlyTo(PuzzlePiece simpleActor) {
        MosaicPieceInfo mosaicPieceInfo = ((MosaicPieceActor) simpleActor).pieceInfo;
        // Tile offset from the definition's first column: bgImage x 100, piece minCol 3,
        // definition minCol 1 and tileWidth 40 give 100 + 2×40 = 180; y does the same with rows.
        float x = bgImage.getX() + (mosaicPieceInfo.minCol-jigsawDefinition.minCol) * mosaicPieceInfo.tileWidth;
        float y = bgImage.getY() + (mosaicPieceInfo.minRow-jigsawDefinition.minRow) * mosaicPieceInfo.tileHeight;
        return new Vector2(x, y);
    }

    @Override
    public Vector2 getPromptImagePosition() {
        float x = bgImage.getX();
        // Top-left corner of the background: bg y 50, height 600 and prompt height 120 give y =
        // 530.
        float y = bgImage.getY() + bgImage.getHeight() - promptImage.getHeight();
        return new Vector2(x, y);
    }


    public MosaicGameScreen(VGame game) {
        super(game);
    }

}
