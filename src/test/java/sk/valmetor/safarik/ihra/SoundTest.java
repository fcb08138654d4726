/*
 * Waits until sources hit.wav0 to hit.wav9 are idle, then starts eleven hit effects and expects
 * exactly one to be refused. It also checks that menu music starts and stops.
 */
package sk.valmetor.safarik.ihra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SoundTest {
	
	@Test
	void effectsOverlapOnTenSourcesAndMenuMusicStops() throws Exception {
		Started.loop();
		for (int i=0; i<10; i++) {
			while (Sound.mySoundSystem.playing("hit.wav" + i)) Thread.sleep(10);
		}
		int refused = 0;
		for (int i=0; i<11; i++) {
			if (!Sound.playSound("hit.wav", 0, 0)) refused++;
		}
		assertEquals(1, refused);
		
		Sound.playMenuMusic();
		assertTrue(Sound.isPlaying("menuMusic"));
		Sound.stopMenuMusic();
		assertFalse(Sound.isPlaying("menuMusic"));
	}
}
