/*
 * Registers the mod's four status effects in one DeferredRegister under the mod id. Each supplier
 * builds its effect only when that register fires, so the RegistryObject fields have no value
 * before then.
 */
package com.galdaria.papercraft_magic_decoration.init;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.effect.BloodThirstyDevilEffect;
import com.galdaria.papercraft_magic_decoration.effect.CatEyeEffect;
import com.galdaria.papercraft_magic_decoration.effect.SkyTractionEffect;
import com.galdaria.papercraft_magic_decoration.effect.WinesAromaEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * ModItems.drink reads these entries through their suppliers, so an effect is looked up only
     * when a drink's food effect is built. PaperKiteManorTest requires every entry here to
     * resolve.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, PaperKiteManor.MODID);

    /**
     * Each effect class takes a single int in its constructor, and the class decides what that int
     * means.
     */
    public static final RegistryObject<MobEffect> BLOOD_THIRSTY_DEVIL = EFFECTS.register("blood_thirsty_devil", () -> new BloodThirstyDevilEffect(0x8B0000));
    public static final RegistryObject<MobEffect> CAT_EYE = EFFECTS.register("cat_eye", () -> new CatEyeEffect(0xE8C547));
    public static final RegistryObject<MobEffect> SKY_TRACTION = EFFECTS.register("sky_traction", () -> new SkyTractionEffect(0x87CEEB));
    public static final RegistryObject<MobEffect> WINES_AROMA = EFFECTS.register("wines_aroma", () -> new WinesAromaEffect(0x722F37));
}
