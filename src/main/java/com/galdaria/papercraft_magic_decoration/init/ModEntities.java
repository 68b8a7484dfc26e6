/*
 * Registers the mod's eight entity types in one DeferredRegister. Seven are built inline from
 * EntityType.Builder calls given the entity's constructor reference and a MobCategory. The lobby
 * boy reuses a TYPE constant declared in its own class. PaperKiteManorTest walks this register and
 * requires a renderer for every entry, so a new type here needs a client renderer bound as well.
 */
package com.galdaria.papercraft_magic_decoration.init;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.entity.AirFlowCarpEntity;
import com.galdaria.papercraft_magic_decoration.entity.AoaoEntity;
import com.galdaria.papercraft_magic_decoration.entity.BlackCatLobbyBoyEntity;
import com.galdaria.papercraft_magic_decoration.entity.FlyingChickenEntity;
import com.galdaria.papercraft_magic_decoration.entity.PaperTigerEntity;
import com.galdaria.papercraft_magic_decoration.entity.ThrownFireWhiskeyEntity;
import com.galdaria.papercraft_magic_decoration.entity.ThrownVodkaEntity;
import com.galdaria.papercraft_magic_decoration.entity.WhiteRabbitMaidEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Holds every type below, and getEntries on it is the list the test checks for renderers and
     * GeckoLib files.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, PaperKiteManor.MODID);

    /**
     * The supplier hands back BlackCatLobbyBoyEntity.TYPE, so the registry entry and that static
     * field are the same object, and the field must already be built when this register fires.
     */
    public static final RegistryObject<EntityType<BlackCatLobbyBoyEntity>> BLACK_CAT_LOBBY_BOY = ENTITIES.register("black_cat_lobby_boy",
            () -> BlackCatLobbyBoyEntity.TYPE);
    /**
     * The last builder call is given the same string as the registry name, so renaming an entity
     * means changing both.
     */
    public static final RegistryObject<EntityType<WhiteRabbitMaidEntity>> WHITE_RABBIT_MAID = ENTITIES.register("white_rabbit_maid",
            () -> EntityType.Builder.<WhiteRabbitMaidEntity>m_20704_(WhiteRabbitMaidEntity::new, MobCategory.CREATURE).m_20699_(0.6F, 1.6F).m_20712_("white_rabbit_maid"));
    public static final RegistryObject<EntityType<AoaoEntity>> AOAO = ENTITIES.register("aoao",
            () -> EntityType.Builder.<AoaoEntity>m_20704_(AoaoEntity::new, MobCategory.CREATURE).m_20699_(0.8F, 0.8F).m_20712_("aoao"));
    public static final RegistryObject<EntityType<AirFlowCarpEntity>> AIR_FLOW_CARP = ENTITIES.register("air_flow_carp",
            () -> EntityType.Builder.<AirFlowCarpEntity>m_20704_(AirFlowCarpEntity::new, MobCategory.CREATURE).m_20699_(0.7F, 0.5F).m_20712_("air_flow_carp"));
    public static final RegistryObject<EntityType<PaperTigerEntity>> PAPER_TIGER = ENTITIES.register("paper_tiger",
            () -> EntityType.Builder.<PaperTigerEntity>m_20704_(PaperTigerEntity::new, MobCategory.CREATURE).m_20699_(1.0F, 1.2F).m_20712_("paper_tiger"));
    /**
     * The flying chicken uses the MISC category and the same 0.25F, 0.25F arguments as the two
     * thrown drinks below, unlike the CREATURE types above.
     */
    public static final RegistryObject<EntityType<FlyingChickenEntity>> FLYING_CHICKEN = ENTITIES.register("flying_chicken",
            () -> EntityType.Builder.<FlyingChickenEntity>m_20704_(FlyingChickenEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("flying_chicken"));
    public static final RegistryObject<EntityType<ThrownVodkaEntity>> THROWN_VODKA = ENTITIES.register("thrown_vodka",
            () -> EntityType.Builder.<ThrownVodkaEntity>m_20704_(ThrownVodkaEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("thrown_vodka"));
    public static final RegistryObject<EntityType<ThrownFireWhiskeyEntity>> THROWN_FIRE_WHISKEY = ENTITIES.register("thrown_fire_whiskey",
            () -> EntityType.Builder.<ThrownFireWhiskeyEntity>m_20704_(ThrownFireWhiskeyEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("thrown_fire_whiskey"));
}
