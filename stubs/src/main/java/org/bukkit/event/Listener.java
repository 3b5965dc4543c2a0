// Stand-in for the server API, which cannot be fetched here: marks a class that handles events.
package org.bukkit.event;

public interface Listener {
}
