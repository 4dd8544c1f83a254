/*
 * Exercises the converter window end to end by building tiny linear-PCM WAV files with wav, typing
 * paths and settings into components located by find, clicking the first button to convert, and
 * then reading the written text file or the log pane. The expected output holds 32 byte values per
 * "@sNN = {…}" line in hex, each line ending in CRLF, with a short last line padded with "00".
 * JUnit builds a new instance for each test, so the window and the temporary folder are fresh per
 * test. Settings only carry over between conversions inside one test.
 */
package drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the converter window as a user would: fields, radio buttons, check box, START !! and
 * the log. Output values per group of dwSamplesPerSec / 1920 frames; the rates here give groups
 * of 1 (1920 Hz) and 2 (3840 Hz) frames.
 */
public class WavToMGSSCCTest {

	// JTextFields in the order the window adds them
	private static final int OUTPUT = 0, INPUT = 1, MAX_VOL = 2;

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so the input and
	 * output files never collide between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private WavToMGSSCC jFrame = new WavToMGSSCC();

	/**
	 * Writes a linear-PCM .wav: RIFF header, "fmt " chunk with fmtExtra more bytes, the other
	 * chunks, then "data" with the samples (8-bit as raw bytes, 16-bit little-endian).
	 */
	private File wav(String name, int channels, int bits, int rate, int fmtExtra, byte[] other,
			int... samples) throws IOException {
		// Bytes per frame, for example 2 channels at 16 bits gives 4.
		int block = channels * bits / 8;
		// Samples are interleaved channel values, not frames, so 8 stereo 16-bit samples give 16
		// data bytes.
		int size = samples.length * bits / 8;
		// 44 is the 12-byte RIFF header, plus 8 bytes of "fmt " id and length and 16 bytes of
		// body, plus the 8-byte "data" id and length.
		ByteBuffer b = ByteBuffer.allocate(44 + fmtExtra + other.length + size).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size counts everything after its own 8 bytes, which is the total minus 8.
		b.put("RIFF".getBytes()).putInt(36 + fmtExtra + other.length + size).put("WAVE".getBytes());
		// Format tag 1 marks linear PCM, and the byte rate is the sample rate times the frame
		// size.
		b.put("fmt ".getBytes()).putInt(16 + fmtExtra).putShort((short) 1).putShort((short) channels)
				.putInt(rate).putInt(rate * block).putShort((short) block).putShort((short) bits);
		b.put(new byte[fmtExtra]).put(other).put("data".getBytes()).putInt(size);
		for (int s : samples) {
			if (bits == 8) {
				// The int is truncated to its low byte, so 0x80 is written as the raw unsigned
				// byte 0x80.
				b.put((byte) s);
			} else {
				b.putShort((short) s);
			}
		}
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), b.array());
		return f;
	}

	/**
	 * The n-th component of a type in the window, in the order the window adds them.
	 */
	private <T> T find(Class<T> type, int n) {
		// A depth-first walk in which children are pushed to the front, so a container's contents
		// are visited before its later siblings, matching the order the window adds them.
		LinkedList<Component> todo = new LinkedList<Component>(
				Arrays.asList(jFrame.getContentPane().getComponents()));
		while (!todo.isEmpty()) {
			Component c = todo.removeFirst();
			// Because of the short-circuit, n only counts down on components of the wanted type.
			if (type.isInstance(c) && n-- == 0) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				todo.addAll(0, Arrays.asList(((Container) c).getComponents()));
			}
		}
		// Reached when the window holds n or fewer components of that type.
		return null;
	}

	@Test
	public void algorithm1TakesTheLastFrameOfEachGroup() throws IOException {
		// 16-bit stereo, groups of 2 frames; the first frame of each group would give 7f
		File in = wav("a.wav", 2, 16, 3840, 0, new byte[0],
				0x7f00, 0x7f00, 4096, 12288, 0x7f00, 0x7f00, -256, -256);
		File out = new File(tmp.getRoot(), "out.txt");
		find(JTextField.class, INPUT).setText(in.getPath());
		find(JTextField.class, OUTPUT).setText(out.getPath());
		// The first JButton found is the one that starts conversion here.
		find(JButton.class, 0).doClick();

		// (4096 / 256 + 12288 / 256) / 2 = 32 = 0x20; (-256 / 256 + -256 / 256) / 2 = -1 = 0xff
		assertEquals("@s00 = {20ff" + "00".repeat(30) + "}\r\n", Files.readString(out.toPath()));
		// The log pane reports success by ending with "Finished.".
		assertTrue(find(JTextPane.class, 0).getText().trim().endsWith("Finished."));
	}

	@Test
	public void emptyOutputFieldWritesInputNamePlusTxt() throws IOException {
		File in = wav("b.wav", 1, 8, 1920, 0, new byte[0], 0x80, 0x80, 0x80, 0x80, 0x80);
		find(JTextField.class, INPUT).setText(in.getPath());
		find(JButton.class, 0).doClick();

		// With no output path, the output is written next to the input as "b.wav.txt".
		assertTrue(new File(in.getPath() + ".txt").isFile());
	}

	@Test
	public void algorithm2TakesTheMeanOfEachGroup() throws IOException {
		File out = new File(tmp.getRoot(), "out.txt");
		// The second radio button selects algorithm 2.
		find(JRadioButton.class, 1).doClick();
		find(JTextField.class, OUTPUT).setText(out.getPath());

		// 8-bit mono is unsigned: 0x10 - 128 = -112, 0x30 - 128 = -80, 0x90 - 128 = 16
		find(JTextField.class, INPUT).setText(wav("c.wav", 1, 8, 3840, 0, new byte[0],
				0x10, 0x30, 0x80, 0x90, 0x00, 0x00).getPath());
		find(JButton.class, 0).doClick();
		// (-112 + -80) / 2 = -96 = 0xa0; (0 + 16) / 2 = 8; (-128 + -128) / 2 = -128 = 0x80
		assertEquals("@s00 = {a00880" + "00".repeat(29) + "}\r\n", Files.readString(out.toPath()));

		// 16-bit stereo sums the frames' channel means before scaling
		find(JTextField.class, INPUT).setText(wav("d.wav", 2, 16, 3840, 0, new byte[0],
				1000, 3000, -5000, -9000).getPath());
		// The same output path is reused, and the assertion below shows the second run replaces
		// the file instead of appending to it.
		find(JButton.class, 0).doClick();
		// (2000 + -7000) / 256 / 2 = -9 = 0xf7
		assertEquals("@s00 = {f7" + "00".repeat(31) + "}\r\n", Files.readString(out.toPath()));
	}

	@Test
	public void normalizeScalesTheLargestMagnitudeToMaxVol() throws IOException {
		File out = new File(tmp.getRoot(), "out.txt");
		find(JTextField.class, INPUT).setText(wav("e.wav", 1, 8, 1920, 0, new byte[0],
				0x40, 0xa0, 0x80, 0x80, 0x80).getPath());
		find(JTextField.class, OUTPUT).setText(out.getPath());
		// Clicking the check box turns normalize on, so the MAX_VOL field is read as a percentage.
		find(JCheckBox.class, 0).doClick();

		// samples -64, 32, 0: each times 50 / 100 * 127 / 64 gives -63 = 0xc1 and 31 = 0x1f
		find(JTextField.class, MAX_VOL).setText("50");
		find(JButton.class, 0).doClick();
		assertEquals("@s00 = {c11f" + "00".repeat(30) + "}\r\n", Files.readString(out.toPath()));

		// at 300 % they pass the byte range and are clamped to -128 = 0x80 and 127 = 0x7f
		find(JTextField.class, MAX_VOL).setText("300");
		find(JButton.class, 0).doClick();
		assertEquals("@s00 = {807f" + "00".repeat(30) + "}\r\n", Files.readString(out.toPath()));
	}

	@Test
	public void linesPast32AreCommentedOut() throws IOException {
		// 33 full lines of 32 values at 1920 Hz, one frame per group, where each 0x81 becomes 1.
		int[] samples = new int[33 * 32];
		Arrays.fill(samples, 0x81);
		File out = new File(tmp.getRoot(), "out.txt");
		find(JTextField.class, INPUT).setText(wav("f.wav", 1, 8, 1920, 0, new byte[0], samples).getPath());
		find(JTextField.class, OUTPUT).setText(out.getPath());
		find(JButton.class, 0).doClick();

		// split drops the trailing empty string after the last CRLF, so 33 lines remain.
		String[] lines = Files.readString(out.toPath()).split("\r\n");
		assertEquals(33, lines.length);
		assertEquals("@s31 = {" + "01".repeat(32) + "}", lines[31]);
		// The label wraps back to 00 after s31, and that line is prefixed with ";".
		assertEquals(";@s00 = {" + "01".repeat(32) + "}", lines[32]);
	}

	@Test(timeout = 10000)
	public void wrongInputIsLoggedAndWritesNoFile() throws IOException {
		File out = new File(tmp.getRoot(), "out.txt");
		find(JTextField.class, OUTPUT).setText(out.getPath());
		// The input field is still empty, so the input prompt is logged instead of converting.
		find(JButton.class, 0).doClick();
		assertEquals("Please select <inputfile> (<outputfile>).", find(JTextPane.class, 0).getText().trim());

		File in = wav("g.wav", 1, 8, 1920, 0, new byte[0], 0x80, 0x80, 0x80, 0x80, 0x80);
		find(JTextField.class, INPUT).setText(in.getPath());
		find(JCheckBox.class, 0).doClick();
		// A non-numeric volume is rejected while normalize is on.
		find(JTextField.class, MAX_VOL).setText("loud");
		find(JButton.class, 0).doClick();
		assertEquals("Please input correct normalize size !", find(JTextPane.class, 0).getText().trim());

		File text = tmp.newFile("h.wav");
		Files.writeString(text.toPath(), "This is a text file and not a linear-PCM WAV.");
		// A second click turns normalize off, so the leftover "loud" no longer stops the run
		// before the file is checked.
		find(JCheckBox.class, 0).doClick();
		find(JTextField.class, INPUT).setText(text.getPath());
		find(JButton.class, 0).doClick();
		assertTrue(find(JTextPane.class, 0).getText().trim().endsWith("Please input correct .WAV file !"));

		// a file cut off after its "fmt " chunk, before any "data" chunk
		Files.write(text.toPath(), Arrays.copyOf(Files.readAllBytes(in.toPath()), 36));
		find(JButton.class, 0).doClick();
		assertTrue(find(JTextPane.class, 0).getText().trim().endsWith("Please input correct .WAV file !"));

		// None of the failed runs created the output file.
		assertFalse(out.exists());
	}

	@Test
	public void longFormatChunkAndOtherChunksAreSkipped() throws IOException {
		// A 12-byte "LIST" chunk whose length of 4 covers only "INFO", placed between "fmt " and
		// "data".
		byte[] list = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
				.put("LIST".getBytes()).putInt(4).put("INFO".getBytes()).array();
		File out = new File(tmp.getRoot(), "out.txt");
		// The fmtExtra value of 2 gives a "fmt " chunk length of 18, so the reader must skip
		// chunks by their stated lengths to reach the samples.
		find(JTextField.class, INPUT).setText(wav("i.wav", 1, 8, 1920, 2, list,
				0x90, 0x70, 0x80, 0x80, 0x80).getPath());
		find(JTextField.class, OUTPUT).setText(out.getPath());
		find(JButton.class, 0).doClick();

		// 0x90 - 128 = 16 = 0x10, 0x70 - 128 = -16 = 0xf0
		assertEquals("@s00 = {10f0" + "00".repeat(30) + "}\r\n", Files.readString(out.toPath()));
	}

	@Test
	public void selectFiltersTakeTheirSuffixInEitherCase() {
		File dir = tmp.getRoot();
		assertTrue(jFrame.wavFilenameFilter.accept(dir, "a.wav"));
		assertTrue(jFrame.wavFilenameFilter.accept(dir, "B.WAV"));
		assertFalse(jFrame.wavFilenameFilter.accept(dir, "c.txt"));
		// A bare "wav" has no "." in front, so the ".wav" suffix does not match.
		assertFalse(jFrame.wavFilenameFilter.accept(dir, "wav"));
		assertTrue(jFrame.txtFilenameFilter.accept(dir, "a.txt"));
		assertTrue(jFrame.txtFilenameFilter.accept(dir, "B.TXT"));
		assertFalse(jFrame.txtFilenameFilter.accept(dir, "c.wav"));
		assertFalse(jFrame.txtFilenameFilter.accept(dir, "txt"));
	}
}
