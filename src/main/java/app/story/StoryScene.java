/*
 * Drives one story screen. On construction it snaps the spine actors of already completed steps to
 * their final animations, and plays the intro actions when nothing is completed yet. After a delay
 * it either animates the step just finished, saves progress and offers the next choice, or goes
 * straight to the choice or the completion panel. showChoice wires the StoryChooseGroup callbacks,
 * and updateProgress mirrors status into the bar and label. status and finishedStepId are shared
 * state, reset and reloaded by the delayed runnable before the next choice appears.
 */
package app.story;

import cn.lorrolix.bmob.entity.SectionStoryDaily;
import cn.lorrolix.bmob.entity.StorySystem;
import cn.lorrolix.choosePuzzle.entity.StoryStatus;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.StoryScreen;
import cn.lorrolix.story.entities.PlayActionsDefine;
import cn.lorrolix.story.entities.PlaySpineData;
import cn.lorrolix.story.entities.PlaySpineDefine;
import cn.lorrolix.story.entities.StoryDefine;
import cn.lorrolix.story.entities.StoryStepDefine;
import cn.lorrolix.story.entities.StringBooleanPair;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.util.List;

import app.story2.StoryManager;
import app.ui.SpineActor;
import app.ui.TextureProgressBar;
import app.ui2.StoryScreenUI;
import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.Logger;
import app.util.UiBinder;

import story.SectionStoryManager;
import login.LoginServiceImpl;
import app.service.LoginService;
import guide.GuideManager;
import bmob.BmobConfig;

public class StoryScene extends Group {
    public StoryScreen screen;
    public Group stepLayer;
    public Group progressGroup;
    public TextureProgressBar progressBar;
    public Label progressLabel;

    public StoryDefine story;
    public int storyId;
    public int finishedStepId;
    public StoryStatus status;

    public StoryChooseGroup currentChoice;

