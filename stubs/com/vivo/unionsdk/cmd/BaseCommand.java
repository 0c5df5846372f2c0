// Stand-in for the vendor client's IPC command protocol: the base of every command the SDK sends
// to the game-center client app; a command is a key and its string arguments, sent as JSON.
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BaseCommand {
    private final String commandKey;
    protected final Map<String, String> params = new HashMap<>();

    public BaseCommand(String commandKey) {
        this.commandKey = commandKey;
    }

    protected void put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    public String getCommandKey() {
        return commandKey;
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    @Override
    public String toString() {
        return commandKey + getJsonArg();
    }
}
