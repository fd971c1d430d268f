package it.tordedor.comboarmor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Test;
import standin.ConsoleServer;

public class ComboArmorTest {
    private static final Path CONFIG = Paths.get("plugins", "ComboArmor", "config.yml");
    private static final String DIAMOND_SET = "DIAMOND_HELMET DIAMOND_CHESTPLATE DIAMOND_LEGGINGS DIAMOND_BOOTS";
    /**
     * JUnit 4 makes a new instance for each test method, so each test starts with an empty buffer.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    // Enables the plugin on an empty data folder through the stand-in server, then runs console lines.
    private ConsoleServer run(String... lines) throws Exception {
        // Deleting first makes saveDefaultConfig copy the default again; otherwise a value such as
        // GOLD from an earlier test would carry over.
        Files.deleteIfExists(CONFIG);
        ConsoleServer server = new ConsoleServer(new PrintStream(out, true));
        for (String line : lines) {
            server.dispatch(line);
        }
        return server;
    }

    private void assertOutput(String... lines) {
        // The pattern \R matches any line break, and split drops trailing empty strings, so
        // "a\nb\n" compares as [a, b] whatever the platform separator.
        assertEquals(Arrays.asList(lines), Arrays.asList(out.toString().split("\\R")));
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(CONFIG), "UTF-8");
    }

    @Test
    public void enableWritesConfigOnlyWhenAbsentAndDisableClearsInstance() throws Exception {
        run();
        assertEquals("Armor-Type: DIAMOND\n", config());
        Files.write(CONFIG, "Armor-Type: GOLD\n".getBytes("UTF-8"));
        // A second server enables the plugin while the edited file exists, so GOLD surviving shows
        // the default is copied only when absent; its output goes to System.out.
        new ConsoleServer(System.out).plugin.onDisable();
        assertEquals("Armor-Type: GOLD\n", config());
        assertNull(Main.getInstance());
    }

    @Test
    public void setticksStoresTicks() throws Exception {
        run("setticks 5");
        assertOutput("Ticks updated correctly.");
        assertEquals("Armor-Type: DIAMOND\nmaxNoDamageTicks: 5\n", config());
    }

    @Test
    public void setticksErrors() throws Exception {
        // The bare command must give the usage line, and dispatch strips the leading slash on the
        // second line before the non-integer x is rejected.
        ConsoleServer server = run("setticks", "/setticks x");
        List<String> refused = new ArrayList<>();
        // Called directly with a sender that has no permissions; this sender keeps the colour
        // code, which the console would strip.
        server.plugin.getCommand("setticks").execute(new CommandSender() {
            public void sendMessage(String message) {
                refused.add(message);
            }

            public boolean hasPermission(String name) {
                return false;
            }
        }, "setticks", new String[] {"5"});
        assertOutput("Usage: /setticks <maxNoDamageTicks>", "Invalid argument integer exception.");
        assertEquals(Arrays.asList("\u00a7cInsufficient permissions."), refused);
        // None of the three attempts may have written a ticks key.
        assertEquals("Armor-Type: DIAMOND\n", config());
    }

    @Test
    public void setarmorStoresType() throws Exception {
        ConsoleServer server = run("setarmor GOLD");
        assertOutput("Armor updated correctly.");
        assertEquals("Armor-Type: GOLD\n", config());
        // A lower-case argument is accepted and stored upper-case.
        server.dispatch("setarmor chainmail");
        assertEquals("Armor-Type: CHAINMAIL\n", config());
    }

    @Test
    public void setarmorErrors() throws Exception {
        run("setarmor wood", "setarmor");
        assertOutput("Invalid argument wood.", "Usage: /setarmor <armortype> - <DIAMOND> <IRON> <GOLD> <CHAINMAIL> <LEATHER>");
    }

    @Test
    public void hitWithConfiguredFullSetSetsStoredTicks() throws Exception {
        run("setticks 7", "hit " + DIAMOND_SET);
        assertOutput("Ticks updated correctly.", "maximumNoDamageTicks: 7");
    }

    @Test
    public void hitRules() throws Exception {
        // Ticks absent → 0; a full set of another type → 20; a missing piece → 20; full IRON set → 0.
        run("hit " + DIAMOND_SET, "hit GOLD_HELMET GOLD_CHESTPLATE GOLD_LEGGINGS GOLD_BOOTS",
                "hit DIAMOND_HELMET - DIAMOND_LEGGINGS DIAMOND_BOOTS", "setarmor IRON",
                "hit IRON_HELMET IRON_CHESTPLATE IRON_LEGGINGS IRON_BOOTS");
        assertOutput("maximumNoDamageTicks: 0", "maximumNoDamageTicks: 20", "maximumNoDamageTicks: 20",
                "Armor updated correctly.", "maximumNoDamageTicks: 0");
        // A hit between two entities that are not players does nothing.
        Bukkit.getServer().getPluginManager().callEvent(new EntityDamageByEntityEvent(new Entity() {}, new Entity() {}));
    }
}
