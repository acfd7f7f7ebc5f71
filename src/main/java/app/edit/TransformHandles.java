/*
 * Shows eight rotated handles on the corners and edge midpoints of SelectionState.current and
 * turns drags on them into a new position and size for that frame. Each act copies the selection
 * into target, maps its origin and corners into screen.tagGroup's space and places the handles
 * there, or hides them when nothing is selected. touchDown snapshots the box, touchDragged
 * rebuilds a rectangle from that snapshot plus the pointer's stage-space delta, and touchUp clears
 * the snapshot. Holding left Shift during a corner drag passes the delta through constrainAspect
 * first.
 */
package app.edit;

import cn.lorrolix.antique.edit.ScalType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Align;

import app.ui2.EditorScreen;

import app.util.ActorUtil;

public class TransformHandles extends Group {
    public Vector2 tmpPoint = new Vector2();
    public EditorScreen screen;

    public Button leftHandle;
    public Button rightHandle;
    public Button topHandle;
    public Button bottomHandle;

    public Button topLeftHandle;
    public Button bottomLeftHandle;
    public Button topRightHandle;
    public Button bottomRightHandle;

    public float originX;
    public float originY;
    public float boxWidth;
    public float boxHeight;
    public float rotation;

    /**
     * Corner positions in tagGroup coordinates, refreshed on each act that has a selection.
     */
    public float bottomLeftX;
    public float bottomLeftY;

    public float topLeftX;
    public float topLeftY;

    public float bottomRightX;
    public float bottomRightY;

    public float topRightX;
    public float topRightY;

    public SelectionFrame target;

    // 拖动状态，所有手柄共用
    public Vector2 dragStart;
    public Vector2 startOffset;
    public Vector2 startSize;

    public TransformHandles(EditorScreen screen) {
        this.screen = screen;
        // childrenOnly keeps the group itself from being hit, so touches outside the handles reach
        // the actors beneath.
        setTouchable(Touchable.childrenOnly);

        topHandle = createHandle("core/handlerPoint");
        rightHandle = createHandle("core/handlerPoint");
        leftHandle = createHandle("core/handlerPoint");
        bottomHandle = createHandle("core/handlerPoint");

        bottomLeftHandle = createHandle("core/handlerPoint");
        topLeftHandle = createHandle("core/handlerPoint");
        bottomRightHandle = createHandle("core/handlerPoint");
        topRightHandle = createHandle("core/handlerPoint");

        addActor(topHandle);
        addActor(rightHandle);
        addActor(leftHandle);
        addActor(bottomHandle);

        addActor(bottomLeftHandle);
        addActor(topLeftHandle);
        addActor(bottomRightHandle);
        addActor(topRightHandle);

        //事件
        bindHandle(topHandle, ScalType.top);
        bindHandle(rightHandle, ScalType.right);
        bindHandle(leftHandle, ScalType.left);
        bindHandle(bottomHandle, ScalType.bottom);

        bindHandle(bottomLeftHandle, ScalType.leftBottom);
        bindHandle(topLeftHandle, ScalType.leftTop);
        bindHandle(bottomRightHandle, ScalType.rightBottom);
        bindHandle(topRightHandle, ScalType.rightTop);

    }

    /**
     * scalType decides which sides of the box follow the pointer. Every handle writes the same
     * drag snapshot fields.
     */
    public final void bindHandle(Button handle, ScalType scalType) {
        handle.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false with no selection leaves the touch to other actors; returning
                // true is what makes this listener receive the drag and release events.
                if(target == null) return false;
                // The start point is kept in stage coordinates because act moves the handle under
                // the pointer, which would shift its local coordinates during the drag.
                dragStart = handle.localToStageCoordinates(new Vector2(x,y));
                startSize = new Vector2(boxWidth, boxHeight);
                // As computed by the last act, offsetX and offsetY equal the target's x and y in
                // tagGroup space when tagGroup is its parent.
                startOffset = new Vector2(offsetX, offsetY);
                return true;
            }
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // target is refreshed on every act, so the selection may have vanished since
                // touchDown; the drag then does nothing.
                if(target == null) return;
                float finalWidth, finalHeight, finalOffsetX, finalOffsetY;
                //手柄落点
                Vector2 handlePoint = handle.localToStageCoordinates(new Vector2(x, y));
                // Deltas run along stage axes, not along the target's rotated sides. Example: a
                // start at (300,200) and a pointer at (290,215) give deltaX -10 and deltaY 15.
                float deltaX = handlePoint.x - dragStart.x;
                float deltaY = handlePoint.y - dragStart.y;

