// Stand-in for Minecraft's BreathAirGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class BreathAirGoal extends Goal {
    /**
     * The mob is ignored and no behaviour is built, unlike Minecraft's goal, which seeks air when
     * submerged.
     */
    public BreathAirGoal(PathfinderMob mob) {
    }
}
