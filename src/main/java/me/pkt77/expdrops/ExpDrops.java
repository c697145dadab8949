/*
 * Plugin entry point; enabling it builds and registers the event listener.
 */
package me.pkt77.expdrops;

import org.bukkit.plugin.java.JavaPlugin;

public class ExpDrops extends JavaPlugin {
    public void onEnable() {
		new Listeners(this);
    }
}
