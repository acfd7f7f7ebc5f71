/*
 * Turns drag gestures on one board element into board moves. Pan makes the element follow the
 * finger, touchDown either plays a lock animation or records the drag start and raises the
 * element, and touchUp resolves the drop. A drop re-slots the element within its own tile, moves
 * it into another tile's top layer, or sends it back. A move that fills the three slots of a top
 * layer with a valid triple explodes it, flies a star to the combo display, updates the combo, and
 * wears down every tile covering. A bomb triple fires bullets at three other elements; any other
 * triple runs the level completion check.
 */
package triple.board.touch;

import androidx.appcompat.widget.h_2;

import actions.PathAction;

import app.ui.SpineActor;

import board.ElementActor;
import board.Tile;

import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;

import effects.Bullet;

import guide.GuideStep;

import app.level2.ExplodeTask;
import app.level2.LevelWinChecker;
import app.level2.ResetTask;
import app.level2.ScoreComparator;

import app.ui.SpineActor;

import text.LabelFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.AudioManager;
import app.util.Logger;

import view.CoinItem;
import view.CoveringRemoveTask;
import view.JsonParser;
import triple.TripleView;
import view.StarFlyEndTask;
import view.TileCovering;

/**
 * Listener bound to a single element. touchUp relies on dragStartY, which touchDown sets, so the
 * two must arrive as a pair for the same element.
 */
public class ElementTouchListener extends ActorGestureListener {

    /**
     * The element every callback reads and moves, fixed at construction.
     */
    public final ElementActor element;

    public ElementTouchListener(ElementActor element) {
        this.element = element;
    }

    /**
     * Moves the element by the raw finger delta with no snapping, so its position stays free until
     * touchUp assigns a slot. It does nothing while the element is untouchable, locked, or sitting
     * on a covered tile.
     */
    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        ElementActor e = element;
        if (!e.isTouchable()) {
            return;
        }
        if (e.lock != null || e.tile.covering != null) {
            return;
        }

