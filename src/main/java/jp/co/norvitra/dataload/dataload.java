/*
 * Static device probes that report free storage in bytes and whether an su process can be
 * launched.
 */
package jp.co.norvitra.dataload;

import android.content.Context;
import android.os.Environment;

import java.io.IOException;

public class dataload {
	public static long microsd() {
	    String state = Environment.getExternalStorageState();
	    long free_size = 0;
	    // A read-only mount still counts; without external media, the internal data partition's
	    // free space is returned.
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	            Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)
	    ) {
	    	free_size = Environment.getExternalStorageDirectory().getFreeSpace();
	    } else {
	    	free_size = Environment.getDataDirectory().getFreeSpace();
	    }
	    return free_size;
   }

	public static boolean root(Context context, String who) {

		// Only an IOException from exec makes this false; the started process is destroyed without
		// being checked.
		boolean rooted = true;
		Process p;
		try {
			// Perform su to get root privilege
			p = Runtime.getRuntime().exec("su");
			p.destroy();
		} catch (IOException e) {
			e.printStackTrace();
			rooted = false;
		}
		return rooted;
	}
}
