// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    REDSTONE_BLOCK,
    COMMAND,
    COMMAND_CHAIN,
    COMMAND_REPEATING
}
