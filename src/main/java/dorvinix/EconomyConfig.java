/*
 * Holds the configured currencies in the static field current and keeps them in step with a
 * pretty-printed JSON file through Gson. Call load before anything reads current. On first run it
 * adds two default currencies and writes them out; otherwise it replaces current with the parsed
 * file. save overwrites the file with whatever current holds at that moment.
 */
package dorvinix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class EconomyConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File("./config/dorvinix.json");

    /**
     * Shared by the menus, the commands and the chat hook. It starts with an empty list, so any
     * read before load finds no currencies.
     */
    public static Data current = new Data();

    /**
     * The id is the key under which EconomyState stores balances. Changing an id in the file
     * leaves old amounts under the old key, and the new id reads as zero.
     */
    public static class Currency {
        public String id;         // ID валюты (usd, coin)
        public String displayName;// Название ("Доллар", "Монета")
        public String symbol;      // Знак ("$", "⛃")
        public String itemMaterial;// Предмет в меню ("minecraft:emerald", "minecraft:gold_nugget")
    }

    public static class Data {
        public List<Currency> currencies = new ArrayList<>();
    }

    public static void load() {
        if (!FILE.exists()) {
            // mkdirs runs first because the FileWriter in save does not create missing
            // directories.
            FILE.getParentFile().mkdirs();
            // Базовые валюты по умолчанию, если файл не создан
            Currency dollar = new Currency();
            dollar.id = "usd"; dollar.displayName = "Доллар"; dollar.symbol = "$"; dollar.itemMaterial = "minecraft:emerald";
            current.currencies.add(dollar);

            Currency coin = new Currency();
            coin.id = "coin"; coin.displayName = "Монета"; coin.symbol = "⛃"; coin.itemMaterial = "minecraft:gold_nugget";
            current.currencies.add(coin);
            save();
            return;
        }
        try (Reader reader = new FileReader(FILE)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data != null) current = data; // пустой файл даёт null
        } catch (IOException | JsonParseException e) { e.printStackTrace(); }
    }

    public static void save() {
        try (Writer writer = new FileWriter(FILE)) {
            GSON.toJson(current, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }
}
