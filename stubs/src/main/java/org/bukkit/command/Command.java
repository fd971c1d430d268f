/*
 * Keeps only a name and usage text; Bukkit's Command also carries a description, aliases and a
 * permission.
 */
package org.bukkit.command;

// Stand-in for Bukkit's Command.
public abstract class Command {
    private final String name;
    protected final String usageMessage;

    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
