/*
 * Sends each Bukkit command to the executor the plugin returns for the command's label. It first
 * rejects senders of the wrong kind according to class annotations, then sets the executor's
 * context and checks canExecute. Finally it runs execute either on the server's calling thread or
 * on a new thread. setPluginInstance must be called before any command arrives, since onCommand
 * reads plugin.
 */
package net.galdenex.mpl.wrapper;

import net.galdenex.mpl.MplManager;
import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.base.specifier.CommandBlockOnly;
import net.galdenex.mpl.base.specifier.ConsoleOnly;
import net.galdenex.mpl.base.specifier.PlayerOnly;

import org.bukkit.ChatColor;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandExecutionWrapper implements CommandExecutor {
    private MplManager plugin;


    /**
     * Each asynchronous call gets its own thread, named after the command's full text.
     */
    private class InternalCommandThread extends Thread {
        private final CommandExecutorBaseClass executor;

        public InternalCommandThread(CommandExecutorBaseClass executor) {
            // getFullCommand is called here, after onCommand has already set the executor's
            // context.
            super("Command Thread - " + executor.getFullCommand());
            
            this.executor = executor;
        }

        @Override
        public void run() {
            this.executor.execute();
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Looks up by the Command object's label, not by commandLabel, which holds the alias the
        // sender typed.
        CommandExecutorBaseClass command = this.plugin.getCommandInstance(cmd.getLabel());
        // Each sender check sends its own message and returns true, so Bukkit does not also print
        // the usage text.
        if ((command.getClass().isAnnotationPresent(PlayerOnly.class)) && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can execute that command!");
            return true;
        }
        if ((command.getClass().isAnnotationPresent(ConsoleOnly.class)) && !(sender instanceof ConsoleCommandSender)) {
            sender.sendMessage(ChatColor.RED + "Only the console can execute that command!");
            return true;
        }
        if ((command.getClass().isAnnotationPresent(CommandBlockOnly.class)) && !(sender instanceof BlockCommandSender)) {
            sender.sendMessage(ChatColor.RED + "Only command blocks can execute that command!");
            return true;
        }
        // Must come before canExecute, which reads args and cmd from this context.
        command.setCommandContext(this.plugin, sender, cmd, commandLabel, args);
        if (command.canExecute()) {
            if (command.runAsynchronous()) {
                new InternalCommandThread(command).start();
            } else {
                command.execute();
            }
            return true;
        }
        sender.sendMessage("Usage:");
        // Returning false makes Bukkit print the command's usage from plugin.yml after this line.
        return false;
    }

    public void setPluginInstance(MplManager plugin) {
        this.plugin = plugin;
    }
}
