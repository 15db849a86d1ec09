/*
 * Runs shell commands from the app. RootCommand feeds one command to a su process and waits for
 * its exit code. setPermission runs chmod 644 on a file, leaving it readable by everyone and
 * writable only by its owner.
 */
package cn.dalritix.cbnewcar.car.util;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {
    // 以 su 执行命令，返回进程退出码，出错时返回 -1
    public static int RootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;

        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // The trailing exit line ends the su shell so waitFor can return; flush pushes both
            // lines to the process before the wait.
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            int suProcessRetval = process.waitFor();
            Log.d("SystemManager", "i:" + suProcessRetval);
            return suProcessRetval;
        } catch (Exception e) {
            Log.d("SystemManager", e.getMessage());
            return -1;
        } finally {
            try {
                if (os != null)
                    os.close();
                process.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    public static void setPermission(String apkPath) {
        // apkPath is appended unquoted, so a path containing spaces becomes several arguments.
        // The chmod process is awaited before this returns.
        String command = "chmod 644 " + apkPath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command).waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which is cleared when InterruptedException is thrown,
            // so callers can still see the interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }
}
