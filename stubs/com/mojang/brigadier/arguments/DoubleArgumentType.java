// Заглушка Brigadier: числовой аргумент с нижней границей.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType {
    private final double minimum;

    private DoubleArgumentType(double minimum) {
        this.minimum = minimum;
    }

    public static DoubleArgumentType doubleArg(double min) {
        return new DoubleArgumentType(min);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        // A missing argument throws NullPointerException on unboxing; Brigadier throws
        // IllegalArgumentException.
        return (Double) context.arguments.get(name);
    }

    public Double parse(String word) throws CommandSyntaxException {
        if (!word.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) throw new CommandSyntaxException("Ожидалось число, получено: " + word);
        double value = Double.parseDouble(word);
        if (value < minimum) throw new CommandSyntaxException("Число не может быть меньше " + minimum + ", получено: " + value);
        return value;
    }
}
