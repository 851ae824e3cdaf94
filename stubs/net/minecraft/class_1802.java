// Заглушка Minecraft: Items, предметы, которые называют мод и его конфиг по умолчанию.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8407 = new class_1792("minecraft:paper");
    public static final class_1792 field_8575 = new class_1792("minecraft:player_head");
    public static final class_1792 EMERALD = new class_1792("minecraft:emerald");
    public static final class_1792 GOLD_NUGGET = new class_1792("minecraft:gold_nugget");
}
