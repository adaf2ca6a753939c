/*
 * Downloads the file at the intent's URL extra into a fixed file in the app's private download
 * directory. It reports to DownloadProgressHandler by message code: 0 once the length is known, 1
 * after each chunk is written, 2 when the file is closed, and 3 on any connection or I/O failure.
 * downloadFile does blocking network reads, so it has to be called off the main thread. onCreate
 * resets the byte count and starts DownloadThread, giving it this activity, and the two buttons go
 * to InstallApkClickListener and ExitClickListener.
 */
package com.alrilio.hardness;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrilio.uc.locale.LocaleHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownProcessBarActivity extends Activity {
    ProgressBar progressBar;
    TextView progressText;
    Button startButton;
    Button cancelButton;
    /**
     * Replaced in onCreate by the URL extra before any download starts.
     */
    String downloadUrl = "http://www.vendor.example/app/硬度换算.apk";
    int downloadedBytes = 0;
    /**
     * Taken from the server's content length; -1 when the length is unknown.
     */
    int totalLength;
    String language = "";
    private URLConnection conn;
    private InputStream is;
    private OutputStream os;
    Handler mhandler = new DownloadProgressHandler(this);

    void downloadFile(String urlPath) {
        URL url = null;
        try {
            url = new URL(urlPath);
            conn = url.openConnection();
            if (conn.getReadTimeout() == 5) {
                System.out.println("---------->当前网络有问题");
            }
            is = conn.getInputStream();
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            // Failing to open the connection or stream reports code 3 and returns before any file
            // is touched.
            mhandler.sendEmptyMessage(3);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mhandler.sendEmptyMessage(3);
            return;
        }
// 用于保存下载文件的目录：程序私有目录，其他程序不能替换其中的安装包
        String saveDir = getDir("download", MODE_PRIVATE).toString();
        System.out.println(saveDir);
        File fileDir = new File(saveDir);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The same name is reused and FileOutputStream truncates it, so each download replaces the
        // previous file.
        String filePath = saveDir + "/硬度换算.apk";
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // A failure here is only logged; if the file still can't be opened,
                // FileNotFoundException below reports code 3.
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        Message msg = new Message();
        try {
            os = new FileOutputStream(file);
/* 将url指向的资源写入到指定的文件中 */
            byte[] buffer = new byte[4096];
            int read;
            // getContentLength gives -1 when the length is missing or above the int range.
            totalLength = conn.getContentLength();
//设置设置进度条的最大值
            msg.what = 0;
            mhandler.sendMessage(msg);
            // 服务器未给出长度(-1)时读到流结束为止
            while (totalLength < 0 || downloadedBytes < totalLength) {
                // For example, totalLength 10000 with reads that fill the buffer gives 4096, 8192,
                // then 10000. That is three chunks and three code-1 messages before code 2.
                read = is.read(buffer);
                // 流结束（长度已知时为连接提前结束）
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
                downloadedBytes += read;
                Log.i("-------->", String.valueOf(downloadedBytes));
// 设置下载进度
                Message msg1 = new Message();
                msg1.what = 1;
                mhandler.sendMessage(msg1);
            }
            // Closed before code 2 so the file is complete when the handler reacts. The second
            // close in finally has no effect on an already closed FileOutputStream.
            os.close();
// 下载结束
            Message msg2 = new Message();
            msg2.what = 2;
            mhandler.sendMessage(msg2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mhandler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            mhandler.sendEmptyMessage(3);
        } finally {
            try {
                // is is set whenever this point is reached, since a failed open returned earlier.
                is.close();
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_down_process_bar);
        Resources resources = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(config, dm);
        LocaleHelper lh = new LocaleHelper(this);
        // language stays empty unless LocaleHelper reports zh.
        if (lh.getLanguage().equals("zh")) {
            language = "zh";
        }
// 取文件完整路径
        Bundle bd = getIntent().getExtras();
        downloadUrl = bd.getString("URL");
        System.out.println("Download file path:" + downloadUrl);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressText = (TextView) findViewById(R.id.textView2);
        startButton = (Button) findViewById(R.id.button1);
        cancelButton = (Button) findViewById(R.id.button2);
        startButton.setOnClickListener(new InstallApkClickListener(this));
        cancelButton.setOnClickListener(new ExitClickListener(this));
        // Reset before the thread starts so progress counts from zero.
        downloadedBytes = 0;
        new DownloadThread(this).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, leaving the two buttons as the in-screen way out.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 按下back键
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
