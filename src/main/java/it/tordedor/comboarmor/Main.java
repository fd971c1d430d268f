/*
 * Plugin entry point: on enable it writes the default config if absent, then registers the damage
 * listener and both command executors. It also keeps a static instance that other classes read.
 */
package it.tordedor.comboarmor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

   @Override
   public void onEnable() {
       saveDefaultConfig();
       Bukkit.getServer().getPluginManager().registerEvents(new PlayerListener(),this);
       instance = this;
       getCommand("setticks").setExecutor(new CommandListener());
       getCommand("setarmor").setExecutor(new CommandListener());
   }

   @Override
   public void onDisable() {
       instance = null;
   }

   public static Main getInstance() {
    return instance;
    }
}
