// Stand-in for Bukkit's Event, with the old event API's Type and Priority that part 001 registers with.
package org.bukkit.event;

public abstract class Event {

    /** The old API's event types; an event of the newer API has none. */
    public enum Type { PLAYER_JOIN, PLAYER_QUIT, PLAYER_KICK, PLUGIN_ENABLE, PLUGIN_DISABLE, SERVER_COMMAND }

    /** The old API's listener priorities. */
    public enum Priority { Normal }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
