// Заглушка Minecraft: GenericContainerScreenHandler, меню-сундук.
package net.minecraft;

public class class_1707 extends class_1703 {
    public final class_1277 inventory;

    public class_1707(class_3917 type, int syncId, class_1661 playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
    }

    /**
     * Always empty here; Minecraft moves the stack between the container and the player.
     */
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
