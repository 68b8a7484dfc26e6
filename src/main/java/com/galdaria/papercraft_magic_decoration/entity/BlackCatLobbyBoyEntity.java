package com.galdaria.papercraft_magic_decoration.entity;

import com.galdaria.papercraft_magic_decoration.api.entity.IShooterEntity;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.inventory.container.LobbyBoyBackpackContainer;
import com.galdaria.papercraft_magic_decoration.network.NetworkHandler;
import com.galdaria.papercraft_magic_decoration.network.message.OffersSyncMessage;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreathAirGoal;
import net.minecraft.world.entity.ai.goal.ClimbOnTopOfPowderSnowGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.MoveBackToVillageGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Tamable, ranged-attacking mob that also runs a six-slot shop of Offer entries, which the tick
 * refills through restock() at most once per in-game day (day = game time / 24000). The offers are
 * saved to NBT and sent to clients with OffersSyncMessage when a player opens the
 * LobbyBoyBackpackContainer screen, or during a restock while it is open. Taming takes the item
 * accepted by m_6898_ plus a one-in-three server roll, and an owning player can feed the same item
 * to add 8 through m_5634_. Three GeckoLib controllers pick movement, attack and one-off procedure
 * animations from the synced SHOOT flag, a swing timer and animationProcedure.
 */
public class BlackCatLobbyBoyEntity extends TamableAnimal implements RangedAttackMob, GeoEntity, IShooterEntity, MenuProvider {
    /**
     * Synced flag written by setShoot; attackingPredicate reads it to start the attack animation
     * even when no swing is in progress.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(BlackCatLobbyBoyEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Day index of the last restock; it starts at -1 from m_8097_, so day 0 already counts as
     * newer and allows the first restock.
     */
    public static final EntityDataAccessor<Long> LAST_RESTOCK_DAY = SynchedEntityData.m_135353_(BlackCatLobbyBoyEntity.class, EntityDataSerializers.f_244073_);
    /**
     * Prototype drinks; restock() puts m_41777_() of a random entry in slot 0, not the pool entry
     * itself.
     */
    private final static List<ItemStack> wineTradePool;

    static {
        wineTradePool = List.of(
                ModItems.DIPLOMATICO_COFFEE.get().m_7968_(),
                ModItems.DEVIL_MARGARITA.get().m_7968_(),
                ModItems.KALEIDOSCOPE_WHISKEY_SOUR.get().m_7968_(),
                ModItems.DIONYSUS.get().m_7968_(),
                ModItems.BLOODY_MARY.get().m_7968_(),
                ModItems.NOCTURNAL_CAT_COFFEE.get().m_7968_()
        );
    }

    private final AnimatableInstanceCache cache;
    /**
     * Name of a one-off animation for the procedure controller; "empty" means none, and while it
     * holds anything else movementPredicate returns STOP.
     */
    public String animationProcedure;
    /**
     * Together with lastSwing, marks a swing as active for 7 game ticks from when m_21324_ first
     * turns positive.
     */
    private boolean swinging;
    private long lastSwing;
    /**
     * Fixed six-slot NonNullList whose default is Offer.EMPTY; slots are only replaced with set,
     * and clear() resets them to EMPTY without shrinking the list.
     */
    private final List<Offer> offers;

