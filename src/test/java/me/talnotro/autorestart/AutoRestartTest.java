/*
 * Runs the plugin on the stub server, captures standard output and compares it with the expected
 * broadcasts: a stop at the configured daily time, and the ten-minute countdown with and without
 * permission.
 */
package me.talnotro.autorestart;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.junit.Test;

public class AutoRestartTest {
    static final Path CONFIG = Paths.get("plugins", "AutoRestart", "config.yml");

    static String run(String commandLine, int seconds, boolean permitted) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Server server = new Server();
            // The command is sent twice, and each expected line appears once, so a repeat must not
            // start a second countdown.
            for (int n = 0; n < 2; n++) Bukkit.dispatchCommand(permission -> permitted, commandLine);
            // At 20 ticks a second, 601 seconds is 12,020 ticks, just past the ten-minute mark.
            for (int tick = 0; tick < seconds * 20; tick++) server.tick();
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void stopsAtTheDailyTime() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // %tR writes the current 24-hour HH:MM, so the configured time is the current minute.
        Files.write(CONFIG, String.format("time: '%tR'", System.currentTimeMillis()).getBytes());
        assertEquals("Stopping the server\n", run("", 1, true));
    }

    @Test
    public void countsTenMinutesDownThenStops() throws Exception {
        Files.deleteIfExists(CONFIG);
        assertEquals("", run("autorestart", 601, false));
        String expected = "10 minutes\n5 minutes\n1 minute\n30 seconds\n";
        for (int sec = 10; sec >= 0; sec--) expected += sec + "\n";
        // (?m)^ prefixes the start of each line, but not the end of the string after the final
        // newline.
        assertEquals(expected.replaceAll("(?m)^", "§cRestart in ") + "§4Restarting now\nStopping the server\n", run("autorestart", 601, true));
    }
}