        e.moveBy(deltaX, deltaY);
    }

    /**
     * Only logs the element type; taps change no state.
     */
    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        ElementActor e = element;
        Logger.info("onTap() - " + e.data.type);
    }

    /**
     * On a locked element, plays the lock's feedback animation and starts no drag. On a free
     * element on an uncovered tile, starts the drag.
     */
    @Override
    public void touchDown(InputEvent event, float x, float y, int count, int button) {
        ElementActor e = element;
        if (!e.isTouchable()) {
            return;
        }

        if (e.lock != null) {
            JsonParser lock = e.lock;
            AudioManager.playSound("triple/sound.lock.touch");
            SpineActor animation = lock.animation;
            // The setup pose is reset first so the touch animation restarts cleanly even if a
            // previous one is still playing. It is then followed by a looping idle call on the
            // same track 0.
            animation.skeletonContext.setToSetupPose();
            animation.animationState.setAnimation(0, "touch", false);
            lock.animation.playAnimation(0, "idle", true, 0.0f);
        } else {
            if (e.tile.covering != null) {
                return;
            }
            e.onDragStart();
            AudioManager.playSound("triple/sound.element.touchdown");
            // The drag start is stored here. touchUp reuses dragStartY as the y the element slides
            // to when it settles into a slot on its own tile.
            e.dragStartX = e.getX();
            e.dragStartY = e.getY();
            // Raising both the element and its tile keeps the dragged element drawn above
            // neighbouring tiles while it moves.
            e.toFront();
            e.tile.toFront();
        }
    }

    /**
     * Resolves a drop in three ways: no tile under the anchor sends it back, its own tile reorders
     * it, and another tile tries a move plus a match check. Locked elements and elements on
     * covered tiles are ignored.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int count, int button) {
        ElementActor e = element;
        if (!e.isTouchable()) {
            return;
        }

        if (e.lock != null) {
            return;
        }
        if (e.tile.covering != null) {
            return;
        }
        AudioManager.playSound("triple/sound.element.touchup");

        // find the tile under the element's anchor point; during a guide step only its target tile counts
        Vector2 p = e.localToStageCoordinates(new Vector2(35, 70));
        // The first tile whose bounds strictly contain the anchor wins, so a point exactly on a
        // tile edge hits nothing. If tiles overlap, the iteration order of the tiles map decides
        // the result.
        Tile destTile = null;
        for (Tile tile : e.boardView.tiles.values()) {
            GuideStep td = tile.level.guide.currentStep();
            boolean same = true;
            // While a guide step is active, every tile except the one named by the step is
            // skipped, so drops elsewhere fall through to moveBack.
            if (td != null && !td.tileName.equals(tile.getName())) {
                same = false;
            }
            if (same) {
                Vector2 localPos = tile.stageToLocalCoordinates(new Vector2(p));
                if (localPos.x > 0 && localPos.x < tile.getWidth()
                        && localPos.y > 0 && localPos.y < tile.getHeight()) {
                    destTile = tile;
                    break;
                }
            }
        }
        // rollBack stays true only when a drop on another tile is refused; the other branches
        // settle the element themselves.
        boolean rollBack = true;

        if (destTile == null) {
            e.moveBack();
        } else {
            if (destTile.equals(e.tile)) {
                // The element's centre, expressed in its own tile's space, picks the target slot.
                float d = e.getWidth() / 2;
                float d2 = e.getHeight() / 2;
                Vector2 p2 = e.localToStageCoordinates(new Vector2(d, d2));
                Vector2 cp2 = e.tile.stageToLocalCoordinates(p2);
                float px = cp2.x;

                // Slot thresholds: x below 80 gives slot 0, 80 up to 150 gives slot 1, and 150 or
                // more gives slot 2. For example, a centre at x=100 gives slot 1, and a negative x
                // gives slot 0.
                int index = 0;
                if (px >= 80f && px < 150f) {
                    index = 1;
                } else if (px >= 150f) {
                    index = 2;
                }

                // The occupant can be the element itself when it is dropped back on its own slot.
                // The swap then leaves the slot unchanged and just slides it home.
                ElementActor er = e.tile.getElement(e.data.layer, index);
                if (er != null) {
                    // Free occupants swap slot numbers with the dragged element. A locked occupant
                    // cannot move, so the dragged element goes back instead.
                    if (er.lock == null) {
                        int tmp = e.data.slot;
                        e.data.slot = er.data.slot;
                        er.data.slot = tmp;

                        // Both elements animate for 0.2 s to their new slot x. The dragged one
                        // returns to its drag-start y, and the other keeps its current y.
                        e.addAction(Actions.moveTo(ElementActor.slotX(e.data.slot), e.dragStartY, 0.2f));
                        er.addAction(Actions.moveTo(ElementActor.slotX(er.data.slot), er.getY(), 0.2f));
                    } else {
                        e.moveBack();
                    }
                } else {
                    e.data.slot = index;
                    e.addAction(Actions.moveTo(ElementActor.slotX(e.data.slot), e.dragStartY, 0.2f));
                }
                // A drop on the element's own tile never reaches the rollback below.
                rollBack = false;

            } else {
                // A move to another tile is refused while the guide is locked or the target tile
                // is covered.
                if (!destTile.level.guide.locked && destTile.covering == null) {
                    boolean ok = true;
                    int c = destTile.topLayer();
                    int layerCount = 0;
                    for (ElementActor te : destTile.elements) {
                        if (te.data.layer == c) {
                            layerCount++;
                        }
                    }
                    // A top layer that already holds three elements is full, so the drop is
                    // refused.
                    if (layerCount >= 3) {
                        ok = false;
                    }
                    if (ok) {
                        Tile sc = e.tile;
                        // This converts the target tile's centre offset from the element's local
                        // space while the element is still attached. The result therefore depends
                        // on where the element was dropped, and the slot thresholds then match the
                        // same-tile case.
                        p = e.localToStageCoordinates(new Vector2(destTile.getWidth() / 2, destTile.getHeight() / 2));
                        // The element is detached from the stage and from the source tile's list,
                        // and the source is relaid out, before it joins the destination. This
                        // keeps it out of both tiles at once.
                        e.remove();
                        sc.elements.remove(e);
                        sc.updateLayout();

                        int layer = destTile.topLayer();
                        e.data.layer = layer;

                        Vector2 p2 = destTile.stageToLocalCoordinates(p);
                        float px = p2.x;

                        // Uses the same 80/150 slot thresholds as the same-tile case.
                        int index = 0;
                        if (px >= 80f && px < 150f) {
                            index = 1;
                        } else if (px >= 150f) {
                            index = 2;
                        }

                        // slots of the top layer that are still free
                        List<Integer> possible = new ArrayList<>();
                        possible.add(0);
                        possible.add(1);
                        possible.add(2);
                        int top = destTile.topLayer();
                        if (destTile.getElement(top, 0) != null) {
                            // The Integer cast makes this remove by value rather than by index, so
                            // slot 0 is removed even after earlier removals shift the list.
                            possible.remove((Integer) 0);
                        }
                        if (destTile.getElement(top, 1) != null) {
                            possible.remove((Integer) 1);
                        }
                        if (destTile.getElement(top, 2) != null) {
                            possible.remove((Integer) 2);
                        }

                        // If the slot under the drop is taken, the nearest free slot is chosen by
                        // distance from px to each slot's centre offset. For example, with free
                        // slots 0 and 2 and px=120: slot 0 gives |120-35+10|=95 and slot 2 gives
                        // |120-175+10|=45, so slot 2 is chosen. On a tie the second free slot
                        // wins.
                        if (!possible.contains(index)) {
                            if (possible.size() == 1) {
                                index = possible.get(0);
                            } else {
                                int i1 = possible.get(0);
                                int i2 = possible.get(1);
                                float a1 = Math.abs(p2.x - (i1 + 0.5f) * 70 + 10);
                                float a2 = Math.abs(p2.x - (i2 + 0.5f) * 70 + 10);
                                if (a1 < a2) {
                                    index = i1;
                                } else {
                                    index = i2;
                                }
                            }
                        }
                        e.data.slot = index;
                        destTile.addElement(e);

                        LevelWinChecker checker = (LevelWinChecker) destTile.level.game.checker;
                        // The top layer is read again after the add, so a triple exists only when
                        // all three of its slots are now filled.
                        int matchedIndex = destTile.topLayer();
                        ElementActor ele0 = destTile.getElement(matchedIndex, 0);
                        ElementActor ele1 = destTile.getElement(matchedIndex, 1);
                        ElementActor ele2 = destTile.getElement(matchedIndex, 2);
                        boolean matched = ele0 != null && ele1 != null && ele2 != null;

                        if (matched) {
                            // either all three are covered, or none is covered and all share one type
                            boolean wrong = false;
                            if (ele0.covering == null && ele1.covering == null && ele2.covering == null) {
                                ElementType c0 = ele0.data.type;
                                ElementType c1 = ele1.data.type;
                                ElementType c2 = ele2.data.type;
                                if (c0 != c1 || c0 != c2) {
                                    wrong = true;
                                } else {
                                    wrong = false;
                                }
                            } else if (ele0.covering == null || ele1.covering == null || ele2.covering == null) {
                                // A mix of covered and uncovered elements in the triple never
                                // matches.
                                wrong = true;
                            }

                            if (!wrong) {
                                float w = ele0.getWidth();
                                float h = ele1.getHeight();
                                // The centre of the matched row in stage coordinates is the start
                                // point for the star and for any bullets.
                                Vector2 p3 = ele1.localToStageCoordinates(new Vector2(w / 2, h / 2));

                                AudioManager.playSound("triple/sound.element.explode");
                                ele0.explode();
                                ele1.explode();
                                ele2.explode();

                                TripleView holder = checker.game;
                                SpineActor starFly = new SpineActor("common/starFly", 0.7f);
                                starFly.setAnimationByName("fly", false);
                                CoinItem flyListener = new CoinItem(holder, starFly);
                                // The star plays its explode animation with a CoinItem callback.
                                // Meanwhile it moves over 0.7 s with pow2In easing to the centre
                                // of the combo star actor, then runs StarFlyEndTask.
                                starFly.playAnimationWithCallback(0, "explode", false, 0.0f, flyListener);
                                Actor target = holder.ui.comboStarActor;
                                Vector2 targetPos = target.localToStageCoordinates(new Vector2(
                                        holder.ui.comboStarActor.getWidth() / 2, holder.ui.comboStarActor.getHeight() / 2));
                                starFly.setPosition(p3.x, p3.y, Align.center);
                                holder.stage.addActor(starFly);
                                starFly.addAction(Actions.sequence(
                                        Actions.moveTo(targetPos.x - starFly.getWidth() / 2,
                                                targetPos.y - starFly.getHeight() / 2, 0.7f, Interpolation.pow2In),
                                        Actions.run(new StarFlyEndTask(holder))));

                                // A match within 8000 ms of the previous one adds to the combo;
                                // otherwise the combo is reset. For example, a gap of 5 s gives
                                // combo+1, and a gap of 9 s resets it. The window is always
                                // measured from the last match, because the timestamp is updated
                                // after both branches.
                                if (System.currentTimeMillis() - checker.levelState.lastComboTime < 8000) {
                                    TripleView screens = checker.game;
                                    screens.ui.comboNumGroup.setVisible(true);
                                    screens.model.combo = screens.model.combo + 1;
                                    Label comboLabel = screens.ui.comboLabel;
                                    LabelFormatter.setTextWithNumber(android.support.v4.media.c_2.a("Combo x "),
                                            screens.model.combo, comboLabel);
                                    // A quick pop of three 0.1 s steps scales the combo group to
                                    // 0.7, then 1.5, then back to 1.
                                    screens.ui.comboNumGroup.addAction(Actions.sequence(
                                            Actions.scaleTo(0.7f, 0.7f, 0.1f),
                                            Actions.scaleTo(1.5f, 1.5f, 0.1f),
                                            Actions.scaleTo(1f, 1f, 0.1f)
                                    ));
                                } else {
                                    checker.game.resetCombo();
                                }
                                checker.levelState.lastComboTime = System.currentTimeMillis();
                                // every match wears down the tile coverings by one
                                for (Tile t : checker.levelState.tiles.values()) {
                                    TileCovering covering = t.covering;
                                    // hitsLeft is decremented inside the condition, so each
                                    // covering loses one hit per match. At 3, 2 or 1 hits left it
                                    // plays the matching collect and idle animations. At zero or
                                    // below it plays explode and is removed through
                                    // CoveringRemoveTask.
                                    if (covering != null && (covering.hitsLeft = covering.hitsLeft - 1) > 0) {
                                        int hits = covering.hitsLeft;
                                        String collect = null;
                                        String idle = null;
                                        if (hits == 3) {
                                            collect = "colllect4";
                                            idle = "idle3";
                                        } else if (hits == 2) {
                                            collect = "colllect3";
                                            idle = "idle2";
                                        } else if (hits == 1) {
                                            collect = "colllect2";
                                            idle = "idle1";
                                        }
                                        covering.setAnimationByName(collect, false);
                                        covering.playAnimation(0, idle, true, 0.0f);
                                    } else if (covering != null) {
                                        AudioManager.playSound("triple/sound.covering.explode");
                                        covering.setAnimationByNameWithCallback("explode", false, new CoveringRemoveTask(covering));
                                    }
                                }
                                ElementType type0 = ele0.data.type;
                                // Only a triple whose three elements are all eleBomb triggers the
                                // bullet attack.
                                boolean isBoom = type0 == ele1.data.type && type0 == ele2.data.type
                                        && type0 == ElementType.eleBomb;
                                if (isBoom) {
                                    ResetTask resetTask = new ResetTask(checker);
                                    // group the uncovered elements by type
                                    Map eleMap = new HashMap();
                                    for (Tile t : checker.levelState.tiles.values()) {
                                        // Elements on covered tiles are left out of the type
                                        // groups, so bullets never target them.
                                        if (t.covering == null) {
                                            for (ElementActor te : t.elements) {
                                                List sameE = (List) eleMap.get(te.data.type);
                                                if (sameE == null) {
                                                    sameE = new ArrayList();
                                                    eleMap.put(te.data.type, sameE);
                                                }
                                                sameE.add(te);
                                            }
                                        }
                                    }
                                    List sameList = new ArrayList();
                                    Iterator it = eleMap.values().iterator();
                                    while (it.hasNext()) {
                                        List slist = (List) it.next();
                                        // Only types with at least three elements qualify, and
                                        // each such group is sorted by ScoreComparator before it
                                        // is kept.
                                        if (slist.size() >= 3) {
                                            Collections.sort(slist, new ScoreComparator(checker));
                                            sameList.add(slist);
                                        }
                                    }
                                    List list1 = null;
                                    if (sameList.size() > 0) {
                                        // The first three elements of the group taken from
                                        // sameList become the bullet targets.
                                        list1 = ((List) h_2.a(sameList, -1, 0)).subList(0, 3);
                                    }

                                    // With no qualifying group, the reset task runs at once
                                    // instead of after the bullets.
                                    if (list1 == null || list1.size() <= 0) {
                                        resetTask.run();
                                    } else {
                                        TripleView s = checker.game;
                                        Stage stage = s.stage;
                                        // Each target gets its own bullet, starting at the
                                        // triple's centre and hidden until its delay of i times
                                        // 0.1 s ends.
                                        for (int i = 0; i < list1.size(); i++) {
                                            ElementActor t = (ElementActor) list1.get(i);

                                            float speed = checker.levelState.bulletSpeed;
                                            final Bullet bullet = new Bullet(speed);
                                            bullet.setPosition(p3.x, p3.y, Align.center);
                                            stage.addActor(bullet);
                                            bullet.setVisible(false);

                                            Vector2 ep = t.localToStageCoordinates(new Vector2(35, 70));
                                            // The control point sits midway between start and
                                            // target, raised by 200. For example, start (100,300)
                                            // and target (300,500) give (200,600). Start and end
                                            // each appear twice in the waypoint list.
                                            Vector2 cp1 = new Vector2(p3.x / 2f + ep.x / 2f, p3.y / 2f + ep.y / 2f + 200);
                                            List<Vector2> wp = new ArrayList<>();
                                            wp.add(p3);
                                            wp.add(p3);
                                            wp.add(cp1);
                                            wp.add(ep);
                                            wp.add(ep);
                                            bullet.spine.setAnimationByName("fly", false);
                                            PathAction mto = androidx.appcompat.widget.i_2.a(PathAction.class);
                                            mto.points = wp;
                                            mto.setDuration(0.5f);
                                            mto.rotate = true;
                                            mto.rotationOffset = -90.0f;
                                            mto.setInterpolation(null);
                                            // Each bullet's ExplodeTask receives its index, the
                                            // full target list and the shared reset task.
                                            bullet.addAction(Actions.sequence(Actions.delay((i * 0.1f) + 0), Actions.visible(true), mto, Actions.run(new ExplodeTask(checker, bullet, t, i, list1, resetTask))));
                                        }
                                    }
                                } else {
                                    // A non-bomb triple goes straight to the level completion
                                    // check and then the result check.
                                    checker.checkLevelComplete();
                                    checker.game.checkResult();
                                }
                            }
                        }
                        // The destination is relaid out whether or not a match happened, placing
                        // the new element in its assigned slot.
                        destTile.updateLayout();
                        rollBack = false;
                    }
                }
                // Reached only when the guide lock, a covering or a full top layer refused the
                // move.
                if (rollBack) {
                    e.moveBack();
                }
            }

        }

    }
}
