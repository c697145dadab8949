// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy of this stack's meta; an empty stack (AIR) has none. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta.clone();
    }

    /**
     * A null meta throws here, while Bukkit clears the meta and returns true.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    /** Two metas are equal when their display names are. */
    private static class Meta implements ItemMeta {
        private String name;

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name;
        }

        public ItemMeta clone() {
            Meta copy = new Meta();
            copy.name = name;
            return copy;
        }

        public boolean equals(Object other) {
            return other instanceof Meta && Objects.equals(name, ((Meta) other).name);
        }

        public int hashCode() {
            return Objects.hashCode(name);
        }
    }
}
