/*
 * Static file helper that keeps at most one open binary reader and one writer in shared fields.
 * Init must run first to store the Context and resolve the internal files folder and, when
 * external storage is mounted, an app folder under it. A Read or Write call opens a stream into
 * the shared field, the buffer and string methods use it, and the matching close method ends it.
 * Opening reports errors as false; the other calls print and swallow them.
 */
package com.game.JewelsStar3.Data;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CCFile {
	public static boolean m_IsExternalSD;

	public static Context m_cContext;

	public static String m_cExternalRoot;
	public static String m_cExternalPath;
	public static String m_cInternalPath;

	public static DataInputStream m_cInputStream;
	public static DataOutputStream m_cOutputStream;


	public static void Init(Context context, String filepath) {
		m_cContext = context;
		// External paths are set only when storage is mounted; otherwise the Ex methods return
		// false before using m_cExternalPath.
		m_IsExternalSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (m_IsExternalSD) {
			m_cExternalRoot = Environment.getExternalStorageDirectory().getPath();
			m_cExternalPath = m_cExternalRoot + "//" + filepath;
			File path = new File(m_cExternalPath);
			if(!path.exists())
				path.mkdirs();
		}
		m_cInternalPath = m_cContext.getFilesDir().getPath();
		m_cInputStream = null;
		m_cOutputStream = null;
	}

	public static boolean ReadExFile(String file) {
		if (!m_IsExternalSD)
			return false;
		return ReadFile(m_cExternalPath + "//" + file);
	}

	public static boolean ReadInFile(String file) {
		return ReadFile(m_cInternalPath + "//" + file);
	}

	/**
	 * If the open throws, the assignment never happens, so m_cInputStream keeps whatever it held
	 * before; check the result before readBuffer.
	 */
	public static boolean ReadFile(String file) {
		boolean isRead = true;
		try {
			m_cInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(file))));
		}catch (Exception ex) {
			ex.printStackTrace();
			isRead = false;
		}
		return isRead;
	}

	public static void closeReadFile() {
		if (m_cInputStream == null)
			return;
		try {
			m_cInputStream.close();
			m_cInputStream = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static boolean WriteExFile(String file) {
		if (!m_IsExternalSD)
			return false;
		return WriteFile(m_cExternalPath + "//" + file);
	}

	public static boolean WriteInFile(String file) {
		return WriteFile(m_cInternalPath + "//" + file);
	}

	public static boolean WriteFile(String file) {
		boolean isWrite = true;
		try {
			m_cOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(file))));
		}catch (Exception e) {
			e.printStackTrace();
			isWrite = false;
		}
		return isWrite;
	}

	/**
	 * flush runs before close, and the finally makes close run even if flush throws; the field is
	 * cleared in every case.
	 */
	public static void closewriteFile() {
		if (m_cOutputStream == null)
			return;
		try {
			try {
				m_cOutputStream.flush();
			} finally {
				m_cOutputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		m_cOutputStream = null;
	}

	/**
	 * Catches Exception, so calling this with no stream open ends in a caught NullPointerException
	 * and leaves the buffer unchanged.
	 */
	public static void readBuffer(byte[] buffer) {
		try {
			m_cInputStream.read(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeBuffer(byte[] buffer) {
		try {
			m_cOutputStream.write(buffer);
			m_cOutputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * writeUTF writes a two-byte length and then modified UTF-8; unlike writeBuffer it does not
	 * flush, so bytes may stay buffered until closewriteFile.
	 */
	public static void writeStringUTF(String buffer) {
		try {
			m_cOutputStream.writeUTF(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
