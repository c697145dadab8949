// Example start, not part of the plug-in: loads it into the stand-in server and plays what standard input says, a
// happening a line: "kill MOB [SIZE]", "hold N", "click block", "click air", "click Alex", "click MOB".
package stubserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) throws Throwable {
        StubServer server = new StubServer();
        server.load();
        StubPlayer steve = server.player("Steve", 0), alex = server.player("Alex", 3);
        ItemStack drop = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            server.sounds.clear();
            if (words[0].equals("kill")) {
                int size = words.length > 2 ? Integer.parseInt(words[2]) : 1;
                EntityDeathEvent death = new EntityDeathEvent((LivingEntity) server.mob(words[1], size), new ArrayList<>(), 5);
                server.fire(death);
                List<String> names = new ArrayList<>();
                for (ItemStack item : death.getDrops()) names.add(item.getItemMeta().getDisplayName().substring(2)); // less the colour code
                System.out.println(line + ": drops " + names + ", experience to drop " + death.getDroppedExp());
                if (!names.isEmpty()) drop = death.getDrops().get(0);
                continue;
            }
            if (words[0].equals("hold")) {
                int amount = Integer.parseInt(words[1]);
                steve.hand = new ItemStack(amount == 0 ? Material.AIR : Material.SLIME_BALL, amount);
                if (amount > 0) steve.hand.setItemMeta(drop.getItemMeta());
                System.out.println(line + ": " + steve.name + " holds " + amount);
                continue;
            }
            if (words[1].equals("block") || words[1].equals("air")) {
                server.fire(new PlayerInteractEvent(steve, words[1].equals("air") ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK));
            } else {
                server.fire(new PlayerInteractEntityEvent(steve, words[1].equals(alex.name) ? alex : server.mob(words[1], 1)));
            }
            System.out.println(line + ": " + steve.name + " " + steve.exp + " exp, " + alex.name + " " + alex.exp + " exp, "
                + steve.name + " holds " + steve.hand.getAmount() + ", sounds " + server.sounds);
        }
    }
}
