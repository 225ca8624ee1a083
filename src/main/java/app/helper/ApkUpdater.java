/*
 * Downloads a new APK with the system DownloadManager and hands it to the package installer.
 * downloadApk registers a receiver for download-complete broadcasts and then enqueues the request.
 * The receiver keeps only the broadcast whose id equals downloadId, unregisters itself, opens the
 * installer and then calls the listener. The early exits and the completion path all report
 * through notifyFinished.
 */
package app.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.cynerix.android.model.VersionVo;

import listener.UpdateListener;

/**
 * 新版本安装包下载：用系统 DownloadManager 下载 VersionVo 的地址，完成后打开安装界面，
 * 并通过 UpdateListener.onDownloadFinished 通知页面
 */
public class ApkUpdater {

    /**
     * The application context is kept, so the receiver and later system calls are not tied to the
     * screen that created this object.
     */
    private final Context context;
    private UpdateListener listener;
    /**
     * Stays -1 until enqueue returns; the receiver compares each broadcast's id with it.
     */
    private long downloadId = -1;
    private BroadcastReceiver receiver;

    public ApkUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void downloadApk(VersionVo versionVo) {
        String url = versionVo == null ? null : versionVo.getUrl();
        // A null VersionVo or an empty URL still reports finished, so the page is not left
        // waiting.
        if (TextUtils.isEmpty(url)) {
            notifyFinished();
            return;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            notifyFinished();
            return;
        }
        // For example, versionName "5.2" gives "cynerix_5.2.apk" in the app's own external
        // Downloads folder.
        String fileName = "cynerix_" + versionVo.getVersionName() + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        // The receiver is registered before enqueue. A second call while one is pending reuses it,
        // and downloadId then points at the newer request, so only that request's completion is
        // acted on.
        registerReceiver();
        downloadId = dm.enqueue(request);
    }

    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // DOWNLOAD_COMPLETE is sent for every finished download on the device, so other
                // ids are ignored.
                if (id != downloadId) {
                    return;
                }
                try {
                    // Unregistering can throw if the receiver is already gone; the exception is
                    // only logged.
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the field lets the next downloadApk register a fresh receiver.
                receiver = null;
                install(id);
                notifyFinished();
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 on, a runtime receiver must declare whether it is exported; EXPORTED
        // lets the DownloadManager's broadcast reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void install(long id) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = dm == null ? null : dm.getUriForDownloadedFile(id);
        if (uri == null) {
            // 下载失败
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the start comes from the application context, and the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            // The listener always receives true, whether or not anything was downloaded or
            // installed.
            listener.onDownloadFinished(true);
        }
    }
}
