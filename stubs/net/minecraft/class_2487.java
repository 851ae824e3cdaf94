// Заглушка Minecraft: NbtCompound, пишется в файл сериализацией Java.
package net.minecraft;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements Serializable {
    private final Map<String, Object> values = new HashMap<>();

    public void method_25927(String key, UUID value) { values.put(key, value); }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10549(String key, double value) { values.put(key, value); }

    public void method_10566(String key, Object value) { values.put(key, value); }

    public boolean method_10545(String key) { return values.containsKey(key); }

    /**
     * The element type is ignored; Minecraft gives an empty list when stored elements have another
     * type.
     */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public UUID method_25926(String key) { return (UUID) values.get(key); }

    public String method_10558(String key) { return (String) values.getOrDefault(key, ""); }

    public double method_10574(String key) { return (Double) values.getOrDefault(key, 0.0); }
}
