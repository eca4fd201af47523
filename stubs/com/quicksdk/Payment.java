/*
 * Plain billing stand-in for QuickSDK's Payment: it answers unpaid, reporting the order as failed.
 * Only a test's own call to setPaidForTest makes it report success, with a generated sdkOrderID.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment
{
	private static final Payment instance = new Payment();
	private boolean paid;

	public static Payment getInstance() { return instance; }

	public void setPaidForTest(boolean paid) { this.paid = paid; }

	/**
	 * Answers at once; QuickSDK answers only after its payment screen, and may cancel.
	 */
	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
	{
		if (this.paid)
		{
			QuickSDK.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
		else
		{
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid: this build has no billing service", "");
		}
	}
}
