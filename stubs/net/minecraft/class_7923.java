// Заглушка Minecraft: Registries, реестр предметов (null для неизвестного id).
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();
    private final Map<String, class_1792> items = new HashMap<>();

    private class_7923() {
        for (class_1792 item : List.of(class_1802.field_8407, class_1802.field_8575, class_1802.EMERALD, class_1802.GOLD_NUGGET)) {
            items.put(item.id, item);
        }
    }

    /**
     * Minecraft's item registry returns air for unknown ids instead.
     */
    public class_1792 method_10223(class_2960 id) {
        return items.get(id.toString());
    }
}
