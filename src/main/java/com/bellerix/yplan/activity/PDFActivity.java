/*
 * Shows a PDF fetched from the URL passed in the "pdf_url" extra. onCreate derives a local file
 * name from the URL and starts PdfDownloadTask, which downloads the file with HTTP GET into
 * external storage in the background. onPostExecute then dismisses the progress dialog and opens
 * the file in the PDF view. pdfFile is shared with DeletePdfTask, which onDestroy schedules to
 * remove the file six seconds after the screen closes.
 */
package com.bellerix.yplan.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.joanzapata.pdfview.PDFView;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_pdf)
public class PDFActivity extends BaseActivity {

    private PDFView pdfViewer;
    private ProgressDialog progressDialog;
    /**
     * Set by the download task only once a 200 response's stream is open, and null when the
     * download stops before that; onPostExecute and onDestroy both check it.
     */
    File pdfFile;

    /**
     * Static, so one value is shared across instances; onCreate overwrites it from the intent
     * before any use.
     */
    private static String pdfUrl = "https://www.docs.example/Public/pdf/xy.pdf";
    private String storageDirectory;
    private String fileName = "a.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pdfUrl = getIntent().getStringExtra("pdf_url");

        pdfViewer = findViewById(R.id.pdfView);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/"));

        // The test uses contains rather than endsWith, so a name with .pdf anywhere in it, such as
        // /a.pdf?x=1, is left unchanged.
        if (!fileName.contains(".pdf")) {
            fileName = fileName + ".pdf";
        }

        // The dialog stays up until onPostExecute, which also runs after a caught download error.
        progressDialog = ProgressDialog.show(this, "", "正在加载");
        new PdfDownloadTask().execute();

    }


    /**
     * Downloads pdfUrl into pdfFile off the main thread and is started by execute with no
     * arguments.
     */
    class PdfDownloadTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {
            try {
                try {
                    URL url = new URL(pdfUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setRequestProperty("Charset", "UTF-8");
                        urlConnection.setDoInput(true);
                        // Connecting is limited to 3000 ms.
                        urlConnection.setConnectTimeout(3000);
                        urlConnection.connect();
                        // Any status other than 200 skips the write, so pdfFile is not set and
                        // nothing is loaded afterwards.
                        if (200 == urlConnection.getResponseCode()) {
                            byte[] buffer = new byte[1024];
                            try (InputStream in = urlConnection.getInputStream()) {
                                // The file goes directly under the external storage root chosen in
                                // onCreate.
                                pdfFile = new File(storageDirectory + "/", fileName);

                                // An existing file of the same name is reused and overwritten from
                                // its start by the output stream below.
                                if (!pdfFile.exists()) {
                                    pdfFile.createNewFile();
                                }
                                try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFile)) {
                                    int len = 0;
                                    //开始读取
                                    while ((len = in.read(buffer)) > 0) {
                                        fileOutputStream.write(buffer, 0, len);
                                    }
                                    fileOutputStream.flush();
                                }
                            }
                        }
                    } finally {
                        // The connection is released even when reading or writing throws.
                        urlConnection.disconnect();
                    }

                } catch (MalformedURLException e) {
                    // URL and I/O errors are only logged, and control falls through to the normal
                    // return so that onPostExecute still runs.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The returned text reaches onPostExecute but has no effect on the display.
                return "下载完成";
            } catch (Throwable e) {
                throw e;
            }

        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();

            // Null means the download never reached a 200 response, so the view is left empty.
            if (pdfFile != null) {
                PDFView.Configurator configurator = pdfViewer.fromFile(pdfFile);
                configurator.defaultPage(1);
                configurator.load();
            }

            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    protected void onDestroy() {
        // Deletion waits 6000 ms on a Timer thread instead of happening here, and removes the file
        // only if it still exists then.
        if (pdfFile != null) {
            Timer timer = new Timer();
            timer.schedule(new DeletePdfTask(this), 6000);
        }
        super.onDestroy();
    }
}
