/*
 * Reloads every structure from the structures file on a bare "mplreload" command, refusing while
 * any compilation is running.
 */
package net.galdenex.mpl.command;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.wrapper.Structure;

import org.bukkit.ChatColor;

public class CommandMplReload extends CommandExecutorBaseClass {
    
    @Override
    public boolean canExecute() {
        return args.length == 0 && cmd.getName().equalsIgnoreCase("mplreload");
    }

    @Override
    public void execute() {
        // Loading replaces the whole structure registry, so it is refused while any compilation is
        // running.
        if (CommandMplCompile.noCompilationsActive()) {
            // If the file's contents fail to load, this rethrows, so no success message is sent
            // and the file is left untouched.
            Structure.loadStructures();
            sender.sendMessage(ChatColor.GREEN + "Successfully reloaded structures");
        } else {
            sender.sendMessage(ChatColor.RED + "Compilations active please try again in a moment.");
        }

    }
}
