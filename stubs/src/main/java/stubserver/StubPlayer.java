// Stand-in for a Minecraft server's player, not a real one: a name, a place, an experience total and an item in hand.
package stubserver;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StubPlayer implements Player {
    public final String name;
    public int exp;
    public ItemStack hand = new ItemStack(Material.AIR, 0);
    private final Location location;

    StubPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void giveExp(int amount) {
        exp += amount;
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public Location getLocation() {
        return location;
    }
}
