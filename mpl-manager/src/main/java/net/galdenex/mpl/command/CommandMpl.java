/*
 * Dispatches "/mpl <sub> ..." on the main thread to the plugin command named "mpl" plus the first
 * argument, passing the remaining arguments and the original label. For example, "/mpl add house"
 * runs mpladd with ["house"].
 */
package net.galdenex.mpl.command;

import net.galdenex.mpl.base.CommandExecutorBaseClass;

import org.bukkit.command.PluginCommand;

public class CommandMpl extends CommandExecutorBaseClass {

    public static final String baseName = "mpl";

    @Override
    public boolean canExecute() {
        if (args.length == 0) {
            return false;
        }
        PluginCommand command = plugin.getServer().getPluginCommand(baseName + args[0]);
        if (command == null) {
            return false;
        }
        return plugin.getCommand(command.getName()) != null && this.cmd.getName().equalsIgnoreCase(CommandMpl.baseName);
    }

    @Override
    public void execute() {
        PluginCommand command = plugin.getServer().getPluginCommand(baseName + args[0]);
        // With exactly one argument, the forwarded array is empty.
        String[] newArgs = new String[args.length - 1];
        System.arraycopy(args, 1, newArgs, 0, args.length - 1);
        command.execute(sender, commandLabel, newArgs);
    }

    @Override
    public boolean runAsynchronous() {
        return false;
    }
}
