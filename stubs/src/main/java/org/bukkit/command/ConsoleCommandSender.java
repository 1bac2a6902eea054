// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
