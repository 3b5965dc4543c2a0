// Stand-in for the server API, which cannot be fetched here: something that happened on the server.
package org.bukkit.event;

public abstract class Event {
}
