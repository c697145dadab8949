// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    /** Set by the server that loads the plug-in, before onEnable. */
    private Server server;

    public Server getServer() {
        return server;
    }

    public void onEnable() {}
}
