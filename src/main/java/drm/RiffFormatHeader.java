package drm;

/**
 * This class stores the RIFF header data record of the wave file.
 * 
 */
class RiffFormatHeader 
{
	//--------------------------------------------
	// Format Data
	//--------------------------------------------
	public String				formatID;			// Identification code "RIFF" 
	public long					formatSize;		// Size of the RIFF data
	public String				riffKindID;		// RIFF type (WAVE for wav-file)

	/**
	 * Create a new RIFF-format-chunk block.
	 */
	public RiffFormatHeader()
	{
	}
	
	/**
	 * Create a new RIFF-format-chunk block from a byte array.
	 * 
	 * @param fmtData wave file data array.
	 */
	public RiffFormatHeader(byte[] fmtData)
	{
		// Reads the 12-byte RIFF header: ID at 0-3, size at 4-7, kind at 8-11; fmtData must hold
		// at least 12 bytes.
		int   len;	// Byte Data length
		int   idx;  // Byte Data index
		byte tmpb[] = new byte[4];
		
		//-----------------------------
		// Format ID
		//-----------------------------
		idx = 0;
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		this.formatID = WavToMGSSCC.convLittleEndianToString(tmpb, len);

		//-----------------------------
		// Format Size
		//-----------------------------
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		// This size counts the bytes after the first 8, so it is the file length minus 8 and
		// includes the 4-byte kind ID.
		this.formatSize = WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		//-----------------------------
		// RIFF Kind ID
		//-----------------------------
		len = 4;
		for(int i=0; len>i; i++)
		{
			tmpb[i] = fmtData[idx];
			idx++;
		}
		// The kind ID is read the same way as the format ID; the values are logged but never
		// checked here.
		this.riffKindID = WavToMGSSCC.convLittleEndianToString(tmpb, len);

		WavToMGSSCC.appendLog("<<Format Header>>");
		WavToMGSSCC.appendLog("formatID         = " + this.formatID);
		WavToMGSSCC.appendLog("formatSize       = " + this.formatSize);
		WavToMGSSCC.appendLog("riffKindID       = " + this.riffKindID);
	}

}
