/*
 * Converts a linear PCM .WAV file into text lines of signed 8-bit waveform data, driven from a
 * small Swing window. The Select buttons fill the input and output path fields. START gathers both
 * paths and calls convert, which parses the RIFF headers and reduces the "data" chunk to 1920
 * values per second, either by point sampling or by averaging. convert can then normalize the
 * values and writes them as "@sNN = {...}" lines of hex bytes. Messages go into the static sbuf
 * log, which clearLog must create before convert appends to it and which flushLog then copies into
 * the text pane. The averaging path keeps its running sum in the static addStore, so clearBlock
 * must reset it before each group.
 */
package drm;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class WavToMGSSCC extends JFrame {

	private JPanel jContentPane = null;

	/**
	 * Holds the output .txt path; both Select buttons can write it, and START passes it as the
	 * second argument when it is not empty.
	 */
	private JTextField jTextField = null;

	/**
	 * Holds the input .wav path; when it is empty START passes null, so convert only logs a
	 * prompt.
	 */
	private JTextField jTextField1 = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JButton jButton = null;

	private JScrollPane jScrollPane = null;

	private JTextPane jTextPane = null;

	private JButton jButton1 = null;

	private JButton jButton2 = null;

	private java.awt.FileDialog fileDialog = null;

	/**
	 * Suffix filters that the shared file dialog swaps in before each show, so one dialog serves
	 * both Select buttons.
	 */
	SuffixFilenameFilter wavFilenameFilter = null;
	SuffixFilenameFilter txtFilenameFilter = null;

	/**
	 * 0 means take one frame per group of skip frames and 1 means average the group; convert
	 * overwrites it from the radio buttons before every run.
	 */
	private int algo = 1;
	private boolean normalizeFlg = false;
	/**
	 * Percentage of full scale that normalized output reaches, read from the small text field; 100
	 * maps the loudest value to 127.
	 */
	private double normalizeSize = 100;

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setName("jTextField");
			jTextField.setBounds(new java.awt.Rectangle(22, 90, 261, 19));
		}
		return jTextField;
	}

	private JTextField getJTextField1() {
		if (jTextField1 == null) {
			jTextField1 = new JTextField();
			jTextField1.setBounds(new java.awt.Rectangle(22, 38, 261, 19));
		}
		return jTextField1;
	}

	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new java.awt.Rectangle(148, 119, 95, 39));
			jButton.setText("START !!");
			// Runs the whole conversion on the event thread: the log is reset first so appendLog
			// has a buffer, and flushed afterwards so only this run's messages are shown.
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					System.out.println("actionPerformed()");
					clearLog();
					// param stays null when the input field is empty; with only an input path,
					// convert derives the output name by appending .txt.
					String[] param = null;
					if (getJTextField1().getText() != null &&
							!getJTextField1().getText().equals("")) {
						if (getJTextField().getText() != null &&
								!getJTextField().getText().equals("")) {
							param = new String[2];
							param[0] = getJTextField1().getText();
							param[1] = getJTextField().getText();
						} else {
							param = new String[1];
							param[0] = getJTextField1().getText();
						}
					}
					convert(param);
					flushLog();
				}
			});
		}
		return jButton;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new java.awt.Rectangle(13, 164, 377, 87));
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Disabled so the log can't be edited; flushLog replaces its whole text.
			jTextPane.setEnabled(false);
		}
		return jTextPane;
	}

	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(new java.awt.Rectangle(298, 38, 84, 19));
			jButton1.setText("Select");
			jButton1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					System.out.println("actionPerformed()");
					// The dialog is shared with the .txt Select, so the filter and title are set
					// again on every click.
					getFileDialog().setFilenameFilter(wavFilenameFilter);
					getFileDialog().setTitle("Select .wav file");

					// center the dialog on the screen
					Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
					getFileDialog().setLocation(
							(dm.width - getFileDialog().getWidth()) / 2,
							(dm.height - getFileDialog().getHeight()) / 2);
					getFileDialog().show();
					// getFile is null when the dialog is cancelled, which leaves both fields
					// unchanged.
					if (getFileDialog().getDirectory() != null &&
							getFileDialog().getFile() != null) {
						getJTextField1().setText((new StringBuffer()).append(
								getFileDialog().getDirectory()).append(
								getFileDialog().getFile()).toString());

						// Picking an input also proposes an output path, e.g. a.wav becomes
						// a.wav.txt, the same name convert uses by default.
						getJTextField().setText(
								(new StringBuffer()).append(
										getFileDialog().getDirectory()).append(
										getFileDialog().getFile()).append(".txt")
										.toString());
					}
				}
			});
		}
		return jButton1;
	}

	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setBounds(new java.awt.Rectangle(298, 90, 84, 19));
			jButton2.setText("Select");
			jButton2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jButton2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					System.out.println("actionPerformed()");
					getFileDialog().setFilenameFilter(txtFilenameFilter);
					getFileDialog().setTitle("Select .txt file");

					getFileDialog().show();
					if (getFileDialog().getDirectory() != null &&
							getFileDialog().getFile() != null) {
						// Only the output field changes; the input path picked earlier stays.
						getJTextField().setText(
								(new StringBuffer()).append(
										getFileDialog().getDirectory()).append(
										getFileDialog().getFile()).toString());
					}
				}
			});
		}
		return jButton2;
	}

	private java.awt.FileDialog getFileDialog() {
		if (fileDialog == null) {
			// Created on first use with a new Frame as owner, and reused for every later
			// selection.
			fileDialog = new java.awt.FileDialog(new Frame());
		}
		return fileDialog;
	}

	public static void main(String[] args) {
		WavToMGSSCC application = new WavToMGSSCC();
		// The frame exits the JVM when closed, so closing the window ends the program.
		application.show();
	}

	public WavToMGSSCC() {
		super();
		initialize();
	}

	private void initialize() {
		wavFilenameFilter = new SuffixFilenameFilter("wav");
		txtFilenameFilter = new SuffixFilenameFilter("txt");
		setResizable(false);
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		this.setSize(411, 292);
		this.setContentPane(getJContentPane());
		this.setTitle("WAV -> MGSDRV SCC Data");

		// center the window on the screen
		Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(
				(dm.width - this.getWidth()) / 2,
				(dm.height - this.getHeight()) / 2);

		// Adding both buttons to one group makes them exclusive; with the first one selected,
		// convert starts with algo 0, point sampling.
		getJRadioButton().setSelected(true);
		getButtonGroup().add(getJRadioButton());
		getButtonGroup().add(getJRadioButton1());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel6 = new JLabel();
			jLabel6.setBounds(new java.awt.Rectangle(253, 141, 68, 15));
			jLabel6.setText("MAX Vol.");
			jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jLabel5 = new JLabel();
			jLabel5.setBounds(new java.awt.Rectangle(365, 141, 18, 16));
			jLabel5.setText("%");
			jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jLabel4 = new JLabel();
			jLabel4.setBounds(new java.awt.Rectangle(318, 123, 64, 15));
			jLabel4.setText("Normalize");
			jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			jLabel3 = new JLabel();
			jLabel3.setBounds(new java.awt.Rectangle(16, 141, 75, 15));
			jLabel3.setText("Algorithm 2");
			jLabel3.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel2 = new JLabel();
			jLabel2.setBounds(new java.awt.Rectangle(16, 123, 74, 16));
			jLabel2.setText("Algorithm 1");
			jLabel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel1 = new JLabel();
			jLabel1.setBounds(new java.awt.Rectangle(19, 65, 169, 17));
			jLabel1.setText("Output .TXT file name");
			jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel = new JLabel();
			jLabel.setBounds(new java.awt.Rectangle(19, 14, 169, 17));
			jLabel.setText("Input .WAV file name");
			jLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			jLabel.setForeground(java.awt.Color.black);
			jContentPane = new JPanel();
			// With a null layout every child is placed by the bounds set in its getter, and the
			// frame is not resizable, so those bounds stay valid.
			jContentPane.setLayout(null);
			jContentPane.add(getJTextField(), null);
			jContentPane.add(getJTextField1(), null);
			jContentPane.add(jLabel, null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(getJButton(), null);
			jContentPane.add(getJScrollPane(), null);
			jContentPane.add(getJButton1(), null);
			jContentPane.add(getJButton2(), null);
			jContentPane.add(jLabel2, null);
			jContentPane.add(jLabel3, null);
			jContentPane.add(getJRadioButton(), null);
			jContentPane.add(getJRadioButton1(), null);
			jContentPane.add(jLabel4, null);
			jContentPane.add(getJCheckBox(), null);
			jContentPane.add(getJTextField2(), null);
			jContentPane.add(jLabel5, null);
			jContentPane.add(jLabel6, null);
		}
		return jContentPane;
	}

	/**
	 * Builds a string with one char per byte at the same index, as used for four-byte IDs such as
	 * "RIFF"; len must not exceed data.length.
	 */
	public static String convLittleEndianToString(
			byte[] data, int len) {

		char[] chars = new char[len];
		for (int i = len - 1; i >= 0; i--) {
			chars[i] = (char) data[i];

			if (chars[i] < 0) {
				chars[i] += 256;
			}
		}

		return new String(chars);
	}

	/**
	 * Reads len bytes as an unsigned little-endian number by walking from the last, most
	 * significant byte down, e.g. {0x10, 0x27} gives 0x27*256+0x10 = 10000.
	 */
	public static long convLittleEndianToLongValue(
			byte[] data, int len) {

		long ret = 0;
		for (int i = len - 1; i >= 0; i--) {
			long tmp = data[i];
			if (tmp < 0) {
				tmp += 256;
			}
			ret = ret * 256 + tmp;
		}

		return ret;
	}

	/**
	 * Like the unsigned reader, but a set top bit in the last byte seeds ret with -1 so the result
	 * is two's complement, e.g. {0x00, 0x80} gives (-256+128)*256 = -32768 and {0xFF, 0xFF} gives
	 * -1.
	 */
	public static long convLittleEndianToSignedLongValue(
			byte[] data, int len) {

		long ret = 0;
		for (int i = len - 1; i >= 0; i--) {
			long tmp = data[i];
			if (tmp < 0) {
				tmp += 256;
				// Only the most significant byte, which is met first, decides the sign; later
				// negative bytes are treated as plain unsigned digits.
				if (i == len - 1) {
					ret = -1;
				}
			}

			ret = ret * 256 + tmp;
		}

		return ret;
	}


	/**
	 * Returns one frame as a signed value in -128..127: wider samples keep only their top byte,
	 * and for stereo the left and right channels, read in the frame's interleaved order, are
	 * averaged.
	 */
	public static int decodeBlock(
			byte[] block, int bytelen, boolean stereo) {

		int ret = 0;
		int[] tmp = new int[2];
		int index = 0;
		byte[] tmpb = new byte[bytelen];

		for (int i = 0; 2 > i; i++) {
			if (bytelen > 1) {
				long divnum = 1;
				for (int j = 0; bytelen > j; j++) {
					tmpb[j] = block[index++];
					if (j > 0) {
						divnum *= 256;
					}
				}
				// Dividing by 256^(bytelen-1) keeps the signed top byte, e.g. for 16-bit, -32768 /
				// 256 = -128 and 32767 / 256 = 127, with truncation toward zero.
				tmp[i] = (int) (convLittleEndianToSignedLongValue(tmpb, bytelen) / divnum);
			} else {
				// 8-bit samples are unsigned around 128: stored 0..127 become -128..-1, and stored
				// 128..255, negative as a Java byte, become 0..127.
				if (block[index] >= 0) {
					tmp[i] = block[index] - 128;
				} else {
					tmp[i] = block[index] + 128;
				}
				index++;
			}
			if (!stereo)
				break;
		}
		if (stereo) {
			// Integer division truncates toward zero, so -3 and 0 average to -1.
			ret = (tmp[0] + tmp[1]) / 2;
		} else {
			ret = tmp[0];
		}

		return ret;
	}

	/**
	 * Running sum for the averaging path, shared by all instances; it holds full-width samples,
	 * not scaled ones, and carries across calls until clearBlock resets it.
	 */
	static long addStore = 0;

	public static void clearBlock() {
		addStore = 0;
	}

	/**
	 * Decodes one frame the same way as decodeBlock but keeps the full sample width, then adds the
	 * result, averaged over both channels for stereo, to addStore.
	 */
	public static void addBlock(
			byte[] block, int bytelen, boolean stereo) {

		int[] tmp = new int[2];
		int index = 0;
		byte[] tmpb = new byte[bytelen];

		for (int i = 0; 2 > i; i++) {
			if (bytelen > 1) {
				for (int j = 0; bytelen > j; j++) {
					tmpb[j] = block[index++];
				}
				tmp[i] = (int) (convLittleEndianToSignedLongValue(tmpb, bytelen));
			} else {
				if (block[index] >= 0) {
					tmp[i] = block[index] - 128;
				} else {
					tmp[i] = block[index] + 128;
				}
				index++;
			}
			if (!stereo)
				break;
		}
		if (stereo) {
			addStore += (tmp[0] + tmp[1]) / 2;
		} else {
			addStore += tmp[0];
		}
	}

	/**
	 * Turns the sum of one group into its mean top byte, with divnum = 256^(bytelen-1): 16-bit, 22
	 * frames of 25600 each gives 563200/256/22 = 100. skip must be positive.
	 */
	public static int calcBlock(int skip, int bytelen) {

		int ret = 0;

		long divnum = 1;
		if (bytelen > 1) {
			for (int i = 0; bytelen > i; i++) {
				if (i > 0) {
					divnum *= 256;
				}
			}
		}
		// Both divisions are on long and each truncates, so the result can be one lower than a
		// single exact division would give.
		ret = (int) (addStore / divnum / skip);

		return ret;
	}

	/**
	 * Static log buffer that stays null until clearLog runs, so appendLog needs clearLog to have
	 * been called first.
	 */
	static StringBuffer sbuf = null;

	private JLabel jLabel2 = null;

	private JLabel jLabel3 = null;

	private JRadioButton jRadioButton = null;

	private JRadioButton jRadioButton1 = null;

	private JLabel jLabel4 = null;

	private JCheckBox jCheckBox = null;

	private JTextField jTextField2 = null;

	private JLabel jLabel5 = null;

	private JLabel jLabel6 = null;

	private ButtonGroup buttonGroup = null;

	public void clearLog() {
		sbuf = new StringBuffer();
	}

	/**
	 * Each message ends in CRLF, so the pane shows one message per line.
	 */
	public static void appendLog(String s) {
		sbuf.append(new StringBuffer().append(s).append("\r\n").toString());
	}

	public void flushLog() {
		getJTextPane().setText(sbuf.toString());
	}

	/**
	 * Reads the options from the controls, then converts args[0] into args[1] or into
	 * args[0]+".txt". It reports the outcome only through appendLog, and every failure path logs a
	 * message and returns.
	 */
	void convert(String[] args) {
		try {
			if (getJRadioButton().isSelected()) {
				this.algo = 0;
			} else {
				this.algo = 1;
			}
			if (getJCheckBox().isSelected()) {
				this.normalizeFlg = true;
				// A non-numeric value throws NumberFormatException, which the catch below turns
				// into a message before any file is opened.
				this.normalizeSize = Integer.parseInt(getJTextField2().getText());
			} else {
				this.normalizeFlg = false;
			}
		} catch (Throwable e) {
			appendLog("Please input correct normalize size !");
			return;
		}

		FileInputStream in = null;
		FileWriter out = null;
		try {
			String iFileName = null;
			String oFileName = null;

			// <inputfile> (<outputfile>); output defaults to input name + ".txt"
			if (args != null && args.length >= 2) {
				iFileName = args[0];
				oFileName = args[1];
			} else if (args != null && args.length == 1) {
				iFileName = args[0];
				oFileName = (new StringBuffer()).append(args[0]).append(
						".txt").toString();
			} else {
				appendLog("Please select <inputfile> (<outputfile>).");
				return;
			}

			File iFile = new File(iFileName);
			in = new FileInputStream(iFile);
			byte[] rfhData = new byte[12];
			byte[] fcData = new byte[24];
			byte[] chData = new byte[8];

			// The first 36 bytes are taken as the 12-byte RIFF header, followed by a "fmt " chunk
			// header and its 16 fixed bytes.
			in.read(rfhData);
			in.read(fcData);
			RiffFormatHeader rfh = new RiffFormatHeader(rfhData);
			FormatChunk fc = new FormatChunk(fcData);

			// accept only RIFF/WAVE files in linear PCM format
			if (rfh.formatID.equals("RIFF") &&
					rfh.formatSize > 40 &&
					rfh.riffKindID.equals("WAVE") &&
					fc.chunkID.equals("fmt ") &&
					fc.chunkSize >= 16 &&
					fc.wFormatTag == 1) {

				// Some "fmt " chunks are longer than 16 bytes. The extra bytes, and the pad byte
				// after an odd size, are skipped so the next read starts on a chunk header.
				in.skip(fc.chunkSize - 16 + (fc.chunkSize & 1));

				// skip chunks until the "data" chunk is found
				while (true) {
					// a file that ends before its "data" chunk is not a correct .WAV file
					if (in.read(chData) < chData.length) {
						throw new EOFException();
					}
					ChunkHeader ch = new ChunkHeader(chData);

					if (ch.chunkID.equals("data")) {
						File oFile = new File(oFileName);
						out = new FileWriter(oFile);

						// The whole data chunk is loaded at once, so its declared size sets memory
						// use.
						byte[] data = new byte[(int) ch.chunkSize];
						in.read(data);

						boolean stereo = false;
						// Any channel count other than 2 is read as mono, taking only the first
						// channel's sample at the start of each frame.
						if (fc.wChannels == 2) {
							stereo = true;
						}

						// bytes per sample of one channel
						int bytelen = fc.wBitsPerSample / 8;

						// resample to 1920 samples per second
						int skip = (int) (fc.dwSamplesPerSec / 1920.0);
						// One frame covers all channels in wBlockAlign bytes, e.g. 4 for 16-bit
						// stereo.
						byte[] block = new byte[fc.wBlockAlign];
						int writeByteCount = 0;
						int writeLineCount = 0;
						int skipCount = skip;
						// There is one output value per full group of skip frames. A trailing
						// partial group is dropped.
						int[] wdata = new int[data.length / fc.wBlockAlign / skip];

						int maxwdata = 0;
						boolean over32Flag = false;

						// The sum must start at zero here; it is cleared again after each group
						// below.
						clearBlock();
						for (int i = 0; data.length / fc.wBlockAlign > i; i++) {
							if (this.algo == 0) {
								// skipCount reaches 0 at frames skip-1, 2*skip-1 and so on. Then
								// i / skip is 0, 1, ..., and each slot of wdata is written once.
								if (--skipCount <= 0) {
									for (int j = 0; fc.wBlockAlign > j; j++) {
										block[j] = data[i * fc.wBlockAlign + j];
									}
									wdata[i / skip] = decodeBlock(block, bytelen, stereo);

									if (maxwdata < Math.abs(wdata[i / skip])) {
										maxwdata = Math.abs(wdata[i / skip]);
									}

									skipCount = skip;
								}
							} else if (this.algo == 1) {
								for (int j = 0; fc.wBlockAlign > j; j++) {
									block[j] = data[i * fc.wBlockAlign + j];
								}
								addBlock(block, bytelen, stereo);

								if (--skipCount <= 0) {
									// After skip frames the mean is stored and the sum cleared, so
									// each group averages only its own frames.
									wdata[i / skip] = calcBlock(skip, bytelen);
									clearBlock();

									if (maxwdata < Math.abs(wdata[i / skip])) {
										maxwdata = Math.abs(wdata[i / skip]);
									}

									skipCount = skip;
								}
							}
						}

						// write 32 bytes per "@sNN = {...}" line; lines past 32 are commented out
						for (int i = 0; data.length / fc.wBlockAlign / skip > i; i++) {
							if (writeByteCount == 0) {
								// Line names use the last two digits of "0" plus the counter, so 5
								// gives @s05 and 12 gives @s12; the counter wraps to 0 after 31.
								String tmpss = (new StringBuffer()).append("0").append(Integer.toString(writeLineCount)).toString();
								if (over32Flag) {
									// Once 32 lines are written, every later line starts with ";",
									// so only @s00..@s31 stay active.
									out.write(";");
								}
								out.write((new StringBuffer()).append("@s").append(tmpss.substring(tmpss.length() - 2)).append(" = {").toString());
							}

							int wd = wdata[i];

							if (this.normalizeFlg && maxwdata > 0) {
								// Scales so the largest magnitude maps to 127 times the
								// percentage, e.g. with max 64 at 100%, 64 becomes 127 and -64
								// becomes -127; at 150% the result 190 is clamped to 127. The cast
								// truncates toward zero.
								wd = (int) (wd * (this.normalizeSize / 100.0) * (127.0 / maxwdata));
								if (wd > 127) {
									wd = 127;
								} else if (wd < -128) {
									wd = -128;
								}
							}

							// toHexString of a negative int has eight digits, so the last two give
							// the two's-complement byte: -1 becomes ff, -128 becomes 80, and 5
							// becomes 05.
							String tmps = (new StringBuffer()).append("0").append(Integer.toHexString(wd)).toString();
							out.write(tmps.substring(tmps.length() - 2));
							writeByteCount = (writeByteCount + 1) % 32;
							if (writeByteCount == 0) {
								out.write("}\r\n");
								writeLineCount = (writeLineCount + 1) % 32;
								if (writeLineCount == 0) {
									over32Flag = true;
								}
							}
						}
						// A partial last line is padded with 00 up to 32 bytes.
						if (writeByteCount > 0) {
							for (int i = writeByteCount; 32 > i; i++) {
								out.write("00");
							}
							out.write("}\r\n");
						}

						out.close();
						in.close();
						appendLog("Finished.");
						return;
					}
					else {
						// Chunks other than "data" are skipped by their declared size, plus the pad
						// byte that follows an odd size.
						in.skip(ch.chunkSize + (ch.chunkSize & 1));
					}
				}
			} else {
				appendLog("Please input correct .WAV file !");
				in.close();
				return;
			}
		} catch (Throwable e) {
			// Any exception, including the EOFException for a file without a data chunk, ends here
			// with one generic message.
			appendLog("Please input correct .WAV file !");
		} // catch
		finally {
			// both files are closed on every path, also after an exception
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * This method initializes jRadioButton
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			// Sits beside the "Algorithm 1" label; when it is selected, convert uses algo 0, point
			// sampling.
			jRadioButton.setBounds(new java.awt.Rectangle(87, 123, 16, 17));
		}
		return jRadioButton;
	}

	/**
	 * This method initializes jRadioButton1
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			// Sits beside the "Algorithm 2" label; when it is selected, convert uses algo 1,
			// averaging.
			jRadioButton1.setBounds(new java.awt.Rectangle(87, 141, 16, 17));
		}
		return jRadioButton1;
	}

	/**
	 * This method initializes jCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			// When checked, convert reads the percentage from jTextField2 and normalizes the
			// output.
			jCheckBox.setBounds(new java.awt.Rectangle(290, 123, 18, 18));
		}
		return jCheckBox;
	}

	/**
	 * This method initializes jTextField2
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField2() {
		if (jTextField2 == null) {
			jTextField2 = new JTextField();
			jTextField2.setBounds(new java.awt.Rectangle(323, 141, 44, 14));
			// The default of 100 makes the loudest value 127; the text must parse as an int.
			jTextField2.setText("100");
		}
		return jTextField2;
	}

	/**
	 * This method initializes buttonGroup
	 *
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getButtonGroup() {
		if (buttonGroup == null) {
			buttonGroup = new ButtonGroup();
		}
		return buttonGroup;
	}

}
