package it.tordedor.comboarmor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * On every player-versus-player hit, adjusts the hit player's maximum no-damage ticks. Any armor but
 * a full set of the configured type gets the default 20.
 */
public class PlayerListener implements Listener {

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent e) {

        // The plugin only works between players, so checking if both of them are players
        if(e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player damaged = (Player) e.getEntity();

            // Checking if the given items are not null
            if (damaged.getInventory().getHelmet() == null ||
                damaged.getInventory().getChestplate() == null ||
                damaged.getInventory().getLeggings() == null ||
                damaged.getInventory().getBoots() == null) {
                // Twenty ticks is one second, the vanilla default. Returning here also keeps the
                // getType calls below from running on a missing piece.
                damaged.setMaximumNoDamageTicks(20);
                return;
            }

            // Checking if damaged player has a full diamond armor and if the config is set to use diamond armor. If so, it sets the no damage ticks (from the config file).
            if(!Main.getInstance().getConfig().getString("Armor-Type").isEmpty() && Main.getInstance().getConfig().getString("Armor-Type").equals("DIAMOND")) {
                // Every piece must be the exact material of the configured set. A mixed set never
                // qualifies.
                if (damaged.getInventory().getHelmet().getType() == Material.DIAMOND_HELMET &&
                        damaged.getInventory().getChestplate().getType() == Material.DIAMOND_CHESTPLATE &&
                        damaged.getInventory().getLeggings().getType() == Material.DIAMOND_LEGGINGS &&
                        damaged.getInventory().getBoots().getType() == Material.DIAMOND_BOOTS) {
                    // getInt gives 0 when maxNoDamageTicks is absent. Otherwise it is the value
                    // last stored by /setticks.
                    damaged.setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("maxNoDamageTicks"));
                    return;
                }
            }
            // Checking if damaged player has a full gold armor and if the config is set to use gold armor. If so, it sets the no damage ticks (from the config file).
            if(!Main.getInstance().getConfig().getString("Armor-Type").isEmpty() && Main.getInstance().getConfig().getString("Armor-Type").equals("GOLD")) {
                if (damaged.getInventory().getHelmet().getType() == Material.GOLD_HELMET &&
                        damaged.getInventory().getChestplate().getType() == Material.GOLD_CHESTPLATE &&
                        damaged.getInventory().getLeggings().getType() == Material.GOLD_LEGGINGS &&
                        damaged.getInventory().getBoots().getType() == Material.GOLD_BOOTS) {
                    damaged.setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("maxNoDamageTicks"));
                    return;
                }
            }
            // Checking if damaged player has a full iron armor and if the config is set to use iron armor. If so, it sets the no damage ticks (from the config file).
            if(!Main.getInstance().getConfig().getString("Armor-Type").isEmpty() && Main.getInstance().getConfig().getString("Armor-Type").equals("IRON")) {
                if (damaged.getInventory().getHelmet().getType() == Material.IRON_HELMET &&
                        damaged.getInventory().getChestplate().getType() == Material.IRON_CHESTPLATE &&
                        damaged.getInventory().getLeggings().getType() == Material.IRON_LEGGINGS &&
                        damaged.getInventory().getBoots().getType() == Material.IRON_BOOTS) {
                    damaged.setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("maxNoDamageTicks"));
                    return;
                }
            }
            // Checking if damaged player has a full leather armor and if the config is set to use leather armor. If so, it sets the no damage ticks (from the config file).
            if(!Main.getInstance().getConfig().getString("Armor-Type").isEmpty() && Main.getInstance().getConfig().getString("Armor-Type").equals("LEATHER")) {
                if (damaged.getInventory().getHelmet().getType() == Material.LEATHER_HELMET &&
                        damaged.getInventory().getChestplate().getType() == Material.LEATHER_CHESTPLATE &&
                        damaged.getInventory().getLeggings().getType() == Material.LEATHER_LEGGINGS &&
                        damaged.getInventory().getBoots().getType() == Material.LEATHER_BOOTS) {
                    damaged.setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("maxNoDamageTicks"));
                    return;
                }
            }
            // Checking if damaged player has a full chainmail armor and if the config is set to use chainmail armor. If so, it sets the no damage ticks (from the config file).
            if(!Main.getInstance().getConfig().getString("Armor-Type").isEmpty() && Main.getInstance().getConfig().getString("Armor-Type").equals("CHAINMAIL")) {
                if (damaged.getInventory().getHelmet().getType() == Material.CHAINMAIL_HELMET &&
                        damaged.getInventory().getChestplate().getType() == Material.CHAINMAIL_CHESTPLATE &&
                        damaged.getInventory().getLeggings().getType() == Material.CHAINMAIL_LEGGINGS &&
                        damaged.getInventory().getBoots().getType() == Material.CHAINMAIL_BOOTS) {
                    damaged.setMaximumNoDamageTicks(Main.getInstance().getConfig().getInt("maxNoDamageTicks"));
                    return;
                }
            }
            damaged.setMaximumNoDamageTicks(20);
        }
    }
}
