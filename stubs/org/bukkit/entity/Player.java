// Stand-in for the Bukkit API: a player on the stand-in server; an op holds every permission, other players none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	final Server server;
	final String name;
	final boolean op;
	public Location location;
	public float fallDistance;
	public boolean sprinting, blocking, insideVehicle, allowFlight;
	public Material itemInHand = Material.AIR;
	public Vector velocity = new Vector(0, 0, 0);
	public Location bedSpawnLocation;
	public final List<String> messages = new ArrayList<>();
	public final Set<Player> hidden = new HashSet<>();

	public Player(Server server, String name, boolean op){
		this.server = server; this.name = name; this.op = op;
		location = new Location(server.world, 0, 0, 0, 0, 0);
	}
	public Server getServer(){ return server; }
	public String getName(){ return name; }
	public boolean isOp(){ return op; }
	public boolean hasPermission(String permission){ return op; }
	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
	public Location getLocation(){ return location.clone(); }
	public float getFallDistance(){ return fallDistance; }
	public Vector getVelocity(){ return velocity; }
	public boolean isSprinting(){ return sprinting; }
	public boolean isBlocking(){ return blocking; }
	public boolean getAllowFlight(){ return allowFlight; }
	public Location getBedSpawnLocation(){ return bedSpawnLocation; }
	public ItemStack getItemInHand(){ return new ItemStack(itemInHand); }
	public boolean isInsideVehicle(){ return insideVehicle; }
	public void kickPlayer(String reason){
		System.out.println("[" + name + " kicked] " + reason);
		server.run("quit " + name);
	}
	public void hidePlayer(Player player){
		if (hidden.add(player)) System.out.println("[" + name + " no longer sees " + player.name + "]");
	}
	public void showPlayer(Player player){
		if (hidden.remove(player)) System.out.println("[" + name + " sees " + player.name + " again]");
	}
	public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance){
		List<Block> blocks = new ArrayList<>();
		double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
		// Sampling every tenth of a block can miss a block the ray only clips at a corner;
		// Bukkit's BlockIterator visits each block crossed.
		for (double d = 0; d <= maxDistance; d += 0.1){
			Location at = new Location(location.getWorld(), location.getX() - Math.sin(yaw) * Math.cos(pitch) * d,
					location.getY() + 1.62 - Math.sin(pitch) * d, location.getZ() + Math.cos(yaw) * Math.cos(pitch) * d, 0, 0);
			if (blocks.contains(at.getBlock())) continue;
			blocks.add(at.getBlock());
			int id = location.getWorld().getBlockTypeIdAt(at);
			if (transparent == null ? id != 0 : !transparent.contains((byte) id)) break;
		}
		return blocks;
	}
}
