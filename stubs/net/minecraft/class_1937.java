// Заглушка Minecraft: World, единственный мир сервера.
package net.minecraft;

public record class_1937(class_26 method_17983) {
    public static final String field_25179 = "minecraft:overworld";
}
