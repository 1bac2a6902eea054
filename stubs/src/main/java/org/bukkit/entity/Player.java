// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    Location getLocation();

    UUID getUniqueId();
}
