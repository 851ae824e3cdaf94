// Заглушка Minecraft: SimpleInventory.
package net.minecraft;

public class class_1277 {
    public final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
