/*
 * Lets a block item render through GeckoLib. initializeClient gives Forge a client extension whose
 * custom renderer is a GeoBlockItemRenderer, built on first request. The GeoItem methods supply a
 * per-item animatable cache and register no controllers.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.client.render.item.GeoBlockItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A block item named by its own item name and drawn by GeoBlockItemRenderer; it has no animations.
 */
public class ItemNameGeoBlockItem extends ItemNameBlockItem implements GeoItem
{
    /**
     * One cache per item instance, made during construction and returned as is to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ItemNameGeoBlockItem(Block block, Properties properties)
    {
        super(block, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        // The renderer is made on first use, so only the client ever builds it.
        consumer.accept(new IClientItemExtensions()
        {
            // Held by this extension object, so every stack of the item shares one renderer once
            // it is built.
            private GeoBlockItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                if (this.renderer == null) this.renderer = new GeoBlockItemRenderer();
                return this.renderer;
            }
        });
    }

    /**
     * Left empty, so the model is drawn without any animation controller.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
}
