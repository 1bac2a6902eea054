/*
 * Handles the mploption command: it finds a structure by name, then lists every option with its
 * state, prints one option's state, or sets one option from a yes/no style word and saves all
 * structures.
 */
package net.galdenex.mpl.command;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.helper.StructureOption;
import net.galdenex.mpl.wrapper.Structure;

import org.bukkit.ChatColor;

public class CommandMplOption extends CommandExecutorBaseClass {
    @Override
    public boolean canExecute() {
        // Takes two or three arguments: the structure name, an option name or "list", and an
        // optional value. With "list", a third argument is ignored.
        return args.length >= 2 && args.length <= 3 && cmd.getName().equalsIgnoreCase("mploption");
    }
    
    @Override
    public void execute() {
        // The lookup ignores case because Structure.structures is a TreeMap ordered by
        // String.CASE_INSENSITIVE_ORDER, so "Base" finds a structure saved as "base".
        Structure structure = Structure.structures.get(args[0]);
        
        // Make sure the structure exists
        if (structure == null) {
            sender.sendMessage(ChatColor.RED + "Structure " + args[0] + " not found!");
            return;
        }
        
        // List all options of the structure
        if (args[1].equalsIgnoreCase("list")) {
            sender.sendMessage("Options for structure " + args[0] + ":");
            
            for (StructureOption option : StructureOption.values()) {
                sender.sendMessage(ChatColor.GRAY + option.toString() + ": " + (structure.getOption(option) ? ChatColor.GREEN + "enabled" : ChatColor.RED + "disabled"));
            }
        } else {
            // Make sure the option exists
            StructureOption option = StructureOption.valueOfIgnoreCase(args[1]);
            // valueOfIgnoreCase gives null for an unknown name instead of throwing. No option is
            // called "list", so that word never reaches this branch.
            if (option == null) {
                sender.sendMessage(ChatColor.RED + "That option does not exist!");
                return;
            }
            
            // Set the option
            if (args.length == 3) {
                boolean enable;
                
                // Values are matched without regard to case. A word outside both sets is rejected
                // and the option is left unchanged.
                if (args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("yes") || args[2].equalsIgnoreCase("enable") || args[2].equalsIgnoreCase("enabled") || args[2].equalsIgnoreCase("on") || args[2].equalsIgnoreCase("1")) {
                    enable = true;
                } else if (args[2].equalsIgnoreCase("false") || args[2].equalsIgnoreCase("no") || args[2].equalsIgnoreCase("disable") || args[2].equalsIgnoreCase("disabled") || args[2].equalsIgnoreCase("off") || args[2].equalsIgnoreCase("0")) {
                    enable = false;
                } else {
                    sender.sendMessage(ChatColor.RED + "Invalid value!");
                    return;
                }
                
                structure.setOption(option, enable);
                // Writes every structure, not just this one. It writes nothing if the last load of
                // the structure file did not succeed.
                Structure.saveStructures();
                sender.sendMessage(ChatColor.GREEN + "Option " + option + " for the structure " + (enable ? "enabled" : ChatColor.RED + "disabled"));
            
            // Print the value of the option
            } else {
                sender.sendMessage("The option " + option + " for the structure " + args[0] + " is " + (structure.getOption(option) ? ChatColor.GREEN + "enabled" : ChatColor.RED + "disabled"));
            }
        }
    }
}
