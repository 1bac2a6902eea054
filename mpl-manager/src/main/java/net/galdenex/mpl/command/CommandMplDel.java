/*
 * Removes a structure from the shared registry and saves the registry. Unless the second argument
 * is keep, true or 1, it then deletes the structure's placed blocks; the command runs
 * synchronously.
 */
package net.galdenex.mpl.command;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.wrapper.Structure;

import org.bukkit.ChatColor;

public class CommandMplDel extends CommandExecutorBaseClass {

    @Override
    public boolean canExecute() {
        return (args.length >= 1 && args.length <= 2) && this.cmd.getName().equalsIgnoreCase("mpldel");
    }

    @Override
    public void execute() {
        // Removing first means an unknown name only gets a message, and the registry is saved
        // before any blocks are cleared.
        Structure structure = Structure.structures.remove(args[0]);
        if (structure == null) {
            sender.sendMessage(ChatColor.RED + "Structure " + args[0] + " not found!");
            return;
        }
        Structure.saveStructures();
        boolean keep = args.length != 1 && (args[1].equalsIgnoreCase("keep") || args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("1"));
        if (!keep) {
            structure.deleteStructure();
        }
        sender.sendMessage(ChatColor.YELLOW + "Structure " + args[0] + " successfully deleted!");
    }

    @Override
    public boolean runAsynchronous() {
        return false;
    }
}
