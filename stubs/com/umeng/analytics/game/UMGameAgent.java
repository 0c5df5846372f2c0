// Stand-in for Umeng's game analytics com.umeng.analytics.game.UMGameAgent: without the SDK and
// its server, each call is written to the log (tag "Umeng") and nothing is sent.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    private static void log(String call) {
        Log.i("Umeng", call);
    }

    public static void init(Context context) {
        log("UMGameAgent.init");
    }

    public static void pay(double money, double coin, int source) {
        log("pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        log("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void buy(String item, int number, double price) {
        log("buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        log("use " + item + " " + number + " " + price);
    }

    public static void bonus(double coin, int trigger) {
        log("bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int num, double price, int trigger) {
        log("bonus " + item + " " + num + " " + price + " " + trigger);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }

    public static void setPlayerLevel(int level) {
        log("setPlayerLevel " + level);
    }
}
