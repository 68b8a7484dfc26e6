/*
 * Places a named structure template into a server level at or around a position. The short
 * overload calls the full one with no rotation, no mirror and air ignored. A missing template is
 * logged and reported as false. Otherwise the template is placed and true is returned.
 */
package com.galdaria.papercraft_magic_decoration.utils;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructureUtils {
    public static boolean placeStructure(ServerLevel level, ResourceLocation structureId, BlockPos pos,
                                         Rotation rotation, Mirror mirror, boolean ignoreAir, boolean centered) {
        StructureTemplateManager manager = level.m_215082_();
        Optional<StructureTemplate> templateOptional = manager.m_230407_(structureId);
        if (templateOptional.isEmpty()) {
            PaperKiteManor.LOGGER.error("无法加载结构: {}", structureId);
            return false;
        }
        StructureTemplate template = templateOptional.get();
        // The f_74046_ ignore processor is always added, and f_74047_ is added only when ignoreAir
        // is set.
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74377_(mirror)
                .m_230324_(level.m_213780_())
                .m_74383_(BlockIgnoreProcessor.f_74046_);

        if (ignoreAir) settings.m_74383_(BlockIgnoreProcessor.f_74047_);
        // Centering shifts the origin back by half of the template's m_163801_ x and z, using
        // integer division. For example, 9 and 6 give an offset of (-4, 0, -3), and y stays
        // unchanged.
        if (centered)
            pos = pos.m_7918_(
                    -(template.m_163801_().m_123341_() / 2),
                    0,
                    -(template.m_163801_().m_123343_() / 2));
        template.m_230328_(level, pos, pos, settings, level.m_213780_(), 3);
        // True only reports that the template was found, because the result of the placement call
        // is not checked.
        return true;
    }

    public static boolean placeStructure(ServerLevel level, ResourceLocation structureId, BlockPos pos, boolean centered) {
        return placeStructure(level, structureId, pos, Rotation.NONE, Mirror.NONE, true, centered);
    }
}
