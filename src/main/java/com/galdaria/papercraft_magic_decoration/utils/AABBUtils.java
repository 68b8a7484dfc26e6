/*
 * Builds a box that covers whole blocks between two block positions, inclusive at both ends.
 */
package com.galdaria.papercraft_magic_decoration.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class AABBUtils {
    /**
     * X and Z are sorted, but Y is not, so from must be the lower corner: from (5,1,2) and to
     * (3,4,7) give x 3–6, y 1–5, z 2–8.
     */
    public static AABB fromTo(BlockPos from, BlockPos to) {
        return new AABB(
                Math.min(from.m_123341_(), to.m_123341_()),
                from.m_123342_(),
                Math.min(from.m_123343_(), to.m_123343_()),
                Math.max(from.m_123341_(), to.m_123341_()) + 1,
                to.m_123342_() + 1,
                Math.max(from.m_123343_(), to.m_123343_()) + 1
        );
    }

}
