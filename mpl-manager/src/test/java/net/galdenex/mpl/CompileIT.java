/*
 * Integration tests for /mplcompile, run against a separate server process. Each test writes a
 * script, registers structure s at 0 64 0, and compiles it. It then checks the console replies,
 * structures.yml, and the block list the server saves on stop. The cases are block placement with
 * saved bounds, autostart, the autostop wait ended by a notify or skipped with force, and the
 * replies for a failing compile, a missing file, an unknown structure and a bare command.
 */
package net.galdenex.mpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * /mplcompile, typed into the stand-in server: the compiled blocks are placed at the origin.
 */
class CompileIT {
    /**
     * Two command lines. The first holds quotes and braces, so the test can check that they end up
     * escaped, not interpreted, in the block's Command tag.
     */
    private static final String SCRIPT = "/say hi, \"you\" {x}\n/say ho\n";

    /**
     * The script is named s.mpl for structure s because mpladd without a file argument uses the
     * name plus .mpl, as the structures.yml checks in StructureCommandsIT show.
     */
    private static ServerProcess serverWith(String script) throws Exception {
        ServerProcess server = new ServerProcess();
        server.script("s.mpl", script);
        server.type("mpladd s 0 64 0");
        server.expect("New strucure \"s\" added.");
        return server;
    }

    @Test
    void compilePlacesBlocksAtOriginAndSavesBounds() throws Exception {
        try (ServerProcess server = serverWith(SCRIPT)) {
            server.type("mplcompile s");
            server.expect("Structure s successfully compiled!");
            // min is the origin and uninstallLocation is one block above it at y 65. For max, only
            // the presence of the key is checked.
            server.awaitStructures("  max:\n", "  min:\n    x: 0\n    y: 64\n    z: 0\n", "  uninstallLocation:\n    x: 0\n    y: 65\n    z: 0");
            // An empty blockdata merge echoes the block's data, which shows that a command block
            // with auto:1 sits at the origin.
            server.type("blockdata 0 64 0 {}");
            server.expect("Block data updated to: {auto:1,Command:");
            // Checks that compiling leaves the sendCommandFeedback gamerule at true.
            server.type("gamerule sendCommandFeedback");
            server.expect("sendCommandFeedback = true");
            List<String> blocks = server.stop();
            // stop returns one line per non-air block, and the first line must be the command
            // block at the origin.
            assertTrue(blocks.get(0).startsWith("0 64 0 COMMAND "), blocks.toString());
            // With the Java escapes removed, the expected tag text is /say hi, \"you\" {x}: the
            // quotes are escaped inside the data and the braces are kept as they are.
            assertTrue(blocks.stream().anyMatch(line -> line.endsWith("{auto:1,Command:\"/say hi, \\\"you\\\" {x}\"}")), blocks.toString());
            assertTrue(blocks.stream().anyMatch(line -> line.endsWith("{auto:1,Command:\"/say ho\"}")), blocks.toString());
        }
    }

    @Test
    void autostartActivatesTheOrigin() throws Exception {
        try (ServerProcess server = serverWith("install {\n  /say hi\n}\n")) {
            server.type("mploption s autostart on");
            server.expect("Option autostart for the structure enabled");
            server.type("mplcompile s");
            server.expect("Structure s successfully compiled!");
            List<String> blocks = server.stop();
            // With autostart on, the origin block is written with auto:1.
            assertTrue(blocks.get(0).startsWith("0 64 0 COMMAND ") && blocks.get(0).contains("{auto:1,"), blocks.toString());
        }
    }

    @Test
    void autostopWaitsForNotifyUnlessForced() throws Exception {
        try (ServerProcess server = serverWith(SCRIPT)) {
            server.type("mplcompile s");
            server.expect("Structure s successfully compiled!");
            server.type("mploption s autostop on");
            server.expect("Option autostop for the structure enabled");
            server.type("mplcompile s");
            // Once autostop is on, recompiling a compiled structure waits for it to stop. A
            // further mplcompile during that wait is refused.
            server.expect("Waiting for structure to stop!");
            server.type("mplcompile s");
            server.expect("Already compiling!");
            // A notify sent before the compilation waits is lost, so it is sent until it arrives.
            String stopped = null;
            for (int i = 0; i < 10 && stopped == null; i++) {
                // At most ten tries, each sent as a command block and each waiting two seconds for
                // the reply.
                server.type("commandblock mplnotify s");
                stopped = server.poll(2, "Structure stopped. Starting compilation");
            }
            assertNotNull(stopped, "not notified");
            server.expect("Structure s successfully compiled!");
            // force must skip the wait. expect returns whichever message comes first, which must
            // be the success line once everything from " (" onward is cut off.
            server.type("mplcompile s force");
            assertEquals("Structure s successfully compiled!",
                    server.expect("Waiting for structure to stop!", "successfully compiled!").replaceAll(" \\(.*", ""));
        }
    }

    @Test
    void missingFileAndCompileErrorsAreShown() throws Exception {
        try (ServerProcess server = serverWith("process {\n")) {
            server.type("mplcompile s");
            String error = server.expect("An Exception occured: ");
            assertTrue(error.contains("CompilationFailedException") && error.contains("s.mpl:1"), error);
            // No t.mpl is written, so compiling t reaches the file-not-found reply.
            server.type("mpladd t 5 64 5");
            server.expect("New strucure \"t\" added.");
            server.type("mplcompile t");
            server.expect("File not found: ");
            server.type("mplcompile u");
            server.expect("Structure u not found!");
            server.type("mplcompile");
            server.expect("/mplcompile <name> [force]");
            // No compile succeeded, so the saved world holds no blocks at all.
            assertTrue(server.stop().isEmpty());
        }
    }
}
