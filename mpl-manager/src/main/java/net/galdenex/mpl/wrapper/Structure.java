/*
 * Keeps named structures in a shared static map that ignores case and persists them to
 * structures.yml. Each constructor registers its instance in that map, so a second structure with
 * the same name, in any case, is refused. Options are stored as a list of StructureOption and can
 * be turned into CompilerOptions. loadStructures replaces the map from the file and then rewrites
 * the file. saveStructures writes all structures with a small YAML writer, but only after a
 * successful load.
 */
package net.galdenex.mpl.wrapper;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.mpl.compilation.CompilerOptions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.galdenex.mpl.MplManager;
import net.galdenex.mpl.helper.MplManagerHelper;
import net.galdenex.mpl.helper.StructureOption;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.yaml.snakeyaml.Yaml;

public class Structure {
    // Static
    public static Map<String, Structure> structures = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Built when the class is first used, so MplManager.getInstance() must already be set by then.
     */
    private static final File structureFile = new File(MplManager.getInstance().getDataFolder(), "structures.yml");
    /**
     * Whether the last load succeeded. Before that, and after a load that failed, saving leaves the
     * file alone, so that no structure in it is lost.
     */
    private static volatile boolean loaded = false;
    
    // Instance
    private final String name;
    private String mplFile;
    private Coordinate3D origin;
    /**
     * min and max may be null; getMin and getMax then fall back to origin.
     */
    private Coordinate3D min;
    private Coordinate3D max;
    private Coordinate3D uninstallLocation;
    /**
     * Each enabled option appears once, in the order it was enabled, which is also the order it is
     * saved in.
     */
    private final List<StructureOption> options = new LinkedList();
    
    public Structure(String name, String mplFile, Coordinate3D origin) {
        this(name, mplFile, origin, null, null, null);
    }
    
    public Structure(String name, String mplFile, int x, int y, int z) {
        this(name, mplFile, new Coordinate3D(x, y, z));
    }
    
    /**
     * Both public constructors end here. It throws IllegalArgumentException if the name is already
     * registered, compared without case, and otherwise adds this instance to structures.
     */
    private Structure(String name, String mplFile, Coordinate3D origin, Coordinate3D min, Coordinate3D max, Coordinate3D uninstallLocation) {
        if (structures.containsKey(name))
            throw new IllegalArgumentException("The structure with the name " + name + " is allready defined.");
        
        this.name = name;
        this.mplFile = mplFile;
        this.origin = origin;
        this.min = min;
        this.max = max;
        this.uninstallLocation = uninstallLocation;
        
        structures.put(name, this);
    }
    
    ////////////
    // OPTION //
    ////////////
    
    // String option, boolean enabled
    public void setOption(String key, boolean enabled) {
        // An unknown key becomes null. Enabling null stores nothing, and removing null removes
        // nothing, because the list never holds null.
        setOption(StructureOption.valueOfIgnoreCase(key), enabled);
    }
    
    public void setOption(StructureOption option, boolean enabled) {
        if (enabled)
            setOption(option);
        else
            removeOption(option);
    }
    
    // String option [enables]
    public void setOption(String key) {
        setOption(StructureOption.valueOfIgnoreCase(key));
    }
    
    public void setOption(StructureOption option) {
        // Enabling an option twice still leaves one entry. An unknown name (null) is not stored.
        if (option != null && !options.contains(option))
            options.add(option);
    }
    
    // Get option (String key)
    public boolean getOption(String key) {
        // An unknown key gives false, since the list never holds null.
        return getOption(StructureOption.valueOfIgnoreCase(key));
    }
    
    public boolean getOption(StructureOption option) {
        return options.contains(option);
    }
    
    // Remove option
    public void removeOption(String key) {
        removeOption(StructureOption.valueOfIgnoreCase(key));
    }
    
    public void removeOption(StructureOption option) {
        options.remove(option);
    }
    
    public CompilerOptions getCompilerOptions() {
        List<CompilerOptions.CompilerOption> cOptions = new LinkedList();
        
        for (StructureOption option : options) {
            if (option.isCompilerOption())
                cOptions.add(option.getCompilerOption());
        }
        
        // Only options that carry a compiler option are passed on; for example, [autostart, debug]
        // yields CompilerOptions holding DEBUG alone.
        return new CompilerOptions(cOptions.toArray(new CompilerOptions.CompilerOption[cOptions.size()]));
    }
    
    
    ////////////////
    // "Property" //
    ////////////////
    
    public String getName() {
        return name;
    }
    
    public String getMplFile() {
        return mplFile;
    }
    
    public void setMplFile(String mplFile) {
        this.mplFile = mplFile;
    }
    
    public Coordinate3D getOrigin() {
        return origin;
    }
    
    public void setOrigin(Coordinate3D origin) {
        this.origin = origin;
    }
    
    /**
     * With min unset, getMin returns origin, so a structure with neither bound covers only its
     * origin block.
     */
    public Coordinate3D getMin() {
        if (min != null) {
            return min;
        } else {
            return origin;
        }
    }
    
