// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

    /**
     * Runs the task on the server's main thread after the given number of ticks.
     */
    int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay);
}
