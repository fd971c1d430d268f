/*
 * Acts as server, plugin manager and console sender at once. The constructor publishes itself
 * through Bukkit, instantiates the main class named in plugin.yml and enables it. After that,
 * dispatch routes each line either to the built-in hit simulation or to the plugin's declared
 * command. Listeners registered during onEnable land in this instance's list, and callEvent
 * delivers events to them by reflection.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the server: enables the plugin that plugin.yml names and runs console lines as the
// console; "hit <helmet> <chestplate> <leggings> <boots>" ("-" when empty) has one player hit another.
public final class ConsoleServer implements Server, PluginManager, CommandSender {
    private final List<Listener> listeners = new ArrayList<>();
    private final StandInPlayer player = new StandInPlayer();
    private final PrintStream out;
    public final JavaPlugin plugin;

    public ConsoleServer(PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        // Set before the plugin is created so code run from onEnable reaches this server through
        // Bukkit; a later ConsoleServer replaces it, unlike Bukkit, which refuses a second
        // setServer.
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Stops at end of input or at a line reading stop, then disables the plugin.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.dispatch(line);
        }
        server.plugin.onDisable();
    }

    public void dispatch(String line) {
        // One leading slash is dropped and words split on runs of whitespace, so "/setticks x"
        // gives label setticks and args [x].
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        if (words[0].equals("hit")) {
            for (int slot = 0; slot < 4; slot++) {
                // The four words after hit fill helmet, chestplate, leggings and boots in that
                // order, and every slot is rewritten on each hit so no armour carries over.
                player.armor[slot] = words[slot + 1].equals("-") ? null : new ItemStack(Material.valueOf(words[slot + 1]));
            }
            // The damager is a fresh player with empty armour, while the hit player keeps its tick
            // limit between lines, starting at 20, so the printed value is whatever the last
            // handler left.
            callEvent(new EntityDamageByEntityEvent(new StandInPlayer(), player));
            out.println("maximumNoDamageTicks: " + player.getMaximumNoDamageTicks());
            return;
        }
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            out.println("Unknown command.");
            return;
        }
        command.execute(this, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        listeners.add(listener);
    }

    @Override
    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order with no priorities, and getMethods finds only
                // public handler methods, unlike Bukkit, which also accepts non-public declared
                // handlers and orders them by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException ex) {
                        // A handler's exception is rethrown here, whereas Bukkit logs it and goes
                        // on to the remaining handlers.
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }

    // The console shows messages without their colour codes.
    @Override
    public void sendMessage(String message) {
        out.println(message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String name) {
        // Every permission check passes for the console.
        return true;
    }

    private static final class StandInPlayer implements Player, PlayerInventory {
        private final ItemStack[] armor = new ItemStack[4];
        private int maximumNoDamageTicks = 20;

        public PlayerInventory getInventory() {
            return this;
        }

        public int getMaximumNoDamageTicks() {
            return maximumNoDamageTicks;
        }

        public void setMaximumNoDamageTicks(int ticks) {
            maximumNoDamageTicks = ticks;
        }

        public ItemStack getHelmet() {
            return armor[0];
        }

        public ItemStack getChestplate() {
            return armor[1];
        }

        public ItemStack getLeggings() {
            return armor[2];
        }

        public ItemStack getBoots() {
            return armor[3];
        }
    }
}
