/*
 * Checks Game's score sending: nickname typing through the window, the HTTP send against a local
 * server, and the text zahashuj produces.
 */
package sk.valmetor.safarik.ihra;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class ScoreTest {
	
	@Test
	void theNicknameTakesLettersDigitsAndUnderscoreUpTo13() throws Exception {
		Loop loop = Started.loop();
		Game g = new Game(loop, false);
		g.openSendingDialog();
		loop.changeScreen(g);
		// The ! and - are rejected, leaving ab_9.
		for (char c: "ab_9!-".toCharArray()) Started.type(c);
		assertEquals("ab_9", g.nickname);
		// Character 8 is Backspace and removes the last character.
		Started.type((char) 8);
		assertEquals("ab_", g.nickname);
		// Fourteen more letters are typed onto three, but the name stops growing at 13.
		for (char c: "XXXXXXXXXXXXXX".toCharArray()) Started.type(c);
		assertEquals(13, g.nickname.length());
	}
	
	@Test
	void sendScoreSucceedsOnlyWhenTheServerAnswersSo() throws Exception {
		Loop loop = Started.loop();
		// Port 0 lets the system choose a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/ihra/score.php", e -> {
			byte[] answer = "Score has been successfully sent!".getBytes();
			e.sendResponseHeaders(200, answer.length);
			e.getResponseBody().write(answer);
			e.close();
		});
		server.start();
		// Sending HTTP through this server as a proxy lets it answer the Game's request whatever
		// host the request URL names.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		Game g = new Game(loop, false);
		g.nickname = "ab";
		g.sendScore();
		assertTrue(g.successfully_sent);
		server.stop(0);
		
		// The server is stopped, so this send fails. The game must still be the current screen
		// after 2 * 60 + 10 = 130 frames, a little over two seconds.
		Game failed = new Game(loop, false);
		failed.openSendingDialog();
		loop.changeScreen(failed);
		failed.sendScore();
		assertTrue(failed.sent_score);
		assertFalse(failed.successfully_sent);
		Started.frames(failed, 2 * Loop.fps + 10);
		assertSame(failed, loop.screen);
	}
	
	@Test
	void zahashujWritesTwoHexDigitsForEveryByte() throws Exception {
		// This digest holds bytes over 127 and under 16.
		byte[] digest = MessageDigest.getInstance("MD5").digest("nicksalt12342".getBytes("UTF-8"));
		// The expected text is HexFormat's lower-case form of the same digest, two digits for each
		// byte.
		assertEquals(HexFormat.of().formatHex(digest), new Game(Started.loop(), false).zahashuj("nick", 42));
	}
}
