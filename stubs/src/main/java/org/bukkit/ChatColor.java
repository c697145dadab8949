// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor {
    GREEN;

    /** The colour code that the client reads in front of a text. */
    public String toString() {
        return "\u00a7a";
    }
}
