// Заглушка сервера Minecraft: грузит мод, как Fabric, и читает строки консоли вместо клиентов.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1713;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7471;

public class MinecraftServer {
    private final class_3324 players = new class_3324();
    private final class_1937 world = new class_1937(new class_26(new File("world/data")));
    private final Set<String> ops = new HashSet<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /**
     * Queued tasks run in order right after the current console line is handled, not on a tick
     * loop as in Minecraft.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_3324 method_3760() {
        return players;
    }

    /**
     * Any key gives the single world, where Minecraft returns null for a dimension it lacks.
     */
    public class_1937 method_3847(Object key) {
        return world;
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        new MinecraftServer().run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private class_3222 find(String name) {
        return players.method_14571().stream().filter(p -> p.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    private void run(BufferedReader console) throws Exception {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners) callback.register(dispatcher, null, null);

        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" ", 2);
            if (words.length < 2) continue;
            String name = words[0], rest = words[1];
            class_3222 player = find(name);
            if (name.equals("join")) players.method_14571().add(new class_3222(this, rest));
            else if (name.equals("leave")) players.method_14571().remove(find(rest));
            else if (name.equals("op")) ops.add(rest);
            else if (player == null) System.out.println("Игрока " + name + " нет на сервере");
            else try {
                // Ops get level 4, others 0; Minecraft takes op levels from its operator list.
                if (rest.startsWith("/")) dispatcher.execute(rest.substring(1), new class_2168(player, ops.contains(name) ? 4 : 0));
                else if (rest.startsWith("click ")) {
                    if (player.screen != null) player.screen.method_7593(Integer.parseInt(rest.substring(6).trim()), 0, class_1713.PICKUP, player);
                }
                else if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.listeners.stream().allMatch(l -> l.allowChatMessage(new class_7471(class_2561.method_43470(rest)), player, null))) {
                    for (class_3222 to : players.method_14571()) to.method_43496(class_2561.method_43470("<" + name + "> " + rest));
                }
            } catch (CommandSyntaxException | NumberFormatException e) {
                player.method_43496(class_2561.method_43470(e.getMessage()));
            }
            while (!tasks.isEmpty()) tasks.poll().run();
        }
        // World data is saved only here, at stop or end of input; Minecraft also autosaves while
        // running.
        world.method_17983().save();
    }
}
