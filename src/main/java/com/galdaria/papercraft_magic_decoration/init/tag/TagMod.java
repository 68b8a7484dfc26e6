/*
 * Declares one block tag key in the mod's namespace. The key is only a name, and the blocks in the
 * tag come from the data file named in its comment.
 */
package com.galdaria.papercraft_magic_decoration.init.tag;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class TagMod {
    /**
     * Heat sources without a LIT property, e.g. magma; data/papercraft_magic_decoration/tags/blocks/heat_source_without_lit.json.
     */
    public static final TagKey<Block> HEAT_SOURCE_WITHOUT_LIT = BlockTags.create(PaperKiteManor.resourceLocation("heat_source_without_lit"));
}
