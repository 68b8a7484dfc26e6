// Stand-in for GeckoLib's AnimationController: keeps its triggered animation and state.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    /**
     * GeckoLib also has transitioning and paused states.
     */
    public enum State {
        RUNNING,
        STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;
    private RawAnimation currentAnimation;
    private State animationState = State.STOPPED;

    /**
     * Animatable and transition time are ignored here; GeckoLib blends by the time.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        triggeredAnimation = animation;
        animationState = State.RUNNING;
        return true;
    }

    public String getName() {
        return name;
    }

    public State getAnimationState() {
        return animationState;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        animationState = State.RUNNING;
    }

    public void forceAnimationReset() {
        animationState = State.STOPPED;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    public PlayState process(AnimationState<T> state) {
        // A triggered animation never ends here, so the handler is never called again; GeckoLib
        // clears it once played.
        if (triggeredAnimation != null) return PlayState.CONTINUE;
        PlayState result = stateHandler.handle(state.withController(this));
        if (result == PlayState.STOP) stop();
        return result;
    }
}
