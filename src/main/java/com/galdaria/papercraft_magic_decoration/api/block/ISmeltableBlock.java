/*
 * Contract for food blocks that cook while sitting on heat. Implementers supply the cooking time,
 * the flip count and cooldown, and the ingredient and result stacks. They share the COOKED state
 * property and a default heat test on the block directly below.
 */
package com.galdaria.papercraft_magic_decoration.api.block;

import com.galdaria.papercraft_magic_decoration.init.tag.TagMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * A food block that cooks in place over heat and may need flipping.
 */
public interface ISmeltableBlock {
    BooleanProperty COOKED = BooleanProperty.m_61465_("cooked");

    int getCookingTime();

    int getRequiredFlips();

    int getFlipCooldown();

    ItemStack getIngredient();

    ItemStack getResult();

    /**
     * The block below counts when tagged as a heat source; if it has LIT, that value decides.
     */
    default boolean hasLitSource(Level level, BlockState state, BlockPos pos) {
        // Only the block directly below is examined. A tagged block without LIT always counts,
        // while a LIT value overrides the tag in either direction, e.g. an unlit tagged block
        // gives false and a lit untagged block gives true.
        BlockState below = level.m_8055_(pos.m_7495_());
        boolean isSource = below.m_204336_(TagMod.HEAT_SOURCE_WITHOUT_LIT);
        if (below.m_61138_(BlockStateProperties.f_61443_)) {
            isSource = below.m_61143_(BlockStateProperties.f_61443_);
        }
        return isSource;
    }
}
