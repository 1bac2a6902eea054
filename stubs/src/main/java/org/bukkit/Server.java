// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    List<World> getWorlds();

    PluginCommand getPluginCommand(String name);

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    ConsoleCommandSender getConsoleSender();
}
