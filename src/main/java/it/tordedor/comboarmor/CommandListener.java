/*
 * Handles the setticks and setarmor commands: after a permission check, it validates the single
 * argument, writes it to the plugin config under "maxNoDamageTicks" or "Armor-Type", and saves the
 * file. The damage listener reads those two keys on each hit.
 */
package it.tordedor.comboarmor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandListener implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Checks if the sender has the comboarmor.admin permission
        if(!sender.hasPermission("comboarmor.admin")) {
            sender.sendMessage(ChatColor.RED + "Insufficient permissions.");
            // Returning true after the denial keeps Bukkit from also printing the command's usage
            // text.
            return true;
        }
        // Checks if the name of the command is "/setticks"
        if (cmd.getName().equalsIgnoreCase("setticks")){
            if(args.length != 1) {
                sender.sendMessage(ChatColor.RED + "Usage: /setticks <maxNoDamageTicks>");
                return true;
            }
            // Zero and negative numbers pass this check, so "-5" is stored as -5.
            if(isInt(args[0])) {
                int ticks = Integer.parseInt(args[0]);
                Main.getInstance().getConfig().set("maxNoDamageTicks", ticks);
                sender.sendMessage(ChatColor.GREEN + "Ticks updated correctly.");
                // The set call only changes the in-memory config; saving writes it to disk so the
                // value survives a restart.
                Main.getInstance().saveConfig();
                return true;
            }
            sender.sendMessage(ChatColor.RED + "Invalid argument integer exception.");
            return true;
        }
            // Checks if the name of the command is "/setarmor"
            if (cmd.getName().equalsIgnoreCase("setarmor")) {
                if(args.length == 1) {
                    String arg = args[0];
                    if (arg.equalsIgnoreCase("GOLD") || arg.equalsIgnoreCase("DIAMOND") || arg.equalsIgnoreCase("IRON") || arg.equalsIgnoreCase("LEATHER") || arg.equalsIgnoreCase("CHAINMAIL")){
                        Main.getInstance().getConfig().set("Armor-Type", arg.toUpperCase());
                        sender.sendMessage(ChatColor.GREEN + "Armor updated correctly.");
                        Main.getInstance().saveConfig();
                        return true;
                    }
                    sender.sendMessage(ChatColor.RED + "Invalid argument " + arg + ".");
                    return true;
                }
                sender.sendMessage(ChatColor.RED + "Usage: /setarmor <armortype>" + ChatColor.GRAY + " - <" + ChatColor.AQUA + "DIAMOND" + ChatColor.GRAY + "> <" + ChatColor.WHITE + "IRON" + ChatColor.GRAY + "> <" + ChatColor.GOLD + "GOLD" + ChatColor.GRAY + "> <CHAINMAIL> <" + ChatColor.BLUE + "LEATHER" + ChatColor.GRAY + ">");
                return true;
            }

        // Reached only for a command name other than these two; false makes Bukkit show the usage
        // from plugin.yml.
        return false;
    }

    // Basic method to check if an argument is a valid integer. Returns true or false.
    public boolean isInt(String num) {
        // Out-of-range text such as "3000000000" throws NumberFormatException, so it yields false.
        try {
            Integer.parseInt(num);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
