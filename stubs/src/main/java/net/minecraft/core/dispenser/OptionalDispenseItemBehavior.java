// Stand-in for Minecraft's OptionalDispenseItemBehavior.
package net.minecraft.core.dispenser;

public abstract class OptionalDispenseItemBehavior extends DefaultDispenseItemBehavior {
    /**
     * Stores nothing here; Minecraft keeps the flag to choose its dispense sound.
     */
    public void m_123573_(boolean success) { }
}
