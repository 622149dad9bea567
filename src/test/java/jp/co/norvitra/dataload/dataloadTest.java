/*
 * Checks the free-space readings of DeviceOptions.getDiskSize and dataload.microsd under
 * Robolectric by pointing the shadow external storage at a temporary folder and switching its
 * mounted state. With storage mounted, both should match that folder's free bytes. When it is
 * unmounted, getDiskSize(0) should give 0, while microsd should report the data directory's free
 * bytes instead.
 */
package jp.co.norvitra.dataload;

import android.app.Activity;
import android.os.Environment;

import jp.co.norvitra.deviceoptions.DeviceOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class dataloadTest {

	// Free bytes move as anything writes to the disk, so sizes are compared to within 1 MiB.
	private static final double SLACK = 1 << 20;

	@Rule
	public TemporaryFolder external = new TemporaryFolder();

	@Test
	public void mountedStorageGivesExternalFreeBytes() {
		// The expected value and the code under test then read the same filesystem.
		ShadowEnvironment.setExternalStorageDirectory(external.getRoot().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		long free = external.getRoot().getFreeSpace();
		// Without this guard, a folder with under 1 MiB free would let a wrong result of 0 still
		// pass the SLACK comparison.
		assertTrue(free > SLACK);

		assertEquals(free, DeviceOptions.getDiskSize(0), SLACK);
		assertEquals(free, dataload.microsd(), SLACK);
	}

	@Test
	public void unmountedStorageGivesZeroOrDataDirectoryFreeBytes() {
		ShadowEnvironment.setExternalStorageDirectory(external.getRoot().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		File data = Environment.getDataDirectory();

		assertEquals(0, DeviceOptions.getDiskSize(0));
		assertEquals(data.getFreeSpace(), dataload.microsd(), SLACK);
	}

	@Test
	public void rootIsTrueWhenSuLaunches() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(dataload.root(activity, "test"));
	}
}
