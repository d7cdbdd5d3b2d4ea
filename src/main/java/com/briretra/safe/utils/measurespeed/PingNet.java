/*
 * Runs the system ping command as a child process and parses its output line by line to average
 * the round-trip times. It writes the average, a formatted string, a success flag and a log of all
 * output into the passed entity, which it also returns. Each parsed time is posted on the default
 * EventBus with code 8001 and its zero-based index, so subscribers can show values as they arrive.
 * The success flag comes from the process exit status, not from whether any time was parsed.
 */
package com.briretra.safe.utils.measurespeed;

import android.util.Log;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 集合ping功能的工具类
 */

public class PingNet {
    private static final String TAG = PingNet.class.getName();

    /**
     * 发送ping命令
     */
    public static PingNetEntity ping(PingNetEntity entity) {
        String line = "";
        Process process = null;
        BufferedReader successReader = null;
        // The command is assembled from the entity's ping count, wait value and target IP.
        String command = StringFog.decrypt("") + entity.getPingCount() + StringFog.decrypt("") + entity.getPingWtime() + " " + entity.getIp();
        try {
            process = Runtime.getRuntime().exec(command);
            // If no process is available, failure text is recorded and the method returns early.
            // The finally block still runs.
            if (process == null) {
                Log.e(TAG, StringFog.decrypt(""));
                append(entity.getResultBuffer(), StringFog.decrypt(""));
                entity.setPingTimeStr(null);
                entity.setResult(false);
                return entity;
            }
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            BigDecimal total = new BigDecimal(0);
            int count = 0;
            // Every output line goes into the result buffer, whether or not it contains a time.
            while ((line = successReader.readLine()) != null) {
                Log.e(TAG, StringFog.decrypt("") + line);
                append(entity.getResultBuffer(), line);
                BigDecimal time = getTime(line);
                if (time != null) {

                    // The index counts only lines that yielded a time, so the first reply is 0
                    // even if header lines come before it.
                    EventBus.getDefault().post(new EventBusMessage<Integer, Float>(
                            8001, new Pair<>(count, time.floatValue())));

                    total = total.add(time);
                    count += 1;
                }
            }
            if (count > 0) {
                // Averages to two decimals, rounding half up. For example, 10.1, 12.3 and 11.0
                // give a total of 33.4, and 33.4 / 3 = 11.1333 becomes 11.13.
                BigDecimal avg = total.divide(new BigDecimal(count), 2, BigDecimal.ROUND_HALF_UP);
                entity.setPingTime(avg.floatValue());
                // stripTrailingZeros with toPlainString turns 11.10 into "11.1" and 20.00 into
                // "20" rather than "2E+1".
                entity.setPingTimeStr(avg.stripTrailingZeros().toPlainString() + StringFog.decrypt(""));
            } else {
                // With no parsed replies the time is 0 and there is no display string.
                entity.setPingTime(0f);
                entity.setPingTimeStr(null);
            }
            // Waits for exit only after all output has been read. A nonzero status clears the
            // string but keeps the averaged time.
            int status = process.waitFor();
            if (status == 0) {
                Log.v(TAG, StringFog.decrypt("") + command);
                append(entity.getResultBuffer(), StringFog.decrypt("") + command);
                entity.setResult(true);
            } else {
                append(entity.getResultBuffer(), StringFog.decrypt(""));
                entity.setPingTimeStr(null);
                entity.setResult(false);
            }
            Log.v(TAG, StringFog.decrypt(""));
            append(entity.getResultBuffer(), StringFog.decrypt(""));
        } catch (IOException | InterruptedException e) {
            // Exceptions are only printed; the entity keeps whatever fields were set before the
            // failure.
            e.printStackTrace();
        } finally {
            Log.v(TAG, StringFog.decrypt(""));
            // Runs on every path, including the early return: the child process is destroyed and
            // the reader closed.
            if (process != null) {
                process.destroy();
            }
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.v(TAG, StringFog.decrypt("") + entity.getResultBuffer().toString());
        return entity;
    }

    /**
     * A null buffer is ignored; otherwise each text is followed by a newline.
     */
    private static void append(StringBuffer sb, String text) {
        if (sb != null) {
            sb.append(text).append("\n");
        }
    }

    /**
     * Returns the text between a start marker and an end marker as a BigDecimal, or null if the
     * start marker is absent. If several split pieces match, the last one wins. readLine already
     * strips newlines, so the split usually yields one piece.
     */
    private static BigDecimal getTime(String result) {
        String first = StringFog.decrypt("");
        String last = StringFog.decrypt("");
        String[] arr = result.split("\n");
        String time = null;
        for (String line : arr) {
            if (line.contains(first)) {
                line = line.substring(line.indexOf(first) + first.length());
                line = line.substring(0, line.indexOf(last));
                Log.e(TAG, StringFog.decrypt("") + line);
                time = line;
            }
        }
        if (time != null) {
            // Surrounding spaces are trimmed before parsing; the text between the markers must
            // form a decimal number.
            return new BigDecimal(time.trim());
        } else {
            return null;
        }
    }
}