    /**
     * Client-side constructor named in setCustomClientFactory; the packet is not read and the type
     * comes from ModEntities.
     */
    public BlackCatLobbyBoyEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.BLACK_CAT_LOBBY_BOY.get(), world);
    }

    public BlackCatLobbyBoyEntity(EntityType<BlackCatLobbyBoyEntity> type, Level world) {
        super(type, world);
        cache = GeckoLibUtil.createInstanceCache(this);
        animationProcedure = "empty";
        offers = NonNullList.m_122780_(6, Offer.EMPTY);
    }

    /**
     * Slot 0 gets a random pool drink at price 4 with trade limit 1, slots 1 and 2 fixed items at
     * price 8 with limit 16, and slots 3 to 5 stay EMPTY. On the server, each player whose open
     * menu is a LobbyBoyBackpackContainer for this entity gets the new list, so an open screen
     * updates without reopening.
     */
    public void restock() {
        // Works before the set calls only because clear() keeps all six slots in place.
        offers.clear();
        offers.set(0, new Offer(4, wineTradePool.get(f_19796_.m_188503_(wineTradePool.size())).m_41777_(), 1));
        offers.set(1, new Offer(8, ModItems.GIFT_FROM_KAZI_MANOR.get().m_7968_(), 16));
        offers.set(2, new Offer(8, new ItemStack(ModItems.KEY_UNDER_THE_LAKE.get(), 8), 16));
        this.m_21530_();

        if (!m_9236_().f_46443_) {
            for (Player player : m_9236_().m_6907_()) {
                if (player.f_36096_ instanceof LobbyBoyBackpackContainer container && container.entity == this)
                    NetworkHandler.sendToClientPlayer(new OffersSyncMessage(m_19879_(), offers), player);
            }
        }
    }

    /**
     * Not a pure check: it records today as the last restock day when it returns true. Example:
     * game time 50000 gives day 2; with last day 1 it stores 2 and returns true, and later calls
     * on day 2 return false.
     */
    public boolean canRestock(Level level) {
        long today = level.m_46467_() / 24000;
        if (today > getLastRestockDay()) {
            setLastRestockDay(today);
            return true;
        }
        return false;
    }

    public long getLastRestockDay() {
        return f_19804_.m_135370_(LAST_RESTOCK_DAY);
    }

    public void setLastRestockDay(long day) {
        f_19804_.m_135381_(LAST_RESTOCK_DAY, day);
    }

    /**
     * Returns the live list, so callers who change it change the shop itself.
     */
    public List<Offer> getOffers() {
        return offers;
    }

    /**
     * Copies by index up to the shorter length: extra incoming entries are dropped and slots past
     * the incoming size keep their old offers, so the list stays six long.
     */
    public void setOffers(List<Offer> offers) {
        for (int i = 0; i < Math.min(offers.size(), this.offers.size()); i++)
            this.offers.set(i, offers.get(i));
    }

    /**
     * Both accessors must be defined here before getLastRestockDay, setLastRestockDay or setShoot
     * can touch them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(LAST_RESTOCK_DAY, -1L);
    }

    /**
     * Forge's spawning packet lets the client build the entity through the custom client factory.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Lower first arguments run first; RangedAttackGoal shares priority 1 with FollowOwnerGoal,
     * and OwnerHurtTargetGoal is the only goal put in f_21346_ instead of f_21345_.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.2D, 10, 2, false));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new PanicGoal(this, 1.2D));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new MoveBackToVillageGoal(this, 0.6D, false));
        this.f_21345_.m_25352_(6, new ClimbOnTopOfPowderSnowGoal(this, this.m_9236_()));
        this.f_21345_.m_25352_(7, new BreathAirGoal(this));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        // Speed 1.25, a 40-tick attack interval and a 10-block radius; each shot ends in m_6504_.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25, 40, 10.0F));
    }

    public SoundEvent m_7515_() {
        return SoundEvents.f_11792_;
    }

    public SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11791_;
    }

    public SoundEvent m_5592_() {
        return SoundEvents.f_11787_;
    }

    @Override
    public void setShoot(boolean value) {
        this.f_19804_.m_135381_(SHOOT, value);
    }

    /**
     * Damage whose m_7640_() is any Player, or whose type is DamageTypes.f_268671_, returns false
     * without reaching super.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7640_() instanceof Player) {
            return false;
        }
        if (source.m_276093_(DamageTypes.f_268671_)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Writes the restock day and all six offers, empty ones included, as a list in slot order.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128356_("lastRestockDay", getLastRestockDay());
        ListTag listTag = new ListTag();
        offers.forEach(o -> listTag.add(o.serializeNBT()));
        tag.m_128365_("offers", listTag);
    }

    /**
     * Both keys are optional. When "offers" exists, every slot is reset to EMPTY and at most the
     * first six compound tags (type id 10) are read, so a shorter list leaves later slots empty.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("lastRestockDay")) {
            setLastRestockDay(tag.m_128454_("lastRestockDay"));
        }
        if (tag.m_128441_("offers")) {
            offers.clear();
            ListTag listTag = tag.m_128437_("offers", 10);
            for (int i = 0; i < Math.min(6, listTag.size()); i++)
                offers.set(i, new Offer(listTag.m_128728_(i)));
        }
    }

    /**
     * The restock check runs only on game times divisible by 19. Example: time 24016 is 19 × 1264
     * and lies on day 1, so a stored day of 0 triggers restock().
     */
    @Override
    public void m_6075_() {
        super.m_6075_();
        this.m_6210_();
        if (this.m_9236_().m_46467_() % 19L == 0 && canRestock(m_9236_()))
            restock();
    }

    /**
     * Menu title for MenuProvider: an empty component.
     */
    public Component m_5446_() {
        return Component.m_237119_();
    }

    /**
     * Builds the backpack menu bound to this entity; m_6071_ writes the entity id into the
     * open-screen buffer for the client side.
     */
    @Nullable
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new LobbyBoyBackpackContainer(containerId, playerInventory, this);
    }

    /**
     * With the m_6898_ item, an untamed entity uses it up and may be tamed, while an owned one
     * below m_21233_() gains 8 with particles. Any other item opens the shop on the server. Other
     * cases, such as the item at full health or a player who is not the owner, return PASS.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (this.m_6898_(itemstack)) {
            if (!this.m_21824_()) {
                this.m_142075_(player, hand, itemstack);
                // One chance in three, rolled on the server alone; a true result from onAnimalTame
                // blocks taming even on a successful roll.
                if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.m_9236_().m_7605_(this, (byte) 7);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                }

                this.m_21530_();
                return InteractionResult.SUCCESS;
            } else if (this.m_21830_(player) && this.m_21223_() < this.m_21233_()) {
                this.m_142075_(player, hand, itemstack);
                m_5634_(8.0f);
                if (player.m_9236_() instanceof ServerLevel level)
                    level.m_8767_(ParticleTypes.f_123750_, m_20185_(), m_20186_() + m_20206_(), m_20189_(), 5, 0.2, 0.2, 0.2, 0.01);
                return InteractionResult.SUCCESS;
            }
        } else if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // Offers are sent before the screen opens so the menu starts with current data.
            NetworkHandler.sendToClientPlayer(new OffersSyncMessage(m_19879_(), offers), player);
            NetworkHooks.openScreen(serverPlayer, this, buf -> buf.m_130130_(m_19879_()));
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        ThrownFireWhiskeyEntity.shoot(this, target);
    }

    /**
     * The offspring is a new entity of the registered type, set up with MobSpawnType.BREEDING and
     * the local difficulty at its own position.
     */
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob partner) {
        BlackCatLobbyBoyEntity entity = ModEntities.BLACK_CAT_LOBBY_BOY.get().m_20615_(serverWorld);
        entity.m_6518_(serverWorld, serverWorld.m_6436_(entity.m_20183_()), MobSpawnType.BREEDING, null, null);
        return entity;
    }

    /**
     * The one item that both tames and heals in m_6071_.
     */
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42580_);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.m_21203_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22276_, 40)
                .m_22268_(Attributes.f_22284_, 6)
                .m_22268_(Attributes.f_22281_, 0)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22268_(Attributes.f_22282_, 0.5);
    }

    /**
     * Walking wins when event.isMoving() or the limb swing amount is at least 0.15 either way,
     * e.g. -0.2. Swimming comes next when m_20072_() holds, otherwise idle.
     */
    private PlayState movementPredicate(AnimationState<BlackCatLobbyBoyEntity> event) {
        if (this.animationProcedure.equals("empty")) {
            if (event.isMoving() || event.getLimbSwingAmount() <= -0.15F || event.getLimbSwingAmount() >= 0.15F)
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.black_cat_lobby_boy.walking"));
            if (this.m_20072_())
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.black_cat_lobby_boy.swim"));
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.black_cat_lobby_boy.idle"));
        }
        return PlayState.STOP;
    }

    /**
     * The attack animation starts only when the controller has stopped, so one in progress is
     * never restarted. Example: a swing seen at game time 100 stays active until 107.
     */
    private PlayState attackingPredicate(AnimationState<BlackCatLobbyBoyEntity> event) {
        if (this.m_21324_(event.getPartialTick()) > 0F && !this.swinging) {
            this.swinging = true;
            this.lastSwing = this.m_9236_().m_46467_();
        }
        if (this.swinging && this.lastSwing + 7L <= this.m_9236_().m_46467_())
            this.swinging = false;
        if ((this.swinging || this.f_19804_.m_135370_(SHOOT)) && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().forceAnimationReset();
            return event.setAndContinue(RawAnimation.begin().thenPlay("animation.black_cat_lobby_boy.attack"));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Sets the named animation once the controller has stopped. If it is still stopped right
     * after, the name goes back to "empty" and the controller resets, and movementPredicate takes
     * over again.
     */
    private PlayState procedurePredicate(AnimationState<BlackCatLobbyBoyEntity> event) {
        if (!this.animationProcedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationProcedure));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationProcedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.animationProcedure.equals("empty"))
            return PlayState.STOP;
        return PlayState.CONTINUE;
    }

    /**
     * Counts f_20919_ up once per call; at exactly 20 it removes the entity as KILLED and calls
     * m_21226_.
     */
    protected void m_6153_() {
        ++f_20919_;
        if (this.f_20919_ == 20) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    /**
     * Each controller uses a 4-tick transition.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attacking", 4, this::attackingPredicate));
        controllers.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Static type with tracking range 64, update interval 3, velocity updates and a 0.6 by 1.2
     * box, built under the id "black_cat_lobby_boy".
     */
    public static final EntityType<BlackCatLobbyBoyEntity> TYPE = EntityType.Builder.<BlackCatLobbyBoyEntity>m_20704_(BlackCatLobbyBoyEntity::new, MobCategory.CREATURE)
            .setShouldReceiveVelocityUpdates(true)
            .setTrackingRange(64)
            .setUpdateInterval(3)
            .setCustomClientFactory(BlackCatLobbyBoyEntity::new)
            .m_20719_()
            .m_20699_(0.6F, 1.2F)
            .m_20712_("black_cat_lobby_boy");

    /**
     * One shop slot with price, result stack and trade limit; the two-argument constructor and
     * EMPTY use a limit of -1, and isEmpty looks only at the result stack.
     */
    public static class Offer implements INBTSerializable<CompoundTag> {
        /**
         * One shared instance sits in every unused slot, so it must not be changed in place.
         */
        public final static Offer EMPTY = new Offer(0, ItemStack.f_41583_, -1);
        public int price;
        public int tradeLimit;
        public ItemStack result;

        public Offer(int price, ItemStack result, int tradeLimit) {
            this.price = price;
            this.result = result;
            this.tradeLimit = tradeLimit;
        }

        public Offer(int price, ItemStack result) {
            this(price, result, -1);
        }

        /**
         * Fields start at 0 and null, and only keys present in the tag are filled, so a tag
         * without "result" leaves result null.
         */
        public Offer(CompoundTag tag) {
            deserializeNBT(tag);
        }

        public boolean isEmpty() {
            return result.m_41619_();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("price", price);
            tag.m_128405_("tradeLimit", tradeLimit);
            // The stack is nested as its own compound under "result".
            tag.m_128365_("result", result.serializeNBT());
            return tag;
        }

        /**
         * Missing keys keep current values, so reading into an existing offer merges rather than
         * replaces.
         */
        @Override
        public void deserializeNBT(CompoundTag tag) {
            if (tag.m_128441_("price"))
                price = tag.m_128451_("price");
            if (tag.m_128441_("tradeLimit"))
                tradeLimit = tag.m_128451_("tradeLimit");
            if (tag.m_128441_("result"))
                result = ItemStack.m_41712_(tag.m_128469_("result"));
        }
    }
}
