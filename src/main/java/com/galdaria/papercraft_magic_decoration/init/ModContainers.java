/*
 * Registers the mod's five menu types under the mod id. Each supplier hands back the TYPE constant
 * its container class already holds, so the registered object and the one the container and its
 * screen use are the same instance.
 */
package com.galdaria.papercraft_magic_decoration.init;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.inventory.container.BunnySuitcaseContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.CopperBartenderContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.DirtHoleContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.KaziLuckyCatContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.LobbyBoyBackpackContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers each container's own TYPE, the object its screen is bound to.
 */
public class ModContainers {
    /**
     * Must be declared above the entries below, which register into it when the class loads.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, PaperKiteManor.MODID);

    /**
     * WhiteRabbitMaidEntity opens this menu and writes its entity id into the buffer that the
     * container reads back.
     */
    public static final RegistryObject<MenuType<BunnySuitcaseContainer>> BUNNY_SUITCASE_CONTAINER = CONTAINERS.register("bunny_suitcase", () -> BunnySuitcaseContainer.TYPE);
    public static final RegistryObject<MenuType<CopperBartenderContainer>> COPPER_BARTENDER_CONTAINER = CONTAINERS.register("copper_bartender", () -> CopperBartenderContainer.TYPE);
    public static final RegistryObject<MenuType<DirtHoleContainer>> DIRT_HOLE_CONTAINER = CONTAINERS.register("dirt_hole", () -> DirtHoleContainer.TYPE);
    public static final RegistryObject<MenuType<KaziLuckyCatContainer>> KAZI_LUCKY_CAT_CONTAINER = CONTAINERS.register("kazi_lucky_cat", () -> KaziLuckyCatContainer.TYPE);
    /**
     * The string is the registry path under the mod id; changing it changes the id this menu type
     * is known by.
     */
    public static final RegistryObject<MenuType<LobbyBoyBackpackContainer>> LOBBY_BOY_BACKPACK_CONTAINER = CONTAINERS.register("lobby_boy_backpack", () -> LobbyBoyBackpackContainer.TYPE);
}
