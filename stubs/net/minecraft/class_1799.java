// Заглушка Minecraft: ItemStack, предмет с названием.
package net.minecraft;

public class class_1799 {
    /**
     * The item is null here; Minecraft's empty stack holds air.
     */
    public static final class_1799 field_8037 = new class_1799(null);
    public final class_1792 item;
    public class_2561 name;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1799 method_7977(class_2561 name) {
        this.name = name;
        return this;
    }
}
