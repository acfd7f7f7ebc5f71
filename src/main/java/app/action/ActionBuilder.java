/*
 * Turns a tree of ActionDefine entries into libGDX scene2d Actions by recursing through
 * buildAction. Container types (sequence, parallel, repeat, forever) build their children first
 * and then wrap them. Leaf types read their values from the entry's params and create one action.
 * Most timed leaves then pass through applyInterpolation, which maps an easing name from the
 * params onto a libGDX Interpolation. The class holds no state, so each call builds new actions
 * from the definition alone.
 */
package app.action;

import static com.badlogic.gdx.math.Interpolation.*;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import androidx.appcompat.widget.i_2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.lorrolix.common.uiediter.entry.ActionDefine.ActionType;

import java.util.List;

import app.motion.BezierMoveByAction;
import app.motion.BezierMoveToAction;
import app.motion.ParabolaMoveToAction;
import app.util.StringUtils;

/**
 * 动作构造器
 */
public class ActionBuilder {

    /**
     * 按照提供的动作定义构造动作
     * @param actionDefine 动作定义
     */
    public static Action buildAction(ActionDefine actionDefine){
        ActionType actionType=actionDefine.type;
        List<ActionDefine> chidren=actionDefine.children;

        Float duration;
        // Declared as ParallelAction because the SequenceAction returned by Actions.sequence()
        // extends it, so one variable serves both container cases.
        ParallelAction action ;

        switch (actionType) {
        case sequence:
            action = Actions.sequence();
            // Children are added in definition order, and that is the order in which the sequence
            // runs them one after another.
            for(int i=0;i<chidren.size();i++){
                Action a = buildAction(chidren.get(i));
                action.addAction(a);;
            }
            return action;
        case parallel:
            // A parallel action runs all children at the same time and finishes only when every
            // child has finished.
            action = new ParallelAction();
            for(int i=0;i<chidren.size();i++){
                Action a = buildAction(chidren.get(i));
                action.addAction(a);
            }
            return action;
        case repeat:
            // repeatTimes may be a single count such as "3" or a range "min,max". For "2,5",
            // MathUtils.random returns an integer from 2 to 5 inclusive. The count is drawn once,
            // when the action is built, not on each run.
            Object repeatTimes=actionDefine.params.get("repeatTimes");
            Integer times=null;
            if(repeatTimes!=null){
                String s=repeatTimes.toString();
                //在min,max之间随机重复次数
                if(s.contains(",")){
                    String[] strs=s.split(",");
                    times=MathUtils.random(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]));
                }else{
                    times=Integer.parseInt(repeatTimes.toString());
                }
            }
            // Only the first child is wrapped, so any further children of a repeat entry are
            // ignored.
            return repeat(times, buildAction(chidren.get(0)));
        case forever:
            // As with repeat, only the first child is used, and it restarts each time it
            // completes.
            return forever(buildAction(chidren.get(0)));
        // Leaf actions read their numbers through getFloat under the param names shown, and
        // duration is in seconds, as in all libGDX timed actions.
        case moveTo:MoveToAction moveToAction=moveTo(actionDefine.getFloat("x"), actionDefine.getFloat("y"), actionDefine.getFloat("duration"));
            applyInterpolation(moveToAction,actionDefine);
            return moveToAction;
        case moveBy:MoveByAction moveByAction=moveBy(actionDefine.getFloat("x"), actionDefine.getFloat("y"), actionDefine.getFloat("duration"));
            applyInterpolation(moveByAction,actionDefine);
            return moveByAction;
        case scaleBy:ScaleByAction scaleByAction=scaleBy(actionDefine.getFloat("scaleX"), actionDefine.getFloat("scaleY"), actionDefine.getFloat("duration"));
            applyInterpolation(scaleByAction,actionDefine);
            return scaleByAction;
        case scaleTo:ScaleToAction scaleToAction=scaleTo(actionDefine.getFloat("scaleX"), actionDefine.getFloat("scaleY"), actionDefine.getFloat("duration"));
            applyInterpolation(scaleToAction,actionDefine);
            return scaleToAction;
        case rotateTo:RotateToAction rotateToAction=rotateTo(actionDefine.getFloat("rotation"), actionDefine.getFloat("duration"));
            applyInterpolation(rotateToAction,actionDefine);
            return rotateToAction;
        case rotateBy:RotateByAction rotateByAction=rotateBy(actionDefine.getFloat("rotation"), actionDefine.getFloat("duration"));
            applyInterpolation(rotateByAction,actionDefine);
            return rotateByAction;
        case alpha:AlphaAction alphaAction=alpha(actionDefine.getFloat("alpha"), actionDefine.getFloat("duration"));
            applyInterpolation(alphaAction,actionDefine);
            return alphaAction;
        // A delay has no child here, so it only waits; placed inside a sequence, it holds back the
        // next step for the given time.
        case delay:return delay(actionDefine.getFloat("duration"));
        case visible:return visible(actionDefine.params.get("visible")!=null?Boolean.parseBoolean(actionDefine.params.get("visible").toString()):null);
        // The param must equal a Touchable constant name exactly (enabled, disabled or
        // childrenOnly), because Enum.valueOf is case-sensitive.
        case touchable:return touchable(Touchable.valueOf(actionDefine.getString("touchable")));
        // Detaches the actor that runs the action from its parent when the action is reached.
        case removeActor:return removeActor();
        case bezinerMoveBy:{
        	final float x = actionDefine.getFloat("x");
            final float y = actionDefine.getFloat("y");
           
            duration = actionDefine.getFloat("duration");
            boolean up = false;
            
            // up and ratio are optional; an absent or empty string keeps the defaults false and
            // 0.5.
            String s = actionDefine.getString("up");
            if(StringUtils.isNotEmpty(s)) {
            	up = Boolean.parseBoolean(s);
            }
            float ratio = 0.5f;
            s = actionDefine.getString("ratio");
            if(StringUtils.isNotEmpty(s)) {
            	ratio = Float.parseFloat(s);
            }
            
        	// The Bezier action receives its offsets and curve settings by direct field
        	// assignment, not through an Actions factory method.
        	BezierMoveByAction action1=i_2.a(BezierMoveByAction.class);
            action1.amountX=x;
            action1.amountY=y;
            action1.setDuration(duration);
            action1.ratio=ratio;
            action1.controlPointUp=up;
            // Cleared first so that, when no interpolation param is given, TemporalAction applies
            // no easing and progress stays linear.
            action1.setInterpolation( null );
            applyInterpolation(action1,actionDefine);
            return action1;
		}
        case parabolaMoveTo:{
        	final float x = actionDefine.getFloat("x");
            final float y = actionDefine.getFloat("y");
            duration = actionDefine.getFloat("duration");
            
        	// disY is stored as controlY; together with the target point and duration, it is all
        	// that the parabola action is given.
        	float controlY = actionDefine.getFloat("disY");
        	
        	ParabolaMoveToAction action1=i_2.a(ParabolaMoveToAction.class);
                        
            // Sets the absolute target of the move, as opposed to the offsets used by the moveBy
            // variant above.
            action1.setPosition(x,y);
            action1.setDuration(duration);
            action1.controlY=controlY;
            action1.setInterpolation( null );
            applyInterpolation(action1,actionDefine);
            return action1;
		}
        case bezinerMoveTo:{
			
			// Reads the same params as bezinerMoveBy, but x and y here are a target position
			// rather than offsets.
			final float x = actionDefine.getFloat("x");
			final float y = actionDefine.getFloat("y");
           
            duration = actionDefine.getFloat("duration");
            boolean up = false;
            
            String s = actionDefine.getString("up");
            if(StringUtils.isNotEmpty(s)) {
            	up = Boolean.parseBoolean(s);
            }
            float ratio = 0.5f;
            s = actionDefine.getString("ratio");
            if(StringUtils.isNotEmpty(s)) {
            	ratio = Float.parseFloat(s);
            }
            
        	BezierMoveToAction action1= i_2.a(BezierMoveToAction.class);
            
            action1.setPosition(x,y);
            action1.setDuration(duration);
            action1.ratio=ratio;
            action1.controlPointUp=up;
            
            // Cleared for the same reason as in bezinerMoveBy, so an entry without an
            // interpolation param moves linearly.
            action1.setInterpolation( null );
            applyInterpolation(action1,actionDefine);
              
            return action1;
		}
        case runnable:
        	return run(new Runnable() {
				@Override
				public void run() {
					// The Runnable is looked up when the action runs, not when it is built, so a
					// value placed in params after building is still used. An absent value, or one
					// that is not a Runnable, makes the action do nothing.
					Object d=actionDefine.params.get("runnable");
					if(d!=null && d instanceof Runnable){
						Runnable runnable = (Runnable) d;
						runnable.run();
					}
					
				}
			});
        default:
            break;
        }
        // Types with no case above produce null, so code that adds the result as a child needs to
        // allow for it.
        return null;
    }
    /**
     * Sets the easing of a timed action from its "interpolation" param. An absent or empty param
     * leaves the action's current interpolation untouched. Any other text is trimmed and compared
     * case-sensitively with the names below, and text that matches none falls back to linear. For
     * example, " pow2Out " gives pow2Out, while "Pow2Out" gives linear.
     */
    public static void applyInterpolation(TemporalAction action, ActionDefine actionDefine){
    	String interpolation=actionDefine.getString("interpolation");
        if(StringUtils.isNotEmpty(interpolation)){
        	Interpolation i=linear;
        	if("fade".equals(interpolation.trim())){
        		i=fade;
        	}else if("pow2".equals(interpolation.trim())){
        		i=pow2;
        	}else if("pow2In".equals(interpolation.trim())){
        		i=pow2In;
        	}else if("pow2Out".equals(interpolation.trim())){
        		i=pow2Out;
        	}else if("pow3".equals(interpolation.trim())){
        		i=pow3;
        	}else if("pow3In".equals(interpolation.trim())){
        		i=pow3In;
        	}else if("pow3Out".equals(interpolation.trim())){
        		i=pow3Out;
        	}else if("pow4".equals(interpolation.trim())){
        		i=pow4;
        	}else if("pow4In".equals(interpolation.trim())){
        		i=pow4In;
        	}else if("pow4Out".equals(interpolation.trim())){
        		i=pow4Out;
        	}else if("pow5".equals(interpolation.trim())){
        		i=pow5;
        	}else if("pow5In".equals(interpolation.trim())){
        		i=pow5In;
        	}else if("pow5Out".equals(interpolation.trim())){
        		i=pow5Out;
        	}else if("sine".equals(interpolation.trim())){
        		i=sine;
        	}else if("sineIn".equals(interpolation.trim())){
        		i=sineIn;
        	}else if("sineOut".equals(interpolation.trim())){
        		i=sineOut;
        	}else if("exp10".equals(interpolation.trim())){
        		i=exp10;
        	}else if("exp10In".equals(interpolation.trim())){
        		i=exp10In;
        	}else if("exp10Out".equals(interpolation.trim())){
        		i=exp10Out;
        	}else if("exp5".equals(interpolation.trim())){
        		i=exp5;
        	}else if("exp5In".equals(interpolation.trim())){
        		i=exp5In;
        	}else if("exp5Out".equals(interpolation.trim())){
        		i=exp5Out;
        	}else if("circle".equals(interpolation.trim())){
        		i=circle;
        	}else if("circleIn".equals(interpolation.trim())){
        		i=circleIn;
        	}else if("circleOut".equals(interpolation.trim())){
        		i=circleOut;
        	}else if("elastic".equals(interpolation.trim())){
        		i=elastic;
        	}else if("elasticIn".equals(interpolation.trim())){
        		i=elasticIn;
        	}else if("elasticIn".equals(interpolation.trim())){
        		i=elasticIn;
        	}else if("elasticOut".equals(interpolation.trim())){
        		i=elasticOut;
        	}else if("swing".equals(interpolation.trim())){
        		i=swing;
        	}else if("swingIn".equals(interpolation.trim())){
        		i=swingIn;
        	}else if("swingOut".equals(interpolation.trim())){
        		i=swingOut;
        	}else if("bounce".equals(interpolation.trim())){
        		i=bounce;
        	}else if("bounceIn".equals(interpolation.trim())){
        		i=bounceIn;
        	}else if("bounceOut".equals(interpolation.trim())){
        		i=bounceOut;
        	}
        	
        	// Reached only for a non-empty name, so an unmatched name still replaces any earlier
        	// easing with linear.
        	action.setInterpolation(i);
        }
    }
}
