package net.galdenex.mpl;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server as a process of its own, started in a fresh folder with the plugin jar in
 * plugins/. Commands go to its standard input; its output is read line by line.
 */
final class ServerProcess implements AutoCloseable {
    private static final long TIMEOUT_SECONDS = 30;

    final Path dir;
    private final Process process;
    private final Writer input;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private final List<String> seen = new ArrayList<>();

    ServerProcess() throws Exception {
        dir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "servers")), "server");
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), dir.resolve("plugins/mpl-manager.jar"));
        String classPath = location(Bukkit.class) + File.pathSeparator + location(Yaml.class);
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Xshare:off",
                "--add-opens", "java.base/java.net=ALL-UNNAMED", "-Djava.system.class.loader=standin.SystemLoader",
                "-cp", classPath, "standin.StandinServer")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        input = new OutputStreamWriter(process.getOutputStream());
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line = out.readLine(); line != null; line = out.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                lines.add(e.toString());
            }
        });
        reader.setDaemon(true);
        reader.start();
        expect("Done!");
    }

    private static String location(Class<?> type) throws Exception {
        return Path.of(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }

    /**
     * Types one console line.
     */
    void type(String line) throws IOException {
        input.write(line + "\n");
        input.flush();
    }

    /**
     * Reads output up to the first line that contains one of the parts and returns that line.
     */
    String expect(String... parts) throws InterruptedException {
        String line = poll(TIMEOUT_SECONDS, parts);
        if (line == null) {
            fail("None of " + List.of(parts) + " in the output:\n" + String.join("\n", seen));
        }
        return line;
    }

    /**
     * Like expect, but gives null after the timeout.
     */
    String poll(long seconds, String... parts) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        for (String line; (line = lines.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS)) != null;) {
            seen.add(line);
            for (String part : parts) {
                if (line.contains(part)) {
                    return line;
                }
            }
        }
        return null;
    }

    /**
     * Writes a script into the plugin's scripts folder.
     */
    void script(String name, String text) throws IOException {
        Path scripts = Files.createDirectories(dir.resolve("plugins/MplManager/scripts"));
        Files.writeString(scripts.resolve(name), text);
    }

    String structures() throws IOException {
        return Files.readString(dir.resolve("plugins/MplManager/structures.yml"));
    }

    /**
     * Waits until structures.yml holds all the parts (the plugin saves it after its message).
     */
    String awaitStructures(String... parts) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
        String yml = structures();
        while (!List.of(parts).stream().allMatch(yml::contains)) {
            if (System.nanoTime() > end) {
                fail("Not all of " + List.of(parts) + " in structures.yml:\n" + yml);
            }
            Thread.sleep(50);
            yml = structures();
        }
        return yml;
    }

    /**
     * Stops the server and returns the saved world, one line per non-air block.
     */
    List<String> stop() throws Exception {
        type("stop");
        if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            fail("The server did not stop");
        }
        return Files.readAllLines(dir.resolve("world/blocks.txt"));
    }

    @Override
    public void close() {
        process.destroyForcibly();
    }
}
