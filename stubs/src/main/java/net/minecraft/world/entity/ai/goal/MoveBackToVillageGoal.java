// Stand-in for Minecraft's MoveBackToVillageGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveBackToVillageGoal extends Goal {
    /**
     * Arguments are ignored here, while Minecraft's goal walks the mob back toward a village.
     */
    public MoveBackToVillageGoal(PathfinderMob mob, double speedModifier, boolean checkNoActionTime) {
    }
}
