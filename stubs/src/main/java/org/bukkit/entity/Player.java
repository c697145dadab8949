// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Player extends LivingEntity {
    void giveExp(int amount);

    ItemStack getItemInHand();
}
