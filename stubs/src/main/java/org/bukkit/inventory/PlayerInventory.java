package org.bukkit.inventory;

// Stand-in for Bukkit's PlayerInventory: the four armour slots, null when empty.
public interface PlayerInventory {
    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
