/*
 * Scene2d actor that loads Spine skeleton data through AssetLoader, then animates and renders it.
 * The constructor builds the skeleton, its animation state and lists of animation and skin names.
 * draw advances the animation by the frame delta, applies it, sets the first bone and the skeleton
 * position from the actor's transform, and renders with the SkeletonRenderer. setAnimation
 * variants replace a track's entry, playAnimation variants queue after it, and both can attach a
 * one-shot completion callback to non-looping entries; setSkin moves attachments over when the
 * skin changes.
 */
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

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import app.util.AssetLoader;

/**
 * 动画Actor，封装了Spine动画
 */
public class SpineActor extends Actor {
    public float scale = 1;
    public SkeletonData skeletonData;
    public AnimationState animationState;
    public Skeleton skeletonContext;
    public AnimationStateData stateData;
    public Array<Skin> skinList;
    public Array<String> skinNames;
    public SkeletonRenderer renderer;
    public boolean flipX;
    public boolean flipY;
    /**
     * The skeleton's first bone, or null when it has no bones; draw writes scale, flip and
     * rotation to it.
     */
    public Bone skeleton;
    public Array<String> animationNames;
    public String skeletonPath;
    /**
     * Runs in draw after pose and position are set but before world transforms, so it can still
     * adjust bones.
     */
    public Runnable beforeDraw;
    /**
     * Batch blend functions saved at the start of draw and restored at the end, since rendering
     * may change them.
     */
    public int blendSrc;
    public int blendDst;

    /**
     * Leaves the skeleton and animation fields null; draw depends on what the path constructors
     * set up.
     */
    public SpineActor() {}

    /**
     * params scale 默认1
     */
    public SpineActor(String skeletonPath) {
        this(skeletonPath, 1F, new SkeletonRenderer());
    }

    public SpineActor(String skeletonPath, float scale) {
        this(skeletonPath, scale, new SkeletonRenderer());
    }

    /**
     * Uses the given renderer, while the shorter constructors each create their own.
     */
    public SpineActor(String skeletonPath, float scale, SkeletonRenderer renderer) {
        this.skeletonPath = skeletonPath;
        this.scale = scale;
        this.renderer = renderer;
        this.skeletonContext =
            new Skeleton(
                AssetLoader.getInstance().load(
                    new AssetLoader.AssetKey(skeletonPath)
                )
            );
        skeleton =
            skeletonContext.getBones().size == 0 ? null : (Bone) skeletonContext.getBones().first();
        animationNames = new Array<String>();
        skeletonData = skeletonContext.getData();
        for (Animation anim : skeletonData.getAnimations()) {
            animationNames.add(anim.getName());
        }
        stateData = new AnimationStateData(skeletonData);
        animationState = new AnimationState(stateData);
        skinList = skeletonData.getSkins();
        skinNames = new Array<String>();
        for (Skin s : skinList) {
            skinNames.add(s.getName());
        }
    }

    /**
     * Queues after the track's current entry; deley goes to Spine's addAnimation as its delay.
     */
    public AnimationState.TrackEntry playAnimation(int slot, String animationName, boolean loop, float deley) {
        return playAnimationWithCallback(slot, animationName, loop, deley, null);
    }

