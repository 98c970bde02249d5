/*
 * Keeps a HID dongle's stored settings in line with a JSON MicConfig using an 8-byte request and
 * acknowledge protocol. init keeps the device and loads the config once from assets, and
 * updateRemoteMicConfig can replace the config from a file. checkVersion reads the dongle's 24-bit
 * version. When that version differs from the config's, updateVersion enters update mode and
 * updateParams sends the volumes, notify settings, effect order, effect count and effect blocks,
 * checking each block's CRC, before it writes the new version. Update mode is then left and the
 * dongle rebooted. Every exchange goes through writeAndReadCmd, and failures come back as negative
 * codes grouped in bands of thousands, one band per step.
 */
package com.tencent.karaokecar.device;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.le.audio.device.LeHidDevice;
import com.le.log.LLog;
import com.tencent.karaokecar.geely.CarBodyManagerE245;
import java.util.Base64;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * A single enum constant, so all callers share one config, device handle and last-read version.
 */
public enum MicVersionManager {
    INSTANCE;

    private final String TAG = MicVersionManager.class.getSimpleName();

    /**
     * Null until a load succeeds, and each load replaces it whole. It is volatile because init,
     * updateRemoteMicConfig and checkVersion may run on different threads.
     */
    private volatile MicConfig micConfig;
    /**
     * The last version read from the dongle, -1 until a read succeeds. checkVersion compares this
     * field, not its own local copy.
     */
    private int micVersion = -1;
    /**
     * Set only when checkVersion finds the versions equal. From then on, each remote config load
     * runs a new check.
     */
    public static boolean isCheckVersion = false;

    /**
     * Every device command writes and reads through this handle, so init must run before any of
     * them.
     */
    LeHidDevice hidDevice;

    /**
     * The device is stored even when a config is already loaded. A failed load leaves micConfig
     * null, so a later init tries again.
     */
    public void init(Context context, LeHidDevice hidDevice){
        this.hidDevice = hidDevice;
        if (micConfig != null) {
            return;
        }
        AssetManager assetManager = context.getAssets();
        try {
            String micConfigPath = CarBodyManagerE245.getInstance().getMicConfigAssetPath();
            // This board model always uses the high config file and ignores the path from the car
            // body manager.
            if (Objects.equals(Build.MODEL, "orangepi5b")) {
                micConfigPath = "mic_config_e245_high.json";
            }
            if (micConfigPath == null) {
                LLog.e(TAG, "micConfigPath is null");
                micConfig = null;
            } else {
                LLog.i(TAG, "micConfigPath:%s", micConfigPath);
                // A missing asset or bad JSON throws before the assignment. The catch below logs
                // it and micConfig stays null.
                try (InputStreamReader reader = new InputStreamReader(assetManager.open(micConfigPath))) {
                    micConfig = new Gson().fromJson(reader, MicConfig.class);
                }
            }
            LLog.d(TAG, "micConfigPath:" + micConfigPath);
        }  catch (Exception e) {
            LLog.e(TAG, "init error", e);
        }
    }

    /**
     * Replaces the config from a file path. If the file cannot be opened or parsed, the earlier
     * config is kept, because the assignment never runs.
     */
    public void updateRemoteMicConfig(String micConfigPath){
        try {
            LLog.d(TAG, "remoteMicConfigPath:" + micConfigPath);
            try (FileInputStream fileInputStream = new FileInputStream(micConfigPath);
                 InputStreamReader reader = new InputStreamReader(fileInputStream)) {
                micConfig = new Gson().fromJson(reader, MicConfig.class);
            }
            LLog.d(TAG, "micConfig:"+new Gson().toJson(micConfig));
            // Only re-checks after a check has already passed, which pushes the new config to the
            // dongle at once.
            if (isCheckVersion) {
                checkVersion();
            }
        }  catch (Exception e) {
            LLog.e(TAG, "init error", e);
        }
    }

    /**
     * Returns -1 with no config or no readable version, 0 when the versions match, and otherwise
     * the result code of updateVersion.
     */
    public int checkVersion(){
        if (micConfig == null) {
            return -1;
        }
        int readVersionTryCount = 5;
        // Up to five reads. Each read is itself up to three response reads in writeAndReadCmd. If
        // every read fails, the counter ends at -1.
        while((readVersionTryCount --) > 0) {
            int micVersion = readMicVersion();
            if (micVersion >= 0){
                LLog.i(TAG, "dongle version: " + this.micVersion + " config version: " + micConfig.getVersion());
                break;
            }
        }
        // If all five reads fail but an earlier call stored a version, the comparison goes on with
        // that stored value.
        if (readVersionTryCount <= 0 && this.micVersion < 0){
            return -1;
        }
        if (this.micVersion != micConfig.getVersion()){
            return updateVersion(micConfig);
        }
        else{
            isCheckVersion = true;
            return 0;
        }
    }

