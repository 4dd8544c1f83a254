package drm;

/**
 * This class stores the chunk-header data record of the wave file.<br>
 * The wave-data is stored in the chunk after the chunk header. 
 * 
 */
class ChunkHeader 
{
	public String				chunkID;					// Identification code of this chunk 
	public long					chunkSize;					// Data size of this chunk 

	/**
	 * Create a new chunk-header block.
	 */
	public ChunkHeader()
	{
	}
	
	/**
	 * Create a new chunk-header block from a byte array.
	 * 
	 * @param fmtData wave file data array.
	 */
	public ChunkHeader(byte[] fmtData)
	{
		// Reads an 8-byte header from the start of fmtData: a 4-byte ID, then a 4-byte
		// little-endian size; fmtData shorter than 8 bytes throws ArrayIndexOutOfBoundsException.
		int   len;	// Byte Data length
		int   idx;  // Byte Data index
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
		// The size is kept as a long so a 4-byte value with its top bit set stays positive instead
		// of wrapping to a negative int.
		this.chunkSize = WavToMGSSCC.convLittleEndianToLongValue(tmpb, len);

		// Every parsed header is written to the log, so each call adds three log lines.
		WavToMGSSCC.appendLog("<<Chunk Header>>");
		WavToMGSSCC.appendLog("chunkID          = " + this.chunkID);
		WavToMGSSCC.appendLog("chunkSize        = " + this.chunkSize);
	}
}
