/*
 * Runs the economy mod end to end: each test starts the stub server as a separate Java process in
 * a fresh temp dir, feeds it console lines and checks the printed text. Lines start with join,
 * leave or op, or with a player name followed by a slash command, click N or chat text, and each
 * message a player gets prints as [name] text. Config and world data stay in that dir between run
 * calls within one test.
 */
package dorvinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Запускает сервер-заглушку, как его запускает человек, и читает, что пришло игрокам.
class ServerEcoModTest {
    @TempDir Path dir;

    /**
     * Stdin is closed right after writing, which ends the server's read loop and its save;
     * otherwise readAllBytes would wait forever. Stderr is merged so server errors land in the
     * returned text.
     */
    private String run(String... lines) throws Exception {
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.MinecraftServer")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream console = server.getOutputStream()) {
            console.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    // Первый запуск пишет конфиг по умолчанию, следующий читает его правку
    private void editConfig(String from, String to) throws Exception {
        // Sending only stop makes the server create the default config before it is edited;
        // replace changes every occurrence.
        run("stop");
        Path config = dir.resolve("config/dorvinix.json");
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    // Алиса с 100 $ открыла перевод Бобу
    private static final String SESSION = "join alice\njoin bob\nop alice\nalice /moneyadmin give 100\nalice /bank\nalice click 0\nalice click 0";

    @Test
    void startWritesDefaultConfigAndReadsExistingOne() throws Exception {
        editConfig("Монета", "Жетон");
        String config = Files.readString(dir.resolve("config/dorvinix.json"));
        assertTrue(config.contains("\"id\": \"usd\"") && config.contains("\"symbol\": \"$\"") && config.contains("minecraft:emerald"));
        assertTrue(config.contains("\"id\": \"coin\"") && config.contains("\"symbol\": \"⛃\"") && config.contains("minecraft:gold_nugget"));
        assertTrue(run("join alice", "alice /balance").contains("[alice] §aЖетон: §f0.0 ⛃"));
        // Пустой или испорченный конфиг не роняет ни старт, ни команды
        for (String broken : new String[] {"", "{"}) {
            Files.writeString(dir.resolve("config/dorvinix.json"), broken);
            // Ending on the title means the bank menu opened with no currency slots and nothing
            // after it.
            assertTrue(run("join alice", "alice /balance", "alice /bank").endsWith("[alice] Выберите валюту для перевода\n"));
        }
    }

    @Test
    void balanceListsEachCurrency() throws Exception {
        // Comparing the whole output also proves that join prints nothing and that each currency
        // starts at 0.0.
        assertEquals("""
                [alice] §e--- Ваши балансы ---
                [alice] §aДоллар: §f0.0 $
                [alice] §aМонета: §f0.0 ⛃
                """, run("join alice", "alice /balance"));
    }

    @Test
    void moneyadminGivesFirstCurrencyToOpsOnly() throws Exception {
        // Alice ending at exactly 100.0 shows the -5 and abc grants changed nothing; bob, not an
        // op, stays at 0.0.
        String out = run("join alice", "join bob", "op alice", "alice /moneyadmin give 100", "alice /moneyadmin give -5",
                "alice /moneyadmin give abc", "bob /moneyadmin give 100", "alice /balance", "bob /balance");
        assertTrue(out.contains("[alice] §aВыдано 100.0 основной валюты"));
        assertTrue(out.contains("[alice] §aДоллар: §f100.0 $"));
        assertTrue(out.contains("[bob] §aДоллар: §f0.0 $"));
    }

    @Test
    void bankOpensCurrencyThenPlayerMenuThenSession() throws Exception {
        // An item id the registry does not know shows as minecraft:paper in the menu; the player
        // menu lists the other players in join order, so click 1 picks carol.
        editConfig("minecraft:gold_nugget", "minecraft:no_such_item");
        assertEquals("""
                [alice] Выберите валюту для перевода
                [alice] 0: §aДоллар ($) minecraft:emerald
                [alice] 1: §aМонета (⛃) minecraft:paper
                [alice] Перевод $ -> Кому?
                [alice] 0: §ebob minecraft:player_head
                [alice] 1: §ecarol minecraft:player_head
                [alice] §e[Банк] Получатель выбран: §bcarol
                [alice] §e[Банк] Напишите сумму перевода в чат цифрами (от 5 до 10000).
                [alice] §7Для отмены операции напишите слово §ccancel
                """, run("join alice", "join bob", "join carol", "alice /bank", "alice click 0", "alice click 1"));
    }

    @Test
    void transferMovesMoneyAndTellsBoth() throws Exception {
        // The amount line is consumed by the session and never broadcast, while bob's later chat
        // reaches everyone; 100 - 25 leaves alice 75.0.
        String out = run(SESSION, "alice 25", "alice /balance", "bob /balance", "bob hi");
        assertTrue(out.contains("[alice] §a[Банк] Вы успешно перевели 25.0 $ игроку bob"));
        assertTrue(out.contains("[bob] §a[Банк] Вы получили 25.0 $ от игрока alice"));
        assertTrue(out.contains("[alice] §aДоллар: §f75.0 $") && out.contains("[bob] §aДоллар: §f25.0 $"));
        assertTrue(out.contains("[alice] <bob> hi") && out.contains("[bob] <bob> hi"));
        assertFalse(out.contains("<alice>"));
    }

    @Test
    void balancesSurviveRestart() throws Exception {
        // The stop ends the first run, which saves balances under world/data for the second run to
        // read.
        run("join alice", "op alice", "alice /moneyadmin give 40", "stop");
        assertTrue(run("join alice", "alice /balance").contains("[alice] §aДоллар: §f40.0 $"));
    }

    @Test
    void wrongAmountsKeepSessionOpen() throws Exception {
        // 4, 10001 and NaN each give the range message and abc the format one; the final 5, the
        // lower bound, still pays bob, so no error closed the session. Limit -1 keeps trailing
        // empty pieces, so pieces minus one counts matches.
        String out = run(SESSION, "alice 4", "alice 10001", "alice NaN", "alice abc", "alice 5", "bob /balance");
        assertEquals(3, out.split("сумма должна быть в диапазоне от 5 до 10000", -1).length - 1);
        assertTrue(out.contains("[alice] §c[Банк] Неверный формат! Введите число или напишите cancel для отмены."));
        assertTrue(out.contains("[bob] §aДоллар: §f5.0 $"));
    }

    @Test
    void cancelAndReceiverLeftEndSession() throws Exception {
        // After cancel, alice 10 is plain chat; click 0 then hits the player menu still on alice's
        // screen, reopening a session with bob that his leaving ends.
        String out = run(SESSION, "alice cancel", "alice 10", "alice click 0", "leave bob", "alice 10", "alice /balance");
        assertTrue(out.contains("[alice] §c[Банк] Операция перевода отменена."));
        assertFalse(out.contains("<alice> cancel"));
        assertTrue(out.contains("[bob] <alice> 10"));
        assertTrue(out.contains("[alice] §c[Банк] Игрок-получатель покинул сервер."));
        assertTrue(out.contains("[alice] §aДоллар: §f100.0 $"));
    }

    @Test
    void notEnoughMoneyMovesNothing() throws Exception {
        // The failed 150 ends the session, so alice 50 goes out as chat and bob still has 0.0.
        String out = run(SESSION, "alice 150", "alice 50", "bob /balance");
        assertTrue(out.contains("[alice] §c[Банк] Недостаточно средств! Ваш баланс: 100.0 $"));
        assertTrue(out.contains("[bob] §aДоллар: §f0.0 $"));
        assertTrue(out.contains("[alice] <alice> 50"));
    }
}
