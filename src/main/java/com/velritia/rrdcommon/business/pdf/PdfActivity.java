/*
 * Shows an agreement PDF whose URL comes from the "fileUrl" intent extra. initView starts a
 * background thread that downloads the file into the external storage root as
 * service_contract.pdf. The download callbacks post a message to mHandler, which renders the file
 * in the PDFView or shows a failure toast.
 */
package com.velritia.rrdcommon.business.pdf;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.DownloadUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PdfActivity extends BaseActivity {
	@BindView(R.id.pdf_view)
	PDFView pdfView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pdf_viewer;
	}

	@Override
	protected void initView() {
		super.initView();
		getBaseActionBar().customNavigationBarWithBackBtn("协议");

		final String fileUrl = getIntent().getStringExtra("fileUrl");
		// An empty or missing URL skips the download entirely, leaving the view blank with no
		// toast.
		if (!TextUtils.isEmpty(fileUrl)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					downloadFile(fileUrl);
				}
			}).start();
		}
	}

	private void downloadFile(String fileUrl) {
		// Progress updates are ignored; only success and failure reach the handler.
		DownloadUtil.get().download(fileUrl, Environment.getExternalStorageDirectory().getAbsolutePath(), "service_contract.pdf", new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(File file) {
				// The result is handed over as a message so the view work happens on the handler's
				// thread: what 0 carries the File, and what 1 signals failure.
				Message message = mHandler.obtainMessage();
				message.what = 0;
				message.obj = file;
				mHandler.sendMessage(message);
			}

			@Override
			public void onDownloading(int progress) {
			}

			@Override
			public void onDownloadFailed(Exception e) {
				Message message = mHandler.obtainMessage();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * Built with the no-argument constructor while the activity is being constructed, so it
	 * handles messages on that thread's looper, where touching pdfView is allowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				File file = (File) msg.obj;
				// All pages of the document are loaded.
				pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
			} else {
				BaseToast.showShort("下载失败");
			}
		}
	};
}
