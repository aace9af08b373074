/*
 * Holds the per-hand view-model settings as static fields and persists them as two pretty-printed
 * JSON files under a relative config directory. The held-item render hook reads these values
 * through the getters whenever it renders a held item: a hidden hand is not rendered, and when a
 * hand's override flag is on, its scale, offsets and rotations are applied to the matrix stack.
 * The setters only clamp the scale. saveConfig writes the transform values and the button flags to
 * separate files, and loadConfig copies them back, leaving current values untouched for any file
 * that is absent.
 */
package net.belbelio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class ViewModel {

	// Config values
	public static double leftHandScale = 0.5;
	/**
	 * Both scales start at 0.5, so once a hand's override is switched on it is drawn at half size
	 * until changed.
	 */
	public static double rightHandScale = 0.5;

	// Left hand position adjustment
	public static double leftOffsetX = 0.0;
	public static double leftOffsetY = 0.0;
	public static double leftOffsetZ = 0.0;

	// Right hand position adjustment
	public static double rightOffsetX = 0.0;
	public static double rightOffsetY = 0.0;
	public static double rightOffsetZ = 0.0;

	// Left hand rotation (Euler angles in degrees)
	public static double leftRotationX = 0.0;
	public static double leftRotationY = 0.0;
	public static double leftRotationZ = 0.0;

	// Right hand rotation (Euler angles in degrees)
	public static double rightRotationX = 0.0;
	public static double rightRotationY = 0.0;
	public static double rightRotationZ = 0.0;

	// Button states
	public static boolean leftOverrideEnabled = false;
	public static boolean leftHandVisible = true;
	public static boolean rightOverrideEnabled = false;
	public static boolean rightHandVisible = true;

	/**
	 * One pretty-printing instance serves both files, so the saved JSON has one key per line.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
			.create();
	private static final String CONFIG_NAME = "arm_config.json";
	private static final String BUTTONS_CONFIG_NAME = "arm_buttons.json";
	/**
	 * Both paths are relative, so the files resolve against the process working directory rather
	 * than a fixed location.
	 */
	private static final Path CONFIG_PATH = Path.of("config", CONFIG_NAME);
	private static final Path BUTTONS_CONFIG_PATH = Path.of("config",
			BUTTONS_CONFIG_NAME);

	// Setters
	public static void setLeftHandScale(double scale) {
		// Clamps to the range 0.1 to 10.0, so 15.0 becomes 10.0 and 0.0 becomes 0.1. loadConfig
		// writes the field directly and does not go through this clamp.
		leftHandScale = Math.max(0.1, Math.min(10.0, scale));
	}

	public static void setRightHandScale(double scale) {
		rightHandScale = Math.max(0.1, Math.min(10.0, scale));
	}

	/**
	 * Offsets are not clamped. The render hook translates by the offset after scaling, so an
	 * offset of 1.0 with a scale of 0.5 moves the hand 0.5 units.
	 */
	public static void setLeftOffsetX(double offset) {
		leftOffsetX = offset;
	}

	public static void setLeftOffsetY(double offset) {
		leftOffsetY = offset;
	}

	public static void setLeftOffsetZ(double offset) {
		leftOffsetZ = offset;
	}

	public static void setRightOffsetX(double offset) {
		rightOffsetX = offset;
	}

	public static void setRightOffsetY(double offset) {
		rightOffsetY = offset;
	}

	public static void setRightOffsetZ(double offset) {
		rightOffsetZ = offset;
	}

	/**
	 * Angles are in degrees and are not clamped. The render hook applies X, then Y, then Z, and
	 * skips any axis whose angle is exactly 0.
	 */
	public static void setLeftRotationX(double angle) {
		leftRotationX = angle;
	}

	public static void setLeftRotationY(double angle) {
		leftRotationY = angle;
	}

	public static void setLeftRotationZ(double angle) {
		leftRotationZ = angle;
	}

	public static void setRightRotationX(double angle) {
		rightRotationX = angle;
	}

	public static void setRightRotationY(double angle) {
		rightRotationY = angle;
	}

	public static void setRightRotationZ(double angle) {
		rightRotationZ = angle;
	}

	/**
	 * This flag only decides whether the custom transforms are applied. The render hook checks
	 * visibility first, so a hidden hand stays hidden whatever this flag says.
	 */
	public static void setLeftOverrideEnabled(boolean enabled) {
		leftOverrideEnabled = enabled;
	}

	public static void setLeftHandVisible(boolean visible) {
		leftHandVisible = visible;
	}

	public static void setRightOverrideEnabled(boolean enabled) {
		rightOverrideEnabled = enabled;
	}

	public static void setRightHandVisible(boolean visible) {
		rightHandVisible = visible;
	}

	// Getters
	public static double getLeftHandScale() {
		return leftHandScale;
	}

	public static double getRightHandScale() {
		return rightHandScale;
	}

	public static double getLeftOffsetX() {
		return leftOffsetX;
	}

	public static double getLeftOffsetY() {
		return leftOffsetY;
	}

	public static double getLeftOffsetZ() {
		return leftOffsetZ;
	}

	public static double getRightOffsetX() {
		return rightOffsetX;
	}

	public static double getRightOffsetY() {
		return rightOffsetY;
	}

	public static double getRightOffsetZ() {
		return rightOffsetZ;
	}

	public static double getLeftRotationX() {
		return leftRotationX;
	}

	public static double getLeftRotationY() {
		return leftRotationY;
	}

	public static double getLeftRotationZ() {
		return leftRotationZ;
	}

	public static double getRightRotationX() {
		return rightRotationX;
	}

	public static double getRightRotationY() {
		return rightRotationY;
	}

	public static double getRightRotationZ() {
		return rightRotationZ;
	}

	public static boolean isLeftOverrideEnabled() {
		return leftOverrideEnabled;
	}

	public static boolean isLeftHandVisible() {
		return leftHandVisible;
	}

	public static boolean isRightOverrideEnabled() {
		return rightOverrideEnabled;
	}

	public static boolean isRightHandVisible() {
		return rightHandVisible;
	}

	// Save all config to disk
	public static void saveConfig() {
		try {
			// This does nothing when the directory already exists. It must run before the
			// FileWriter calls, which throw if the parent directory is missing.
			Files.createDirectories(CONFIG_PATH.getParent());

			// Save main config
			ConfigData data = new ConfigData();
			data.leftHandScale = leftHandScale;
			data.rightHandScale = rightHandScale;
			data.leftOffsetX = leftOffsetX;
			data.leftOffsetY = leftOffsetY;
			data.leftOffsetZ = leftOffsetZ;
			data.rightOffsetX = rightOffsetX;
			data.rightOffsetY = rightOffsetY;
			data.rightOffsetZ = rightOffsetZ;
			data.leftRotationX = leftRotationX;
			data.leftRotationY = leftRotationY;
			data.leftRotationZ = leftRotationZ;
			data.rightRotationX = rightRotationX;
			data.rightRotationY = rightRotationY;
			data.rightRotationZ = rightRotationZ;

			// FileWriter truncates any existing file, and try-with-resources flushes and closes it
			// before the button file is opened.
			try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
				GSON.toJson(data, writer);
			}

			// Save button states separately
			ButtonState state = new ButtonState();
			state.leftOverrideEnabled = leftOverrideEnabled;
			state.leftHandVisible = leftHandVisible;
			state.rightOverrideEnabled = rightOverrideEnabled;
			state.rightHandVisible = rightHandVisible;

			// This file is written only after the main file succeeds. An exception there jumps to
			// the catch and leaves the old button file untouched.
			try (Writer writer = new FileWriter(BUTTONS_CONFIG_PATH.toFile())) {
				GSON.toJson(state, writer);
			}

			System.out.println("Config saved: " + CONFIG_PATH.toAbsolutePath());
			System.out.println(
					"Button states saved: " + BUTTONS_CONFIG_PATH.toAbsolutePath());
		} catch (Exception e) {
			System.err.println("Failed to save config: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// Load all config from disk
	public static void loadConfig() {
		try {
			// Load main config
			if (Files.exists(CONFIG_PATH)) {
				try (Reader reader = new FileReader(CONFIG_PATH.toFile())) {
					// Gson returns null for an empty file, and the check below then keeps the
					// current values. A key missing from the JSON leaves its field at 0.0, so a
					// file without a scale key loads a scale of 0.
					ConfigData data = GSON.fromJson(reader, ConfigData.class);
					if (data != null) {
						leftHandScale = data.leftHandScale;
						rightHandScale = data.rightHandScale;
						leftOffsetX = data.leftOffsetX;
						leftOffsetY = data.leftOffsetY;
						leftOffsetZ = data.leftOffsetZ;
						rightOffsetX = data.rightOffsetX;
						rightOffsetY = data.rightOffsetY;
						rightOffsetZ = data.rightOffsetZ;
						leftRotationX = data.leftRotationX;
						leftRotationY = data.leftRotationY;
						leftRotationZ = data.leftRotationZ;
						rightRotationX = data.rightRotationX;
						rightRotationY = data.rightRotationY;
						rightRotationZ = data.rightRotationZ;
						System.out.println("Main config loaded: "
								+ CONFIG_PATH.toAbsolutePath());
					}
				}
			} else {
				System.out.println("Main config not found, using defaults: "
						+ CONFIG_PATH.toAbsolutePath());
			}

			// Load button states
			if (Files.exists(BUTTONS_CONFIG_PATH)) {
				try (Reader reader = new FileReader(BUTTONS_CONFIG_PATH.toFile())) {
					// A missing boolean key loads as false, so a file lacking a visibility key
					// hides that hand.
					ButtonState state = GSON.fromJson(reader, ButtonState.class);
					if (state != null) {
						leftOverrideEnabled = state.leftOverrideEnabled;
						leftHandVisible = state.leftHandVisible;
						rightOverrideEnabled = state.rightOverrideEnabled;
						rightHandVisible = state.rightHandVisible;
						System.out.println("Button states loaded: "
								+ BUTTONS_CONFIG_PATH.toAbsolutePath());
					}
				}
			} else {
				System.out.println("Button states not found, using defaults.");
			}
		} catch (Exception e) {
			System.err.println("Failed to load config: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// Data class for JSON serialization
	private static class ConfigData {
		/**
		 * The field names are the JSON keys, so renaming a field makes existing saved files load
		 * that value as 0.0.
		 */
		double leftHandScale;
		double rightHandScale;
		double leftOffsetX;
		double leftOffsetY;
		double leftOffsetZ;
		double rightOffsetX;
		double rightOffsetY;
		double rightOffsetZ;
		double leftRotationX;
		double leftRotationY;
		double leftRotationZ;
		double rightRotationX;
		double rightRotationY;
		double rightRotationZ;
	}

	// Data class for button states
	private static class ButtonState {
		/**
		 * These follow the same key-naming rule as ConfigData and are stored in arm_buttons.json
		 * beside the transform file.
		 */
		boolean leftOverrideEnabled;
		boolean leftHandVisible;
		boolean rightOverrideEnabled;
		boolean rightHandVisible;
	}
}
