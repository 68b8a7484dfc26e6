// Stand-in for Minecraft's ClimbOnTopOfPowderSnowGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class ClimbOnTopOfPowderSnowGoal extends Goal {
    /**
     * Arguments are ignored here, while Minecraft's goal makes the mob jump out of powder snow.
     */
    public ClimbOnTopOfPowderSnowGoal(Mob mob, Level level) {
    }
}
