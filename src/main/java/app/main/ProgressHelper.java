/*
 * Wraps one ProgressDialog per helper that shows a custom loading layout with a message, can be
 * dismissed, and reports user cancellation through CancelListener. The dialog is built in the
 * constructor with a custom style and reused by every showProgress call, which re-applies the
 * layout and message each time.
 */
package app.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.ip_camera_monitor.R;

public class ProgressHelper {
	
	private CancelListener cancelListener;
	private ProgressDialog progressDialog;
	private final Context context;
	
	public ProgressHelper(Context context){
		progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
		this.context = context;
	}
	public interface 
	  CancelListener  {
        void onCancelled();
    }	
	
	private void onDialogCancelled(DialogInterface di) {
		cancelListener.onCancelled();
	}  
    
	public void dismissProgress(){
	    // Returns early when nothing is showing, so a repeated call, or one before showProgress,
	    // does nothing.
	    if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
	    try {
	        progressDialog.dismiss();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	public void setOutsideCancelable(boolean flag){
	    if(progressDialog != null){
	        progressDialog.setCanceledOnTouchOutside(flag); 
	    }
	}
	
	public void setCancelListener(CancelListener cancelListener){
		this.cancelListener = cancelListener;
		// A cancel by back press, or by outside touch when allowed, reaches the listener;
		// dismissProgress does not, because dismiss does not fire the cancel listener.
		progressDialog.setOnCancelListener(di -> onDialogCancelled(di));
	}
	
	public void showProgress(String message, boolean flag){
	    try {
    	    if(progressDialog == null){
    	        progressDialog = new ProgressDialog(context);
    	    }
	        // flag decides whether a back press can cancel; outside-touch cancelling is set
	        // separately through setOutsideCancelable.
	        progressDialog.setCancelable(flag);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The first show runs onCreate, which installs the dialog's own layout: run it before ours replaces it
            progressDialog.create();
            progressDialog.setContentView(R.layout.show_loading_dialog); 
          
            // Looked up after setContentView so it finds the view in the loading layout; any
            // exception here, such as a missing view, is caught and logged and the dialog is not
            // shown.
            TextView tvMessage = progressDialog.findViewById(R.id.tvMessage);
            tvMessage.setText(message);

            progressDialog.show();	 
	    }catch (Exception e){
	        e.printStackTrace();
	    }
	}	
}