    public void setMin(Coordinate3D min) {
        this.min = min;
    }
    
    public Coordinate3D getMax() {
        if (max != null) {
            return max;
        } else {
            return origin;
        }
    }
    
    public void setMax(Coordinate3D max) {
        this.max = max;
    }
    
    public Coordinate3D getUninstallLocation() {
        return uninstallLocation;
    }
    
    public void setUninstallLocation(Coordinate3D uninstallLocation) {
        this.uninstallLocation = uninstallLocation;
    }
    
    
    /////////////
    // Actions //
    ///////////// 
    
    public void deleteStructure() {
        // Sets every block from getMin to getMax, inclusive on each axis, to air. For example, min
        // (0,0,0) and max (1,2,0) clear 2 × 3 × 1 = 6 blocks. If min exceeds max on an axis,
        // nothing is cleared.
        Coordinate3D oldMin = getMin();
        Coordinate3D oldMax = getMax();

        // Always uses the first world in the server's list, whatever world the structure was built
        // in.
        World world = Bukkit.getServer().getWorlds().get(0);

        for (int x = oldMin.getX(); x <= oldMax.getX(); x++) {
            for (int y = oldMin.getY(); y <= oldMax.getY(); y++) {
                for (int z = oldMin.getZ(); z <= oldMax.getZ(); z++) {
                    MplManagerHelper.setBlock(new Location(world, x, y, z), Material.AIR);
                }
            }
        }
    }
    
    
    
    /////////////
    // Loading //
    /////////////
    
    private static final Yaml yaml = new Yaml();
    
    // Save
    public static void saveStructures() {
        saveStructures(structureFile);
    }
    
