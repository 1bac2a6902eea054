// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {

    void disablePlugin(JavaPlugin plugin);
}
