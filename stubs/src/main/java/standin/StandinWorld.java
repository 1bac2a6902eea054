// Stand-in server for running the plugin, written for this project (not a real game server).
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

/**
 * The one world "world": its blocks, its game rules and the vanilla commands setblock, blockdata and
 * gamerule.
 */
public class StandinWorld implements World {
    private static final Map<String, Material> IDS = Map.of("air", Material.AIR, "stone", Material.STONE,
            "redstone_block", Material.REDSTONE_BLOCK, "command_block", Material.COMMAND,
            "chain_command_block", Material.COMMAND_CHAIN, "repeating_command_block", Material.COMMAND_REPEATING);
    private static final Pattern AUTO = Pattern.compile("auto:(\\d+)");

    private record Pos(int x, int y, int z) {
    }

    private record State(Material type, int data, String tag) {
    }

    private final Map<Pos, State> blocks = new HashMap<>();
    /**
     * commandBlockOutput and logAdminCommands are only stored; nothing here reads them, whereas
     * the game uses them to echo and log command output.
     */
    private final Map<String, String> gameRules = new HashMap<>(Map.of("commandBlockOutput", "true",
            "logAdminCommands", "true", "sendCommandFeedback", "true"));

    @Override
    public synchronized String getGameRuleValue(String rule) {
        return gameRules.get(rule);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        Pos pos = new Pos(x, y, z);
        return new Block() {
            @Override
            public Material getType() {
                State state = get(pos);
                return state == null ? Material.AIR : state.type();
            }

            @Override
            public void setType(Material type) {
                put(pos, new State(type, 0, ""));
            }
        };
    }

    private synchronized State get(Pos pos) {
        return blocks.get(pos);
    }

    private synchronized void put(Pos pos, State state) {
        if (state.type() == Material.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    /**
     * Runs a vanilla command; false if there is none of that name.
     */
    public synchronized boolean run(CommandSender sender, String label, String[] args) {
        String feedback;
        try {
            switch (label) {
                case "setblock":
                    feedback = setblock(args);
                    break;
                case "blockdata":
                    feedback = blockdata(args);
                    break;
                case "gamerule":
                    feedback = gamerule(args);
                    break;
                default:
                    return false;
            }
        } catch (IllegalArgumentException e) {
            sender.sendMessage(e.getMessage());
            return true;
        }
        if ("true".equals(gameRules.get("sendCommandFeedback"))) {
            sender.sendMessage(feedback);
        }
        return true;
    }

    private String setblock(String[] args) {
        if (args.length < 4) {
            throw new IllegalArgumentException("Usage: /setblock <x> <y> <z> <block> [dataValue] [oldBlockHandling] [dataTag]");
        }
        // Only the six ids in IDS are known, coordinates must be plain integers with no relative ~
        // form, and oldBlockHandling is ignored.
        Material type = IDS.get(args[3]);
        if (type == null) {
            throw new IllegalArgumentException("There is no such block with name " + args[3]);
        }
        int data = args.length > 4 ? number(args[4]) : 0;
        String tag = args.length > 6 ? String.join(" ", Arrays.copyOfRange(args, 6, args.length)) : "";
        put(pos(args), new State(type, data, tag));
        return "Block placed";
    }

    private String blockdata(String[] args) {
        if (args.length < 4) {
            throw new IllegalArgumentException("Usage: /blockdata <x> <y> <z> <dataTag>");
        }
        Pos pos = pos(args);
        State state = blocks.get(pos);
        if (state == null || !state.type().name().startsWith("COMMAND")) {
            throw new IllegalArgumentException("The target block is not a data holder block");
        }
        String tag = state.tag().isEmpty() ? "{}" : state.tag();
        // Only the auto key of the given tag is merged and other keys are dropped, and only
        // command blocks hold data, unlike vanilla, which merges the whole tag into any block
        // entity.
        Matcher auto = AUTO.matcher(String.join(" ", Arrays.copyOfRange(args, 3, args.length)));
        if (auto.find()) {
            if (tag.matches("^\\{auto:\\d+[,}].*")) {
                tag = tag.replaceFirst("^\\{auto:\\d+", "{auto:" + auto.group(1));
            } else {
                tag = "{auto:" + auto.group(1) + (tag.equals("{}") ? "}" : "," + tag.substring(1));
            }
            put(pos, new State(state.type(), state.data(), tag));
        }
        return "Block data updated to: " + tag;
    }

    private String gamerule(String[] args) {
        if (args.length == 0) {
            throw new IllegalArgumentException("Usage: /gamerule <rule name> [value]");
        }
        if (args.length == 1) {
            String value = gameRules.get(args[0]);
            if (value == null) {
                throw new IllegalArgumentException("No game rule called '" + args[0] + "' is available");
            }
            return args[0] + " = " + value;
        }
        gameRules.put(args[0], args[1]);
        return "Game rule " + args[0] + " has been updated to " + args[1];
    }

    private static Pos pos(String[] args) {
        return new Pos(number(args[0]), number(args[1]), number(args[2]));
    }

    private static int number(String arg) {
        try {
            return Integer.parseInt(arg);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("'" + arg + "' is not a valid number");
        }
    }

    /**
     * Writes one line per non-air block: x y z material data [tag].
     */
    public synchronized void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        List<String> lines = blocks.entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparingInt(Pos::x).thenComparingInt(Pos::y).thenComparingInt(Pos::z)))
                .map(e -> e.getKey().x() + " " + e.getKey().y() + " " + e.getKey().z() + " " + e.getValue().type() + " "
                        + e.getValue().data() + (e.getValue().tag().isEmpty() ? "" : " " + e.getValue().tag()))
                .toList();
        Files.write(file.toPath(), lines);
    }
}
