// Stand-in for the Unity player, the host that loads this plug-in. It delivers nothing: each
// message is written as one line, gameObject.methodName(message), to Android's log under tag Unity.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
