// Stand-in for Minecraft's ServerLevel: an empty server-side level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final StructureTemplateManager structureManager = new StructureTemplateManager();

    public ServerLevel() { super(false); }

    public StructureTemplateManager m_215082_() { return structureManager; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    /**
     * Sends nothing and returns 0; Minecraft returns how many players received the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
}