    /**
     * Start and end are both inclusive, and each byte is printed as "0xA5,". Formatter prints a
     * negative byte as its unsigned two-digit hex.
     */
    public String bytesToHexStr(byte[] data, int start, int end){
        if(data == null){
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        while (start <= end) {
            sb.append(String.format("0x%02X,", data[start]));
            ++start;
        }
        return sb.toString();
    }

    /**
     * The whole array as space-separated two-digit hex, for log lines.
     */
    public String bytesToHexStr(byte[] data){
        if(data == null){
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for(byte d:data){
            sb.append(String.format("%02X ", d));
        }

        return sb.toString();
    }

    /**
     * Default of three response reads. The timeout is passed straight to the device read.
     */
    public byte[] writeAndReadCmd(byte[] cmd, int[] respCmdFmt){
        return writeAndReadCmd(cmd, respCmdFmt, 1000, 3);
    }

    /**
     * Writes the command once, then reads up to tryCount responses of the pattern's length. Each
     * response that does not match is logged and used up. Returns null on a write error or when no
     * response matches.
     */
    public byte[] writeAndReadCmd(byte[] cmd, int[] respCmdFmt, int timeout, int tryCount){
        int wtLen = hidDevice.write(-1, cmd, 0, cmd.length);
        if (wtLen < 0){
            LLog.e(TAG, "writeAndReadCmd write error " + bytesToHexStr(cmd));
            return null;
        }

        while (tryCount > 0) {
            byte[] data = hidDevice.read(-1, respCmdFmt.length, timeout);
            if (cmdMatch(respCmdFmt, data)) {
                return data;
            } else {
                --tryCount;
            }
            LLog.i(TAG, "writeAndReadCmd not match cmd " + cmdFmtToHexStr(respCmdFmt) + " data " + bytesToHexStr(data));
        }

        return null;
    }

    /**
     * Prints a response pattern for logs: -1 shows as "XX" and other values as a two-digit byte.
     */
    public String cmdFmtToHexStr(int[] data){
        if(data == null){
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for(int d :data){
            if(d == -1) {
                sb.append("XX ");
            } else {
                sb.append(String.format("%02X ", (byte)d));
            }
        }
        return sb.toString();
    }

    // A -1 in the response format matches any byte
    public boolean cmdMatch(int[] respCmdFmt, byte[] data){
        // A length that differs from the pattern never matches, so the read size set by the
        // pattern must equal the dongle's frame size.
        if(respCmdFmt == null || data ==  null || respCmdFmt.length != data.length){
            return false;
        }

        for (int i = 0; i < data.length; ++i) {
            // Pattern values are compared with signed bytes, so fixed entries are written as
            // (byte)0xA5, which is -91. Any entry equal to -1, including (byte)0xFF, acts as the
            // wildcard.
            if(respCmdFmt[i] != -1 && respCmdFmt[i] != data[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies data[start..end], both inclusive. For example, start 5 and end 7 give a 3-byte array.
     */
    public byte[] cutByte(byte[] data, int start, int end){
        byte[] ret = new byte[end - start + 1];
        int i = 0;
        while (start <= end) {
            ret[i]= data[start];
            ++start;
            ++i;
        }
        return ret;
    }

    /**
     * Used when no reply is expected. Returns 0 on success and the negative write result on
     * failure.
     */
    public int writeCmd(byte[] cmd){
        int wtLen = hidDevice.write(-1, cmd, 0, cmd.length);
        if (wtLen < 0){
            LLog.e(TAG, "writeAndReadCmd write error " + bytesToHexStr(cmd));
            return wtLen;
        }
        return 0;
    }

    /**
     * Read and write of the version share command byte 0xD4, and byte 4 tells them apart: 0 reads,
     * 1 writes. Bytes 4 to 7 of the reply are wildcards.
     */
    public int readMicVersion(){
        LLog.d(TAG, "readMicVersion()");
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, (byte)0xD4, 0x00, 0x00, 0x00, 0x00};
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, (byte)0xD4, -1, -1, -1, -1}, 1000, 3);
        if (resp == null) {
            LLog.e(TAG, "readMicVersion write error " + bytesToHexStr(cmd));
            return -1;
        }
        // A little-endian 24-bit value in bytes 5 to 7. For example, bytes 03 02 01 give 0x010203,
        // which is 66051. It is always non-negative, so -1 can stand for failure.
        micVersion = (resp[5] & 0xff) | ((resp[6] & 0xff) << 8) | ((resp[7] & 0xff) << 16);
        return micVersion;
    }

    public int writeMicVersion(int version){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, (byte)0xD4, 0x01, 0x00, 0x00, 0x00};
        // Splits the version little-endian. For example, 66051 gives 03, 02, 01 in bytes 5 to 7.
        cmd[5] = (byte)(version & 0xff);
        cmd[6] = (byte)((version >> 8) & 0xff);
        cmd[7] = (byte)((version >> 16) & 0xff);
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, (byte)0xD4, 0x01, 0x00, 0x00, -1});
        if (resp == null) {
            LLog.e(TAG, "writeMicVersion write error");
            return -1;
        }
        // Byte 7 of the reply is the status: 1 returns 0, anything else returns -2. -1 means no
        // matching reply. The setters below use the same codes.
        if (resp[7] == 1){
            return 0;
        }
        else {
            LLog.e(TAG, "writeMicVersion error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    /**
     * No reply is read after the reboot command.
     */
    public int rebootDongle(){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, (byte)0xD5, 0x01, 0x00, 0x00, 0x00};
        return writeCmd(cmd);
    }

    public int setVolume(float volumeDB){
        // Half-dB steps, cut toward zero and clamped to -103..24. For example, -10.3 dB gives
        // -20.6, then -20, sent as 0xEC. 20 dB gives 40, clamped to 24.
        int volumeHex = (int)(volumeDB * 2);
        volumeHex = volumeHex > 24 ? 24 : (volumeHex < -103 ? -103 : volumeHex);
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, 0x02, 0x01, 0x06, 0x00, 0x00};
        cmd[6] = (byte)volumeHex;
        // The reply must echo the clamped value in byte 6. The int -20 matches the signed byte
        // 0xEC.
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, 0x02, 0x01, 0x06, volumeHex, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "setVolume error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    /**
     * Same as setVolume, but with 0x07 in byte 5 instead of 0x06.
     */
    public int setNotifyAudioVolume(float volumeDB){
        int volumeHex = (int)(volumeDB * 2);
        volumeHex = volumeHex > 24 ? 24 : (volumeHex < -103 ? -103 : volumeHex);
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, 0x02, 0x01, 0x07, 0x00, 0x00};
        cmd[6] = (byte)volumeHex;
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, 0x02, 0x01, 0x07, volumeHex, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "setVolume error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    /**
     * The flag goes in byte 5 as 1 or 0, and the reply must echo it.
     */
    public int setNotifyAudio(boolean isNotifyAudio){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, 0x0F, 0x01, 0x00, 0x00, 0x00};
        if (isNotifyAudio){
            cmd[5] = 1;
        }
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, 0x0F, 0x01, isNotifyAudio ? 1 : 0, 0x00, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "setNotifyAudio error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    public int setEffectOrder(String effectOrderDecStr){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, (byte)0xD3, 0x01, 0x00, 0x00, 0x00};
        // The string is read in reverse as octal, so each digit is a 3-bit field and the first
        // character takes the lowest bits. For example, "123" becomes "321" in octal, which is 209
        // (0xD1) in byte 5. A non-octal digit throws NumberFormatException.
        int effectOrderHex = Integer.parseInt( new StringBuilder(effectOrderDecStr).reverse().toString(), 8);
        cmd[5] = (byte)(effectOrderHex & 0xff);
        cmd[6] = (byte)((effectOrderHex >> 8) & 0xff);
        cmd[7] = (byte)((effectOrderHex >> 16) & 0xff);
        // The reply is matched with bytes 5 and 6 as zero, whatever order was sent.
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, (byte)0xD3, 0x01, 0x00, 0x00, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "setEffectOrder error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    /**
     * The count goes in byte 6, and the reply must echo it there.
     */
    public int setEffectNum(int num){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, 0x04, 0x01, 0x02, 0x00, 0x00};
        cmd[6] = (byte)num;
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, 0x04, 0x01, 0x02, num, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "setEffectNum error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    public int setEffectUpdate(boolean isEnter){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, (byte)0xD1, 0x01, 0x00, 0x00, 0x00};
        if (isEnter){
            cmd[5] = 1;
        }
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, (byte)0xD1, 0x01, isEnter ? 1 : 0, 0x00, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "setEffectUpdate error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    public int readEffectCRC(int effectType){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, 0x0E, 0x04, 0x00, 0x00, 0x00};
        cmd[5] = (byte)effectType;
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, 0x0E, 0x04, (byte)effectType, -1, -1});
        if (resp == null) {
            LLog.e(TAG, "readEffectCRC write error " + bytesToHexStr(cmd));
            return -1;
        }
        // A 16-bit little-endian CRC from bytes 6 and 7, in the range 0..65535, so callers treat
        // any negative value as failure.
        return (resp[6] & 0xff) | ((resp[7] & 0xff) << 8);
    }

