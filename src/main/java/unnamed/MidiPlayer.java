package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * A looping MIDI track. Where the device cannot play it, player stays null and every call is
 * silent.
 */
public final class MidiPlayer {
	public Player player = null;

	public MidiPlayer(String path, int startTime, int loopCount) {
		try {
			player = Manager.createPlayer(MidiPlayer.class.getResourceAsStream(path), "audio/midi");
			if (player.getState() == Player.CLOSED) {
				release();
				return;
			}
			player.setMediaTime(startTime);
			player.setLoopCount(loopCount);
		} catch (Throwable e) {
			release();
		}
	}

	public final void play() {
		try {
			player.start();
		} catch (Throwable e) {
		}
	}

	public final void stop() {
		try {
			player.stop();
		} catch (Throwable e) {
		}
	}

	public final void release() {
		try {
			player.close();
		} catch (Throwable e) {
		}
		player = null;
	}
}