    public static synchronized void saveStructures(File file) {
        // Until a load succeeds, or after one fails, the file is left alone.
        if (!loaded) {
            return;
        }
        // LinkedHashMap keeps keys in insertion order, and toYaml only nests into LinkedHashMap
        // values.
        LinkedHashMap<String, Object> map = new LinkedHashMap();
        
        // Structures are written in the map's case-insensitive name order.
        for (Structure structure : structures.values()) {
            LinkedHashMap<String, Object> strucMap = new LinkedHashMap();
            strucMap.put("mplfile", structure.mplFile);
            // The list itself is stored; toYaml writes each option through toString, giving
            // lower-case names that valueOfIgnoreCase reads back.
            strucMap.put("options", structure.options);
            
            Object coordinateMap = coordinateToMap(structure.origin);
            // A structure without an origin is left out of the file, just as loadStructures skips
            // an entry without one.
            if (coordinateMap == null) {
                continue;
            }
            strucMap.put("origin", coordinateMap);
            
            coordinateMap = coordinateToMap(structure.max);
            if (coordinateMap != null) {
                strucMap.put("max", coordinateMap);
            }
            
            coordinateMap = coordinateToMap(structure.min);
            if (coordinateMap != null) {
                strucMap.put("min", coordinateMap);
            }
            
            coordinateMap = coordinateToMap(structure.uninstallLocation);
            if (coordinateMap != null) {
                strucMap.put("uninstallLocation", coordinateMap);
            }
            
            map.put(structure.name, strucMap);
        }

        try {
            // The text starts with a newline, and an empty map gives an empty string, which loads
            // back as null.
            String syaml = toYaml(0, map);
            // FileWriter replaces the file's contents. An IOException is only printed, so the
            // caller is not told that the save failed.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.append(syaml);
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Example for structure base with mplfile a.mpl, options [debug] and origin (1,2,3). It writes
     * "base:", then at two spaces "mplfile: 'a.mpl'", "options:" and "- 'debug'", then "origin:"
     * with "x: 1", "y: 2" and "z: 3" at four spaces.
     */
    private static String toYaml(int depth, Object o) {
        String result = "";
        String spaces = "";
        
        for (int i = 0; i < depth; i++) {
            spaces += "  ";
        }

        if (o instanceof LinkedHashMap) {
            LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) o;
            for (Object key : map.keySet()) {
                result += "\n" + spaces + key + ":" + toYaml(depth + 1, map.get(key));
            }
        } else if (o instanceof List) {
            List<?> list = (List<?>) o;
            
            String listspaces = "";
            // List items are indented one level less than the list's depth, which is the level of
            // their key, and YAML accepts that for a block list.
            for (int i = 1; i < depth; i++) {
                listspaces += "  ";
            }
            
            for (Object s : list) {
                // Doubling each single quote is YAML's escape inside single quotes, so it's
                // becomes 'it''s'. An empty list writes no items, and the key then loads as null.
                result += "\n" + listspaces + "- '" + s.toString().replaceAll("'", "''") + "'";
            }
        } else if (o instanceof String) {
            result += " '" + ((String) o).replaceAll("'", "''") + "'";
        } else {
            // Numbers such as coordinates are written unquoted through toString, so they load back
            // as numbers.
            result += " " + o;
        }

        return result;
    }
    
    /**
     * Returns null for a missing coordinate so that save can leave that key out.
     */
    private static Object coordinateToMap(Coordinate3D coordinate) {
        if (coordinate == null) {
            return null;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap();
        map.put("x", coordinate.getX());
        map.put("y", coordinate.getY());
        map.put("z", coordinate.getZ());
        return map;
    }
    
    // Read
    public static void loadStructures() {
        loadStructures(structureFile);
    }
    
    public static void loadStructures(File file) {
        // A load that throws sets this back below.
        loaded = true;
        try {
            if (structures.size() > 0) {
                // Assigns a fresh map so the constructor's duplicate check starts empty. Code
                // still holding the old map keeps its old contents.
                structures = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            }
            
            if (!file.exists()) {
                // With no file, the map stays empty and loaded stays true, so the save in finally
                // creates an empty file.
                return;
            }
            
            Object o;
            
            try (FileReader reader = new FileReader(file)) {
                // SnakeYAML returns mappings as LinkedHashMap and returns null for an empty
                // document.
                o = yaml.load(reader);
            } catch (FileNotFoundException ex) {
                return;
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            
            if (o == null) {
                return;
            }
            
            // A top level that is not a mapping throws ClassCastException here, and that makes the
            // whole load fail.
            LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) o;
            
            Iterator<?> it = map.keySet().iterator();

            while (it.hasNext()) {
                // A name that YAML reads as another type, such as a number, is taken as its text.
                Object name = it.next();
                String key = String.valueOf(name);
                
                // The entry is looked up whole, because getFromMap would split a name containing
                // "." at the dot.
                LinkedHashMap<?, ?> entry = map.get(name) instanceof LinkedHashMap ? (LinkedHashMap<?, ?>) map.get(name) : null;
                // A missing mplfile skips the entry, but a value that is not text, such as a
                // number, throws ClassCastException and ends the load.
                String mplFile = (String) getFromMap(entry, "mplfile");
                if (mplFile == null) {
                    continue;
                }
                
                // coordinateFromMap gives null if any axis is missing or not an integer, so the
                // entry is skipped.
                Coordinate3D origin = coordinateFromMap(entry, "origin");
                if (origin == null) {
                    continue;
                }
                
                
                Coordinate3D min = coordinateFromMap(entry, "min");
                Coordinate3D max = coordinateFromMap(entry, "max");
                Coordinate3D uninstallLocation = coordinateFromMap(entry, "uninstallLocation");


                // Two names in the file that differ only in case make this constructor throw,
                // which fails the whole load.
                Structure structure = new Structure(key, mplFile, origin, min, max, uninstallLocation);
                
                Object optionsObj = getFromMap(entry, "options");
                
                // A missing or empty options entry loads as null and is ignored, and so is an
                // unknown option.
                if (optionsObj instanceof List) {

                    List<Object> options = (List) optionsObj;
                    for (Object s : options) {
                        structure.setOption(s.toString());
                    }
                }
            }
        } catch (RuntimeException ex) {
            // The file is kept as it is, with the structures that were not loaded.
            loaded = false;
            // Structures created before the failure stay in the map, but loaded is false, so later
            // saves write nothing.
            throw ex;
        } finally {
            // Runs even on an early return, rewriting the file from what was loaded. After an
            // exception the save writes nothing.
            saveStructures(file); // Make sure that the file exists
        }
    }
    
    /**
     * Walks nested maps along a dotted path; for example, "origin.x" reads entry "origin" and then
     * its "x". It gives null if any map is missing, a key is absent, or a step is not a
     * LinkedHashMap.
     */
    private static Object getFromMap(LinkedHashMap<?, ?> map, String path) {
        String[] steps = path.split("\\.");
        
        for (int i = 0; i < steps.length; i++) {
            if (map == null) {
                return null;
            }
            if (!map.containsKey(steps[i])) {
                return null;
            }
            
            Object o = map.get(steps[i]);
            if (i == steps.length - 1) { // End reached
                return o;
            }
            
            try {
                map = (LinkedHashMap) o;
            } catch (ClassCastException ex) {
                return null;
            }
        }
        
        return map;
    }
    
    private static Coordinate3D coordinateFromMap(LinkedHashMap<?, ?> map, String key) {
        try {
            // For {x: 3, y: 64, z: -2} this yields (3,64,-2). A missing axis gives null, so
            // toString throws NullPointerException, and a value like 1.5 throws
            // NumberFormatException; both give null.
            int x = Integer.parseInt(getFromMap(map, key + ".x").toString());
            int y = Integer.parseInt(getFromMap(map, key + ".y").toString());
            int z = Integer.parseInt(getFromMap(map, key + ".z").toString());
            
            return new Coordinate3D(x, y, z);
        } catch (NumberFormatException | NullPointerException ex) {
            return null;
        }
    }
}