    public StoryScene(StoryScreen screen) {
        this.screen = screen;
        storyId = screen.storyId;
        finishedStepId = screen.finishedStepId;

        StoryScreenUI ui = screen.ui;

        stepLayer = ui.chooseGroup;
        progressGroup = ui.progressGroup;
        progressBar = ui.progressBar;
        progressLabel = ui.progressLabel;

        // The story must be loaded before binding, since it supplies the UI layout path.
        story = StoryManager.getInstance().loadStory(storyId);
        status = StoryManager.getInstance().getStoryStatus(storyId);

        UiBinder.bind(this, story.getUiPath());

        Group contentGroup = (Group) findActor("contentGroup");

        // 初始化已完成步骤
        int lastCompletedStepId;
        // Steps up to lastCompletedStepId are restored without animation. A finished story (state
        // 0) counts its last step as done, and an unfinished one counts everything before its next
        // step. A passed-in finishedStepId counts only the steps before it, leaving that step for
        // the delayed runnable to animate; e.g. finishedStepId 4 snaps steps 1 to 3 and animates
        // step 4.
        if (finishedStepId <= 0) {
            if (status.getState() == 0) {
                StoryStepDefine lastStep = StoryManager.getInstance().getLastStep(story);
                lastCompletedStepId = lastStep != null ? lastStep.getId() : 0;
            } else {
                lastCompletedStepId = status.getNextStepDefine().getId() - 1;
            }
        } else {
            lastCompletedStepId = finishedStepId - 1;
        }

        if (lastCompletedStepId >= 1) {
            // 从第一步完成设置播放spine
            VMap<String, StringBooleanPair> finalStates = new VMap<>();
            // Collects one final animation per spine id. When several completed steps target the
            // same spine, the later step in getStepDefines order supplies the name, while the
            // boolean stays the one from the first entry.
            for (StoryStepDefine sd : story.getStepDefines()) {
                if (sd.getId() > lastCompletedStepId)
                    continue;
                List<PlayActionsDefine> actionDefines = sd.getFinishedActionDefines();
                for (PlayActionsDefine defPlayAction : actionDefines) {
                    PlaySpineDefine defPlaySpine = defPlayAction.getPlaySpineDefine();
                    PlaySpineData spineData = new PlaySpineData(defPlaySpine);
                    StringBooleanPair animation = finalStates.get(spineData.getId());
                    if (animation == null) {
                        finalStates.put(spineData.getId(), spineData.getFinishedAnimation());
                    } else {
                        animation.name = spineData.getFinishedAnimation().name;
                    }
                }
            }
            for (String spineId : finalStates.keySet()) {
                StringBooleanPair animation = finalStates.get(spineId);
                // Only named actors under this scene that are SpineActors are updated; unknown ids
                // are ignored.
                Actor spine = this.findActor(spineId);
                if (spine != null && spine instanceof SpineActor) {
                    ((SpineActor) spine).setAnimationByName(animation.name, animation.bool);
                }
            }
        }

        // 初始化并播放当前步骤动画
        float initDelay;

        // The intro plays only on a fresh start, and its play time then delays the runnable below,
        // so the first choice appears after the intro.
        if (lastCompletedStepId == 0 && finishedStepId == 0) {
            List<PlayActionsDefine> initActionDefines = story.getInitActionDefines();
            if (initActionDefines != null && initActionDefines.size() > 0) {
                playActions(initActionDefines);
            }
            initDelay = story.getInitActionPlayTime();
        } else {
            initDelay = 0;
        }

        addAction(Actions.delay(initDelay, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (finishedStepId > 0) {
                    // Fallback wait used when the step id is not found.
                    float delay = 4;
                    final StoryStepDefine stepDefine = StoryManager.getInstance().findStepById(story, finishedStepId);
                    if (stepDefine != null) {
                        delay = stepDefine.getFinishedActionPlayTime();
                        playActions(stepDefine.getFinishedActionDefines());
                        // 保存进度，已登录时同步到服务器
                        StoryManager manager = StoryManager.getInstance();
                        StorySystem system = manager.loadStorySystem();
                        // Progress is recorded only for a step id not past the story's last step,
                        // though the system is saved either way.
                        if (finishedStepId <= manager.getLastStep(manager.loadStory(storyId)).getId()) {
                            system.setCurrStoryId(storyId);
                            system.setFinishedStepId(finishedStepId);
                        }
                        manager.saveStorySystem(system);
                        LoginService loginService = LorroLix.loginService;
                        // Only a signed-in session sends the section story service a new record
                        // holding the daily entry's object id and story ids.
                        if (loginService != null && ((LoginServiceImpl) loginService).isSignedIn()) {
                            SectionStoryDaily daily = SectionStoryManager.getInstance().getSectionStoryDaily();
                            SectionStoryDaily newInfo = new SectionStoryDaily();
                            newInfo.setObjectId(daily.getObjectId());
                            newInfo.setStoryCurrentId(daily.getStoryCurrentId());
                            newInfo.setStoryFinishedStepId(daily.getStoryFinishedStepId());
                            BmobConfig.sectionStoryService.updateSectionStoryDaily(newInfo, null);
                            Logger.info("submitStoryInfo() - newInfo=" + newInfo);
                        }
                    }
                    // Clearing the id and reloading status after the save lets showChoice read the
                    // step after the one just finished. The choice then waits for that step's
                    // finished play time.
                    finishedStepId = 0;
                    status = StoryManager.getInstance().getStoryStatus(storyId);
                    showChoice(delay);
                    updateProgress();
                } else {
                    if (status.getState() == 0) {
                        // 故事已结束
                        slideOutChoice(0f);
                    } else {
                        showChoice(0.5f);
                    }
                }
            }
        })));

        // 初始化状态
        updateProgress();

    }

    /**
     * 播放第 1 到 5 步的完成动画，之后继续；其他步骤直接滑动底部面板
     */
    public static void playFinishedStep(StoryScene scene, int stepId) {
        if (stepId >= 1 && stepId <= 5) {
            // The 3 s default covers a step id missing from the story; otherwise the wait matches
            // the step's finished play time.
            float delay = 3;
            StoryStepDefine stepDefine = StoryManager.getInstance().findStepById(scene.story, stepId);
            if (stepDefine != null) {
                scene.playActions(stepDefine.getFinishedActionDefines());
                delay = stepDefine.getFinishedActionPlayTime();
            }
            scene.addAction(Actions.delay(delay, Actions.run(new StepFinishedRunnable(scene, stepId))));
        } else {
            scene.slideOutChoice(0f);
        }
    }

    /**
     * 显示下一步的选项
     */
    public final void showChoice(float delay) {
        StoryStepDefine nextStepDefine = status.getNextStepDefine();

        // 所有步骤都完成了
        if (nextStepDefine == null) {
            slideOutChoice(1f);
            return;
        }

        //初始化选择内容
        this.currentChoice = new StoryChooseGroup(nextStepDefine);
        stepLayer.addActor(currentChoice);
        ActorUtil.centerInParent(currentChoice);

        //添加选择回调函数
        currentChoice.onRightSelected = new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // EffectUtil runs 1 s after the tap, after the listener's 0.5 s bounce has ended.
                addAction(Actions.sequence(Actions.delay(1f), Actions.run(new EffectUtil(StoryScene.this, nextStepDefine))));
            }
        };
        currentChoice.onWrongSelected = new Runnable() {
            @Override
            public void run() {
                // The failed actions play first, and StepFailedRunnable waits for their play time.
                playActions(nextStepDefine.getFailedActionDefines());
                addAction(Actions.sequence(Actions.delay(nextStepDefine.getFailedActionPlayTime()),
                        Actions.run(new StepFailedRunnable(StoryScene.this))));
            }
        };

        //选择面板滑入显示
        currentChoice.setVisible(false);
        // Starts hidden 300 units below its centred place. The sequence below shows it after the
        // delay, slides it back up in 0.2 s with pow2 easing, then shows the first-time guide.
        currentChoice.moveBy(0f, -300f);

        RunnableAction runnable = Actions.run(new Runnable() {
            @Override
            public void run() {
                // getStage() is dereferenced, so the scene must still be on a stage when the slide
                // ends.
                GuideManager.getInstance().showGuide("guide_story_first_time", getStage().getRoot());
            }
        });

        currentChoice.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true), Actions.moveBy(0f, 300f, 0.2f, Interpolation.pow2), runnable));
    }

    public final void updateProgress() {
        if (status.getState() == 0) {
            progressGroup.setVisible(false);
        } else {
            progressGroup.setVisible(true);
            // The maximum is set before the progress, so the value is measured against the current
            // total; e.g. 3 of 10 shows "3/10".
            progressBar.maxValue = status.getTotalProgress();
            progressBar.setProgress(status.getCurrProgress());
            progressLabel.setText(status.getCurrProgress() + "/" + status.getTotalProgress());
        }
    }

    /**
     * Each define names a spine actor by id, and missing or non-spine actors are skipped. The
     * first play animation replaces the current one via setAnimationByName. Later ones, then the
     * finished animation, go through playAnimation with 0 as first and last arguments, in list
     * order. E.g. play [a, b] with finished c sets a, then passes b and c.
     */
    public final void playActions(List<PlayActionsDefine> actionDefines) {
        for (PlayActionsDefine defPlayAction : actionDefines) {
            PlaySpineDefine defPlaySpine = defPlayAction.getPlaySpineDefine();
            PlaySpineData spineData = new PlaySpineData(defPlaySpine);
            Actor actor = this.findActor(spineData.getId());
            if (actor != null && actor instanceof SpineActor) {
                SpineActor spine = (SpineActor) actor;
                for (int i = 0; i < spineData.getPlayAnimations().size(); i++) {
                    StringBooleanPair animation = spineData.getPlayAnimations().get(i);
                    if (i == 0) {
                        spine.setAnimationByName(animation.name, animation.bool);
                    } else {
                        spine.playAnimation(0, animation.name, animation.bool, 0f);
                    }
                }
                if (spineData.getFinishedAnimation() != null) {
                    spine.playAnimation(0, spineData.getFinishedAnimation().name,
                            spineData.getFinishedAnimation().bool, 0f);
                }
            }
        }
    }

    /**
     * 底部面板先滑出，延迟后再滑入显示
     *
     * @param delay 延迟时间
     */
    public final void slideOutChoice(float delay) {
        // The panel moves down and back up by the same 300 units, so repeated calls leave it where
        // it started; it becomes visible only after the delay.
        this.screen.ui.completeGroup.addAction(Actions.sequence(Actions.moveBy(0f, -300f, 0.2f),
                Actions.delay(delay), Actions.visible(true), Actions.moveBy(0f, 300f, 0.2f, Interpolation.pow2)));
    }

}
