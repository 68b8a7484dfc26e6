/*
 * Grows a sapling into a structure template picked at random from the given list, in place of a
 * feature tree. On a growth attempt, a sapling at stage 0 only advances its stage. A later attempt
 * loads the chosen template from the level's template manager and scans the box it would cover. If
 * every block in that box is replaceable or this same sapling, the sapling is removed and
 * placement is handed to StructureUtils. A template that cannot be loaded is logged, and the
 * sapling stays.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.utils.StructureUtils;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * 模板树苗方块
 */
public class TemplateSaplingBlock extends SaplingBlock {
    /**
     * Candidate template ids, each with an equal chance per growth, so the array needs at least
     * one entry.
     */
    private final ResourceLocation[] treeTemplates;

    public TemplateSaplingBlock(BlockBehaviour.Properties properties, ResourceLocation[] treeTemplates) {
        // The grower yields no feature key, so any growth comes from the overridden method below
        // rather than from a configured feature.
        super(new AbstractTreeGrower() {
            @Override
            protected @Nullable ResourceKey<ConfiguredFeature<?, ?>> m_213888_(
                    RandomSource pRandom, boolean pHasFlowers) {
                return null;
            }
        }, properties);
        this.treeTemplates = treeTemplates;
    }

    @Override
    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Stage 0 is only bumped to the next stage with flag 4, so a structure appears no earlier
        // than the second growth attempt.
        if (state.m_61143_(f_55973_) == 0) {
            level.m_7731_(pos, state.m_61122_(f_55973_), 4);
        } else {
            ResourceLocation structureId = treeTemplates[random.m_188503_(treeTemplates.length)];

            StructureTemplateManager structureManager = level.m_215082_();
            Optional<StructureTemplate> template = structureManager.m_230407_(structureId);

            if (template.isEmpty()) {
                PaperKiteManor.LOGGER.error("无法加载结构: {}", structureId);
                return;
            }

            // Offsets by half the template's x and z size, truncated toward zero: a 5 by 7
            // template gives -2 and -3, so the scan spans x-2..x+2 and z-3..z+3, starting at the
            // sapling's height and going upward.
            BlockPos topLeft = pos.m_7918_(-template.get().m_163801_().m_123341_() / 2, 0,
                    -template.get().m_163801_().m_123343_() / 2);
            for (int x = 0; x < template.get().m_163801_().m_123341_(); x++) {
                for (int y = 0; y < template.get().m_163801_().m_123342_(); y++) {
                    for (int z = 0; z < template.get().m_163801_().m_123343_(); z++) {
                        BlockPos checkPos = topLeft.m_7918_(x, y, z);
                        BlockState checkState = level.m_8055_(checkPos);
                        // 检查是否可替换或者是同种树苗
                        if (!checkState.m_247087_() && !checkState.m_60713_(this)) {
                            // A single blocking block cancels growth; the sapling keeps its
                            // advanced stage and can try again on a later attempt.
                            return;
                        }
                    }
                }
            }

            // Removing the sapling first frees its own position for the structure.
            level.m_7471_(pos, false);
            StructureUtils.placeStructure(level, structureId, pos, true);
        }
    }
}