    public AnimationState.TrackEntry playAnimationWithCallback(
        int slot, String animationName, boolean loop, float deley, final Runnable callback
    ) {
        AnimationState.TrackEntry trackEntry = animationState.addAnimation(slot, animationName, loop, deley);
        // Looping entries never get the listener, so a callback passed with loop true is ignored;
        // setListener replaces any listener already on the entry.
        if (!loop && callback != null) {
            trackEntry.setListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry trackentry) {
                    callback.run();
                }
            });
        }
        return trackEntry;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        blendSrc = batch.getBlendSrcFunc();
        blendDst = batch.getBlendDstFunc();
        Skeleton skeletonContext = this.skeletonContext;
        Color color = this.getColor();
        Objects.requireNonNull(skeletonContext);
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null.");
        }
        // The actor's color is copied each frame; alpha is scaled by parentAlpha only for
        // rendering, e.g. 0.8 times 0.5 renders at 0.4, then restored.
        skeletonContext.getColor().set(color);
        Color c = this.skeletonContext.getColor();
        float alpha = c.a;
        c.a *= parentAlpha;
        // Time advances only in draw, so an actor that is not drawn does not progress its
        // animation.
        animationState.update(Gdx.graphics.getDeltaTime());
        animationState.apply(skeletonContext);
        // Base scale times actor scale, negated when flipped; e.g. scale 0.5, actor scale 2 and
        // flipX give -1 on x.
        skeleton.setScaleX(scale * getScaleX() * (flipX ? -1 : 1));
        skeleton.setScaleY(scale * getScaleY() * (flipY ? -1 : 1));
        skeleton.setRotation(getRotation());
        // The skeleton origin is centered horizontally on the actor and sits on its bottom edge.
        skeletonContext.setX(getX() + getWidth() / 2F);
        skeletonContext.setY(getY());
        if (beforeDraw != null) {
            beforeDraw.run();
        }
        // World transforms must be recomputed after the bone and beforeDraw changes, before
        // rendering.
        skeletonContext.updateWorldTransform();
        renderer.draw(batch, skeletonContext);
        c.a = alpha;
        batch.setBlendFunction(blendSrc, blendDst);
    }


    public AnimationState.TrackEntry setAnimation(int slot, String animationName, boolean loop, boolean redraw) {
        return setAnimationWithCallback(slot, animationName, loop, redraw, null);
    }

    /**
     * Replaces whatever plays on the track; with redraw true the skeleton first returns to the
     * setup pose, so bones and slots left by the previous animation do not carry over.
     */
    public AnimationState.TrackEntry setAnimationWithCallback(
        int slot, String animationName, boolean loop, boolean redraw, final Runnable callback
    ) {
        if (redraw) {
            skeletonContext.setToSetupPose();
        }
        AnimationState.TrackEntry
            trackEntry = animationState.setAnimation(slot, animationName, loop);
        if (!loop && callback != null) {
            trackEntry.setListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry trackentry) {
                    callback.run();
                }
            });
        }
        return trackEntry;
    }

    /**
     * Always track 0, with a setup-pose reset.
     */
    public AnimationState.TrackEntry setAnimationByName(final String animationName, final boolean loop) {
        return setAnimationWithCallback(0, animationName, loop, true, null);
    }

    public AnimationState.TrackEntry setAnimationByNameWithCallback(
        final String animationName, final boolean loop, final Runnable callback
    ) {
        return setAnimationWithCallback(0, animationName, loop, true, callback);
    }

    /**
     * A null or empty name does nothing and an unknown name throws; otherwise attachments are
     * moved to the new skin before it is set, and the skeleton is reset to its setup pose.
     */
    public void setSkin(String skinDataName) {
        if (skinDataName == null || "".equals(skinDataName)) {
            return;
        }
        Skeleton skeletonContext = this.skeletonContext;
        Skin newSkin = skeletonContext.getData().findSkin(skinDataName);
        if (newSkin == null) {
            throw new IllegalArgumentException("Skin not found: " + skinDataName);
        }
        Skin oldSkin = skeletonContext.getSkin();
        if (newSkin != oldSkin) {
            if (oldSkin != null) {
                // Replace attachments that still come from the old skin with the new skin's ones
                Object[] slots = skeletonContext.getSlots().items;
                Iterator iterator = oldSkin.getAttachments().iterator();
                while (iterator.hasNext()) {
                    Skin.SkinEntry entry = (Skin.SkinEntry) iterator.next();
                    int slotIndex = entry.getSlotIndex();
                    Slot slotView = (Slot) slots[slotIndex];
                    // Only slots still showing the old skin's attachment change, so attachments
                    // set from elsewhere are kept.
                    if (slotView.getAttachment() == entry.getAttachment()) {
                        // Looked up by the same slot index and name; if the new skin lacks that
                        // entry, the old attachment stays.
                        Attachment attachment = newSkin.getAttachment(slotIndex, entry.getName());
                        if (attachment != null) {
                            slotView.setAttachment(attachment);
                        }
                    }
                }
            } else {
                // No previous skin: apply the new skin's attachment for each slot's default attachment name
                Array slots = skeletonContext.getSlots();
                Object[] items = slots.items;
                int size = slots.size;
                for (int i = 0; i < size; i++) {
                    Slot slotView = (Slot) items[i];
                    String attachmentName = slotView.getData().getAttachmentName();
                    if (attachmentName != null) {
                        Attachment attachment = newSkin.getAttachment(i, attachmentName);
                        if (attachment != null) {
                            slotView.setAttachment(attachment);
                        }
                    }
                }
            }
            skeletonContext.setSkin(newSkin);
            // Recomputes the skeleton's cached update order after the skin change.
            skeletonContext.updateCache();
        }
        // Runs even when the skin is unchanged, resetting the current pose.
        this.skeletonContext.setToSetupPose();
    }
}
