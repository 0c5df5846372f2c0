/*
 * Serializes a map of result fields to JSON and sends it through UnitySendMessage to the game
 * object named by GAME_OBJECT, with one method name for each kind of result.
 */
package com.gg.miniprogram;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Hands social-agent results to the game as JSON messages.
 */
public class MiniProgramBridge {
    public static final String GAME_OBJECT = "SocialAgent";

    public static void onAskPeopleResult(HashMap<String, String> fields) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAskPeopleResult", new JSONObject(fields).toString());
    }

    public static void onLoginResult(int agent, HashMap<String, String> fields) {
        send("OnLoginResult", agent, fields);
    }

    public static void onUpdateUserInfoResult(int agent, HashMap<String, String> fields) {
        send("OnUpdateUserInfoResult", agent, fields);
    }

    private static void send(String method, int agent, HashMap<String, String> fields) {
        // Copying keeps the caller's map unchanged when the agent key is added, and it overwrites
        // any agent field in the input. For example, agent 2 becomes "agent":"2".
        HashMap<String, String> message = new HashMap<>(fields);
        message.put("agent", String.valueOf(agent));
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, new JSONObject(message).toString());
    }
}
