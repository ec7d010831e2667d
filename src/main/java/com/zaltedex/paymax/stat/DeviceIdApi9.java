package com.zaltedex.paymax.stat;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeviceIdApi9 extends DeviceIdApi {

    protected DeviceIdApi9() {

    }

    @Override
    public String getSerialNo() {
        return Build.SERIAL;
    }

    @Override
    public boolean isSdInternal() {
        return !Environment.isExternalStorageRemovable();
    }

    @Override
    public void saveIdToFile(File file, String id) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(id.getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        file.setReadable(true, false);
    }
}
