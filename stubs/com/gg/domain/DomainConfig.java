// Stand-in for the native core's server-domain switch com.gg.domain.DomainConfig (not in the
// sources): keeps the chosen domain type; no server is contacted.
package com.gg.domain;

public final class DomainConfig {
    public static int type;

    public static void setType(int value) {
        type = value;
    }
}
