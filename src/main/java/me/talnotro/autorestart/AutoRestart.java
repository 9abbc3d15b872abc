/*
 * Stops the server by dispatching "stop" as the console, either when the local clock matches a
 * configured HH:mm time or at the end of a ten-minute countdown started by a command. onEnable
 * registers the command and schedules a once-a-minute clock check. onCommand starts a
 * once-a-second countdown task. That task shares the counter i and the counting flag with the
 * plugin and broadcasts configurable warnings at fixed marks.
 */
package me.talnotro.autorestart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoRestart extends JavaPlugin implements CommandExecutor {

    ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
    String command = "stop";
    /**
     * Seconds left in the countdown; the countdown task runs every 20 ticks and subtracts one per
     * run, so 600 lasts ten minutes.
     */
    int i = 600;
    boolean counting;


    @Override
    public void onEnable() {
        getCommand("AutoRestart").setExecutor(this);
        saveDefaultConfig();
        // 1200 ticks at 20 ticks per second is one minute, so a configured minute is normally seen
        // on one run.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                DateFormat dateformat = new SimpleDateFormat("HH:mm");
                Date date = new Date();
                String time = getConfig().getString("time");
                // The format gives two-digit 24-hour time such as 04:30, so a configured "4:30"
                // never matches.
                if (dateformat.format(date).equals(time)) {
                    Bukkit.dispatchCommand(console, command);
                }
            }

        }, 0L, 1200);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[]args) {
        if (commandLabel.equalsIgnoreCase("autorestart")) {
            // The counting flag stops a second countdown being scheduled while one exists; a
            // sender without permission gets no reply.
            if (sender.hasPermission(getConfig().getString("permission")) && !counting){
                counting = true;
                getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                    @Override
                    public void run() {

                        if (i == 600 && getConfig().getBoolean("Message.enable") == Boolean.TRUE) {
                            Bukkit.broadcastMessage(getConfig().getString("Message.10min").replace("&", "§"));
                        }

                        if (i == 300 && getConfig().getBoolean("Message.enable") == Boolean.TRUE) {
                            Bukkit.broadcastMessage(getConfig().getString("Message.5min").replace("&", "§"));
                        }

                        if (i == 60 && getConfig().getBoolean("Message.enable") == Boolean.TRUE) {
                            Bukkit.broadcastMessage(getConfig().getString("Message.1min").replace("&", "§"));
                        }

                        if (i == 30 && getConfig().getBoolean("Message.enable") == Boolean.TRUE) {
                            Bukkit.broadcastMessage(getConfig().getString("Message.30sec").replace("&", "§"));
                        }

                        // This covers 10 down to 0, so at zero the {SEC} message shows 0 before
                        // the final message.
                        if (i < 11 && getConfig().getBoolean("Message.enable") == Boolean.TRUE) {
                            Bukkit.broadcastMessage(getConfig().getString("Message.sec").replace("{SEC}", String.valueOf(i)).replace("&", "§"));
                        }

                        if (i == 0) {
                            if (getConfig().getBoolean("Message.enable") == Boolean.TRUE) {
                                Bukkit.broadcastMessage(getConfig().getString("Message.final").replace("&", "§"));
                            }
                            // The counter is reset before the stop command is dispatched.
                            i = 600;
                            Bukkit.dispatchCommand(console, command);
                        }
                        i--;
                    }
                }, 0, 20);
            }
        }
        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
