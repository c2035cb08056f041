/*
 * Drives AdCodeClient against a local ad web service whose code table the test edits between
 * calls, checking each returned code and that the last fetched one is kept for later.
 */
package com.pelrovan.com.pelrovan.gen;

import static org.junit.Assert.*;

import com.pelrovan.service.AdWebService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCodeClientTest
{
	static final String PACKAGE = "com.selrolin.nationalcode";

	@Test
	public void fetchesCodeAndFallsBackToStoredOne() throws Exception
	{
		Map<String, String> codes = new HashMap<>();
		AdWebService service = new AdWebService(codes);
		try
		{
			AdCodeClient client = new AdCodeClient(RuntimeEnvironment.getApplication());
			codes.put(PACKAGE, "5");
			assertEquals("5", client.fetchAdCode(PACKAGE));
			assertEquals(200, client.statusCode);
			// "0123" comes back as "123", without the leading zero.
			codes.put(PACKAGE, "0123");
			assertEquals("123", client.fetchAdCode(PACKAGE));
			// An unknown package gets 404, so the stored "123" is returned.
			codes.remove(PACKAGE);
			assertEquals("123", client.fetchAdCode(PACKAGE));
		}
		finally
		{
			service.stop();
		}
		// After stop, a fresh client still reads "123" from storage.
		assertEquals("123", new AdCodeClient(RuntimeEnvironment.getApplication()).fetchAdCode(PACKAGE));
	}

	@Test
	public void nothingStoredAndNoServerGives001()
	{
		assertEquals("001", new AdCodeClient(RuntimeEnvironment.getApplication()).fetchAdCode(PACKAGE));
	}
}
