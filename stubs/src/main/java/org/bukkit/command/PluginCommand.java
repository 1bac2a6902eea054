// Stand-in for the Bukkit API, written for this project: only the members MplManager uses.
package org.bukkit.command;

/**
 * A command declared in plugin.yml. When its executor returns false the sender gets the usage.
 */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && usage != null) {
            sender.sendMessage(usage);
        }
        return success;
    }
}
