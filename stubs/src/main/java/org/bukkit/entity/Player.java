/*
 * Declares the tick methods itself; in Bukkit, Player inherits them from LivingEntity.
 */
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

// Stand-in for Bukkit's Player.
public interface Player extends Entity {
    PlayerInventory getInventory();

    int getMaximumNoDamageTicks();

    void setMaximumNoDamageTicks(int ticks);
}
