/*
 * Downloads an advert's image over HTTP into an "advdatastorage" folder on external storage, in a
 * file named by the advert id. It then uses runOnUiThread to post AdvRecordTaskAfterDownload,
 * which saves the id into a preference record and shows the advert dialog. When external storage
 * is not mounted it downloads nothing and posts AdvRecordTaskNoStorage instead, which passes 1
 * rather than 0 to showAdDialog. The fields stay final and package-visible because both follow-up
 * tasks read them directly, and they only post while the fragment is added.
 */
package com.cynerix.android.view.home;

import android.os.Environment;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.aoyouframework.core.NetTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the advert image to external storage, then records the advert on the UI thread.
 */
class AdvImageDownloadTask implements Runnable {
    final AdvVo advVo;
    final CynerixHomeFragment homeFragment;
    /**
     * This is the record string already saved; the advert id and a comma are appended to it unless
     * resetRecord is set.
     */
    final String previousRecord;
    /**
     * Appended to the key "home_adv_record", so a suffix of 2 gives the key "home_adv_record2".
     */
    final int recordSuffix;
    /**
     * When true, the stored record is replaced by this advert id alone and previousRecord is not
     * used.
     */
    final boolean resetRecord;

    AdvImageDownloadTask(CynerixHomeFragment homeFragment, AdvVo advVo, boolean resetRecord, int recordSuffix, String previousRecord) {
        this.homeFragment = homeFragment;
        this.advVo = advVo;
        this.resetRecord = resetRecord;
        this.recordSuffix = recordSuffix;
        this.previousRecord = previousRecord;
    }

    @Override
    public void run() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File advDataStorage = null;
            try {
                advDataStorage = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/advdatastorage");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // mkdirs also creates any missing parent folders.
            if (!advDataStorage.exists()) {
                advDataStorage.mkdirs();
            }
            // Because the file is named by advert id, downloading the same advert again overwrites
            // the earlier file.
            File newAdvImage = new File(advDataStorage, String.valueOf(this.advVo.getAdvertId()));
            InputStream is = null;
            HttpURLConnection conn = null;
            OutputStream os = null;
            try {
                try {
                    conn = NetTools.openConnection(new URL(this.advVo.getAdvertImage()), Settings.IS_DEBUG);
                    // Only a 200 response is written to the file; any other status writes no file,
                    // but control still reaches the posting step below.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        os = new FileOutputStream(newAdvImage);
                        byte[] buffer = new byte[1024];
                        // Copies the stream in 1024-byte chunks until read returns -1 at the end
                        // of the stream.
                        while (true) {
                            int count = is.read(buffer);
                            if (count <= 0) {
                                break;
                            }
                            os.write(buffer, 0, count);
                        }
                    }
                    // The record task is posted whatever the response status, but only while the
                    // fragment is attached, since getActivity needs an attached fragment.
                    if (this.homeFragment.isAdded()) {
                        this.homeFragment.getActivity().runOnUiThread(new AdvRecordTaskAfterDownload(this));
                    }
                    // Each close sits in its own try, so if one close fails the other stream is
                    // still closed.
                    conn.disconnect();
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (MalformedURLException e) {
                    // This is caught before IOException because it is a subclass of it. The URL
                    // failed to parse, so no connection was opened and there is nothing to
                    // disconnect.
                    e.printStackTrace();
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    // On any other I/O failure no follow-up task is posted, so the advert is
                    // neither recorded nor shown.
                    e.printStackTrace();
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                // Any other throwable closes both streams and is then rethrown on the running
                // thread.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw th;
            }
        } else if (this.homeFragment.isAdded()) {
            // With no mounted storage the download is skipped, but the advert is still recorded
            // and shown with mode 1.
            this.homeFragment.getActivity().runOnUiThread(new AdvRecordTaskNoStorage(this));
        }
    }
}
