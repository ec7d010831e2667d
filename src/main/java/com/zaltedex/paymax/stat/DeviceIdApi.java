package com.zaltedex.paymax.stat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeviceIdApi {

    protected DeviceIdApi() {

    }

    public String getSerialNo() {
        return null;
    }

    public boolean isSdInternal() {
        return false;
    }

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
        try {
            Runtime.getRuntime().exec("chmod 444 " + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
