// Stand-in for a Minecraft server running Bukkit: loads the plug-in of plugin.yml and runs console lines (see README).
package org.bukkit;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
	final PluginManager pluginManager = new PluginManager();
	final JavaPlugin plugin;
	final CommandSender console = new CommandSender(){
		public boolean hasPermission(String permission){ return true; }
		public boolean isOp(){ return true; }
		public void sendMessage(String message){ System.out.println("[to console] " + message); }
	};

	public Server() throws Exception {
		for (String name : description.getCommands().keySet()) commands.put(name, new Command(name));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}
	public Player[] getOnlinePlayers(){ return players.values().toArray(new Player[0]); }
	public PluginManager getPluginManager(){ return pluginManager; }

	public void run(String line){
		String[] w = line.trim().split(" +");
		try {
			if (w[0].startsWith("/")) command(console, w, 0);
			else if (w.length > 1 && w[1].startsWith("/")) command(player(w[0]), w, 1);
			else if (w[0].equals("join")) players.put(w[1], new Player(this, w[1], w.length > 2 && w[2].equals("op")));
			else if (w[0].equals("block")) world.ids.put(new Block(i(w[1]), i(w[2]), i(w[3])), i(w[4]));
			else if (w[0].equals("move")){
				Player p = player(w[1]);
				Location from = p.getLocation();
				p.location = new Location(world, d(w[2]), d(w[3]), d(w[4]), w.length > 5 ? (float) d(w[5]) : from.yaw, w.length > 6 ? (float) d(w[6]) : from.pitch);
				pluginManager.callEvent(new PlayerMoveEvent(p, from));
			}
			else if (w[0].equals("interact")) pluginManager.callEvent(new PlayerInteractEvent(player(w[1])));
			else if (w[0].equals("quit")){
				pluginManager.callEvent(new PlayerQuitEvent(player(w[1])));
				players.remove(w[1]);
			}
			else if (w[0].equals("set")){
				Field f = Player.class.getField(w[2]);
				f.set(player(w[1]), f.getType() == float.class ? Float.valueOf(w[3]) : f.getType() == boolean.class ? (Object) Boolean.valueOf(w[3]) : Material.valueOf(w[3]));
			}
			else throw new IllegalArgumentException(w[0]);
		} catch (Exception e){
			// An exception from a plug-in's event handler lands here and skips any later handlers,
			// and for quit also the removal. Bukkit instead logs it per listener and goes on.
			System.out.println("not understood: " + line + " (" + e + ")");
		}
	}
	void command(CommandSender sender, String[] w, int at){
		String label = w[at].substring(1);
		Command c = commands.get(label.toLowerCase());
		// A false return only prints this line; Bukkit also sends the command's usage from
		// plugin.yml, if any, to the sender.
		if (c == null || !c.execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length)))
			System.out.println("/" + label + ": unknown command, or refused");
	}
	Player player(String name){
		if (!players.containsKey(name)) throw new IllegalArgumentException("no player " + name);
		return players.get(name);
	}
	static int i(String s){ return Integer.parseInt(s); }
	static double d(String s){ return Double.parseDouble(s); }

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.run(in.nextLine());
		server.plugin.onDisable();
	}
}
