/*
 * Checks WIntentService and PurchaseResultHandlerActivity under Robolectric by what they hand to
 * outside code. Each service test puts the events list on the GameServices event dispatcher,
 * starts the service with a delay in seconds as its extra, and then runs or waits on the service's
 * worker looper. One test expects FREE_TRIAL_EXPIRY after a one-second delay. Another stores
 * TRIAL_STATE 0 while the worker waits, destroys the service and expects no event. The last test
 * gives the activity a delegate that records request codes, then checks that a result is forwarded
 * and the activity finishes.
 */
package com.solsalor.wrapper3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dormerix.jewelclashppd.WrapperEvent;
import com.solsalor.sdk.billing.spi.impl.ActivityLifecycleDelegate;
import com.solsalor.sdk.billing.spi.impl.PurchaseResultHandlerActivity;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest
{
	private final List<WrapperEvent> events = new ArrayList<WrapperEvent>();

	// Starts the service and returns its worker looper.
	private Looper start(ServiceController<WIntentService> service)
	{
		// The listener is added before startCommand, so an event sent while the service starts
		// still reaches the list.
		GameServices.getInstance().getEventDispatcher().addListener(events::add);
		service.create().startCommand(0, 1);
		// Reads the private mServiceLooper field by reflection to reach the worker thread's
		// looper, which the tests then run or join.
		return ReflectionHelpers.getField(service.get(), "mServiceLooper");
	}

	// The service's wait runs on the wall clock (Thread.sleep and System.currentTimeMillis), not on
	// Robolectric's clock, so the delays are real seconds.
	private static ServiceController<WIntentService> service(int seconds)
	{
		return Robolectric.buildService(WIntentService.class, new Intent().putExtra(WIntentService.EXTRA_KEY, seconds));
	}

	@Test
	public void serviceDispatchesFreeTrialExpiryAfterItsDelay()
	{
		Looper looper = start(service(1));
		// Runs the queued start on the worker looper and returns only once that work has been
		// handled, delay included.
		shadowOf(looper).idle();
		assertEquals(Arrays.asList(WrapperEvent.FREE_TRIAL_EXPIRY), events);
	}

	@Test
	public void destroyWhileTrialStateReadsZeroStopsTheService() throws InterruptedException
	{
		ServiceController<WIntentService> service = service(30);
		Looper looper = start(service);
		// Destroy only once the worker sleeps in its wait.
		while (looper.getThread().getState() != Thread.State.TIMED_WAITING)
			Thread.sleep(10);
		// The default preferences file is named after the package plus "_preferences"; commit
		// writes at once, so TRIAL_STATE 0 is stored before destroy runs.
		service.get().getSharedPreferences(service.get().getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putInt("TRIAL_STATE", 0).commit();
		service.destroy();
		// join returns only when the worker thread has ended, so the check below sees every event
		// the service could still send.
		looper.getThread().join();
		assertTrue(events.isEmpty());
	}

	@Test
	public void handlerActivityForwardsAResultToItsDelegateAndFinishes()
	{
		final List<Integer> results = new ArrayList<Integer>();
		ActivityLifecycleDelegate delegate = new ActivityLifecycleDelegate()
		{
			public void attach(Activity activity) {}
			public void onActivityResult(int requestCode, int resultCode, Intent data) { results.add(requestCode); }
			public void onCreate() {}
			public void onDestroy() {}
			public void onPause() {}
			public void onResume() {}
			public void onStart() {}
			public void onStop() {}
		};
		// setup drives the activity through create, start and resume before the result arrives.
		PurchaseResultHandlerActivity activity = ActivityController.of(new PurchaseResultHandlerActivity(delegate), new Intent()).setup().get();
		Intent purchase = new Intent("purchase");
		activity.startActivityForResult(purchase, 7);
		// receiveResult finds the pending request by its intent and delivers RESULT_OK with
		// request code 7 to the activity.
		shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, new Intent());
		assertEquals(Arrays.asList(7), results);
		assertTrue(activity.isFinishing());
	}
}
