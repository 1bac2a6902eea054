/*
 * Plugin entry point kept as a single static instance. On enable it extracts the bundled libraries
 * from the running jar into the data folder's lib directory, deletes any other files there and
 * adds each extracted jar to the system class loader. It then scans the jar's command subpackage
 * for CommandExecutorBaseClass subclasses, maps each one to a command name and routes those
 * commands to one shared CommandExecutionWrapper. Finally it prepares the scripts directory and
 * loads the saved structures, while onDisable saves them and clears the shared state.
 */
package net.galdenex.mpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import net.galdenex.mpl.base.CommandExecutorBaseClass;
import net.galdenex.mpl.helper.MplManagerHelper;
import net.galdenex.mpl.helper.MplManagerJarUtils;
import net.galdenex.mpl.wrapper.CommandExecutionWrapper;
import net.galdenex.mpl.wrapper.Structure;

import org.bukkit.plugin.java.JavaPlugin;

/**
 *
 * @version 0.11.0
 *
 */
public class MplManager extends JavaPlugin {

    public static final String MPL_VERSION = "0.11.0";
    /**
     * Set by the constructor and reset to null in onDisable, so a second construction throws until
     * the first plugin has been disabled.
     */
    private static MplManager instance = null;

    public static MplManager getInstance() {
        return instance;
    }
    /**
     * Keys are the lowercase command names derived from class names in registerCommands; the map
     * is null before onEnable and after onDisable.
     */
    private HashMap<String, Class<? extends CommandExecutorBaseClass>> commandMap;
    public Logger logger = null;
    public File scriptDir;

    public MplManager() {
        if (instance == null) {
            instance = this;
        } else {
            throw new IllegalStateException("There may only be one instance off this plugin at any given time");
        }
    }

    /**
     * Creates a new executor through the no-argument constructor on each call, so the context
     * fields set by setCommandContext belong to that call only. The name must be a key registered
     * by registerCommands.
     */
    public CommandExecutorBaseClass getCommandInstance(String commandName) {
        try {
            return commandMap.get(commandName).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            logger.warning("A Exception occured while trying to create a new instance of the command executor of the \"" + commandName + "\" command:\n\n" + MplManagerHelper.getStackTrace(e));
            throw new RuntimeException("This exception is unexpected!", e);
        }
    }

    @Override
    public void onDisable() {
        // Structures are saved before the state is cleared, and the logger is nulled last because
        // the final message still needs it.
        Structure.saveStructures();
        instance = null;
        commandMap = null;
        logger.info("Disabled!");
        logger = null;
    }

    @Override
    public void onEnable() {
        logger = this.getLogger();

        logger.info("MPL-Version: v" + MPL_VERSION);

        // Libraries go on the class path before command classes are scanned, because those classes
        // use library types such as Coordinate3D. addLibs disables the plugin when it fails.
        if (!addLibs()) {
            return;
        }


        commandMap = new HashMap<>();
        if (!registerCommands()) {
            //Logger-Entry is performed in registerCommands()
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        scriptDir = MplManagerHelper.createDirIfNotExists(new File(getDataFolder(), "scripts"));
        Structure.loadStructures();

        //Finishing message
        logger.info("Enabled!");
    }

    private boolean registerCommands() {
        logger.fine("Registering command handler classes...");
        try {
            CommandExecutionWrapper commandWrapper = new CommandExecutionWrapper();
            commandWrapper.setPluginInstance(this);
            for (Class cmd : MplManagerJarUtils.getClassesForPackage(MplManagerJarUtils.getRunningJar(), this.getClass().getPackage().getName() + ".command")) {
                if (CommandExecutorBaseClass.class.isAssignableFrom(cmd)) {
                    // Drops the first seven characters, the length of "Command", and lowercases
                    // the rest, so CommandMplAdd becomes "mpladd". The resulting name must be
                    // declared as a plugin command, because the result of getCommand is used
                    // without a check.
                    String command = cmd.getSimpleName().substring("Command".length()).toLowerCase();
                    commandMap.put(command, cmd);
                    this.getCommand(command).setExecutor(commandWrapper);
                }
            }
            return true;
        } catch (ClassNotFoundException | IOException e) {
            logger.severe("A severe Exception occured! Plugin will disable...\n\n" + MplManagerHelper.getStackTrace(e));
            return false;
        }
    }

    private boolean addLibs() {
        try {
            //<editor-fold defaultstate="collapsed" desc="Load libaries">
            File libDir = MplManagerHelper.createDirIfNotExists(new File(this.getDataFolder(), "lib"));
            // The returned list holds the files extracted from the jar's lib entries; it decides
            // both which files in libDir are kept and which are added to the class path.
            List<File> libList = MplManagerJarUtils.extractFromJar("lib", libDir);
            for (File fileToCheck : libDir.listFiles()) { // Loop through the files in the lib directory
                if (!libList.contains(fileToCheck)) { // If file is old
                    fileToCheck.delete(); // Delete old file
                }
            }
            for (File libFile : libList) { //Add all new libaries to the classloader
                if (!libFile.exists()) { //Make sure the library exists
                    this.getLogger().warning("There was a critical error loading My plugin! Could not find lib: " + libFile.getName());
                    this.getServer().getPluginManager().disablePlugin(this);
                    return false;
                }
                addClassPath(MplManagerJarUtils.getJarUrl(libFile));
            }
            //</editor-fold>
            return true;
        } catch (Exception e) { // If there were any problems, print the error to the log

            e.printStackTrace();
            this.getServer().getPluginManager().disablePlugin(this);
            return false;
        }
    }

    /**
     * Calls the protected addURL method of the system class loader through reflection. Any failure
     * of the reflective call is rethrown as IOException, which addLibs catches before disabling
     * the plugin.
     */
    private void addClassPath(final URL url) throws IOException {

        final URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();

        try {

            final Method method = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);

            method.setAccessible(true);

            method.invoke(sysloader, url);

        } catch (final Throwable t) {

            t.printStackTrace();

            throw new IOException("Error adding " + url + " to system classloader");

        }

    }
}
