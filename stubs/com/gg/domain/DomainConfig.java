// Stand-in for com.gg.domain.DomainConfig (not in the sources), which picks the domain of the
// game's server (not in the sources either): the type is taken, no server is contacted.
package com.gg.domain;

public final class DomainConfig {
    public static void setType(int value) {
    }
}
