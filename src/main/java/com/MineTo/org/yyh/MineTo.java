/*
 * Main cocos2d-x activity that, when created, stores itself and facts about the device and app in
 * public static fields for other code to read. It picks a pay type from the SIM subscriber ID
 * prefix, reads the analytics channel from manifest meta-data and the tabrole online parameter,
 * and builds a device ID, version name, model, line number and a signing-certificate MD5. It also
 * hands this activity to UMGame, DialogMessage and GamePay, and forwards resume and pause to
 * MobclickAgent. The static fields hold values only after onCreate runs, and each new instance
 * overwrites them.
 */
package com.MineTo.org.yyh;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selreDex.org.DialogMessage;
import com.selreDex.org.GameConst;
import com.selreDex.org.GamePay;
import com.selreDex.org.UMGame;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MineTo extends Cocos2dxActivity{
	/**
	 * Assigned the newest instance in onCreate so static callers can reach the activity.
	 */
	static public MineTo mineto;
	static public int tabrole;
	private TelephonyManager telephonyManager;
	/**
	 * One of PAYTYPE_YIDONG, PAYTYPE_LIANTONG or PAYTYPE_DIANXIN after onCreate, or -1 when the
	 * subscriber ID is null or its prefix is unmatched.
	 */
	static public int payType;
	static public DialogMessage dm;
	
	/**
	 * The subscriber ID, or a random UUID when that is null or empty, so the value differs on each
	 * launch in that case.
	 */
	static public String DeviceID;
	static public String VersionName;
	static public String phoneMode;
	static public String phoneNum;
	/**
	 * Lowercase hex MD5 of the first signing certificate, filled by getSingInfo.
	 */
	static public String Encode;
		
	//支付的类型
	
	public static final  int PAYTYPE_YIDONG = 1;		//移动的
	public static final  int PAYTYPE_LIANTONG = 2;		//联通的
	public static final  int PAYTYPE_DIANXIN = 3;		//电信的
	
	public static final  int  PAYTYPE_HEGAME = 4;		
	
	
	
	
    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mineto = this;
        
        // Reset first so a null subscriber ID leaves -1.
        payType = -1;
       
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        Log.d("","IMSI = " + IMSI);
        if (IMSI != null)  
        {  
        		//移动的 
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))  
                {  
               		payType = PAYTYPE_YIDONG;
                }  
                //联通的
                else if (IMSI.startsWith("46001"))  
                {  
                	payType = PAYTYPE_LIANTONG;
                }  
                //电信的
                else if (IMSI.startsWith("46003"))  
                {  
                	payType = PAYTYPE_DIANXIN;
                }
                else{
                	payType = -1;
                }
        }  
        try {
        	ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA); 
    		// getString returns null when the UMENG_CHANNEL key is absent, and that null is stored
    		// as is.
    		GameConst.CUR_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");		
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
    	
        //  友盟初始化
        UMGameAgent.init(mineto);
        UMGame.setContext(mineto);
        UMGameAgent.updateOnlineConfig(mineto);
		// The online parameter "tabrole" overrides the default of 3; an absent, empty or
		// non-numeric value leaves 3.
		tabrole = -1;
		String trstr = UMGameAgent.getConfigParams(mineto, "tabrole");
		if(trstr != null && !trstr.equals(""))
		{
			try {
				// Integer.valueOf accepts a sign, so "-2" is kept as -2.
				tabrole = Integer.valueOf(trstr);
			} catch (NumberFormatException e) {
				tabrole = 3;
			}
		}
		else
		{
			tabrole = 3;
		}
		 Log.d(MainApplication.TAG, "tabrole = "+tabrole);
		
        dm = new DialogMessage(mineto);
        GamePay.setContext(mineto);

        //获取PhoneId
        DeviceID = IMSI;
        Log.d(MainApplication.TAG, "DeviceID = "+DeviceID);
        if(DeviceID == null||DeviceID.equals("")) {
        	// A fresh UUID string replaces a missing subscriber ID so DeviceID is never empty
        	// after this point.
        	DeviceID = UUID.randomUUID().toString();
        }
        Log.d(MainApplication.TAG, "DeviceID = "+DeviceID);
        VersionName = getAppVersionName(mineto);
        phoneMode = Build.MODEL;
        // getLine1Number can return null or an empty string, and either is stored unchanged.
        phoneNum = telephonyManager.getLine1Number();
        // Runs last and fills Encode.
        getSingInfo();
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

    	// create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below so the analytics session covers the
        // time the activity is in front.
        MobclickAgent.onResume(this);
    }


    @Override
	public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
	}
	
	/**
	 * Returns the manifest versionName, or an empty string when it is null or empty or when the
	 * lookup throws.
	 */
	public static String getAppVersionName(MineTo context) {  
	      
	    String versionName = "";  
	    try {  
	        PackageManager pm = context.getPackageManager();  
	        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);  
	        versionName = pi.versionName;  
	        if(versionName == null || versionName.length() <= 0){  
	            return "";  
	        }  
	    } catch (Exception e) {  
	        Log.e("VersionInfo", "Exception", e);  
	    }     
	    return versionName;  
	}
    public void getSingInfo() {
    	try
        {
         	// 64 is PackageManager.GET_SIGNATURES, which fills signatures; only the first entry is
         	// hashed.
         	PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),64);
            Signature sign =  pInfo.signatures[0];
            ParseSignature(sign.toByteArray());
        
        } catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    
    public void ParseSignature(byte[] signature)
    {
        try {
        	CertificateFactory catefactory = CertificateFactory.getInstance("x.509");
            X509Certificate cert = (X509Certificate)catefactory.generateCertificate(new ByteArrayInputStream(signature));
                // getEncoded yields the DER form; its CertificateEncodingException is a
                // CertificateException and is caught below.
                byte[] buffer = cert.getEncoded();
                // The DER bytes become a String in the default charset before hashing, so the
                // digest depends on that conversion.
                Encode = makeMD5(new String(buffer));    	
        } catch (CertificateException e) {
            e.printStackTrace();
        }
       
    }
    // MD5 摘要（十六进制）
	public String makeMD5(String password) {    
        MessageDigest md;
        String strhex =null;
        try {
                md = MessageDigest.getInstance("MD5");
                md.update(password.getBytes());
                // Signum 1 reads the digest as non-negative, and leading zero digits are lost, so
                // a digest starting with byte 0x0f gives hex starting "f" and 31 digits.
                strhex = new BigInteger(1, md.digest()).toString(16);
                System.err.println(strhex);
              
        } catch (Exception e) {
                e.printStackTrace();
                strhex = password;
        }
        return strhex;    
	}
    
}
