/*
 * Plays one looping MIDI tune per instance. prepare must run before play, which otherwise does
 * nothing. The static playing field holds the player last started, so the static stop can silence
 * it without knowing which Sound started it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A looped tune. A phone without audio only loses the sound: the errors are printed and the game
 * goes on.
 */
public final class Sound {
	/** 0 to 100 in steps of 25. */
	public static int volume = 75;
	/**
	 * While false, play starts nothing.
	 */
	public static boolean enabled = true;
	private static Player playing;
	private final String path;
	private Player player;

	public Sound(String path) {
		this.path = path;
	}

	public final void prepare() {
		try {
			InputStream in = getClass().getResourceAsStream(this.path);
			this.player = Manager.createPlayer(in, "audio/midi");
			this.player.realize();
			// A count of -1 loops the tune without end.
			this.player.setLoopCount(-1);
		} catch (Exception e) {
			System.out.println("sound " + e);
		}
	}

	public final void play() {
		if (!enabled || this.player == null) {
			return;
		}
		try {
			VolumeControl control = (VolumeControl) this.player.getControl("VolumeControl");
			if (control != null) {
				// The volume is set at each play, so a changed setting takes effect the next time
				// play is called.
				control.setLevel(volume);
			}
			this.player.start();
			playing = this.player;
		} catch (Exception e) {
			System.out.println("sound " + e);
		}
	}

	public static void stop() {
		if (playing == null) {
			return;
		}
		try {
			playing.stop();
		} catch (Exception e) {
			System.out.println("sound " + e);
		}
		// Cleared even when stopping fails, so a later stop does not try the same player again.
		playing = null;
	}
}
