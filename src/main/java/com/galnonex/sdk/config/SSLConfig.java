/*
 * Holds a process-wide, mutable TLS version string, initially "TLSv1.2".
 */
package com.galnonex.sdk.config;

/**
 * SSL配置文件
 * SSLVersion 配置TLS版本
 */
public class SSLConfig {
	private static String SSLVersion="TLSv1.2";
	public static String GetSSLVersion()
	{
		return SSLVersion;
	}
	public static void SetSSLVersion(String v)
	{
		SSLVersion=v;
	}
}
