/*
 * Loads the plug-in named in plugin.yml into the stub server and checks what its handlers do. A
 * mob's death should swap its experience for one named item. Right-clicking a block or another
 * player with a stack of such items should pay out one item's worth of experience. Each test gets
 * a freshly loaded server, with Steve at x 0 and Alex at x 3, so the two locations show in the
 * recorded sounds.
 */
package me.pkt77.expdrops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubPlayer;
import stubserver.StubServer;

public class ListenersTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so no test sees another's handlers,
     * sounds or experience.
     */
    private final StubServer server = new StubServer();
    private StubPlayer steve, alex;

    @Before
    public void load() throws Exception {
        // Loading runs the plug-in's onEnable, and fire reaches only handlers registered through
        // registerEvents, so this must come before any event.
        server.load();
        steve = server.player("Steve", 0);
        alex = server.player("Alex", 3);
    }

    private EntityDeathEvent kill(String mob, int size) throws Throwable {
        // The death starts with no drops and 7 experience; drops() uses the 7 to tell whether a
        // handler changed the experience.
        EntityDeathEvent death = new EntityDeathEvent((LivingEntity) server.mob(mob, size), new ArrayList<>(), 7);
        server.fire(death);
        return death;
    }

    /** The display names of what the mob drops; its experience orbs must be gone when it drops anything. */
    private List<String> drops(String mob, int size) throws Throwable {
        EntityDeathEvent death = kill(mob, size);
        List<String> names = new ArrayList<>();
        for (ItemStack item : death.getDrops()) names.add(item.getItemMeta().getDisplayName());
        // If nothing is dropped the 7 must stay; if any item is dropped it must fall to 0. A
        // Player death, for example, must keep 7.
        assertEquals(names.isEmpty() ? 7 : 0, death.getDroppedExp());
        return names;
    }

    /** Steve holds that many of the first item the mob drops. */
    private void hold(int amount, String mob, int size) throws Throwable {
        steve.hand = new ItemStack(Material.SLIME_BALL, amount);
        // The stub's metas are equal when their display names are, so copying a real drop's meta
        // makes this stack pass for that drop. get(0) throws if the mob dropped nothing.
        steve.hand.setItemMeta(kill(mob, size).getDrops().get(0).getItemMeta());
    }

    /**
     * The expected result when a click must redeem nothing: neither player gains experience, the
     * stack keeps `held` items and no sound plays.
     */
    private void assertUnchanged(int held) {
        assertEquals(0, steve.exp);
        assertEquals(0, alex.exp);
        assertEquals(held, steve.hand.getAmount());
        assertEquals(Arrays.asList(), server.sounds);
    }

    @Test
    public void listedMobsDropOneNamedItemInsteadOfExperience() throws Throwable {
        List<String> cow = drops("Cow", 1);
        assertEquals(1, cow.size());
        assertTrue(Arrays.asList("\u00a7a1 EXP", "\u00a7a2 EXP", "\u00a7a3 EXP").contains(cow.get(0)));
        assertEquals(Arrays.asList("\u00a7a5 EXP"), drops("Zombie", 1));
        // A slime's item carries its size: size 2 gives 2 EXP, and size 4 gives 4.
        assertEquals(Arrays.asList("\u00a7a2 EXP"), drops("Slime", 2));
        assertEquals(Arrays.asList("\u00a7a4 EXP"), drops("Slime", 4));
        assertEquals(Arrays.asList("\u00a7a10 EXP"), drops("Blaze", 1));
        assertEquals(Arrays.asList(), drops("Player", 1));
    }

    @Test
    public void mobsThatAreAlsoAListedParentTypeDropOnlyTheirOwnItem() throws Throwable {
        // In the stubs PigZombie extends Zombie, MagmaCube extends Slime, CaveSpider extends
        // Spider and MushroomCow extends Cow, so the one-item lists show that the parent's rule
        // did not add a second item.
        assertEquals(Arrays.asList("\u00a7a5 EXP"), drops("PigZombie", 1));
        assertEquals(Arrays.asList("\u00a7a2 EXP"), drops("MagmaCube", 2));
        assertEquals(Arrays.asList("\u00a7a4 EXP"), drops("MagmaCube", 4));
        assertEquals(Arrays.asList("\u00a7a5 EXP"), drops("CaveSpider", 1));
        assertEquals(1, drops("MushroomCow", 1).size());
    }

    @Test
    public void rightClickingABlockRedeemsOneItem() throws Throwable {
        hold(3, "Zombie", 1);
        server.fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        // One Zombie item is worth 5; the stack drops from 3 to 2 and the sound plays at Steve's
        // location.
        assertEquals(5, steve.exp);
        assertEquals(2, steve.hand.getAmount());
        assertEquals(Arrays.asList("ORB_PICKUP at " + steve.getLocation()), server.sounds);
    }

    @Test
    public void airClicksSingleItemsEmptyHandsAndPlainSlimeBallsRedeemNothing() throws Throwable {
        hold(3, "Zombie", 1);
        // A click in the air must not redeem, even with a valid stack of 3.
        server.fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
        assertUnchanged(3);
        // A stack of exactly one is left alone.
        hold(1, "Zombie", 1);
        server.fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        assertUnchanged(1);
        // An AIR stack has no meta in this stub, so both the block click and the player click must
        // cope with a null meta.
        steve.hand = new ItemStack(Material.AIR, 0);
        server.fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        server.fire(new PlayerInteractEntityEvent(steve, alex));
        assertUnchanged(0);
        // Plain slime balls have a null display name, so they must not count as drops.
        steve.hand = new ItemStack(Material.SLIME_BALL, 3);
        server.fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
        assertUnchanged(3);
    }

    @Test
    public void rightClickingAPlayerGivesHimOneItem() throws Throwable {
        hold(3, "Slime", 2);
        // The cow is a proxy that answers only getLocation and getSize; any other call on it would
        // throw out of fire.
        server.fire(new PlayerInteractEntityEvent(steve, server.mob("Cow", 1)));
        assertUnchanged(3);
        server.fire(new PlayerInteractEntityEvent(steve, alex));
        // The Slime size 2 item is worth 2: Alex gets it, Steve keeps 0, and the sound plays at
        // Alex's location.
        assertEquals(0, steve.exp);
        assertEquals(2, alex.exp);
        assertEquals(2, steve.hand.getAmount());
        assertEquals(Arrays.asList("ORB_PICKUP at " + alex.getLocation()), server.sounds);
    }
}
