// Stand-in for the Bukkit API: a place in a world, with the way it faces.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	final World world;
	double x, y, z;
	final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
	}
	public World getWorld(){ return world; }
	public double getX(){ return x; }
	public double getY(){ return y; }
	public double getZ(){ return z; }
	public void setX(double x){ this.x = x; }
	public void setY(double y){ this.y = y; }
	public void setZ(double z){ this.z = z; }
	public float getYaw(){ return yaw; }
	public float getPitch(){ return pitch; }
	/**
	 * Unlike Bukkit, which asks the world for the block, this gives a bare position.
	 */
	public Block getBlock(){ return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public Location clone(){ return new Location(world, x, y, z, yaw, pitch); }
}
