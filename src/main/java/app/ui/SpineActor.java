package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;

import java.util.Iterator;
import java.util.Objects;

import app.attachment.ActionBase;
import app.render.DefaultSkeletonRenderer;
import app.skeleton.AnimationStateData;
import app.skeleton.SkeletonContext;
import app.skeleton.SkeletonRenderer;
import app.skeleton.SkeletonSource;
import app.skeleton.SkinSet;
import app.skeleton.SlotView;
import app.util.AssetLoader;

/**
 * 动画Actor，封装了Spine动画
 */
public class SpineActor extends Actor {
    public float scale = 1;
    public SkeletonSource skeletonData;
    public AnimationState animationState;
    public SkeletonContext skeletonContext;
    public AnimationStateData stateData;
    public Array<SkinSet> skinList;
    public Array<String> skinNames;
    public SkeletonRenderer renderer;
    public boolean flipX;
    public boolean flipY;
    public Bone skeleton;
    public Array<String> animationNames;
    public String skeletonPath;
    public Runnable beforeDraw;
    public int blendSrc;
    public int blendDst;

    public SpineActor() {}

    /**
     * params scale 默认1
     */
    public SpineActor(String skeletonPath) {
        this(skeletonPath, 1F, new DefaultSkeletonRenderer());
    }

    public SpineActor(String skeletonPath, float scale) {
        this(skeletonPath, scale, new DefaultSkeletonRenderer());
    }

    /**
     * Loads the skeleton through the shared AssetLoader and records the animation and skin names
     * for lookup.
     */
    public SpineActor(String skeletonPath, float scale, SkeletonRenderer renderer) {
        this.skeletonPath = skeletonPath;
        this.scale = scale;
        this.renderer = renderer;
        this.skeletonContext =
            new SkeletonContext(
                AssetLoader.getInstance().load(
                    new AssetLoader.AssetKey(skeletonPath)
                )
            );
        // Left null when there are no bones, and draw then fails when it sets scale on it.
        skeleton =
            skeletonContext.bones.size == 0 ? null : (Bone) skeletonContext.bones.first();
        animationNames = new Array<String>();
        skeletonData = skeletonContext.data;
        for (Animation anim : skeletonData.animations) {
            animationNames.add(anim.name);
        }
        stateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(stateData);
        skinList = skeletonData.skins;
        skinNames = new Array<String>();
        for (SkinSet s : skinList) {
            skinNames.add(s.name);
        }
    }

    public AnimationState.TrackEntry playAnimation(int slot, String animationName, boolean loop, float deley) {
        return playAnimationWithCallback(slot, animationName, loop, deley, null);
    }

