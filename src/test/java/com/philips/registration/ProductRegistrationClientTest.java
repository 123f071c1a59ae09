/*
 * Checks that ProductRegistrationClient's StartProductionRegistration sends a RegistrationInfo as
 * form fields to a RegistrationServer started in the test, and that its callback receives the
 * server's reply. The post helper turns the asynchronous call into a blocking one. Its callback
 * stores the reply in a one-slot array while the test thread sleeps and drains the main looper
 * between naps, so queued callbacks can run. The server records each request's fields in its
 * received list, which the test reads after each call.
 */
package com.philips.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvinia.listener.CallBackModel;
import com.philips.wecall.AppTestCase;

import java.util.Map;

import org.junit.Test;

/** The form post of a registration, through android-async-http, to the stand-in server. */
public class ProductRegistrationClientTest extends AppTestCase {

	/**
	 * Polls at most 1000 rounds of 10 ms, about ten seconds. If no answer comes it returns null,
	 * and the caller's first use of the result then fails.
	 */
	private static CallBackModel post(RegistrationInfo info) throws InterruptedException {
		// A one-element array, because the lambda can only capture effectively final locals yet
		// must hand its result back.
		final CallBackModel[] got = new CallBackModel[1];
		new ProductRegistrationClient().StartProductionRegistration(info, m -> got[0] = m);
		for (int i = 0; i < 1000 && got[0] == null; i++) {
			Thread.sleep(10);
			idle();
		}
		return got[0];
	}

	@Test
	public void formPostReachesTheServerAndCallsBackWithItsAnswer() throws Exception {
		RegistrationServer server = new RegistrationServer();
		try {
			// The boolean flag is sent as the upper-case text TRUE, as the OptIn assertion below
			// checks. The empty second argument is not among the fields checked.
			RegistrationInfo info = new RegistrationInfo("3500", "", "com.philips.wecall", "eng", "USA", "HX1234", "ann@example.com", true);
			CallBackModel answer = post(info);
			assertTrue(answer.isSuccess);
			assertTrue((String) answer.obj, ((String) answer.obj).contains("<Status>Registered</Status><Ctn>HX1234</Ctn>"));
			// Exactly one request has arrived so far, so get(0) is the one just sent.
			assertEquals(1, server.received.size());
			Map<String, String> got = server.received.get(0);
			assertEquals("ann@example.com", got.get("Email"));
			assertEquals("HX1234", got.get("Ctn"));
			assertEquals("com.philips.wecall", got.get("AppId"));
			assertEquals("eng", got.get("Language"));
			assertEquals("USA", got.get("Country"));
			assertEquals("3500", got.get("MobileDeviceId"));
			assertEquals("TRUE", got.get("OptIn"));

			// A field the service needs left out: the callback hears the fault it answers.
			info.setEmail("");
			// The same info object is sent again, so Email is the only field that differs from the
			// first request.
			answer = post(info);
			assertFalse(answer.isSuccess);
			assertTrue((String) answer.obj, ((String) answer.obj).contains("<faultstring>Missing Email</faultstring>"));
		} finally {
			server.stop();
		}
	}
}
