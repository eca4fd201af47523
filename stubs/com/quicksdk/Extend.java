/*
 * Plain stand-in for QuickSDK's Extend: the channel numbers of this stand-in channel.
 */
package com.quicksdk;

public class Extend
{
	private static final Extend instance = new Extend();
	/**
	 * Always 0, unlike QuickSDK's real channel numbers.
	 */
	private final int channelType = 0;
	private final int parentChannelType = 0;

	public static Extend getInstance() { return instance; }

	public int getChannelType() { return this.channelType; }
	public int getParentChannelType() { return this.parentChannelType; }
}
