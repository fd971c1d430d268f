package org.bukkit.command;

// Stand-in for Bukkit's PluginCommand: runs its executor, and shows the usage when that returns false.
public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usageMessage) {
        super(name, usageMessage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor.onCommand(sender, this, commandLabel, args)) {
            return true;
        }
        sender.sendMessage(usageMessage);
        return false;
    }
}
