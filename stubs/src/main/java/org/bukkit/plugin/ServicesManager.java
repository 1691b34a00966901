// Stand-in for Bukkit's ServicesManager: one provider a service.
package org.bukkit.plugin;

/**
 * Bukkit's register also takes the owning plug-in and a priority; this one takes neither.
 */
public interface ServicesManager {

    <T> void register(Class<T> service, T provider);

    /** The service's registration, or null when nothing provides it. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
