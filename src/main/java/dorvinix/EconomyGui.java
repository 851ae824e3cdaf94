/*
 * Runs a three-step transfer. A one-row menu lists the configured currencies, and a click there
 * opens a second menu of the other online players. A click in that menu records a TransferSession
 * and asks for an amount in chat. The chat hook in ServerEcoMod later reads that session and calls
 * executeTransaction, which moves the money through EconomyState. Each slot is filled from the
 * list index of the same number, so a clicked slot index is looked up directly in that list.
 */
package dorvinix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class EconomyGui {
    /**
     * Keyed by the sender's UUID, so each player has at most one pending transfer, and picking a
     * new recipient replaces the old one. Entries stay until the chat hook removes them.
     */
    public static final Map<UUID, TransferSession> activeSessions = new HashMap<>();

    public static class TransferSession {
        public final class_3222 receiver;
        public final EconomyConfig.Currency currency;
        public TransferSession(class_3222 receiver, EconomyConfig.Currency currency) {
            this.receiver = receiver;
            this.currency = currency;
        }
    }

    // 1. Открываем меню выбора валюты
    public static void openCurrencySelection(class_3222 player) {
        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Выберите валюту для перевода");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 playerEntity) {
                class_1277 inv = new class_1277(9); // 9 слотов в меню выбора
                
                int slot = 0;
                for (EconomyConfig.Currency currency : EconomyConfig.current.currencies) {
                    // Only the first nine currencies get an icon.
                    if (slot >= 9) break;
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(currency.itemMaterial));
                    // When method_10223 returns null for the configured itemMaterial, the stack
                    // uses class_1802.field_8407 instead, so the slot is still filled at its list
                    // position.
                    class_1799 stack = new class_1799(item != null ? item : class_1802.field_8407);
                    // For the default usd currency the label becomes "§aДоллар ($)".
                    stack.method_7977(class_2561.method_43470("§a" + currency.displayName + " (" + currency.symbol + ")"));
                    inv.method_5447(slot, stack);
                    slot++;
                }

                return new class_1707(class_3917.field_18664, syncId, playerInventory, inv, 1) {
                    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
                    @Override
                    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 playerEntity) {
                        // Slot i was filled from currencies index i, so a click passes this bounds
                        // check and selects that currency; negative indices are ignored.
                        if (slotIndex >= 0 && slotIndex < EconomyConfig.current.currencies.size()) {
                            EconomyConfig.Currency selectedCurrency = EconomyConfig.current.currencies.get(slotIndex);
                            // Переходим к выбору игрока
                            player.field_13995.execute(() -> openPlayerSelection(player, selectedCurrency));
                        }
                    }
                };
            }
        });
    }

    // 2. Открываем меню с выбором игроков
    public static void openPlayerSelection(class_3222 player, EconomyConfig.Currency currency) {
        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Перевод " + currency.symbol + " -> Кому?");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 playerEntity) {
                class_1277 inv = new class_1277(54); // Большой сундук для списка игроков
                // targets is built once when the menu is created and is captured by the click
                // handler. The mapping from slot to player therefore stays fixed even if players
                // join or leave while the menu is open.
                List<class_3222> targets = new ArrayList<>();
                
                // Собираем всех игроков на сервере кроме себя
                for (class_3222 p : player.field_13995.method_3760().method_14571()) {
                    // The reference comparison leaves out the opening player, so nobody can pick
                    // themselves as recipient.
                    if (p != player) targets.add(p);
                }

                int slot = 0;
                for (class_3222 target : targets) {
                    // At most 54 heads are placed, and players beyond that get no slot.
                    if (slot >= 54) break;
                    class_1799 head = new class_1799(class_1802.field_8575);
                    head.method_7977(class_2561.method_43470("§e" + target.method_5477().getString()));
                    inv.method_5447(slot, head);
                    slot++;
                }

                return new class_1707(class_3917.field_17327, syncId, playerInventory, inv, 6) {
                    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
                    @Override
                    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 playerEntity) {
                        // Uses the same index mapping as the currency menu: slot i stands for
                        // targets index i.
                        if (slotIndex >= 0 && slotIndex < targets.size()) {
                            class_3222 selectedTarget = targets.get(slotIndex);
                            // Putting the session into activeSessions is what makes the chat hook
                            // treat the player's next lines as an amount. The 5 to 10000 range
                            // printed here is the range that hook enforces.
                            player.field_13995.execute(() -> {
                                // Переводим игрока в режим ожидания ввода суммы в чате
                                activeSessions.put(player.method_5667(), new TransferSession(selectedTarget, currency));
                                player.method_43496(class_2561.method_43470("§e[Банк] Получатель выбран: §b" + selectedTarget.method_5477().getString()));
                                player.method_43496(class_2561.method_43470("§e[Банк] Напишите сумму перевода в чат цифрами (от 5 до 10000)."));
                                player.method_43496(class_2561.method_43470("§7Для отмены операции напишите слово §ccancel"));
                            });
                        }
                    }
                };
            }
        });
    }

    // 3. Исполняем транзакцию
    public static void executeTransaction(class_3222 sender, class_3222 receiver, EconomyConfig.Currency currency, double amount) {
        // Reads the balance, then makes one changeBalance call per side. With a balance of 100 and
        // an amount of 30, the sender ends at 70 and the receiver gains 30. With 150, nothing
        // changes and only the sender gets the error.
        EconomyState state = EconomyState.getServerState(sender.field_13995);
        double senderBalance = state.getBalance(sender.method_5667(), currency.id);

        // An amount equal to the balance passes, so a sender can empty the account exactly.
        if (senderBalance < amount) {
            sender.method_43496(class_2561.method_43470("§c[Банк] Недостаточно средств! Ваш баланс: " + senderBalance + " " + currency.symbol));
            return;
        }

        // Списываем и начисляем
        state.changeBalance(sender.method_5667(), currency.id, -amount);
        state.changeBalance(receiver.method_5667(), currency.id, amount);

        sender.method_43496(class_2561.method_43470("§a[Банк] Вы успешно перевели " + amount + " " + currency.symbol + " игроку " + receiver.method_5477().getString()));
        receiver.method_43496(class_2561.method_43470("§a[Банк] Вы получили " + amount + " " + currency.symbol + " от игрока " + sender.method_5477().getString()));
    }
}
