package com.vivo.unionsdk.utils;

import android.net.Uri;

import java.util.Map;

public class CommandUtils {
    // A command line for the client: the command name followed by its values as a query
    public static String buildCommand(String command, Map<String, String> values) {
        Uri.Builder builder = new Uri.Builder().path(command);
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }
}
