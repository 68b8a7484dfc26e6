// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    @Nullable private InteractionHand usedHand;
    public int f_20919_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        m_21153_(m_21233_());
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Health drops by the raw amount here, with no armor, absorption, hurt cooldown, knockback
        // or hurt sound, unlike Minecraft's hurt, which applies all of these.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        m_21153_(m_21223_() - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        // Dying only restarts the death timer in this stub, while Minecraft also marks the entity
        // dead and drops its loot.
        f_20919_ = 0;
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20) m_142687_(RemovalReason.KILLED);
    }

    protected void m_21226_() {
    }

    /**
     * Null here, where Minecraft returns its generic hurt sound.
     */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /**
     * Null here, where Minecraft returns its generic death sound.
     */
    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (usedHand != null && !f_20935_.m_41619_() && --f_20936_ <= 0) m_8095_();
        m_8107_();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        m_21217_();
        if (m_21224_() && !m_213877_()) m_6153_();
    }

    public void m_8107_() {
    }

    public void m_21217_() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance != null && !instance.m_19552_(this, () -> {})) activeEffects.remove(effect);
        }
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        // Any effect is accepted here, while Minecraft first asks canBeAffected and runs the
        // effect-added callbacks.
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            return true;
        }
        return old.m_19558_(instance);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /**
     * Does nothing in this stub, unlike Minecraft, which starts the arm swing for that hand.
     */
    public void m_21190_(InteractionHand hand) {
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || usedHand != null) return;
        this.usedHand = hand;
        this.f_20935_ = stack;
        this.f_20936_ = stack.m_41779_();
    }

    public InteractionHand m_7655_() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    public void m_8095_() {
        if (usedHand == null) return;
        InteractionHand hand = usedHand;
        ItemStack result = f_20935_.m_41671_(m_9236_(), this);
        m_5810_();
        m_21008_(hand, result);
    }

    public void m_5810_() {
        usedHand = null;
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            for (FoodProperties.PossibleEffect e : food.effects())
                if (!level.f_46443_ && f_19796_.m_188501_() < e.probability()) m_7292_(new MobEffectInstance(e.effect()));
            if (!(this instanceof Player player && player.m_150110_().f_35937_)) stack.m_41774_(1);
        }
        return stack;
    }

    protected void m_21203_() {
    }

    public float m_21324_(float partialTick) {
        return 0.0F;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) effects.add(instance.m_19555_(new CompoundTag()));
        tag.m_128365_("active_effects", effects);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        ListTag effects = tag.m_128437_("active_effects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (instance != null) activeEffects.put(instance.m_19544_(), instance);
        }
    }
}
