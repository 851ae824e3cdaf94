// Заглушка Minecraft: ServerPlayerEntity, игрок консоли; всё, что ему приходит, печатается как [ИМЯ] текст.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    private final String name;
    public class_1703 screen;

    public class_3222(MinecraftServer server, String name) {
        this.field_13995 = server;
        this.name = name;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    // Как в офлайн-режиме: один UUID на имя
    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void method_43496(class_2561 message) {
        System.out.println("[" + name + "] " + message.getString());
    }

    /**
     * Prints the title and each filled slot as index, name and item id, where Minecraft sends the
     * menu to the client.
     */
    public void method_17355(class_3908 factory) {
        screen = factory.createMenu(0, new class_1661(), this);
        method_43496(factory.method_5476());
        class_1799[] stacks = ((class_1707) screen).inventory.stacks;
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != null) method_43496(class_2561.method_43470(i + ": " + stacks[i].name.getString() + " " + stacks[i].item.id));
        }
    }
}
