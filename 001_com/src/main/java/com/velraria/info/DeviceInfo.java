/*
 * Exposes a process-wide singleton for two device details: a project ID read from SPI flash
 * through the TV platform manager, and a device model string read from a text file under /data.
 * The static block tries to load a native library but creates the singleton even if loading fails,
 * only logging the failure. readProjectId reads the same flash region up to three times and
 * accepts a value only when two reads agree.
 */
package com.velraria.info;

import android.util.Log;

import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {
	private static final DeviceInfo instance;
	
	static {
		try {
			System.loadLibrary("deviceinfo_jni");
		} catch(Throwable e) {
			Log.d("lw", "Count not load deviceinfo_jni library");
		}
		instance = new DeviceInfo();
	}
	
	public static DeviceInfo getInstance() {
		return instance;
	}
	
	private  static short readProjectId() throws TvCommonException{
		// 32 * 25 = 800 shorts. If a later read throws, ID keeps whatever it held before, so that
		// read reuses the previous contents.
		short[] ID = new short[32 * 25];
        short[] length = new short[2];
        short tmpid1, tmpid2, tmpid3;

        try {
        ID = TvManager.readFromSpiFlashByBank(0x1C, 32 * 25);
        }catch (TvCommonException e ){
        	Log.e("readProjectIDFromSpiFlash", "return false");
            e.printStackTrace();
        }
        
        for(short i = 0 ; i < 2; i++){
            length[i] = ID[i+4];
        }
        
        // Elements 4 and 5 form a big-endian 16-bit value: ID[4]=1 and ID[5]=2 give 1*256+2 = 258.
        // The short cast keeps only the low 16 bits.
        tmpid1 = (short)(length[0] * 256+ length[1]);

        try {
        	ID = TvManager.readFromSpiFlashByBank(0x1C, 32 * 25);
        }
        catch (TvCommonException e ){
        	Log.e("readProjectIDFromSpiFlash", "return false");
        	e.printStackTrace();
        }
        
        for(short i = 0 ; i < 2; i++){
           length[i] = ID[i+4];
        }
        
        tmpid2 = (short)(length[0] * 256+ length[1]);

        // Two matching reads end early; otherwise a third read decides.
        if (tmpid1 == tmpid2){
            Log.i("readProjectIDFromSpiFlash", "projectid is " + tmpid1);
            return tmpid1;
        }

        try{
                ID = TvManager.readFromSpiFlashByBank(0x1C, 32 * 25);
        }catch (TvCommonException e ){
            Log.e("readProjectIDFromSpiFlash", "return false");
            e.printStackTrace();
        }

        for(short i = 0 ; i < 2; i++){
            length[i] = ID[i+4];
        }
        tmpid3 = (short)(length[0] * 256+ length[1]);

        if(tmpid1 == tmpid3){
            Log.i("readProjectIDFromSpiFlash", "projectid is " + tmpid1);
            return tmpid1;
        }else if(tmpid2 == tmpid3){
            Log.i("readProjectIDFromSpiFlash", "projectid is " + tmpid2);
            return tmpid2;
        }else{
            Log.e("readProjectIDFromSpiFlash", "return false");

        }
        // Reached only when all three reads differ, and then the result is 0.
        return 0;
	}
		
    public int getProjectId() {
    	short projectId;
		try {
			projectId = DeviceInfo.readProjectId();
		} catch (TvCommonException e) {
			// Falls back to 1 if readProjectId throws.
			projectId = 0x01;// default project id
			e.printStackTrace();
		}
        return projectId;
    }
    
    public String readDevModel(int flashModel) {
        String deviceParam = "";
        try (FileReader fin = new FileReader(new File("/data/devinfo.txt"));
				BufferedReader bReader = new BufferedReader(fin)) {
			String line = "";

			while ((line = bReader.readLine()) != null) {
				if (line.contains("devmodel")) {
					// Takes everything after the first '=', so "devmodel=ABC" gives "ABC". With no
					// '=', indexOf gives -1, start is 0, and the whole line is returned.
					int start = line.indexOf("=") + 1;
					deviceParam = line.substring(start);
					break;
				}
			}
			// no devmodel line leaves the result null
			if (line == null)
				deviceParam = null;
			// A stored value of "000" is treated as no model and returned as "".
			if ("000".equals(deviceParam))
				deviceParam = "";
		} catch (IOException e) {
		}
        // If the file cannot be opened or read, the initial "" is returned.
        return deviceParam;
    }
}
