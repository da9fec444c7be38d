// Stand-in for the Bukkit API: the plug-in's base, given its server when the server loads it.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	public Server server;

	public Logger getLogger(){ return Logger.getLogger(getClass().getSimpleName()); }
	public Server getServer(){ return server; }
	public PluginDescriptionFile getDescription(){ return server.description; }
	public Command getCommand(String name){ return server.commands.get(name); }
	public void onEnable(){}
	public void onDisable(){}
}
