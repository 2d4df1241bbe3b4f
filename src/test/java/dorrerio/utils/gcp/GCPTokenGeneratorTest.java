package dorrerio.utils.gcp;

import static dorrerio.utils.gcp.GCPTokenGenerator.*;
import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

public class GCPTokenGeneratorTest {

	@Test
	public void cachesForcesAndKeepsTokenOnFailure() throws Exception {
		String key = "target/key.json";
		new File(key).delete();
		Process server = new ProcessBuilder("java", "stubs/TokenServer.java", "0", key).start();
		try {
			while (server.isAlive() && new File(key).length() == 0) Thread.sleep(100);
			String first = getToken(key, false);
			assertNotNull(first);
			assertEquals(first, getToken(key, false));
			String forced = getToken(key, true);
			assertNotEquals(first, forced);
			assertNull(getToken("missing.json", true));
			assertEquals(forced, getToken(key, false));
			setBufferPeriod(2*60*60*1000);
			assertNotEquals(forced, getToken(key, false));
		} finally {
			server.destroy();
		}
	}
}
