/*
 * Bukkit plugin entry point: enabling it logs the version, registers one shared MyPlayerListener
 * for player events, and hands every command to a single AntiPassCommandExecutor, which flips the
 * static flags the listener reads.
 */
package m1.plugins.AntiPass;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiPass extends JavaPlugin{
	 Logger log = getLogger();
	 
	 public final MyPlayerListener playerListener = new MyPlayerListener();
	 public final AntiPassCommandExecutor commandExecutor = new AntiPassCommandExecutor(this);
	 
	 public void onEnable(){
		 this.log.info("[AntiPass] v" + this.getDescription().getVersion() + " has enabled!");
		 PluginManager pm = this.getServer().getPluginManager();
		 pm.registerEvents(this.playerListener, this);
		 // Each command name declared in the plugin description is bound to the same executor, so
		 // a command added there needs no change here.
		 for (String command : this.getDescription().getCommands().keySet())
			 this.getCommand(command).setExecutor(this.commandExecutor);
	 }
	 
	 public void onDisable(){
		 this.log.info("[AntiPass] v" + this.getDescription().getVersion() + " has disabled!");
	 }
}
