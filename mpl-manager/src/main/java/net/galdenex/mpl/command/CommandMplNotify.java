/*
 * Lets a command block run "/mplnotify name", which calls mplcompile with name and notify. A
 * compilation of that structure that is waiting for it to stop resumes; otherwise nothing happens.
 */
package net.galdenex.mpl.command;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.base.specifier.CommandBlockOnly;

import org.bukkit.command.PluginCommand;

@CommandBlockOnly
public class CommandMplNotify extends CommandExecutorBaseClass {

    @Override
    public boolean canExecute() {
        return args.length == 1 && this.cmd.getName().equalsIgnoreCase("mplnotify");
    }

    @Override
    public void execute() {
        PluginCommand command = plugin.getServer().getPluginCommand("mplcompile");
        command.execute(sender, commandLabel, new String[]{args[0], "notify"});
    }

    @Override
    public boolean runAsynchronous() {
        return false;
    }
}
