/*
 * Starts one su process on first use and writes every later key to that same process's input;
 * IOExceptions are printed and swallowed, so callers never see a failure.
 */
package com.elmetia.ball;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends key events as a rooted phone would: "input keyevent <code>" written to one su shell.
 */
public class RootShellCmd {
	private OutputStream os;

	public final void simulateKey(int keyCode) {
		try {
			if (os == null) {
				os = Runtime.getRuntime().exec("su").getOutputStream();
			}
			os.write(("input keyevent " + keyCode + "\n").getBytes());
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
