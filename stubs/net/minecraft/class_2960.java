// Заглушка Minecraft: Identifier, пространство имён minecraft по умолчанию.
package net.minecraft;

public class class_2960 {
    private final String id;

    public class_2960(String id) {
        // Any string is accepted here; Minecraft throws on invalid characters.
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public String toString() {
        return id;
    }
}
