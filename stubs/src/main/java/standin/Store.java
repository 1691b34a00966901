// Stand-in store of permission groups and memberships, as the console defined them; the PermissionsEx,
// Permissions and Vault stand-ins all answer from it.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** A group: its name, prefix, suffix and permissions. */
    public record Group(String name, String prefix, String suffix, List<String> permissions) {
    }

    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    private static final Map<String, List<String>> MEMBERSHIPS = new HashMap<>();

    private Store() {
    }

    static void define(Group group) {
        GROUPS.put(group.name(), group);
    }

    static void setGroups(String player, List<String> groups) {
        MEMBERSHIPS.put(player, groups);
    }

    /** The groups in the order of their definition. */
    public static List<Group> groups() {
        return new ArrayList<>(GROUPS.values());
    }

    /** The named group; an unknown name gives an empty group. */
    public static Group group(String name) {
        return GROUPS.getOrDefault(name, new Group(name, "", "", List.of()));
    }

    /** The player's groups, the primary group first. */
    public static List<Group> groupsOf(String player) {
        return MEMBERSHIPS.getOrDefault(player, List.of()).stream().map(Store::group).toList();
    }

    /** The player's primary group: the first of the groups it joined with; null for a player in no group. */
    public static Group primaryGroup(String player) {
        List<Group> groups = groupsOf(player);
        return groups.isEmpty() ? null : groups.get(0);
    }
}
