/*
 * Compiles a structure's script and builds the result in the server's first world at the
 * structure's origin. The class keeps the base-class default of asynchronous execution and tracks
 * running compilations per structure name in a static map. With the AUTOSTOP option, it first
 * triggers the structure's uninstall block and waits on a monitor until a force or notify call of
 * the same command wakes it. Compilation happens in execute itself. Every block change happens in
 * one scheduled main-thread task, which also records the bounds and the uninstall location, saves,
 * and releases the name.
 */
package net.galdenex.mpl.command;

import com.google.common.base.Stopwatch;

import de.valnozo.commons.StringUtils;
import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Direction3D;
import de.valnozo.minecraft.mpl.blocks.AirBlock;
import de.valnozo.minecraft.mpl.blocks.CommandBlock;
import de.valnozo.minecraft.mpl.blocks.MplBlock;
import de.valnozo.minecraft.mpl.blocks.Transmitter;
import de.valnozo.minecraft.mpl.compilation.CompilationFailedException;
import de.valnozo.minecraft.mpl.compilation.MplCompilationResult;
import de.valnozo.minecraft.mpl.compilation.MplCompiler;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.helper.MplManagerHelper;
import net.galdenex.mpl.helper.StructureOption;
import net.galdenex.mpl.wrapper.Structure;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CommandMplCompile extends CommandExecutorBaseClass {

    /**
     * Maps a structure name to the monitor its compilation may wait on; an entry means a
     * compilation of that structure is in progress. The exit paths below remove the entry, the
     * last of them in the placement task's finally block.
     */
    private static Map<String, Object> compilationThreads = new ConcurrentHashMap<>();

    @Override
    public boolean canExecute() {
        return (args.length >= 1 && args.length <= 2) && this.cmd.getName().equalsIgnoreCase("mplcompile");
    }

    @Override
    public void execute() {
        Structure structure = Structure.structures.get(args[0]);
        if (structure == null) {
            sender.sendMessage(ChatColor.RED + "Structure " + args[0] + " not found!");
            return;
        }
        // Any of force, notify, true, yes or 1 as the second argument sets force, which skips the
        // autostop wait or wakes a waiting compilation; only notify also sets notify. For example,
        // "/mplcompile house yes" compiles without stopping the structure first.
        boolean force = args.length != 1 && (args[1].equalsIgnoreCase("force") || args[1].equalsIgnoreCase("notify") || args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("yes") || args[1].equalsIgnoreCase("1"));
        boolean notify = args.length != 1 && args[1].equalsIgnoreCase("notify");
        boolean threadActive = compilationThreads.containsKey(structure.getName());
        if (threadActive) {
            // A notify reaches only a thread that is already inside wait, so if the running
            // compilation is not waiting, this call has no effect.
            if (force) {
                Object waitObject = compilationThreads.get(structure.getName());
                synchronized (waitObject) {
                    waitObject.notify();
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Already compiling!");
            }
            return;
        }
        if (notify) { // no running compilation to notify
            return;
        }
        World world = plugin.getServer().getWorlds().get(0);
        Coordinate3D uninstallLocation = structure.getUninstallLocation();
        Object waitObject = new Object();
        // Registered before waiting so that a notify can find the monitor. Of two compilations that
        // passed the check above together, only the first registers.
        if (compilationThreads.putIfAbsent(structure.getName(), waitObject) != null) {
            sender.sendMessage(ChatColor.RED + "Already compiling!");
            return;
        }
        // The wait applies only without force, with AUTOSTOP set, and once an uninstall location
        // exists, which a successful compilation records below.
        if (!force && structure.getOption(StructureOption.AUTOSTOP) && uninstallLocation != null) {
            try {
                // The block is read and changed through the scheduler, on the main thread.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
                    Block uninstallBlock = new Location(world, uninstallLocation.getX(), uninstallLocation.getY(), uninstallLocation.getZ()).getBlock();
                    // A command block at the uninstall location is started by setting auto:1; any
                    // other block is replaced by a redstone block.
                    if (uninstallBlock.getType() == Material.COMMAND) {
                        executeCommand("blockdata " + uninstallLocation.toAbsoluteString() + " {auto:1}");
                    } else {
                        MplManagerHelper.setBlock(uninstallBlock, Material.REDSTONE_BLOCK);
                    }
                }, 0L);
                sender.sendMessage(ChatColor.GOLD + "Waiting for structure to stop!");
                synchronized (waitObject) {
                    // There is no timeout: the thread blocks until a later force or notify call,
                    // such as /mplnotify name from a command block, wakes it. An interrupt
                    // abandons the compilation and frees the name.
                    waitObject.wait();
                }
                sender.sendMessage(ChatColor.YELLOW + "Structure stopped. Starting compilation");
            } catch (InterruptedException e) {
                e.printStackTrace();
                compilationThreads.remove(structure.getName());
                return;
            }
        }
        File mplFile = new File(plugin.scriptDir, structure.getMplFile());
        if (!mplFile.exists()) {
            sender.sendMessage(ChatColor.RED + "File not found: " + ChatColor.RESET + mplFile);
            compilationThreads.remove(structure.getName());
            return;
        }
        Stopwatch timer = Stopwatch.createStarted();
        MplCompilationResult res = compileFile(mplFile, structure);
        timer.stop();
        // Elapsed milliseconds become seconds for the message; for example, 1234 ms gives 1.234.
        double compilationTime = timer.elapsed(TimeUnit.MILLISECONDS) / 1000d;
        if (res == null) {
            compilationThreads.remove(structure.getName());
            return;
        }
        // execute returns right after scheduling, so the name stays registered until this task's
        // finally block runs.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
            try {
                Coordinate3D base = structure.getOrigin();
                // The bounds start at the opposite extremes so the first placed block sets them;
                // with no blocks they stay inverted, with MAX_VALUE as min and MIN_VALUE as max.
                int maxX = Integer.MIN_VALUE;
                int maxY = Integer.MIN_VALUE;
                int maxZ = Integer.MIN_VALUE;
                int minX = Integer.MAX_VALUE;
                int minY = Integer.MAX_VALUE;
                int minZ = Integer.MAX_VALUE;
                // Only rules that were true are switched off here and switched back on after
                // placement. This mutes the feedback and logging of the many dispatched commands
                // while leaving the rule values as the world had them.
                boolean logAdminCommands = Boolean.parseBoolean(world.getGameRuleValue("logAdminCommands"));
                boolean commandBlockOutput = Boolean.parseBoolean(world.getGameRuleValue("commandBlockOutput"));
                boolean sendCommandFeedback = Boolean.parseBoolean(world.getGameRuleValue("sendCommandFeedback"));
                if (sendCommandFeedback) {
                    executeCommand("gamerule sendCommandFeedback false");
                }
                if (logAdminCommands) {
                    executeCommand("gamerule logAdminCommands false");
                }
                if (commandBlockOutput) {
                    executeCommand("gamerule commandBlockOutput false");
                }

                structure.deleteStructure();

                for (Map.Entry<Coordinate3D, MplBlock> entry : res.getBlocks().entrySet()) {
                    Coordinate3D coord = entry.getKey();
                    MplBlock mplBlock = entry.getValue();
                    // Compiled coordinates are relative to the origin, so block (1, 0, 2) with
                    // origin (100, 64, -50) lands at (101, 64, -48).
                    Location loc = new Location(world, coord.getX() + base.getX(), coord.getY() + base.getY(), coord.getZ() + base.getZ());
                    Block block = loc.getBlock();
                    maxX = Math.max(maxX, loc.getBlockX());
                    maxY = Math.max(maxY, loc.getBlockY());
                    maxZ = Math.max(maxZ, loc.getBlockZ());
                    minX = Math.min(minX, loc.getBlockX());
                    minY = Math.min(minY, loc.getBlockY());
                    minZ = Math.min(minZ, loc.getBlockZ());
                    // Air and transmitters are set directly, while command blocks are placed
                    // through a setblock command so their block id, facing and command data can be
                    // given.
                    if (mplBlock instanceof AirBlock) {
                        block.setType(Material.AIR);
                    } else if (mplBlock instanceof Transmitter) {
                        block.setType(Material.STONE);
                    } else if (mplBlock instanceof CommandBlock) {
                        CommandBlock commBlock = ((CommandBlock) mplBlock);
                        String coordinate = commBlock.getCoordinate().plus(base).toAbsoluteString();
                        String blockId = commBlock.getMode().getStringBlockId();
                        int damage = toDamageValue(commBlock);
                        // Builds setblock <coordinate> <blockId> <damage> replace
                        // {auto:1,Command:"..."}, with auto:1 only for blocks that need no
                        // redstone to run.
                        StringBuilder sb = new StringBuilder("setblock ");
                        sb.append(coordinate)
                                .append(' ');
                        sb.append(blockId)
                                .append(' ');
                        sb.append(damage)
                                .append(' ');
                        sb.append("replace")
                                .append(' ');
                        sb.append('{');
                        if (!commBlock.getNeedsRedstone()) {
                            sb.append("auto:1,");
                        }
                        sb.append("Command:\"");
                        // The command text is quoted, with its backslashes and quotes escaped.
                        sb.append(escapeCommand(commBlock.getCommand()));
                        sb.append("\"}");
                        executeCommand(sb.toString());
                    }
                }
                if (structure.getOption(StructureOption.AUTOSTART)) {
                    Block originBlock = new Location(world, base.getX(), base.getY(), base.getZ()).getBlock();
                    if (originBlock.getType() == Material.COMMAND) {
                        executeCommand("blockdata " + base.toAbsoluteString() + " {auto:1}");
                    } else {
                        MplManagerHelper.setBlock(originBlock, Material.REDSTONE_BLOCK);
                    }
                }
                if (commandBlockOutput) {
                    executeCommand("gamerule commandBlockOutput true");
                }
                if (logAdminCommands) {
                    executeCommand("gamerule logAdminCommands true");
                }
                if (sendCommandFeedback) {
                    executeCommand("gamerule sendCommandFeedback true");
                }
                // The recorded bounds and uninstall location are saved with the structure; the
                // uninstall location is what AUTOSTOP triggers on the next compilation.
                structure.setMin(new Coordinate3D(minX, minY, minZ));
                structure.setMax(new Coordinate3D(maxX, maxY, maxZ));
                structure.setUninstallLocation(getUninstallLocation(res, base, structure.getOption(StructureOption.DEBUG)));
                sender.sendMessage(ChatColor.DARK_GREEN + "Structure " + args[0] + " successfully compiled! (" + compilationTime + "s)");
                Structure.saveStructures();
            } finally {
                compilationThreads.remove(structure.getName());
            }
        }, 0L);
    }

    /**
     * Returns null, after printing the trace and messaging the sender, when reading or compiling
     * the file fails.
     */
    private MplCompilationResult compileFile(File mplFile, Structure structure) {
        try {
            return MplCompiler.compile(mplFile, structure.getCompilerOptions());
        } catch (IOException | CompilationFailedException e) {
            e.printStackTrace();
            sender.sendMessage(ChatColor.RED + "An Exception occured: " + ChatColor.RESET + e.toString());
        }
        return null;
    }

    private void executeCommand(String command) {
        Server server = plugin.getServer();
        server.dispatchCommand(server.getConsoleSender(), command);
    }

    public static boolean noCompilationsActive() {
        return compilationThreads.size() == 0;
    }

    /**
     * Quotes are escaped after the backslash step, so the backslashes added in front of quotes do
     * not pass through that step; he said "hi" becomes he said \"hi\".
     */
    private static String escapeCommand(String command) {
        command = StringUtils.escapeBackslashes(command);
        return command.replace("\"", "\\\"");
    }

    /**
     * The facing value is 0 to 5, plus 8 for a conditional block, so a conditional block facing
     * east gives 5 + 8 = 13.
     */
    private static byte toDamageValue(CommandBlock block) {
        byte damage = toDamageValue(block.getDirection());
        if (block.isConditional()) {
            damage += 8;
        }
        return damage;
    }

    /**
     * DOWN, UP, NORTH, SOUTH, WEST and EAST map to 0 through 5 in that order. A null direction
     * throws NullPointerException, and any other constant throws IllegalArgumentException.
     */
    private static byte toDamageValue(Direction3D direction) {
        if (direction == null) {
            throw new NullPointerException("direction == null");
        }
        switch (direction) {
            case DOWN:
                return 0;
            case UP:
                return 1;
            case NORTH:
                return 2;
            case SOUTH:
                return 3;
            case WEST:
                return 4;
            case EAST:
                return 5;
            default:
                throw new IllegalArgumentException("Unknown Direction: " + direction);
        }
    }

    /**
     * Shifts the origin by the compiled orientation: by twice its C axis vector in debug mode,
     * otherwise by its B axis vector. With origin (10, 64, 10) and a B axis of (0, 0, 1), the
     * result is (10, 64, 11).
     */
    private static Coordinate3D getUninstallLocation(MplCompilationResult res, Coordinate3D origin, boolean debug) {
        if (debug) {
            return origin.plus(res.getOrientation().getC().toCoordinate().mult(2));
        } else {
            return origin.plus(res.getOrientation().getB().toCoordinate());
        }
    }
}
