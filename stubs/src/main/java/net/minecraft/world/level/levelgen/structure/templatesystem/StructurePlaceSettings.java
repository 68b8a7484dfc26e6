// Stand-in for Minecraft's StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    final List<StructureProcessor> processors = new ArrayList<>();

    /**
     * Rotation, mirror and random are ignored here, so templates always place unrotated and
     * unmirrored, unlike the game.
     */
    public StructurePlaceSettings m_74379_(Rotation rotation) { return this; }
    public StructurePlaceSettings m_74377_(Mirror mirror) { return this; }
    public StructurePlaceSettings m_230324_(RandomSource random) { return this; }
    public StructurePlaceSettings m_74383_(StructureProcessor processor) { processors.add(processor); return this; }
}
