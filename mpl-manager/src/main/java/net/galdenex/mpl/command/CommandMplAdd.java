/*
 * Registers a new structure from a name, an optional script file and optional origin coordinates,
 * then saves all structures. The accepted forms are name; name file; name x y z; and name file x y
 * z. The forms without coordinates use the player's block position, so they need a player sender.
 */
package net.galdenex.mpl.command;

import de.valnozo.minecraft.coordinate.Coordinate3D;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.wrapper.Structure;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public class CommandMplAdd extends CommandExecutorBaseClass {

    @Override
    public boolean canExecute() {
        //Workaround for names and files containing spaces
        if (args.length >= 2 && args[1].startsWith("\"")) {
            // Rejoins a quoted second argument that was split at spaces, so canExecute must run
            // before execute: the tokens house, "my and file" become house and my file. A token
            // ending in an escaped quote does not close the quote.
            List<String> argsList = new LinkedList<>(Arrays.asList(args));
            while (!argsList.get(1).endsWith("\"") || argsList.get(1).endsWith("\\\"")) {
                if (argsList.size() <= 2) {
                    return false; // no closing quote
                }
                plugin.logger.info(argsList.get(1));
                argsList.set(1, argsList.get(1) + ' ' + argsList.remove(2));
            }
            args = argsList.toArray(new String[argsList.size()]);
            args[1] = args[1].substring(1, args[1].length() - 1);
        }
        return args.length <= 5 && args.length >= 1 && args.length != 3 && (args.length >= 4 || isPlayer) && this.cmd.getName().equalsIgnoreCase("mpladd");
    }

    @Override
    public void execute() {
        String name = args[0];
        String file;
        Coordinate3D origin;
        int offset;
        if (args.length == 1 || args.length == 4) {
            file = name + ".mpl";
        } else {
            file = args[1];
        }
        if (args.length <= 2) {
            Location loc = player.getLocation();
            origin = new Coordinate3D(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
        } else {
            // The coordinates are the last three arguments: offset 1 for four arguments and 2 for
            // five.
            offset = args.length - 3;
            try {
                origin = new Coordinate3D(Integer.parseInt(args[offset++]), Integer.parseInt(args[offset++]), Integer.parseInt(args[offset++]));
            } catch (NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + "Invalid number!");
                return;
            }
        }
        try {
            // An IllegalArgumentException from the constructor is reported to the sender, and
            // nothing is saved.
            new Structure(name, file, origin);
        } catch (IllegalArgumentException e) {
            sender.sendMessage(ChatColor.RED + e.getMessage());
            return;
        }
        sender.sendMessage(new String[]{ChatColor.DARK_GREEN + "New strucure \"" + name + "\" added.", "Execute \"/mplcompile " + name + "\" to generate the structure."});
        Structure.saveStructures();
    }
}
