// Stand-in for the game server API's location.
package org.bukkit;

public class Location {
	private final double x, y, z;

	/**
	 * Unlike Bukkit's Location, no world is taken.
	 */
	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}
}