    /**
     * Saves the effect data just sent into the slot given by effectType. updateParams passes the
     * list index.
     */
    public int saveEffectDataTo(int effectType){
        byte[] cmd = {(byte)0xA5, 0x00, 0x00, (byte)0xD2, 0x01, 0x00, 0x00, 0x00};
        cmd[5] = (byte)effectType;
        byte[] resp = writeAndReadCmd(cmd, new int[]{(byte)0xA5, 0x00, 0x00, (byte)0xD2, 0x01, effectType, 0x00, -1});
        if (resp == null) {
            return -1;
        }
        if (resp[7]==1){
            return 0;
        }
        else {
            LLog.e(TAG, "saveEffectDataTo error reqCmd " + bytesToHexStr(cmd) + " respData " + bytesToHexStr(resp));
            return -2;
        }
    }

    /**
     * Sends the 4-byte words from index start to end, both inclusive. Word n is bytes 4n..4n+3 of
     * a buffer that must be exactly 1024 bytes. Stops at the first frame with no matching reply.
     */
    public int sendEffectData(byte[] effectData, int start, int end){
        if (effectData == null || effectData.length != 1024){
            LLog.e(TAG, "writeEffect data error");
            return -1;
        }
        byte[] cmd = {(byte)0x4B, 0x00, 0x00, 0x00, 0x00, (byte)0x55, 0x00, 0x00, 0x00, 0x00, 0x00};
        // Every byte of the reply is fixed, with no wildcards. Byte 1 is the word index and byte 7
        // is 0x03.
        int[] cmdResp = {0x4B, 0x00, 0x00, 0x00, 0x00, 0x55, 0x00, 0x03, 0x00, 0x00, 0x00};
        while (start <= end){
            cmd[1] = (byte)start;
            // The index is cast to byte in both arrays. Word 130 becomes -126, which still matches
            // the signed byte read back.
            cmdResp[1] = (byte)start;
            cmd[7] = effectData[start * 4 + 0];
            cmd[8] = effectData[start * 4 + 1];
            cmd[9] = effectData[start * 4 + 2];
            cmd[10] = effectData[start * 4 + 3];
            byte[] respData = writeAndReadCmd(cmd, cmdResp);
            if (respData == null) {
                LLog.e(TAG, "sendEffectData error");
                return -1;
            }
            ++start;
        }
        return 0;
    }

