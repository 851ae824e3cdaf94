// Заглушка Minecraft: ScreenHandler, открытое меню.
package net.minecraft;

public abstract class class_1703 {
    /**
     * This does nothing here; in Minecraft it moves the clicked stacks.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
    }
}
