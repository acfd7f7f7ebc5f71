/*
 * Sets up a hexagon-piece round on top of BaseGameScreen: initProperties resets both step counters
 * and piece lists, then splits the model with HexSplicer into top pieces used as the right set and
 * bottom pieces used as the wrong set, left unshuffled. The background image is centred in the
 * background group, and getFlyTo places each piece at its stored offset from that image.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.math.Vector2;

import hex.BackgroundImage;
import piece.BasePieceActor;
import hex.HexLevelDataDefinition;
import piece.HexPieceData;

import hex.HexSplicer;

import puzzle.PuzzlePiece;

import app.util.Logger;

public class PolygonGameScreen extends BaseGameScreen{

    /**拼图定义*/
    public HexLevelDataDefinition jigsawDefinition;

    @Override
    public void initProperties() {
        super.initProperties();
        splicer=new HexSplicer();

        this.currStep=0;
        this.wrongCurrStep=0;
        this.rightPieces=null;
        this.wrongPieces=null;
        this.jigsawDefinition=(HexLevelDataDefinition)baseLevelDataDefinition;

        long start = System.currentTimeMillis();
        // initWrongPieces reads the spliceInfo built here, so the order matters.
        initRightPieces();
        Logger.info("initRightPieces used="+(System.currentTimeMillis()-start));

        start = System.currentTimeMillis();
        initWrongPieces();
        Logger.info("initWrongPieces used="+(System.currentTimeMillis()-start));

    }



    private void initRightPieces() {
        spliceInfo = splicer.createSplice(model);//拼图数据
       rightPieces = spliceInfo.topPieces;
    }


    @Override
    public void preInit(){
        initImageBg();
    }

    public void initImageBg() {
        bgImage = new BackgroundImage(jigsawDefinition);
      bgImage.setPosition(ui.bgGroup.getWidth() / 2 - bgImage.getWidth() / 2,
              ui.bgGroup.getHeight() / 2 - bgImage.getHeight() / 2);
      ui.bgGroup.addActor(bgImage);

    }

    @Override
    public void hideBgImage(){
      ((BackgroundImage)bgImage).visible=false;
        super.hideBgImage();
    }

    public void initWrongPieces() {
      this.wrongPieces=spliceInfo.bottomPieces;
    }



    @Override
    public Vector2 getFlyTo(PuzzlePiece simpleActor) {
        HexPieceData hexPieceData = ((BasePieceActor) simpleActor).pieceData;
        // Offsets are added to the image origin: an image at (60, 200) with offset (120, 80) gives
        // (180, 280).
        float x = bgImage.getX() + hexPieceData.offsetX;
        float y = bgImage.getY() + hexPieceData.offsetY;
        return new Vector2(x, y);
    }


    public PolygonGameScreen(VGame game) {
        super(game);
    }
}
