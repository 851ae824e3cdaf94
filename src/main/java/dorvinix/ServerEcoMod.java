/*
 * Initializes the mod. It loads the currency config, registers /bank, /balance and /moneyadmin
 * give, and installs a chat filter that completes transfers started in EconomyGui. The config is
 * loaded first so the commands and menus see the configured currencies. While a player has an
 * entry in EconomyGui.activeSessions, the filter takes their chat lines as an amount or the cancel
 * word instead of letting them through.
 */
package dorvinix;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ServerEcoMod implements ModInitializer {
    @Override
    public void onInitialize() {
        EconomyConfig.load();

        // Регистрация команд
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // 1. Команда /bank -> Открывает меню переводов
            dispatcher.register(class_2170.method_9247("bank")
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    EconomyGui.openCurrencySelection(player);
                    return 1;
                }));

            // 2. Команда /balance -> Выводит баланс
            dispatcher.register(class_2170.method_9247("balance")
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    EconomyState state = EconomyState.getServerState(player.field_13995);
                    
                    player.method_43496(class_2561.method_43470("§e--- Ваши балансы ---"));
                    // Prints a line for every configured currency, showing 0.0 where the player
                    // holds none. Balances stored under ids no longer in the config are not shown.
                    for (EconomyConfig.Currency c : EconomyConfig.current.currencies) {
                        double b = state.getBalance(player.method_5667(), c.id);
                        player.method_43496(class_2561.method_43470("§a" + c.displayName + ": §f" + b + " " + c.symbol));
                    }
                    return 1;
                }));

            // 3. Админ-команда /moneyadmin give <amount>
            dispatcher.register(class_2170.method_9247("moneyadmin").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("give")
                    .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0))
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            double amount = DoubleArgumentType.getDouble(context, "amount");
                            EconomyState state = EconomyState.getServerState(player.field_13995);

                            // По умолчанию начисляем первую валюту в списке config'а
                            if (!EconomyConfig.current.currencies.isEmpty()) {
                                String firstCurId = EconomyConfig.current.currencies.get(0).id;
                                state.changeBalance(player.method_5667(), firstCurId, amount);
                                context.getSource().method_9226(() -> class_2561.method_43470("§aВыдано " + amount + " основной валюты"), false);
                            }
                            return 1;
                        })
                    )
                )
            );
        });

        // Хук на чат для ввода суммы перевода
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            if (EconomyGui.activeSessions.containsKey(sender.method_5667())) {
                String text = message.method_46291().getString().trim();
                EconomyGui.TransferSession session = EconomyGui.activeSessions.get(sender.method_5667());

                // A line starting with "/" passes through and leaves the session in place.
                if(text.startsWith("/")) return true;

                if (text.equalsIgnoreCase("cancel")) {
                    EconomyGui.activeSessions.remove(sender.method_5667());
                    sender.method_43496(class_2561.method_43470("§c[Банк] Операция перевода отменена."));
                    return false; // Скрываем "cancel" из чата игрокам
                }

                try {
                    // Double.parseDouble also accepts "1e3" (1000, accepted) and "Infinity"
                    // (refused by the upper bound). Text such as "abc" goes to the catch below.
                    double amount = Double.parseDouble(text);
                    // An out-of-range amount keeps the session so the player can type again. For
                    // example, 4.99 and 10000.01 are refused, while 5 and 10000 pass.
                    if (Double.isNaN(amount) || amount < 5 || amount > 10000) {
                        sender.method_43496(class_2561.method_43470("§c[Банк] Ошибка: сумма должна быть в диапазоне от 5 до 10000!"));
                        return false;
                    }

                    // Проверка на наличие получателя прямо сейчас
                    if (sender.field_13995.method_3760().method_14602(session.receiver.method_5667()) == null) {
                        sender.method_43496(class_2561.method_43470("§c[Банк] Игрок-получатель покинул сервер."));
                        EconomyGui.activeSessions.remove(sender.method_5667());
                        return false;
                    }

                    // Выполняем транзакцию
                    EconomyGui.executeTransaction(sender, session.receiver, session.currency, amount);
                    // The session is removed whether the transfer succeeded or failed for lack of
                    // funds, so a failed transfer needs a new /bank.
                    EconomyGui.activeSessions.remove(sender.method_5667());
                } catch (NumberFormatException e) {
                    // A parse failure keeps the session, so the player can retry.
                    sender.method_43496(class_2561.method_43470("§c[Банк] Неверный формат! Введите число или напишите cancel для отмены."));
                }
                // Every line from a player with a session, other than commands, returns false, so
                // amounts and errors do not reach public chat.
                return false;
            }
            return true;
        });
    }
}
