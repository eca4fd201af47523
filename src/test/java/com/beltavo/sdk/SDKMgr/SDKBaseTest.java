/*
 * Tests SDKBase's error reporting and JSON helpers under Robolectric, reading what reaches the
 * game back from the "Unity" log that the UnityPlayer stub writes.
 */
package com.beltavo.sdk.SDKMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKBaseTest
{
	@Test
	public void catchErrorSendsTheStackTraceToTheGame() throws Exception
	{
		new SDKBase().CatchError("lua", new IllegalStateException("boom"));
		// Limit 3 keeps spaces inside the JSON message in the third part; the first two parts are
		// gameObject and method.
		String[] parts = ShadowLog.getLogsForTag("Unity").get(0).msg.split(" ", 3);
		assertEquals("GameEntry", parts[0]);
		assertEquals("CatchError", parts[1]);
		JSONObject json = new JSONObject(parts[2]);
		assertEquals("lua", json.getString("type"));
		assertTrue(json.getString("err").startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(json.getString("err").contains("at com.beltavo.sdk.SDKMgr.SDKBaseTest"));
	}

	@Test
	public void jsonHelpersConvertAsDocumented() throws Exception
	{
		HashMap<String, String> flat = SDKBase.JsonToMapString(new JSONObject("{\"n\":1,\"s\":\"x\"}"));
		assertEquals("1", flat.get("n"));
		assertEquals("x", flat.get("s"));
		HashMap<String, Object> tree = SDKBase.JsonToMapTree(new JSONObject("{\"a\":[1,{\"b\":2}],\"c\":{\"d\":[]}}"));
		// Copied to a TreeMap so the keys print sorted whatever the HashMap order; nested objects
		// come back as maps and arrays as lists.
		assertEquals("{a=[1, {b=2}], c={d=[]}}", new java.util.TreeMap<String, Object>(tree).toString());
		assertEquals(Arrays.asList(1, Arrays.asList("x")), SDKBase.JsonToArray(new JSONArray("[1,[\"x\"]]")));
		assertEquals(Arrays.asList("a", "b"), SDKBase.JsonToArrayString(new JSONArray("[\"a\",\"b\"]")));
		try
		{
			// JsonToArrayString casts each element, so a number fails with ClassCastException
			// instead of being turned into text, as JsonToMapString does for the 1 above.
			SDKBase.JsonToArrayString(new JSONArray("[1]"));
			fail("a number is not a String");
		}
		catch (ClassCastException e)
		{
		}
	}
}
