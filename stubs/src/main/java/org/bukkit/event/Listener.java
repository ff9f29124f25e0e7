// Stand-in for the game server API's listener marker.
package org.bukkit.event;

public interface Listener {
}
