// Заглушка Minecraft: SlotActionType.
package net.minecraft;

public enum class_1713 {
    PICKUP
}
