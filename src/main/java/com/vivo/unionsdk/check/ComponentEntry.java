/*
 * Holds one component name; toString returns that name, so a list of entries prints as plain
 * names.
 */
package com.vivo.unionsdk.check;

// A named manifest component
public class ComponentEntry {
    private final String name;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