    public static int calCRC16(byte[] data, int start, int end) {
        int crc = 0;
        while (start <= end) {
            // A negative byte is sign-extended here. The & 0xFF on the bit test below keeps only
            // its eight bits.
            int cur = data[start];
            int temp = 128;
            // Bits go from most significant to least. On each step the register shifts left and is
            // XORed with 0x1021 if bit 15 was set, then XORed with 0x1021 again if the data bit is
            // 1.
            while (temp != 0) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
                if ((cur & 0xFF & temp) != 0) {
                    crc ^= 0x1021;
                }
                temp >>= 1;
            }
            ++start;
        }
        // Bits above 15 grow without limit but never feed back down, so masking only at the end
        // gives the same low 16 bits. An empty range returns 0.
        return crc & 0xFFFF;
    }

    /**
     * Adds signed byte values over an inclusive range, so 0xFF adds -1.
     */
    public static int calSum(byte[] data, int start, int end){
        int ret = 0;
        while (start <= end) {
            ret += data[start];
            ++start;
        }
        return ret;
    }

    public int updateVersion(final MicConfig micConfig){
        LLog.i(TAG, "updateVersion start");
        int ret;
        int updateRet = 0;
        boolean isUpdateSuc = true;
        if ((ret = setEffectUpdate(true)) != 0){
            LLog.e(TAG, "setEffectUpdate error " + ret);
            isUpdateSuc = false;
            // A failure to enter update mode becomes -7001 or -7002, and updateParams is skipped.
            updateRet = ret - 7000;
        }
        else {
            if ((ret = updateParams(micConfig)) == 0){
                LLog.i(TAG, "update ok");
            }
            else {
                LLog.e(TAG, "updateParams error " + ret);
                isUpdateSuc = false;
                updateRet = ret;
            }
        }
        // Update mode is always left, even if entering it or sending parameters failed. A failure
        // of this step or of the reboot is returned first; otherwise an earlier failure's code.
        if ((ret = setEffectUpdate(false)) != 0){
            LLog.e(TAG, "setEffectUpdate error " + ret);
            return ret - 7000;
        }
        if (isUpdateSuc) {
            //Sleep 1s
            try {
                // An interrupt is logged, and the reboot still follows.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                LLog.e(TAG, "sleep", e);
            }
            // Reboot happens only after a full success. A write error of -1 is returned as -8001.
            if ((ret = rebootDongle()) != 0) {
                LLog.e(TAG, "rebootDongle error " + ret);
                return ret - 8000;
            }
        }
        return updateRet;
    }

    /**
     * Returns 0 or the first failure, offset by step: volume -2000, both notify settings -3000,
     * order -4000, count -5000, effect blocks -6000, version -7000. The version is written last,
     * so a failed run leaves the old version and the next check tries again.
     */
    public int updateParams(final MicConfig micConfig){
        int ret;
        if ((ret = setVolume(micConfig.getBaseVolumeDB())) != 0){
            LLog.e(TAG, "setVolume error " + ret);
            return ret - 2000;
        }
        if ((ret = setNotifyAudio(micConfig.isNotifyAudio())) != 0){
            LLog.e(TAG, "setNotifyAudio error " + ret);
            return ret - 3000;
        }
        if ((ret = setNotifyAudioVolume(micConfig.getNotifyAudioVolumeDB())) != 0){
            LLog.e(TAG, "setNotifyAudioVolume error " + ret);
            return ret - 3000;
        }
        if ((ret = setEffectOrder(micConfig.getEffectOrder())) != 0){
            LLog.e(TAG, "setEffectOrder error " + ret);
            return ret - 4000;
        }
        if ((ret = setEffectNum(micConfig.getEffectNum())) != 0){
            LLog.e(TAG, "setEffectNum error " + ret);
            return ret - 5000;
        }

        for (int i = 0; i < micConfig.getEffectDataList().size(); ++i){
            // Empty entries are skipped, and their slots are left as they are.
            if (!TextUtils.isEmpty(micConfig.getEffectDataList().get(i))) {
                // Invalid Base64 throws IllegalArgumentException. Decoded data shorter than 1024
                // bytes throws an index exception at the CRC step or at the trailer writes below.
                byte[] effect = Base64.getDecoder().decode(micConfig.getEffectDataList().get(i));
                // Bytes 164..523 are exactly words 41..130, the range sent below: 41×4 = 164 and
                // 130×4+3 = 523.
                int crc = calCRC16(effect, 164, 523);
                LLog.i(TAG, "%d crc16 %X", i, crc);
                // The CRC is stored little-endian. The CRC is non-negative, so % 256 gives its low
                // byte.
                effect[1020] = (byte) (crc % 256);
                effect[1021] = (byte) ((crc >> 8) % 256);
                effect[1022] = (byte) 0;
                effect[1023] = (byte) 0;
                // Sends 90 words, which is 360 bytes. A rejected buffer gives -6001.
                if ((ret = sendEffectData(effect, 41, 130)) != 0) {
                    LLog.e(TAG, "sendEffectData %d error %d", i, ret);
                    return ret - 6000;
                }
                if ((ret = saveEffectDataTo(i)) != 0) {
                    LLog.e(TAG, "saveEffectDataTo %d error %d", i, ret);
                    return ret - 6000;
                }
                int dongleCrc;
                if ((dongleCrc = readEffectCRC(i)) < 0) {
                    LLog.e(TAG, "readEffectCRC %d error %d", i, dongleCrc);
                    return dongleCrc - 6000;
                }
                // The slot's CRC as read back from the dongle must equal the CRC computed locally.
                // Otherwise the code is -6002.
                if (dongleCrc != crc){
                    LLog.e(TAG, "crc verify error %d data: %X dongle: %X", i, crc, dongleCrc);
                    return -2 - 6000;
                }
            }
        }
        if ((ret = writeMicVersion(micConfig.getVersion())) != 0){
            LLog.e(TAG, "writeMicVersion error " + ret);
            return ret - 7000;
        }
        return 0;
    }

    /**
     * Returns the single shared instance.
     */
    public static MicVersionManager getInstance(){
        return INSTANCE;
    }
}
