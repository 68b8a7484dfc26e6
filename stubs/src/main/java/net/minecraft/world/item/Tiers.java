// Stand-in for Minecraft's Tiers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    f_43308_(2, 250, 6.0F, 2.0F, 14);

    private final int uses;

    /**
     * Only uses is stored, unlike Minecraft.
     */
    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.uses = uses;
    }

    @Override
    public int m_6609_() {
        return uses;
    }
}
