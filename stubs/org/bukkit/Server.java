// Stand-in for the Bukkit server.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    Map<String, Command> commands = new HashMap<>();
    List<Runnable> tasks = new ArrayList<>();
    boolean running = true;
    long ticks;

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, Object> plugin = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName((String) plugin.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public ConsoleCommandSender getConsoleSender() { return permission -> true; }

    public Server getScheduler() { return this; }

    /**
     * Gives back no task id, unlike Bukkit's scheduler, which returns an int, and tasks run only
     * when tick is called.
     */
    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long first = ticks + delay;
        tasks.add(() -> { if (ticks >= first && (ticks - first) % period == 0) task.run(); });
    }

    public void tick() {
        tasks.forEach(Runnable::run);
        ticks++;
    }

    public Command getPluginCommand(String name) { return commands.computeIfAbsent(name.toLowerCase(), k -> new Command()); }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String commandLine : args) Bukkit.dispatchCommand(server.getConsoleSender(), commandLine);
        while (server.running) { server.tick(); Thread.sleep(50); }
    }
}
