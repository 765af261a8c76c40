package com.game.JewelsStar3;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The save files in the app's internal storage, one open for reading and one for writing at a
 * time. The output methods and CloseInputFile catch their own errors, as CCSave calls them
 * outside try/catch or in its catch blocks.
 */
public class DataAccess {
	private FileInputStream m_Input;
	private FileOutputStream m_Output;

	/** False when the file is missing, so CCSave falls back to the external copy. */
	public boolean OpenInputFile(Activity activity, String name) {
		try {
			// openFileInput throws FileNotFoundException, an IOException, when the file is absent.
			m_Input = activity.openFileInput(name);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void read(byte[] buffer) throws IOException {
		int done = 0;
		while (done < buffer.length) {
			// read may return fewer bytes than asked, so it loops until the buffer is full.
			int n = m_Input.read(buffer, done, buffer.length - done);
			// -1 means the file ended before the buffer filled, so a short file fails instead of
			// leaving stale bytes.
			if (n < 0) throw new IOException("save file is short");
			done += n;
		}
	}

	public void CloseInputFile() {
		try {
			// Call only after OpenInputFile returned true.
			m_Input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean OpenOutFile(Activity activity, String name) {
		try {
			m_Output = activity.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void write(byte[] buffer) {
		try {
			// Failures are only printed, so the caller never learns that a write fell short.
			m_Output.write(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseOutputFile() {
		try {
			m_Output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
