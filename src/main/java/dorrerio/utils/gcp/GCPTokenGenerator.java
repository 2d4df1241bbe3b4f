/*
 * Caches a Google access token loaded from a credentials file in static fields, refreshing only
 * when none is cached, expiry is within bufferPeriod, or the caller forces it; errors print a
 * trace and return null.
 */
package dorrerio.utils.gcp;

import com.google.auth.oauth2.GoogleCredentials;

import java.io.FileInputStream;
import java.util.Arrays;

public class GCPTokenGenerator {

	private static long expiration_Time = System.currentTimeMillis();
	private static String GCPToken = null;
	/**
	 * Milliseconds, so a token expiring at time t is reused only before t minus 300000.
	 */
	private static long bufferPeriod = 5*60*1000; // 5 minutes


	public static long getBufferPeriod() {
		return bufferPeriod;
	}



	public static void setBufferPeriod(long bufferPeriod) {
		GCPTokenGenerator.bufferPeriod = bufferPeriod;
	}



	public static String getToken(String GCPTokenPath, boolean override_buffer_period)
	{
		// Reuse the cached token until it is within bufferPeriod of expiring
		if(GCPToken != null && System.currentTimeMillis() < expiration_Time - bufferPeriod && !override_buffer_period)
		{
			return GCPToken;
		}

		try {
			GoogleCredentials gc = GoogleCredentials.fromStream(new FileInputStream(GCPTokenPath));
			// Adds the compute scope only for credential types that require an explicit scope.
			if (gc.createScopedRequired()) {
				gc = gc.createScoped(Arrays.asList("https://www.googleapis.com/auth/compute"));
			}

			gc.refresh();

			expiration_Time = gc.getAccessToken().getExpirationTime().getTime();

			GCPToken = gc.getAccessToken().getTokenValue();
			return GCPToken;

		} catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
