/*
 * Application subclass that, when the process starts, logs two debug lines under TAG and
 * initializes the payment SDK from Utils with a listener whose callback does nothing.
 */
package com.MineTo.org.yyh;

import android.app.Application;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class MainApplication extends Application {
	public final static String TAG = "cocos2d-x debug info";
	@Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "before load megjb ...");
        Log.d(TAG, "end load megjb ...");
        
        // Result codes, flags and errors passed to PayResult are dropped, so nothing at
        // application level reacts to a payment outcome.
        final Utils.UnipayPayResultListener mPayResultListener = new Utils.UnipayPayResultListener(){

			@Override
			public void PayResult(String resultCode, int flag, int subFlag, String error) {
				// payment results are not handled here
			}
			
		};
		// Passing the Application gives the SDK a context that lives as long as the process.
		Utils.getInstances().initSDK(this, mPayResultListener);
    }

    @Override
    public void onTerminate() {    	
        super.onTerminate();
    }
}
