// Stand-in for the Bukkit API: fired after the player is at its new place.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	final Location from;

	public PlayerMoveEvent(Player player, Location from){ super(player); this.from = from; }
	public Location getFrom(){ return from; }
}
