/*
 * Reports internal data and external storage sizes in KiB as a four-element array.
 */
package com.zaltedex.paymax.stat;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfoApi {

	protected StorageInfoApi() {

	}

	// sizes in KiB: data total, data free, external total, external free
	@SuppressWarnings("deprecation")
	public long[] getStorageInfo() {
		try {
			// If either volume's stats throw, the whole call returns null, discarding the internal
			// figures already computed.
			long[] result = new long[4];
			StatFs sFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
			// Block size over 512 counts 512-byte sectors, and halving gives KiB: 1000 blocks of
			// 4096 bytes gives 1000*8/2 = 4000 KiB.
			long sTotal = sFs.getBlockCount() * (sFs.getBlockSize() / 512) / 2;
			// Uses blocks available to the app, not all free blocks.
			long sFree = sFs.getAvailableBlocks() * (sFs.getBlockSize() / 512) / 2;
			result[0] = sTotal;
			result[1] = sFree;

			StatFs esFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
			long esTotal = esFs.getBlockCount() * (esFs.getBlockSize() / 512) / 2;
			long esFree = esFs.getAvailableBlocks() * (esFs.getBlockSize() / 512) / 2;
			result[2] = esTotal;
			result[3] = esFree;
			return result;

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
}
