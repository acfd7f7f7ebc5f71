/*
 * Jigsaw version of BaseGameScreen. initProperties has JigsawLevelBuilder split the level model
 * into top pieces (rightPieces) and bottom pieces (wrongPieces, shuffled). preInit places the
 * background image and fixes every top piece without a splice value onto its grid cell as a
 * disabled piece with a shadow, then sorts the remaining top pieces by splice number. Grid
 * positions are the background's origin plus column times cellWidth and row times cellHeight, both
 * for prefilled pieces and for the spot a correct piece flies to.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;

import jigsaw.JigsawBgImage;
import jigsaw.JigsawDefinition;
import jigsaw.JigsawPiece;
import jigsaw.JigsawPieceActor;
import jigsaw.JigsawPieceShadow;

import jigsaw.JigsawLevelBuilder;

import puzzle.PuzzlePiece;

public class JigsawGameScreen extends BaseGameScreen {

    /**
     * The same object as baseLevelDataDefinition, cast to its jigsaw type; it supplies cellWidth
     * and cellHeight.
     */
    public JigsawDefinition jigsawDefinition;
    /**
     * Top pieces with no splice value, placed at their cells before play and removed from
     * rightPieces.
     */
    public List<PuzzlePiece> prePieces;

    public JigsawGameScreen(VGame game) {
        super(game);
    }

    @Override
    public void afterArrived(PuzzlePiece actor, Vector2 target) {
        // Once a jigsaw piece lands, a shadow of it is placed at the target point in shadowGroup.
        if (actor instanceof JigsawPieceActor) {
            JigsawPieceActor jigsawPieceActor = (JigsawPieceActor) actor;
            JigsawPieceShadow jigsawPieceShadow = new JigsawPieceShadow(jigsawPieceActor);
            jigsawPieceShadow.setPosition(target.x, target.y);
            ui.shadowGroup.addActor(jigsawPieceShadow);
        }
    }

    @Override
    public void setToFitScale(Actor target) {
        super.setScale(target, 96, 96);
    }

    @Override
    public Vector2 getFlyTo(PuzzlePiece rightPiece) {
        // For example, with the background at x 100, column 2 and cellWidth 96, x is 100 + 2 * 96
        // = 292; y works the same way with row and cellHeight.
        JigsawPiece jigsawPiece = ((JigsawPieceActor) rightPiece).piece;
        float bgImageX = bgImage.getX();
        float x1 = bgImageX + jigsawPiece.col * jigsawDefinition.cellWidth;
        float bgImageY = bgImage.getY();
        float y1 = bgImageY + jigsawPiece.row * jigsawDefinition.cellHeight;
        return new Vector2(x1, y1);
    }

    public void initImageBg() {
        bgImage = new JigsawBgImage(jigsawDefinition);
        // Centers the background image inside bgGroup.
        float x = ui.bgGroup.getWidth() / 2 - bgImage.getWidth() / 2;
        float y = ui.bgGroup.getHeight() / 2 - bgImage.getHeight() / 2;
        bgImage.setPosition(x, y);
        ui.bgGroup.addActor(bgImage);
    }

    @Override
    public void initProperties() {
        super.initProperties();
        splicer = new JigsawLevelBuilder();
        currStep = 0;
        jigsawDefinition = (JigsawDefinition) baseLevelDataDefinition;
        // initRightPieces runs before initWrongPieces because both read the spliceInfo that it
        // creates.
        rightPieces = null;
        long start = System.currentTimeMillis();
        initRightPieces();
        Logger.info("initRightPieces used=" + (System.currentTimeMillis() - start));
        start = System.currentTimeMillis();
        initWrongPieces();
        Logger.info("initWrongPieces used=" + (System.currentTimeMillis() - start));
    }

    @Override
    public void preInit() {
        initImageBg();
        initPrePieces();
    }

    public void initWrongPieces() {
        wrongPieces = spliceInfo.bottomPieces;
        Collections.shuffle(this.wrongPieces);
    }

    private void initPrePieces() {
        prePieces = new ArrayList<>();
        // An explicit iterator lets it.remove drop prefilled pieces from rightPieces during the
        // loop.
        for (Iterator<PuzzlePiece> it = rightPieces.iterator(); it.hasNext(); ) {
            JigsawPieceActor item = (JigsawPieceActor) it.next();
            JigsawPiece jigsawPiece = item.piece;
            if (jigsawPiece.splice != null) {
                continue;
            }
            item.enabled = false;
            float x = bgImage.getX() + jigsawPiece.col * jigsawDefinition.cellWidth;
            float y = bgImage.getY() + jigsawPiece.row * jigsawDefinition.cellHeight;
            item.setPosition(x, y);
            ui.pieceGroup.addActor(item);
            it.remove();
            prePieces.add(item);
            JigsawPieceShadow jigsawPieceShadow = new JigsawPieceShadow(item);
            jigsawPieceShadow.setPosition(item.getX(), item.getY());
            ui.shadowGroup.addActor(jigsawPieceShadow);
        }

        // The remaining pieces all have a splice value and are ordered by it parsed as an integer,
        // so "2" comes before "10". A value that fails to parse is logged and compares as equal.
        Collections.sort(rightPieces, new Comparator<PuzzlePiece>() {
            @Override
            public int compare(PuzzlePiece p1, PuzzlePiece p2) {
                try {
                    JigsawPieceActor j1 = (JigsawPieceActor) p1;
                    JigsawPieceActor j2 = (JigsawPieceActor) p2;
                    int i1 = Integer.parseInt(j1.piece.splice);
                    int i2 = Integer.parseInt(j2.piece.splice);
                    return i1 - i2;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    private void initRightPieces() {
        spliceInfo = splicer.createSplice(model);
        rightPieces = spliceInfo.topPieces;
    }

}
