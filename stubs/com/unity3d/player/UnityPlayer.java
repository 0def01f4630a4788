// Stand-in for Unity's player: a message for the game goes to standard output, one a line.
package com.unity3d.player;

public final class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println(gameObject + " " + method + " " + message);
    }
}
