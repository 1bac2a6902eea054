package net.galdenex.mpl.base;

import java.util.UUID;

import net.galdenex.mpl.MplManager;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Base for all command handlers. A new instance is created per invocation and receives its context
 * through setCommandContext before canExecute and execute run.
 */
public abstract class CommandExecutorBaseClass {

    protected CommandSender sender;
    protected Command cmd;
    protected String commandLabel;
    protected String[] args;
    protected boolean isPlayer;
    protected boolean isConsole;
    protected boolean isCommandBlock;
    protected Player player;
    protected UUID playerUUID;
    protected ConsoleCommandSender console;
    protected BlockCommandSender commandBlock;
    protected MplManager plugin = null;

    /**
     *
     * Should be used to check, if requirements are met to execute this command.
     * 
     * @return true, if requirements are met to execute this command, otherwise false
     */
    public abstract boolean canExecute();

    /**
     * Executes command after preparing all required data.
     */
    public abstract void execute();

    /**
     * Whether this command should be executed synchronously or asynchronously.
     * 
     * @return true if command should be run asynchronously or false if command should be run synchronously
     */
    public boolean runAsynchronous() {
        // Defaults to running off the main thread. Commands that change blocks or forward to other
        // commands override this with false.
        return true;
    }

    /**
     * Specifies context of command.
     * 
     * @param plugin instance of {@link MplManager}
     * @param sender the {@code CommandSender} of the command
     * @param cmd the executed {@code Command}
     * @param commandLabel the label of the command
     * @param args the arguments of the command
     */
    public final void setCommandContext(MplManager plugin, CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Exactly one of player, console and commandBlock is non-null afterwards; the other two
        // are reset. playerUUID is set only for players.
        this.plugin = plugin;
        this.sender = sender;
        this.cmd = cmd;
        this.commandLabel = commandLabel;
        this.args = args;
        isPlayer = sender instanceof Player;
        isConsole = sender instanceof ConsoleCommandSender;
        isCommandBlock = sender instanceof BlockCommandSender;
        if (isPlayer) {
            this.console = null;
            this.player = ((Player) sender);
            this.playerUUID = player.getUniqueId();
            this.commandBlock = null;
        } else if (isConsole) {
            this.console = ((ConsoleCommandSender) sender);
            this.player = null;
            this.playerUUID = null;
            this.commandBlock = null;
        } else if (isCommandBlock) {
            this.console = null;
            this.player = null;
            this.playerUUID = null;
            this.commandBlock = ((BlockCommandSender) sender);
        } else {
            // Sender types other than players, the console or command blocks are rejected here.
            throw new IllegalArgumentException("CommandSender is neither a player, a command block nor the console!");
        }
    }
    
    /**
     * Returns the full command executed including the label and arguments.
     * 
     * @return the full executed command
     */
    public final String getFullCommand() {
        // For example, label "mpladd" with args ["a", "b"] gives "mpladd a b". With no args the
        // result ends in a space.
        return commandLabel + " " + String.join(" ", args);
    }
}
