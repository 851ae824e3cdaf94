// Заглушка Minecraft: PersistentStateManager, данные мира в world/data/<id>.dat.
package net.minecraft;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final File dir;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(File dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> supplier, String id) {
        if (!states.containsKey(id)) {
            File file = new File(dir, id + ".dat");
            if (!file.exists()) {
                states.put(id, supplier.get());
            } else try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                states.put(id, reader.apply((class_2487) in.readObject()));
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Не прочитать " + file, e);
            }
        }
        return (T) states.get(id);
    }

    public void save() throws IOException {
        dir.mkdirs();
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            // Saved states stay dirty, so every later save rewrites them; Minecraft clears the
            // flag after writing.
            if (!entry.getValue().dirty) continue;
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, entry.getKey() + ".dat")))) {
                out.writeObject(entry.getValue().method_75(new class_2487()));
            }
        }
    }
}
