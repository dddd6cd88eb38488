/**
 * The player's settings and the score table, kept in memory.
 */
public final class Settings {
	/** 0 English, 1 Dutch, 2 French, 3 German, 4 Italian, 5 Spanish. */
	public static int language = 0;
	/** Best first. */
	public static int[] scores = { 4000, 3000, 2000, 1000 };
	/** Glyph codes of the names beside the scores. */
	public static short[][] scoreNames = { { 33, 35, 37 }, { 45, 33, 56 }, { 51, 43, 57 }, { 42, 37, 52 } };
}
