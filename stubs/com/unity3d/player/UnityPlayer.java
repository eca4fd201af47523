/*
 * Plain stand-in for the Unity engine's player: it only delivers a message to a game script by
 * logging it under the tag "Unity", so a run or a test can read what the game would receive.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		// Unity instead calls methodName on the named GameObject.
		Log.i("Unity", gameObject + " " + methodName + " " + message);
	}
}