    public AnimationState.TrackEntry playAnimationWithCallback(
        int slot, String animationName, boolean loop, float deley, final Runnable callback
    ) {
        // The animation is queued after the current one on this track instead of replacing it.
        AnimationState.TrackEntry trackEntry = animationState.addAnimation(slot, animationName, loop, deley);
        // The callback is attached only to non-looping entries; with loop set to true it is
        // ignored.
        if (!loop && callback != null) {
            trackEntry.listener = new AnimationState.AnimationStateAdapter() {
                @Override
                public void d(AnimationState.TrackEntry trackentry) {
                    callback.run();
                }
            };
        }
        return trackEntry;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The renderer may change the batch blend mode, so it is saved here and restored at the
        // end of draw.
        blendSrc = batch.getBlendSrcFunc();
        blendDst = batch.getBlendDstFunc();
        SkeletonContext skeletonContext = this.skeletonContext;
        Color color = this.getColor();
        Objects.requireNonNull(skeletonContext);
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null.");
        }
        skeletonContext.color.set(color);
        Color c = this.skeletonContext.color;
        // The skeleton alpha is multiplied by parentAlpha only for this draw and restored
        // afterwards, so the fade does not build up across frames.
        float alpha = c.a;
        c.a *= parentAlpha;
        animationState.m(Gdx.graphics.getDeltaTime());
        animationState.apply(skeletonContext);
        skeleton.scaleX = scale * getScaleX() * (flipX ? -1 : 1);
        skeleton.scaleY = scale * getScaleY() * (flipY ? -1 : 1);
        skeleton.rotation = getRotation();
        // The skeleton is anchored at the actor's bottom center.
        skeletonContext.x = getX() + getWidth() / 2F;
        skeletonContext.y = getY();
        if (beforeDraw != null) {
            beforeDraw.run();
        }
        skeletonContext.updateWorldTransform();
        renderer.draw(batch, skeletonContext);
        c.a = alpha;
        batch.setBlendFunction(blendSrc, blendDst);
    }


    public AnimationState.TrackEntry setAnimation(int slot, String animationName, boolean loop, boolean redraw) {
        return setAnimationWithCallback(slot, animationName, loop, redraw, null);
    }

    public AnimationState.TrackEntry setAnimationWithCallback(
        int slot, String animationName, boolean loop, boolean redraw, final Runnable callback
    ) {
        // With redraw set, the skeleton goes back to its setup pose before the new animation
        // replaces the track.
        if (redraw) {
            skeletonContext.setToSetupPose();
        }
        AnimationState.TrackEntry
            trackEntry = animationState.setAnimation(slot, animationName, loop);
        if (!loop && callback != null) {
            trackEntry.listener = new AnimationState.AnimationStateAdapter() {
                @Override
                public void d(AnimationState.TrackEntry trackentry) {
                    callback.run();
                }
            };
        }
        return trackEntry;
    }

    public AnimationState.TrackEntry setAnimationByName(final String animationName, final boolean loop) {
        return setAnimationWithCallback(0, animationName, loop, true, null);
    }

    public AnimationState.TrackEntry setAnimationByNameWithCallback(
        final String animationName, final boolean loop, final Runnable callback
    ) {
        return setAnimationWithCallback(0, animationName, loop, true, callback);
    }

    /**
     * An empty or null name does nothing; an unknown name throws.
     */
    public void setSkin(String skinDataName) {
        if (skinDataName == null || "".equals(skinDataName)) {
            return;
        }
        SkeletonContext skeletonContext = this.skeletonContext;
        SkinSet newSkin = skeletonContext.data.findSkin(skinDataName);
        if (newSkin == null) {
            throw new IllegalArgumentException("Skin not found: " + skinDataName);
        }
        SkinSet oldSkin = skeletonContext.skin;
        if (newSkin != oldSkin) {
            if (oldSkin != null) {
                // Replace attachments that still come from the old skin with the new skin's ones
                Object[] slots = skeletonContext.slots.items;
                Iterator iterator = oldSkin.entries.orderedItems().iterator();
                while (iterator.hasNext()) {
                    SkinSet.Entry entry = (SkinSet.Entry) iterator.next();
                    int slotIndex = entry.slotIndex;
                    SlotView slotView = (SlotView) slots[slotIndex];
                    // Only slots still showing the old skin's attachment are swapped, so
                    // attachments set by other code are kept.
                    if (slotView.attachment == entry.attachment) {
                        ActionBase attachment = newSkin.getAttachment(slotIndex, entry.name);
                        if (attachment != null) {
                            slotView.setAttachment(attachment);
                        }
                    }
                }
            } else {
                // No previous skin: apply the new skin's attachment for each slot's default attachment name
                Array slots = skeletonContext.slots;
                Object[] items = slots.items;
                int size = slots.size;
                for (int i = 0; i < size; i++) {
                    SlotView slotView = (SlotView) items[i];
                    String attachmentName = slotView.data.attachmentName;
                    if (attachmentName != null) {
                        ActionBase attachment = newSkin.getAttachment(i, attachmentName);
                        if (attachment != null) {
                            slotView.setAttachment(attachment);
                        }
                    }
                }
            }
            skeletonContext.skin = newSkin;
            skeletonContext.updateCache();
        }
        // The skeleton always returns to the setup pose, even when the skin did not change.
        this.skeletonContext.setToSetupPose();
    }
}
