package drm;

/**
 * This class stores the format-chunk data record of the wave file.<br>
 * The format-data is stored in the chunk after the chunk header. 
 * 
 */
class FormatChunk 
{
	//--------------------------------------------
	// Format Data
	//--------------------------------------------
	public String				chunkID;					// Identification code of this chunk 
	public long					chunkSize;					// Data size of this chunk 
	public short				wFormatTag;					// Format ID of this chunk 
	public short				wChannels;					// The number of channels (monaural:1, stereo:2)
	public long					dwSamplesPerSec;			// Sampling Rate (in Hz)
	public long					dwAvgBytesPerSec;			// Average data-size (Bytes/sec)
	public short				wBlockAlign;				// Size of 1 Block (in Bytes)
	public short				wBitsPerSample;				// Number of quantum bits (8/16/24) 

	/**
	 * Create a new format-chunk block.
	 */
	public FormatChunk()
	{
	}
	
	/**
	 * Create a new format-chunk block from a byte array.
	 * 
	 * @param fmtData wave file data array.
	 */
	public FormatChunk(byte[] fmtData)
	{
		// Fields are read in fixed order from offset 0: ID 0-3, size 4-7, format tag 8-9, channels
		// 10-11, rate 12-15, byte rate 16-19, block align 20-21, bits 22-23; fmtData needs at
		// least 24 bytes.
		int   len;	// Byte Data length
		int   idx;  // Byte Data index
		// The 4-byte buffer is reused, so a 2-byte read only overwrites tmpb[0..1] and len limits
		// the conversion to those bytes.
		byte tmpb[] = new byte[4];
		
		//-----------------------------
		// Chunk ID
		//-----------------------------
		idx = 0;
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		this.chunkID = WavToMGSSCC.convLittleEndianToString(tmpb, len);

		//-----------------------------
		// Chunk Size
		//-----------------------------
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		// Chunk size counts the bytes after this 8-byte header, so with no extension it is 16
		// here.
		this.chunkSize = WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// wFormatTag
		//-----------------------------
		len = 2;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		// Two-byte fields are narrowed to short; a value of 0x8000 or more becomes negative.
		this.wFormatTag = (short)WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// wChannels
		//-----------------------------
		len = 2;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		this.wChannels = (short)WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// dwSamplesPerSec
		//-----------------------------
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		this.dwSamplesPerSec = WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// dwAvgBytesPerSec
		//-----------------------------
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		// In a well-formed file this equals dwSamplesPerSec times wBlockAlign, e.g. 44100 Hz
		// stereo 16-bit gives 44100 * 4 = 176400; the value is stored as read, not checked.
		this.dwAvgBytesPerSec = WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// wBlockAlign
		//-----------------------------
		len = 2;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		// Block align is channels times bytes per sample, e.g. 2 * 2 = 4 for 16-bit stereo.
		this.wBlockAlign = (short)WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// wBitsPerSample
		//-----------------------------
		len = 2;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		this.wBitsPerSample = (short)WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		WavToMGSSCC.appendLog("<<Format Chunk>>");
		WavToMGSSCC.appendLog("chunkID          = " + this.chunkID);
		WavToMGSSCC.appendLog("chunkSize        = " + this.chunkSize);
		WavToMGSSCC.appendLog("wFormatTag       = " + this.wFormatTag);
		WavToMGSSCC.appendLog("wChannels        = " + this.wChannels);
		WavToMGSSCC.appendLog("dwSamplesPerSec  = " + this.dwSamplesPerSec);
		WavToMGSSCC.appendLog("dwAvgBytesPerSec = " + this.dwAvgBytesPerSec);
		WavToMGSSCC.appendLog("wBlockAlign      = " + this.wBlockAlign);
		WavToMGSSCC.appendLog("wBitsPerSample   = " + this.wBitsPerSample);
	}

}
