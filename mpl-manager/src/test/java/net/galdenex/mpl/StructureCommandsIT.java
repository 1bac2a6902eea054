/*
 * Integration tests for the structure commands other than compiling. Each runs on a new server
 * process, which is killed on close. A test types console or player commands, waits for each
 * reply, and then checks structures.yml or the blocks saved on stop. The cases are adding with or
 * without a file and coordinates, malformed add commands, deleting with and without keep, listing,
 * reading and setting options, reloading an edited or unreadable structure file, and mplnotify
 * refusing the console, both directly and through the /mpl dispatcher.
 */
package net.galdenex.mpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * /mpladd, /mpldel, /mploption, /mplreload, /mplnotify and /mpl, typed into the stand-in server.
 */
class StructureCommandsIT {
    /**
     * Printed after the Usage: line for every malformed mpladd.
     */
    private static final String ADD_USAGE = "/mpladd <name> [file] [x y z]";

    @Test
    void addFromConsoleWithCoordinates() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            server.type("mpladd tower 1 2 3");
            server.expect("New strucure \"tower\" added.");
            // With no file argument, the file defaults to the name plus .mpl, and the origin takes
            // the three numbers.
            server.awaitStructures("tower:\n  mplfile: 'tower.mpl'", "origin:\n    x: 1\n    y: 2\n    z: 3");
            server.type("mpladd TOWER 4 5 6");
            // Names are compared without regard to case, so TOWER is refused once tower exists.
            server.expect("The structure with the name TOWER is allready defined.");
        }
    }

    @Test
    void addAsPlayerAtOwnPositionAndWithFiles() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            // A player add with no coordinates takes the player's position, which is 0 64 0 on
            // this server.
            server.type("player mpladd here");
            server.expect("[Player] New strucure \"here\" added.");
            server.type("player mpladd other other.mpl");
            server.expect("[Player] New strucure \"other\" added.");
            // Quotes let a file name keep its spaces, the double space included.
            server.type("mpladd spaced \"my  script.mpl\" 7 8 9");
            server.expect("New strucure \"spaced\" added.");
            // An empty options key stands for no options enabled.
            server.awaitStructures("here:\n  mplfile: 'here.mpl'\n  options:\n  origin:\n    x: 0\n    y: 64\n    z: 0",
                    "other:\n  mplfile: 'other.mpl'\n  options:\n  origin:\n    x: 0\n    y: 64",
                    "spaced:\n  mplfile: 'my  script.mpl'\n  options:\n  origin:\n    x: 7");
        }
    }

    @Test
    void addRejectsOtherForms() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            // The forms, in order: no name, name only, name and file, two numbers, six arguments,
            // and an unclosed quote. Each must print the usage.
            for (String command : new String[]{"mpladd", "mpladd a", "mpladd a file.mpl", "mpladd a 1 2", "mpladd a b 1 2 3 4", "mpladd a \"open 1 2 3"}) {
                server.type(command);
                server.expect("Usage:");
                server.expect(ADD_USAGE);
            }
            // The shape is right but x is not a number, so the structure must not be saved.
            server.type("mpladd a x 2 3");
            server.expect("Invalid number!");
            assertFalse(server.structures().contains("a:"));
        }
    }

    @Test
    void deleteClearsBlocksUnlessKept() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            server.script("gone.mpl", "/say gone\n");
            server.script("kept.mpl", "/say kept\n");
            server.type("mpladd gone 0 64 0");
            server.expect("added.");
            server.type("mpladd kept 10 64 0");
            server.expect("added.");
            server.type("mplcompile gone");
            server.expect("Structure gone successfully compiled!");
            server.type("mplcompile kept");
            server.expect("Structure kept successfully compiled!");
            // Without keep, deleting removes the compiled blocks. With keep they stay in the
            // world, as the block check after stop confirms.
            server.type("mpldel gone");
            server.expect("Structure gone successfully deleted!");
            server.type("mpldel kept keep");
            server.expect("Structure kept successfully deleted!");
            // A second delete of the same name finds nothing.
            server.type("mpldel gone");
            server.expect("Structure gone not found!");
            // With both structures deleted, the saved file is left empty.
            assertEquals("", server.structures().trim());
            String blocks = String.join("\n", server.stop());
            assertFalse(blocks.contains("/say gone"), blocks);
            assertTrue(blocks.contains("/say kept"), blocks);
        }
    }

    @Test
    void optionListGetAndSet() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            server.type("mpladd s 0 64 0");
            server.expect("added.");
            server.type("mploption s list");
            server.expect("Options for structure s:");
            // The list prints one line per option in this order, all disabled for a new structure.
            for (String option : new String[]{"debug", "transmitter", "autostart", "autostop", "autocompile", "notify"}) {
                server.expect(option + ": disabled");
            }
            server.type("mploption s autostart on");
            server.expect("Option autostart for the structure enabled");
            // Option names match without regard to case, and giving no value reads the current
            // state.
            server.type("mploption s AutoStart");
            server.expect("The option autostart for the structure s is enabled");
            // Enabled options are saved as a YAML list under options.
            server.awaitStructures("  options:\n  - 'autostart'\n");
            server.type("mploption s autostart maybe");
            server.expect("Invalid value!");
            server.type("mploption s speed on");
            server.expect("That option does not exist!");
            server.type("mploption s autostart off");
            server.expect("Option autostart for the structure disabled");
            server.type("mploption nothing list");
            server.expect("Structure nothing not found!");
            server.type("mploption s");
            server.expect("/mploption <name> <list|option> [value]");
        }
    }

    @Test
    void reloadReadsTheStructureFile() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            server.type("mpladd old 0 64 0");
            server.awaitStructures("old:");
            // The file is replaced on disk. Reload must then replace the whole in-memory set, so
            // old disappears and new appears with debug on.
            Files.writeString(server.dir.resolve("plugins/MplManager/structures.yml"),
                    "new:\n  mplfile: 'new.mpl'\n  options:\n  - 'debug'\n  origin:\n    x: 1\n    y: 2\n    z: 3\n");
            server.type("mplreload");
            server.expect("Successfully reloaded structures");
            server.type("mploption new debug");
            server.expect("The option debug for the structure new is enabled");
            server.type("mploption old list");
            server.expect("Structure old not found!");
        }
    }

    @Test
    void reloadKeepsEveryNameAndLeavesABrokenFileAlone() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            // A dotted name and an all-digit name must both survive a save and reload under their
            // exact names.
            server.type("mpladd a.b 1 2 3");
            server.type("mpladd 123 4 5 6");
            server.awaitStructures("a.b:", "123:");
            server.type("mplreload");
            server.expect("Successfully reloaded structures");
            server.type("mploption a.b list");
            // expect returns the first matching line, so a not-found reply fails the equality at
            // once instead of timing out.
            assertEquals("Options for structure a.b:", server.expect("Options for structure a.b:", "not found!"));
            server.type("mploption 123 list");
            assertEquals("Options for structure 123:", server.expect("Options for structure 123:", "not found!"));
            Path file = server.dir.resolve("plugins/MplManager/structures.yml");
            // The unknown option fast is dropped on reload, so after the next save x has an empty
            // options key.
            Files.writeString(file, "x:\n  mplfile: 'x.mpl'\n  options:\n  - 'fast'\n  origin:\n    x: 1\n    y: 2\n    z: 3\n");
            server.type("mplreload");
            server.expect("Successfully reloaded structures");
            // Adding y triggers a save, which exposes how x was read back.
            server.type("mpladd y 0 0 0");
            server.awaitStructures("x:\n  mplfile: 'x.mpl'\n  options:\n  origin:", "y:\n  mplfile: 'y.mpl'");
            // An unclosed flow sequence that cannot be parsed as YAML.
            String broken = "x:\n  origin: [\n";
            Files.writeString(file, broken);
            server.type("mplreload");
            // The failed reload shows up as an exception on the thread running the command.
            server.expect("Exception in thread \"Command Thread - mplreload");
            server.stop();
            // After shutdown the unreadable file is still unchanged, so nothing saved over it.
            assertEquals(broken, Files.readString(file));
        }
    }

    @Test
    void notifyOnlyFromCommandBlocksAndMplDispatches() throws Exception {
        try (ServerProcess server = new ServerProcess()) {
            // The console is refused here, and again when the same command goes through /mpl.
            server.type("mplnotify s");
            server.expect("Only command blocks can execute that command!");
            server.type("mpl add s 1 2 3");
            server.expect("New strucure \"s\" added.");
            server.type("mpl option s debug");
            server.expect("The option debug for the structure s is disabled");
            server.type("mpl notify s");
            server.expect("Only command blocks can execute that command!");
            // An unknown subcommand and a bare /mpl both print the dispatcher's usage.
            server.type("mpl nothing");
            server.expect("/mpl <add|del|compile|option|reload|notify> [arguments]");
            server.type("mpl");
            server.expect("/mpl <add|del|compile|option|reload|notify> [arguments]");
            // /mpl del reaches the delete command, which removes s.
            server.type("mpl del s");
            server.expect("Structure s successfully deleted!");
        }
    }
}
