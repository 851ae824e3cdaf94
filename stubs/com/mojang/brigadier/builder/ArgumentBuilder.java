// Заглушка Brigadier: узел дерева команд, литерал или аргумент (type == null у литерала).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * One class serves literal and argument nodes, which Brigadier splits into separate builder and
 * node types.
 */
public class ArgumentBuilder<S> {
    public final String name;
    public final DoubleArgumentType type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;
    public Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, DoubleArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }
}
