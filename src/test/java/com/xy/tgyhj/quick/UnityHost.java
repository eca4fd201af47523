/*
 * A manual driver, not a check: it makes no assertions and only prints. With ShadowLog.stream set
 * to System.out, every log line is printed between the "> " request and "< " answer lines,
 * including the messages the game would receive under "Unity".
 */
package com.xy.tgyhj.quick;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part: launches MainActivity, sends each line of the file named by -Dcalls
 * ("sdk_name func_name json") through CallSDK, and prints what came back and what the game
 * received. Run with: mvn -q test -Dtest=UnityHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8))
		{
			// Lines with fewer than two words, such as blank ones, are skipped; a line with no
			// third part gets "{}" as its json.
			String[] parts = line.trim().split(" ", 3);
			if (parts.length < 2)
			{
				continue;
			}
			String json = parts.length > 2 ? parts[2] : "{}";
			System.out.println("> CallSDK " + parts[0] + " " + parts[1] + " " + json);
			System.out.println("< " + controller.get().CallSDK(parts[0], parts[1], json));
		}
		controller.pause().stop().destroy();
	}
}
