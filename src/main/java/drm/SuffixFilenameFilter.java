package drm;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class accepts the file names that end in "." and a suffix, in either case.<br>
 * It is handed to the file dialog of each Select button.
 * 
 */
class SuffixFilenameFilter implements FilenameFilter
{
	private String				suffix;						// "." and the suffix, in lower case

	/**
	 * Create a new filter for a suffix.
	 * 
	 * @param suffix file name suffix without "." (e.g. "wav").
	 */
	public SuffixFilenameFilter(String suffix)
	{
		// Stored as "." plus the suffix in lower case, so a bare "wav" fails and accept
		// lower-cases only the name.
		this.suffix = (new StringBuffer()).append(".").append(suffix).toString().toLowerCase();
	}

	public boolean accept(File dir, String name)
	{
		return name.toLowerCase().endsWith(this.suffix);
	}
}
