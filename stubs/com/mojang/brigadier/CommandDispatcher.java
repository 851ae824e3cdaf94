// Заглушка Brigadier: дерево команд, разбор строки по словам и запуск.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                // The first fitting child in registration order wins, so an argument can shadow a
                // later literal; Brigadier prefers literals.
                if (child.requirement.test(source) && (child.type != null || child.name.equals(word))) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException("Неизвестная команда: " + input);
            if (next.type != null) context.arguments.put(next.name, next.type.parse(word));
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Неполная команда: " + input);
        return node.command.run(context);
    }
}
