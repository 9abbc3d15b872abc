// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import org.bukkit.command.*;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        if (words[0].equals("stop")) {
            System.out.println("Stopping the server");
            server.running = false;
            return true;
        }
        Command command = server.commands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Only prints to standard output, while Bukkit also messages the online players.
     */
    public static void broadcastMessage(String message) { System.out.println(message); }
}
