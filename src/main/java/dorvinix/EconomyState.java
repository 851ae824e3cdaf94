/*
 * Keeps each player's balance per currency id in a nested map and persists it as saved data.
 * method_75 flattens the map into an economyData list of per-player compounds, each holding a uuid
 * and a balances list of id/value pairs. readNbt rebuilds the map from that same layout, so the
 * tag names must match in both. Commands and transfers reach the state through getServerState.
 */
package dorvinix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;

public class EconomyState extends class_18 {
    /**
     * Maps player UUID to currency id to amount. A missing player or currency reads as 0.0.
     */
    public final Map<UUID, Map<String, Double>> balances = new HashMap<>();

    public double getBalance(UUID player, String currencyId) {
        // computeIfAbsent adds an empty inner map for an unseen player even on a read, and it does
        // so without calling method_80.
        return balances.computeIfAbsent(player, k -> new HashMap<>()).getOrDefault(currencyId, 0.0);
    }

    public void changeBalance(UUID player, String currencyId, double amount) {
        Map<String, Double> playerBalances = balances.computeIfAbsent(player, k -> new HashMap<>());
        double current = playerBalances.getOrDefault(currencyId, 0.0);
        // A result below zero is stored as 0: a balance of 3 changed by -5 becomes 0, not -2.
        playerBalances.put(currencyId, Math.max(0, current + amount));
        this.method_80(); // markDirty
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 playersList = new class_2499();
        for (Map.Entry<UUID, Map<String, Double>> playerEntry : balances.entrySet()) {
            class_2487 playerCompound = new class_2487();
            playerCompound.method_25927("uuid", playerEntry.getKey());
            
            class_2499 currencyList = new class_2499();
            for (Map.Entry<String, Double> curEntry : playerEntry.getValue().entrySet()) {
                class_2487 curCompound = new class_2487();
                curCompound.method_10582("id", curEntry.getKey());
                curCompound.method_10549("value", curEntry.getValue());
                currencyList.add(curCompound);
            }
            playerCompound.method_10566("balances", currencyList);
            playersList.add(playerCompound);
        }
        nbt.method_10566("economyData", playersList);
        return nbt;
    }

    public static EconomyState getServerState(MinecraftServer server) {
        class_26 stateManager = server.method_3847(class_1937.field_25179).method_17983();
        // readNbt and the no-argument constructor are passed as the two factories, with "dorvinix"
        // as the key that names this data.
        return stateManager.method_17924(EconomyState::readNbt, EconomyState::new, "dorvinix");
    }

    private static EconomyState readNbt(class_2487 nbt) {
        EconomyState state = new EconomyState();
        if (nbt.method_10545("economyData")) {
            class_2499 playersList = nbt.method_10554("economyData", 10); // 10 = CompoundTag list
            for (int i = 0; i < playersList.size(); i++) {
                class_2487 playerCompound = playersList.method_10602(i);
                UUID uuid = playerCompound.method_25926("uuid");
                
                class_2499 currencyList = playerCompound.method_10554("balances", 10);
                Map<String, Double> playerBalances = new HashMap<>();
                for (int j = 0; j < currencyList.size(); j++) {
                    class_2487 curCompound = currencyList.method_10602(j);
                    playerBalances.put(curCompound.method_10558("id"), curCompound.method_10574("value"));
                }
                state.balances.put(uuid, playerBalances);
            }
        }
        return state;
    }
}
