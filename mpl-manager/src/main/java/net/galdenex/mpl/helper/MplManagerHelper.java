/*
 * Static helpers for the plugin: turning a throwable's stack trace into one string, creating a
 * directory tree on demand, and setting a block's material either at a location or on a block.
 */
package net.galdenex.mpl.helper;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class MplManagerHelper {

    /**
     * The trace, causes included, is printed into an in-memory writer, so it comes back as a
     * single multi-line string.
     */
    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Creates the directory and its missing parents; returns the same file.
     */
    public static File createDirIfNotExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void setBlock(Location location, Material material) {
        // Delegates to the Block overload, so both forms change the type the same way.
        setBlock(location.getBlock(), material);
    }

    public static void setBlock(Block block, Material material) {
        block.setType(material);
    }
}