                //获取控制的方向
                ScalType types = scalType;
                {
                    // Each event rebuilds from the touchDown snapshot rather than from the current
                    // size, so deltas do not pile up across events.
                    Vector2 size = startSize;
                    Vector2 offset = startOffset;
                    Rectangle newSize = new Rectangle();
                    newSize.set(offset.x, offset.y, size.x, size.y);
                    // Top and right only change the size. Bottom and left also move the
                    // rectangle's x or y by the same delta, so the opposite side stays put.
                    // Example: a left drag with deltaX -10 on width 100 at x 50 gives width 110 at
                    // x 40, with the right edge still at 150.
                    if (types == ScalType.top) {
                        newSize.setHeight(size.y + deltaY);
                    } else if (types == ScalType.right) {
                        newSize.setWidth(size.x + deltaX);
                    } else if (types == ScalType.left) {
                        newSize.setWidth(size.x - deltaX);
                        newSize.setX(offset.x + deltaX);
                    } else if (types == ScalType.bottom) {
                        newSize.setHeight(size.y - deltaY);
                        newSize.setY(offset.y + deltaY);
                    } else if (types == ScalType.leftTop) {
                        // Example with left Shift held: size 200x100, deltaX -30 and deltaY 10.
                        // |x| is larger and flip is -1, so deltaY becomes 15. The result is width
                        // 230 and height 115, still ratio 2.
                        if(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)){
                            float[] len = constrainAspect(size, deltaX, deltaY, false, false);
                            deltaX = len[0];
                            deltaY = len[1];
                        }
                        newSize.setWidth(size.x - deltaX);
                        newSize.setHeight(size.y + deltaY);
                        newSize.setX(offset.x + deltaX);
                    } else if (types == ScalType.leftBottom) {
                        if(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)){
                            float[] len = constrainAspect(size, deltaX, deltaY, false, false);
                            deltaX = len[0];
                            deltaY = len[1];
                        }
                        newSize.setWidth(size.x - deltaX);
                        newSize.setHeight(size.y - deltaY);
                        newSize.setX(offset.x + deltaX);
                        newSize.setY(offset.y + deltaY);
                    } else if (types == ScalType.rightTop) {
                        if(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)){
                            float[] len = constrainAspect(size, deltaX, deltaY, false, false);
                            deltaX = len[0];
                            deltaY = len[1];
                        }
                        newSize.setWidth(size.x + deltaX);
                        newSize.setHeight(size.y + deltaY);
                    } else if (types == ScalType.rightBottom) {
                        if(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)){
                            float[] len = constrainAspect(size, deltaX, deltaY, false, false);
                            deltaX = len[0];
                            deltaY = len[1];
                        }
                        newSize.setWidth(size.x + deltaX);
                        newSize.setHeight(size.y - deltaY);
                        newSize.setY(offset.y + deltaY);
                    }
                    finalWidth = newSize.width;
                    finalHeight = newSize.height;
                    finalOffsetX = newSize.x;
                    finalOffsetY = newSize.y;

                    if (target != null) {

                        // The rectangle is in this group's local space. Passing it through stage
                        // space yields tagGroup coordinates, which match setPosition's parent
                        // space when the target sits directly in tagGroup.
                        Vector2 stageCoor = localToStageCoordinates(new Vector2(finalOffsetX, finalOffsetY));
                        Vector2 coor = screen.tagGroup.stageToLocalCoordinates(stageCoor);
                        target.setPosition(coor.x, coor.y);
                        target.setSize(finalWidth, finalHeight);

                    }
                }
                super.touchDragged(event, x, y, pointer);
            };

            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                dragStart = null;
                startSize = null;
                startOffset = null;
                super.touchUp(event, x, y, pointer, button);
            }

        });
    }

    public float offsetX;
    public float offsetY;
    @Override
    public void act(float delta) {
        // The layout is rebuilt from the selection every act, so moves or resizes made to the
        // target elsewhere show up without extra calls.
        super.act(delta);
        SelectionFrame currentSelection = SelectionState.current;
        target = currentSelection;
        if (currentSelection != null) {
            originX = currentSelection.getOriginX();
            originY = currentSelection.getOriginY();
            boxWidth = target.getWidth();
            boxHeight = target.getHeight();
            rotation = target.getRotation();
            // localToAscendantCoordinates applies the target's position, scale and rotation up to
            // tagGroup, so the origin lands on the pivot and the corners on the rotated box. The
            // results are in tagGroup space only if tagGroup is an ancestor of the target.
            target.localToAscendantCoordinates(screen.tagGroup, tmpPoint.set(originX, originY));
            this.pivotX = tmpPoint.x;
            this.pivotY = tmpPoint.y;
            //左下角
            target.localToAscendantCoordinates(screen.tagGroup, tmpPoint.set(0, 0));
            this.bottomLeftX = tmpPoint.x;
            this.bottomLeftY = tmpPoint.y;
            //左上角
            target.localToAscendantCoordinates(screen.tagGroup, tmpPoint.set(0, boxHeight));
            this.topLeftX = tmpPoint.x;
            this.topLeftY = tmpPoint.y;
            //右下角
            target.localToAscendantCoordinates(screen.tagGroup, tmpPoint.set(boxWidth, 0));
            this.bottomRightX = tmpPoint.x;
            this.bottomRightY = tmpPoint.y;
            //右上角
            target.localToAscendantCoordinates(screen.tagGroup, tmpPoint.set(boxWidth, boxHeight));
            this.topRightX = tmpPoint.x;
            this.topRightY = tmpPoint.y;
            //偏移
            this.offsetX = this.pivotX - originX;
            this.offsetY = this.pivotY - originY;


            // The transform flag and centred origin set in createHandle make this rotation draw
            // about each handle's centre.
            this.topHandle.setRotation(rotation);
            this.rightHandle.setRotation(rotation);
            this.leftHandle.setRotation(rotation);
            this.bottomHandle.setRotation(rotation);

            this.topLeftHandle.setRotation(rotation);
            this.bottomLeftHandle.setRotation(rotation);
            this.topRightHandle.setRotation(rotation);
            this.bottomRightHandle.setRotation(rotation);
            //中心
            this.topHandle.setPosition((this.topLeftX + this.topRightX) / 2, (this.topLeftY + this.topRightY) / 2, Align.center);
            this.rightHandle.setPosition((this.bottomRightX + this.topRightX) / 2, (this.bottomRightY + this.topRightY) / 2, Align.center);
            this.leftHandle.setPosition((this.bottomLeftX + this.topLeftX) / 2, (this.bottomLeftY + this.topLeftY) / 2, Align.center);
            this.bottomHandle.setPosition((this.bottomLeftX + this.bottomRightX) / 2, (this.bottomLeftY + this.bottomRightY) / 2, Align.center);

            this.topLeftHandle.setPosition(this.topLeftX, this.topLeftY, Align.center);
            this.bottomLeftHandle.setPosition(this.bottomLeftX, this.bottomLeftY, Align.center);
            this.topRightHandle.setPosition(this.topRightX, this.topRightY, Align.center);
            this.bottomRightHandle.setPosition(this.bottomRightX, this.bottomRightY, Align.center);

            topHandle.setVisible(true);
            rightHandle.setVisible(true);
            leftHandle.setVisible(true);
            bottomHandle.setVisible(true);

            topLeftHandle.setVisible(true);
            bottomLeftHandle.setVisible(true);
            topRightHandle.setVisible(true);
            bottomRightHandle.setVisible(true);
        } else {
            // Hidden actors are not hit by touches, so no drag can start while nothing is
            // selected.
            topHandle.setVisible(false);
            rightHandle.setVisible(false);
            leftHandle.setVisible(false);
            bottomHandle.setVisible(false);

            topLeftHandle.setVisible(false);
            bottomLeftHandle.setVisible(false);
            topRightHandle.setVisible(false);
            bottomRightHandle.setVisible(false);
        }
    }

    public float pivotY;
    public float pivotX;

    /**
     * Keeps the larger-magnitude delta and recomputes the other from the width-to-height ratio of
     * aspectRatio: |y| = |x| / ratio or |x| = |y| * ratio. widthChanged or heightChanged can force
     * which delta is kept; bindHandle passes false for both.
     */
    public final float[] constrainAspect(Vector2 aspectRatio, float x, float y, boolean widthChanged, boolean heightChanged) {
        float currentAspectRatio = aspectRatio.x / aspectRatio.y;//横纵比例

        //返回正负
        int flip = x / y > 0 ? 1 : -1;

        //调整xy
        if (widthChanged || (!heightChanged && Math.abs(x) > Math.abs(y))) {
            // flip is 1 when x and y share a sign and -1 otherwise, so the new value keeps the
            // original sign relation. A zero y gives an infinite or NaN quotient rather than an
            // exception. Example: ratio 2, x 30 and y 10 give y 15.
            y = flip * x / currentAspectRatio;
        } else {
            // Example: with ratio 2, x 5 and y -20, |y| is kept and flip is -1, so x becomes 40.
            x = flip * y * currentAspectRatio;
        }

        return new float[]{x,y};
    }

    /**
     * The 40x40 button needs setTransform(true) for the rotation set in act to be drawn. Its
     * centred origin makes it turn about the same point that Align.center placement puts on the
     * box.
     */
    public final Button createHandle(String imageName){
        ImageButton imageButton = ActorUtil.createImageButton(ActorUtil.getDrawable(imageName, false, false));
        imageButton.setSize(40, 40);
        imageButton.setOrigin(com.badlogic.gdx.utils.Align.center);
        imageButton.setTransform(true);
        return imageButton;
    }
}
